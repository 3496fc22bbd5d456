/*
 * Hosts a dashboard web page in a WebView that can play video full screen. For the weekli widget,
 * loading is held back by a stored consent flag. onFinishInflate binds the no-connection layout
 * and a no-consent layout with its privacy button, and bindWidget creates the
 * DashboardWebViewClient, configures the WebView and posts the first load only when applyConsent
 * allows it. applyConsent toggles the no-consent layout and copies missing consent into the
 * client's hasLoadError, which the connectivity callbacks use to decide between reloading and
 * showing the no-connection layout. URL actions are stored with setUrlActionToBeOpened and opened
 * by openPaidContent.
 */
package at.apa.pdfwlclient.ui.main.dashboard.widgets

import androidx.viewbinding.ViewBindings as ViewFinder
import app.dashboard.DashboardWebViewClient
import app.ui.binding.NoConnectionBinding
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.LinearLayout
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.fullscreenvideowebview.FullScreenVideoWebView
import binding.BindingPair
import bb.StatsEvent
import app.dashboard.widget.WebInterface
import app.dashboard.widget.WidgetView
import com.google.android.material.button.MaterialButton
import java.lang.ref.WeakReference
import app.issues2.AppPreferences
import app.issues2.ClientSettingsHelper
import app.privacy2.PrivacyManager
import app.statistics3.DashboardUrlActionEvent
import app.statistics3.StatisticsManager
import errors.ErrorReporter
import app.util3.UrlHelper
import logging.AppLog
import widget.model.WidgetConfig
import app.main2.ActionHandler

/**
 * This widget shows a dashboard web view url
 */
class WidgetViewWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    WidgetView(context, attrs, defStyleAttr), ActionHandler {

    /**
     * Primary is the no-connection layout; secondary pairs the no-consent layout (primary) with
     * its privacy button (secondary). Assigned only in onFinishInflate.
     */
    private lateinit var binding: BindingPair<NoConnectionBinding, BindingPair<LinearLayout, MaterialButton>>
    lateinit var urlHelper: UrlHelper
    lateinit var statsManager: StatisticsManager
    lateinit var preferencesHelper: AppPreferences
    lateinit var privacyManager: PrivacyManager
    lateinit var clientSettingsHelper: ClientSettingsHelper

    /**
     * Created in bindWidget; the connectivity, reload and cancel callbacks read these two, so
     * bindWidget must have run first.
     */
    lateinit var webView: FullScreenVideoWebView
    lateinit var dashboardWebViewClient: DashboardWebViewClient
    /**
     * Read by openPaidContent but not cleared there, so a second call without a new URL opens the
     * same action again.
     */
    private var urlActionToBeOpened: String? = null

    fun setUrlActionToBeOpened(url: String?) {
        urlActionToBeOpened = url
    }

    override fun bindWidget(widget: WidgetConfig) {
        super.bindWidget(widget)

        //we ignore anything here if we are in the preview from android studio
        if (isInEditMode) {
            return
        }

        // The client holds this widget only through a WeakReference, so it does not keep the view
        // alive.
        dashboardWebViewClient = DashboardWebViewClient(urlHelper, clientSettingsHelper, widget, WeakReference(this))

        // The !! throws if the inflated layout has no R.id.webview.
        webView = findViewById<FullScreenVideoWebView>(R.id.webview)!!
        webView.webViewClient = dashboardWebViewClient;
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(false)
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.settings.domStorageEnabled = true
        // disable safe browsing
        webView.settings.safeBrowsingEnabled = false

        privacyManager.setupWebView(webView)
        // Has to come after the client is created, because applyConsent writes the client's
        // hasLoadError.
        val consentGranted = applyConsent()

        // weekli widget needs a special setup
        if (widget.weekliWidget) {
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            // allow media playback without user gesture
            webView.settings.mediaPlaybackRequiresUserGesture = false
            // Allow third party cookies
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(webView, true)
            // Connects webview and Weekli native.
            val webInterface = WebInterface(null, { onReloadWidget() }, null, 5)
            webView.addJavascriptInterface(webInterface, "WeekliWebInterface")
            // The privacy button gets a listener only for weekli widgets.
            binding.secondary.secondary.setOnClickListener {
                WeekliConsentClickListener(this).onClick(it)
            }
        }

        AppLog.v("WidgetViewWebView (${widget.name}) -> initWidget consentGranted: $consentGranted")
        // Posting defers the first load until layout has run; without consent nothing loads and
        // the no-consent layout stays visible.
        post {
            if (consentGranted) {
                dashboardWebViewClient.reloadContent()
            }
        }
    }

    override fun onInternetConnected() {
        super.onInternetConnected()
        // hasLoadError is also true while consent is missing, so a reconnect checks consent again
        // and reloads only if it is now granted.
        if (dashboardWebViewClient.hasLoadError) {
            webView.visibility = View.INVISIBLE
            dashboardWebViewClient.hasLoadError = false
            if (applyConsent()) {
                dashboardWebViewClient.reloadContent()
            }

            binding.primary.rootLayout.visibility = View.INVISIBLE
        }
    }

    override fun onNoInternetConnection() {
        super.onNoInternetConnection()
        // A page that loaded without error stays visible offline; only a failed load switches to
        // the no-connection layout.
        if (dashboardWebViewClient.hasLoadError) {
            binding.primary.rootLayout.visibility = View.VISIBLE
            webView.visibility = View.INVISIBLE
        }
    }

    public override fun onReloadWidget() {
        AppLog.v("WidgetViewWebView (${widget.name}) -> onReloadWidget")
        if (applyConsent()) {
            dashboardWebViewClient.reloadContent()
        }
    }

    override fun onCancel() {
        AppLog.v("WidgetViewWebView (${widget.name}) -> reload() from MPS.reload - reloading page ${webView.url}")
        // Reloads the WebView's current URL directly, unlike onReloadWidget, which goes through
        // consent and reloadContent.
        webView.reload()
    }

    override fun onConfirm() {
        //not needed for this widget
    }

    override fun openPaidContent() {
        val url = urlActionToBeOpened
        if (url != null) {

            // The weekli flag is passed on both paths, so weekli widgets get the matching browser
            // handling.
            if (urlHelper.handleGeneralInAppBrowserActions(context, dashboardCallback, url, widget.weekliWidget)) {
                // send dashboard url event
                var type = StatsEvent.DashboardWebWidgetPerformURLAction
                statsManager.sendEvent(DashboardUrlActionEvent(type, widget.name, url))

                // for mps campaigns
                val mpsUrl = urlHelper.getUrlParameterFromMpsAction(url)
                if (mpsUrl != null) {
                    urlHelper.trackDashboardWidgetOpenLink(mpsUrl, widget.name)
                }
            } else {//invalid mps-url
                AppLog.e("WidgetViewWebView (${widget.name}) -> openPaidContent: no valid mps-action: $url")

                // An action urlHelper does not handle is still tracked and then opened in the
                // internal browser with the widget's auth header type.
                urlHelper.trackDashboardWidgetOpenLink(url, widget.name)
                urlHelper.openInternalUrlInAppBrowser(context, url, false, widget.weekliWidget, widget.authHeaderType)
            }
        } else {
            AppLog.e("WidgetViewWebView (${widget.name}) -> openPaidContent - Url to be opened must be set before by calling #setUrlActionToBeOpened")
        }
    }

    override fun showPushMessage(type: Int, title: String?, text: String?, confirmBtnLabel: String?, cancelBtnLabel: String?, url: String?) {
        dashboardCallback?.get()?.showPushMessage(type, title, text, confirmBtnLabel, cancelBtnLabel, url)
    }

    /**
     * Non-weekli widgets always count as consented. A weekli widget counts as consented when the
     * stored preference is true or the weekli_vendor_id resource is empty. Either way the
     * no-consent layout and the client's error flag are updated.
     */
    fun applyConsent(): Boolean {
        var hasConsent = true

        if (widget.weekliWidget) {
            val consentsValuesArray = this.resources.getString(R.string.weekli_vendor_id)
            hasConsent = this.preferencesHelper.prefs.getBoolean("SETTINGS_WEEKLI_WIDGET_ALLOWED", false) || consentsValuesArray.isEmpty()
        }

        if (hasConsent) {
            binding.secondary.primary.visibility = View.GONE
        } else {
            binding.secondary.primary.visibility = View.VISIBLE
        }

        // Missing consent is recorded as a load error, so onInternetConnected treats it like a
        // failed load.
        dashboardWebViewClient.hasLoadError = !hasConsent
        return hasConsent
    }

    /**
     * Stops at the first missing view after reporting it, leaving binding unassigned; the cast to
     * LinearLayout throws if the no-consent layout is another view type.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()


        val noConnectionLayout = ViewFinder.findChildViewById<View>(this, R.id.no_connection_layout)
        if (noConnectionLayout == null) {
            ErrorReporter.reportError("Missing required view with ID: ${resources.getResourceName(R.id.no_connection_layout)}")
            return
        }
        val noConnectionLayoutBinding = NoConnectionBinding.bind(noConnectionLayout);

        
        val noConsentLayout = ViewFinder.findChildViewById<View>(this, R.id.no_consent_layout)
        if (noConsentLayout == null) {
            ErrorReporter.reportError("Missing required view with ID: ${resources.getResourceName(R.id.no_consent_layout)}")
            return
        }
        val openPrivacyBtn = ViewFinder.findChildViewById(noConsentLayout, R.id.open_privacy_btn) as MaterialButton?
        if (openPrivacyBtn == null) {
            ErrorReporter.reportError("Missing required view with ID: ${noConsentLayout.resources.getResourceName(R.id.open_privacy_btn)}")
            return
        }
        binding = BindingPair(
            primary = noConnectionLayoutBinding,
            secondary = BindingPair(
                primary = noConsentLayout as LinearLayout,
                secondary = openPrivacyBtn,
            )
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

		val height = MeasureSpec.getSize(heightMeasureSpec)
		val width = MeasureSpec.getSize(widthMeasureSpec)
		
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


    companion object {
        /** The flags value the privacy button and consent callbacks start from (none set). */
        const val DEFAULT_FLAGS = 0
    }
}
