/*
 * Runs one of several reader actions, chosen by the action number, when invoked as a no-argument
 * function, so it can be handed to listeners as a callback. Every branch silently returns when the
 * view's activity or adapter is missing. Action 0 and the default open a file list for page
 * directories; 1 redraws the visible page; 2 reloads the issue from the stored path; 3 clears the
 * loaded document and view model state, then asks for a PDF.
 */
package pdfreader.controls

import android.content.Intent
import at.apa.pdfreader.PDFView
import debug.DebugSettings
import app.reader.ui.getViewModel
import java.io.File

class PdfActionFunction(
    val view: PDFView,
    val action: Int
) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            0 -> {
                val act = view.pdfActivity ?: return
                val issue = act.getViewModel().issue ?: return
                // Flattens the pages of all sub-issues and gives up when the issue has no
                // sub-issue list.
                val pageInSubIssue = issue.subIssues?.flatMap { it.subIssuePages } ?: return
                val page =
                    pageInSubIssue.find { it.id == act.getViewModel().currentPage.first } ?: return
                // The folder is the issue download directory plus the page directory and page
                // number, e.g. directory "a" and number 3 give "a/3" beneath it.
                val dir = File(
                    act.fileUtil.getIssuesDownloadDir2(page.owningIssueId),
                    "${page.directory}${File.separator}${page.number}"
                )
                act.fileUtil.openFileList(act, dir.absolutePath, null, null)
            }

            1 -> {
                val pdf = view.pdfAdapter ?: return
                val pos = pdf.findDocumentView(view.viewPager.currentItem)
                if (pos != null) {
                    pos.invalidate()
                }
            }

            2 -> {
                view.pdfActivity?.let {
                    it.reloadIssue(it.getViewModel().filePath)
                }
            }

            3 -> {
                val act = view.pdfActivity ?: return
                // The view is emptied and detached from the activity before the picker opens, so
                // nothing from the old document stays drawn or referenced.
                act.binding.pdfView.apply {
                    removeAllViews()
                    pdfActivity = null
                    loadedDocument = null
                }
                DebugSettings.overrideDocument = null
                act.getViewModel().run {
                    filePath = ""
                    pageIndex = 0
                    currentPage = Pair("", null)
                }
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "application/pdf"
                act.settingsLauncher.launch(intent)
            }

            else -> {
                val act = view.pdfActivity ?: return
                // When both current pages are known the list covers the pair; with only the first,
                // the last argument is null; with no first page nothing opens.
                val (first, last) = act.getViewModel().getCurrentPages()

                var fileDir: String
                if (last != null && first != null) {
                    fileDir = File(
                        act.fileUtil.getIssuesDownloadDir2(first.owningIssueId), first.directory ?: ""
                    ).absolutePath
                    act.fileUtil.openFileList(
                        act, fileDir, first, last
                    )
                } else if (first != null) {
                    fileDir = File(
                        act.fileUtil.getIssuesDownloadDir2(first.owningIssueId), first.directory ?: ""
                    ).absolutePath
                    act.fileUtil.openFileList(
                        act, fileDir, first, null
                    )
                }
            }
        }
    }
}
