// Stand-in for the maker's PDF renderer (at.apa.pdfiumandroid), which no registry serves:
// a page size in PDF points.
package at.apa.pdfiumandroid.api

data class Size(val width: Int, val height: Int)
