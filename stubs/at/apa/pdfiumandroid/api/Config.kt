// Stand-in for the maker's PDF renderer (at.apa.pdfiumandroid), which no registry serves:
// the renderer's settings.
package at.apa.pdfiumandroid.api

/** Renderer flags, as a bit set. */
data class PdfiumConfigOption(val flags: Int)

data class Config(val option: PdfiumConfigOption = PdfiumConfigOption(0))
