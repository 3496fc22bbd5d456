/*
 * UI event telling that the page with this id is ready.
 */
package app.pdf2

data class PageIsReady(
        val pageId: String
) : PdfUiEvent()
