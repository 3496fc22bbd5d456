package printing

import android.app.Activity
import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

/**
 * Client of the off-screen print WebView: once the page ([url]) has loaded, hands it to the
 * system's print service as the job [jobName] and releases the WebView from [printHelper].
 */
class PrintWebViewClient(
    private val url: String,
    private val jobName: String,
    private val activity: Activity,
    private val printHelper: PrintHelper,
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        Timber.Forest.d("PrintHelper -> onPageFinished %s (requested %s), printing \"%s\"", url, this.url, jobName)
        val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val printAdapter = view.createPrintDocumentAdapter(jobName)
        printManager.print(jobName, printAdapter, PrintAttributes.Builder().build())
        // The job keeps its own adapter; the helper no longer needs to hold the WebView.
        printHelper.printWebView = null
    }
}
