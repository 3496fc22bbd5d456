package pdfreader.controls

import at.apa.pdfreader.PDFView

/** Shows the page item at the given index in the reader, kept within the items the adapter holds. */
class GoToPageAction(private val view: PDFView) : (Int) -> Unit {
    override fun invoke(index: Int) {
        view.setCurrentPageClamped(index)
    }
}
