/*
 * Shows the page from the "documentUrl" intent extra in a full-screen WebView. onCreate checks the
 * single required view, takes its helpers from the application component and matches the status
 * bar to the main background colour. It enables JavaScript, script-opened windows and media
 * playback without a user gesture. The page gets a WebInterface bridge named WeekliWebInterface,
 * whose callbacks can close the activity or load another URL. If the view is missing,
 * ErrorReporter.fail receives its resource name.
 */
package at.apa.pdfwlclient.ui.inappwebview

import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import at.apa.pdfwlclient.straubing_tagblatt.R
import app.base2.BaseActivity
import errors.ErrorReporter
import app.di.AppComponent
import app.util3.AppUtils
import app.util3.UrlHelper
import androidx.viewbinding.ViewBindings
import android.view.View
import app.dashboard.widget.WebInterface

class WeekliActivity : BaseActivity() {

    /**
     * Holds the ConstraintLayout root as primary and the WebView as secondary; it is assigned only
     * when the WebView is found.
     */
    private lateinit var binding: WeekliViews

    private lateinit var urlHelper: UrlHelper

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_weekli, null, false)
        val webView = ViewBindings.findChildViewById<View>(view, R.id.webView) as WebView?
        if (webView != null) {
            // The layout root must be a ConstraintLayout, or this cast throws.
            binding = WeekliViews(view as ConstraintLayout, webView)

            val applicationComponent = this.activityComponent.appComponent
            dateUtil = applicationComponent.dateUtilProvider.get()
            loginHelper = applicationComponent.loginHelperProvider.get()
            authViewManager = applicationComponent.authViewManagerProvider.get()
            viewUtil = applicationComponent.viewUtilProvider.get()
            urlHelper = applicationComponent.urlHelperProvider.get()

            setContentView(binding.primary)

            // The same colour goes to applyStatusBarStyle and applyStatusBarContrast, so the
            // status bar icons are set against the colour actually shown.
            val statusBarColor = getColor(R.color.main_background)
            applyStatusBarStyle(
                statusBarColor = statusBarColor,
                appBarLayout = binding.primary
            )

            AppUtils.applyStatusBarContrast(statusBarColor, window)


            /* init webView */
            val webSettings = binding.secondary.settings
            webSettings.javaScriptEnabled = true
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.domStorageEnabled = true
            webSettings.mediaPlaybackRequiresUserGesture = false

            // The first callback closes this activity and the second loads the given URL in the
            // same WebView; null and 1 are passed as they stand. Registering before loadUrl makes
            // the bridge available to the first page.
            binding.secondary.addJavascriptInterface(WebInterface(null, {
                finish()
            }, { newUrl: String ->
                binding.secondary.loadUrl(newUrl)
            }, 1), "WeekliWebInterface")

            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(binding.secondary, true)

            val documentUrl = intent.getStringExtra("documentUrl")

            // Without the extra, the WebView stays blank.
            documentUrl?.let { binding.secondary.loadUrl(it) }
            return
        }
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.webView))
    }

    companion object {
        /** Read by SwitchTask (kind 20) before it finishes the activity; always 0. */
        const val defaultValue = 0
    }
}
