/*
 * Shows a web page in a WebView, with toolbar actions for back, forward, refresh and opening the
 * page externally. onCreate checks five required views in order and builds the binding. It then
 * takes its helpers from the application component, configures the WebView and loads the URL from
 * the intent. That load carries a Bearer Authorization header when the intent asks for one and an
 * OAuth2 token is stored. The menu mirrors the WebView's history each time it is prepared, and
 * onResume sends an OpenWebsite statistics event. The BaseActivity connection callbacks use
 * reloadPending to show or hide the no-connection layout and to run a reload that is waiting.
 */
package at.apa.pdfwlclient.ui.inappwebview

import app.data.AuthViewController
import app.data.DataManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.TintedProgressBar
import app.base2.BaseActivity
import app.ui.binding.ActivityInappwebviewBinding
import app.ui.binding.NoConnectionBinding
import errors.ErrorReporter
import app.issues2.AssetsHelper
import app.issues2.LoginManager
import app.issues2.AppPreferences
import app.di.AppComponent
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import logging.AppLog
import app.main2.ActionHandler
import app.privacy2.PrivacyManager
import bb.StatsEvent
import app.statistics3.StatisticsManager
import app.statistics3.AnalyticsEvent
import app.util3.AppUtils
import app.util3.DateUtil
import app.util3.UrlHelper
import app.util3.AppUiHelper
import toolbar.ToolbarBinding
import androidx.viewbinding.ViewBindings
import app.livecontent.AppWebViewClient

class InAppWebViewActivity : BaseActivity(),
    ActionHandler {
    /**
     * This and the lateinit helpers below are assigned in onCreate only after the view checks
     * pass; menu, resume or connection callbacks that ran before that would throw.
     */
    lateinit var binding: ActivityInappwebviewBinding

    lateinit var urlHelper: UrlHelper

    lateinit var preferencesHelper: AppPreferences

    private lateinit var assetsHelper: AssetsHelper

    private lateinit var tracker: DataManager

    private lateinit var statsManager: StatisticsManager

    private lateinit var privacyManager: PrivacyManager

    /**
     * Set in onCreate; holding the activity through a WeakReference does not keep it from being
     * garbage collected.
     */
    var activityRef: WeakReference<InAppWebViewActivity>? = null

    /**
     * The unescaped URL from the intent, not the page the WebView has navigated to since; the
     * open-external action and the statistics event use it. When it is empty, nothing is loaded
     * and no event is sent.
     */
    var url = ""

    /**
     * When true, the open-external menu item is always hidden.
     */
    private var simpleMode = false

    /**
     * Only the value "Bearer" changes how the first page loads.
     */
    private var authHeaderType: String? = null

    /**
     * When true, a lost connection never shows the no-connection layout.
     */
    private var offlineMode = false

    /**
     * Nothing in this class sets it to true; onConnectionLost reads it, and onConnectionAvailable
     * reads it and clears it.
     */
    var reloadPending = false

    /** The DataManager injected as [tracker]; the token refresh (SiteSuspendLambda 18) reads it. */
    val dataManager: DataManager
        get() = tracker

    /** The LoginManager injected by BaseActivity as loginHelper. */
    val loginManager: LoginManager
        get() = loginHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_inappwebview, null, false)
        // id of the view that is checked next, reported if it is missing
        var missingId = R.id.inapp_root
        val inappRoot = ViewBindings.findChildViewById<View>(view, R.id.inapp_root) as FrameLayout?
        if (inappRoot != null) {
            missingId = R.id.inapp_webView
            val webView = ViewBindings.findChildViewById<View>(view, R.id.inapp_webView) as WebView?
            if (webView != null) {
                missingId = R.id.no_connection_layout
                val noConnectionView = ViewBindings.findChildViewById<View>(view, R.id.no_connection_layout)
                if (noConnectionView != null) {
                    val noConnectionBinding = NoConnectionBinding.bind(noConnectionView)
                    missingId = R.id.progress_loading
                    // The progress bar is only checked for presence and is not kept in the
                    // binding.
                    if (ViewBindings.findChildViewById<View>(view, R.id.progress_loading) as TintedProgressBar? != null) {
                        missingId = R.id.toolbar_include
                        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar_include)
                        if (toolbarView != null) {
                            val toolbarBinding = ToolbarBinding.bind(toolbarView)
                            // The layout root must be a RelativeLayout, or this cast throws.
                            val rootLayout = view as RelativeLayout
                            binding = ActivityInappwebviewBinding(rootLayout, inappRoot, webView, noConnectionBinding, toolbarBinding)
                            setContentView(rootLayout)

                            // All helpers are fetched here, before the WebView setup and the load,
                            // because onPrepareOptionsMenu, onResume and the menu actions depend
                            // on them.
                            val applicationComponent = this.activityComponent.appComponent
                            dateUtil = applicationComponent.dateUtilProvider.get() as DateUtil
                            loginHelper = applicationComponent.loginHelperProvider.get() as LoginManager
                            authViewManager = applicationComponent.authViewManagerProvider.get() as AuthViewController
                            viewUtil = applicationComponent.viewUtilProvider.get() as AppUiHelper
                            assetsHelper = applicationComponent.assetsHelperProvider.get() as AssetsHelper
                            tracker = applicationComponent.dataManagerProvider.get() as DataManager
                            statsManager = applicationComponent.statsManagerProvider.get() as StatisticsManager
                            urlHelper = applicationComponent.urlHelperProvider.get() as UrlHelper
                            preferencesHelper = applicationComponent.preferencesHelperProvider.get() as AppPreferences
                            privacyManager = applicationComponent.privacyManagerProvider.get() as PrivacyManager

                            applyStatusBarStyle(binding.toolbar.primary as Toolbar, binding.inappRoot)

                            setSupportActionBar(binding.toolbar.primary as Toolbar)
                            supportActionBar?.show()
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)
                            supportActionBar?.setDisplayShowHomeEnabled(true)
                            // The toolbar shows only the home and menu icons, without a title.
                            supportActionBar?.setDisplayShowTitleEnabled(false)

                            activityRef = WeakReference(this)

                            val settings = binding.webView.settings
                            settings.setSupportZoom(true)
                            settings.builtInZoomControls = true
                            settings.displayZoomControls = false
                            settings.loadWithOverviewMode = true
                            settings.useWideViewPort = true
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                            settings.setNeedInitialFocus(true)
                            settings.cacheMode = WebSettings.LOAD_DEFAULT
                            settings.allowFileAccess = true

                            // accept third party cookies
                            val cookieManager = CookieManager.getInstance()
                            // Third-party cookie acceptance is set per WebView, so it has to be
                            // applied to this instance.
                            cookieManager.setAcceptThirdPartyCookies(binding.webView, true)

                            val webViewClient = AppWebViewClient(1, this)
                            binding.webView.webViewClient = webViewClient
                            binding.webView.webChromeClient = WebChromeClient()
                            simpleMode = intent.getBooleanExtra("BUNDLE_WEBVIE_SIMPLE", false)

                            val stringExtra = intent.getStringExtra("WEBVIEWURL")
                            // A missing extra leaves url empty, and then the page is never loaded.
                            url = if (stringExtra != null) AppUtils.unescapeXml(stringExtra) else ""

                            authHeaderType = intent.getStringExtra("BUNDLE_WEBVIEW_AUTH_HEADER_TYPE")
                            offlineMode = intent.getBooleanExtra("BUNDLE_WEBVIEW_OFFLINE_MODE", false)

                            if (url.length > 0) {
                                // A Bearer request without a stored token falls through to a plain
                                // load with no header.
                                if (authHeaderType == "Bearer" && preferencesHelper.oauth2AccessToken.length > 0) {
                                    AppLog.logger.log(
                                        "InAppWebViewActivity -> authHeaderType=" + authHeaderType +
                                            " -> load url with oAuth2AccessToken " + url
                                    )
                                    // lifecycleScope runs the load on the main thread and drops it
                                    // if the activity is destroyed before it starts.
                                    lifecycleScope.launch {
                                        val headers = HashMap<String, String>()
                                        headers["Authorization"] = "Bearer " + preferencesHelper.oauth2AccessToken
                                        binding.webView.loadUrl(url, headers)
                                    }
                                    // Skips the plain load below, so the page is loaded only once.
                                    return
                                }
                                AppLog.logger.log("InAppWebViewActivity -> load url " + url)
                                binding.webView.loadUrl(url)
                            }
                            return
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Returning true makes the inflated menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_inappwebview, menu)

        return true
    }

    /**
     * The back and forward state reflects the WebView's history at the moment the menu is
     * prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        AppUiHelper.tintToolbarIcons(this, menu)

        val webView = binding.webView
        if (webView.canGoBack()) {
            // Full alpha (255) together with enabled marks an available action; alpha 100 together
            // with disabled dims an unavailable one.
            menu.findItem(R.id.menu_back).icon?.alpha = 255
            menu.findItem(R.id.menu_back).isEnabled = true
        } else {
            menu.findItem(R.id.menu_back).icon?.alpha = 100
            menu.findItem(R.id.menu_back).isEnabled = false
        }

        if (webView.canGoForward()) {
            menu.findItem(R.id.menu_forward).icon?.alpha = 255
            menu.findItem(R.id.menu_forward).isEnabled = true
        } else {
            menu.findItem(R.id.menu_forward).icon?.alpha = 100
            menu.findItem(R.id.menu_forward).isEnabled = false
        }

        // keep the button only outside simple mode and when enabled in the assets
        if (!simpleMode &&
            assetsHelper.getBoolean("INAPPWEBVIEW_SHOWS_OPENEXTERNAL_BUTTON", "false")
        ) {
            // Returning here keeps the open-external item visible.
            return true
        }
        // Reached in simple mode, or when the asset flag is not "true"; a missing key counts as
        // "false".
        AppUiHelper.setMenuItemVisible(menu.findItem(R.id.menu_showexternal), false)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            android.R.id.home -> {
                // Home closes the activity instead of stepping back through the WebView history.
                finish()
                return true
            }

            R.id.menu_showexternal -> {
                // Opens the URL from the intent, not the page currently shown.
                urlHelper.openInExternalBrowser(this, url) {}
                return true
            }

            R.id.menu_refresh -> {
                reload()

                return true
            }

            R.id.menu_back -> {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                }
                return true
            }

            R.id.menu_forward -> {
                if (binding.webView.canGoForward()) {
                    binding.webView.goForward()
                }
                return true
            }

        }
        // Items not handled above go to the base class.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        if (url.length > 0) {
            // Sent on every resume, so coming back from another screen reports the visit again.
            statsManager.sendEvent(AnalyticsEvent(StatsEvent.OpenWebsite, url = url))
        }
    }

    /** MPS.reload from the page: the ActionHandler's cancel action reloads the page. */
    override fun onCancel() {
        reload()
    }

    /** The page's confirm action needs nothing here, as in the other ActionHandler screens. */
    override fun onConfirm() {
    }

    /**
     * Push messages are ignored on this screen.
     */
    override fun showPushMessage(type: Int, title: String, text: String, options: String, link: String, id: String) {

    }

    fun reload() {
        AppLog.logger.log("InAppWebViewActivity -> reload() from MPS.reload - reloading page " + binding.webView.url)
        // Reloads the current page, which may differ from url after navigation.
        binding.webView.reload()
    }

    override fun onConnectionAvailable() {
        super.onConnectionAvailable()

        if (reloadPending) {
            // The flag is cleared before reloading so that a later connection event does not
            // reload the page again.
            reloadPending = false
            binding.webView.reload()
        }
        // The no-connection layout is hidden on every restored connection, whether or not a reload
        // was pending.
        binding.noConnection.rootLayout.visibility = View.INVISIBLE
    }

    override fun onConnectionLost() {
        super.onConnectionLost()

        // The layout appears only when a reload is waiting and offline mode is off; otherwise the
        // page stays as it is.
        if (!offlineMode && reloadPending) {
            binding.noConnection.rootLayout.visibility = View.VISIBLE
        }
    }
}
