package at.apa.pdfwlclient.pdfreader

/**
 * The back press of [PdfActivity] while a page is zoomed in (the back callback is enabled while
 * [PdfActivity.zoomState] is true): the page shown now is zoomed back to its initial scale with an
 * animation instead of leaving the reader. Does nothing when there is no adapter or no view for
 * the current page.
 */
class ResetZoomOnBackAction(private val activity: PdfActivity) : () -> Unit {
    override fun invoke() {
        val pdfView = activity.binding.pdfView
        val adapter = pdfView.adapter
        if (adapter != null) {
            adapter.findDocumentView(pdfView.viewPager.currentItem)?.resetZoomWithAnimation()
        }
    }
}
