/*
 * Handles activity results for a PdfActivity, with mode picking one of two flows. Mode 0 copies a
 * picked content document into a temporary file in the app's external files directory and loads it
 * as a test PDF. Any other mode reads a page id and a message from the returned intent, then
 * either moves the PDF view to that page or logs stats for it. It also shows the message and
 * always hides the progress indicator.
 */
package app.pdf2

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import at.apa.pdfwlclient.pdfreader.PdfActivity
import timber.log.Timber
import app.util3.AppUtils
import java.io.File
import java.io.FileOutputStream

class ActivityResultHandler(private val activity: PdfActivity, private val mode: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val a = activity
        when (mode) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only content URIs are read, so a cancelled result, missing data or any other
                    // scheme does nothing.
                    result.data?.data?.takeIf { it.scheme.equals("content", ignoreCase = false) }?.let { uri ->
                        val bytes = a.contentResolver?.openInputStream(uri)?.use { it.readBytes() }
                        val tmpFile = File(a.getExternalFilesDir(null), "temp_testpdf.pdf")
                        if (tmpFile.exists()) tmpFile.delete()
                        try {
                            FileOutputStream(tmpFile.path).use { fOut ->
                                fOut.write(bytes)
                            }
                            a.viewModel.loadTestPdf(tmpFile)
                        } catch (e: Exception) {
                            // Write or load failures are only logged, so no test PDF is loaded.
                            Timber.Forest.e(e, "Exception in selectPdfDocumentLauncher: ${e.message} ")
                        }
                    }
                }
            }
            else -> {
                val data: Intent? = result.data
                if (result.resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        data.getStringExtra("BUNDLE_PAGE_ID")?.let { pageId ->
                            Timber.Forest.d("PDF/PdfActivity -> onActivityResult, move to page: $pageId")
                            // An empty issue id is taken as a recreated activity, and the page id
                            // is then ignored.
                            if (a.viewModel.issueId.isNotEmpty()) {
                                // A page that is already one of the two shown needs no move, so
                                // only the current index's stats are logged.
                                if (pageId == a.viewModel.currentPages.first || pageId == a.viewModel.currentPages.second) {
                                    a.viewModel.logPageStats(a.viewModel.currentIndex)
                                } else {
                                    val pageIndex = a.viewModel.indexOfPage(pageId)
                                    a.binding.pdfView.setCurrentPageClamped(pageIndex)
                                }
                            } else {
                                Timber.Forest.w("PDF/PdfActivity -> onActivityResult, activity gets recreated - do not use result!")
                            }
                        }
                    }
                    if (data != null) {
                        data.getStringExtra("BUNDLE_MESSAGE")?.let { message ->
                            AppUtils.showSnackbar(a, message).show()
                        }
                    }
                }
                // Runs for every result in this mode, including cancelled ones.
                a.hideProgress()
            }
        }
    }
}
