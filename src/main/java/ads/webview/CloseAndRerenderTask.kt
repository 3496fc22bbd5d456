package ads.webview

import app.pdf.PdfPageDocument
import at.apa.pdfreader.adapter.item.PDFDocumentView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Shows a page item again once its page was downloaded ("closeAndReRender"): closes what the
 * view's renderer had opened for the page, hands it the updated [document] and renders the page
 * at the view's size.
 */
class CloseAndRerenderTask(
    private val view: PDFDocumentView,
    private val document: PdfPageDocument,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val controller = view.controller
        val viewTag = view.viewTag
        // The close must finish even if the render job is cancelled meanwhile.
        withContext(Dispatchers.IO + NonCancellable) {
            controller.release(viewTag)
        }
        controller.document = document
        view.render()
    }
}
