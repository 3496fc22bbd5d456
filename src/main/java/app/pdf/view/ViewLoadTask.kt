package app.pdf.view

import at.apa.pdfreader.adapter.item.PDFDocumentView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal class ViewLoadTask(
    private val view: PDFDocumentView,
) : suspend () -> Unit {

    /** The case [invoke] runs (see [run]); 3, a render, unless given. */
    private var caseIndex = 3

    /**
     * The task for case [caseIndex], in the form the document view's render job and the PDF
     * adapter hand it on; the continuation is the caller's and is not used.
     */
    constructor(view: PDFDocumentView, completion: Continuation<*>?, caseIndex: Int) : this(view) {
        this.caseIndex = caseIndex
    }

    /** Runs the task's case. */
    override suspend fun invoke() = run(caseIndex)

    /**
     * Case 0 releases the view from its controller, cases 1 to 3 render, and every other value
     * reloads the controller on Dispatchers.IO.
     */
    suspend fun run(caseIndex: Int) {
        when (caseIndex) {
            0 -> {
                // Controller and tag are read before switching threads, so the release uses the
                // values held when run was called.
                val controller = view.controller
                val viewTag = view.viewTag
                // Must finish even if the calling coroutine gets cancelled
                withContext(Dispatchers.IO + NonCancellable) {
                    controller.release(viewTag)
                }
            }

            1 -> {
                view.render()
            }

            2 -> {
                view.render()
            }

            3 -> {
                view.render()
            }

            4 -> {
                val controller = view.controller
                withContext(Dispatchers.IO) {
                    controller.reload()
                }
            }

            else -> {
                val controller = view.controller
                withContext(Dispatchers.IO) {
                    controller.reload()
                }
            }
        }
    }
}
