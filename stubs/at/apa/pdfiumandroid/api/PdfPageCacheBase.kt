// Stand-in for the maker's PDF renderer (at.apa.pdfiumandroid), which no registry serves:
// a cache of opened pages by index.
package at.apa.pdfiumandroid.api

import at.apa.pdfiumandroid.PdfDocument
import at.apa.pdfiumandroid.PdfPage

open class PdfPageCacheBase(private val document: PdfDocument) {
    private val pages = HashMap<Int, PdfPage>()

    @Synchronized
    fun get(index: Int): PdfPage = pages.getOrPut(index) { document.openPage(index) }

    @Synchronized
    fun clear() {
        pages.values.forEach { it.close() }
        pages.clear()
    }

    companion object {
        /** Opens (or reuses) page [index] of [cache]. */
        @JvmStatic
        fun c(cache: PdfPageCacheBase, index: Int): PdfPage = cache.get(index)
    }
}
