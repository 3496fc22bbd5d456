/*
 * Shows one live content channel in a WebView; the channel and its anchor come from the fragment
 * arguments. Once the view exists, the WebView is set up, and then either its saved history is
 * restored or the channel url is loaded. For channels that need a login, the url to load depends
 * on whether a subscriber number is stored. Login outcomes come back through the LoginView
 * methods, and a failed login reloads the channel url with error parameters added. The WebView
 * state saved in onDestroyView lets the next view pick up where the user was, and loggedInState
 * controls the restore-subscription progress dialog.
 */
package app.livecontent

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import billing.BillingManager
import billing.ErrorListener
import app.dashboard.DashboardMenuProvider
import app.issues2.AssetsHelper
import app.issues2.ClientSettingsHelper
import app.issues2.LoginManager
import app.issues2.LoginView
import app.livechannel.LiveContentChannel
import app.main2.ActionHandler
import app.main2.BaseIssueFragment
import app.privacy2.PrivacyManager
import app.ui.binding.SingleFrameBinding
import app.util3.ActionBackCallback
import app.util3.AppUtils
import app.util3.UrlHelper
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.TintedProgressBar
import at.apa.pdfwlclient.views.fullscreenvideowebview.FullScreenVideoWebView
import androidx.core.os.BundleCompat
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.ActivityResultLauncher
import androidx.viewbinding.ViewBindings
import javax.inject.Inject
import kotlinx.coroutines.launch
import errors.ErrorReporter
import logging.AppLog

/**
 * JavaScript is turned on in onViewCreated.
 */
@SuppressLint("SetJavaScriptEnabled")
class LiveContentWebViewFragment : BaseIssueFragment(), ActionHandler, LoginView, ErrorListener {
    companion object {
        /**
         * Decides what the WebView shows. With no channel, nothing is loaded. If the channel needs
         * a login, a stored subscriber number loads the url, otherwise the not-authorized url
         * loads, and if both are empty an inline fallback page is shown. For example, no number
         * and a not-authorized url of "login.html" loads "login.html".
         */
        suspend fun loadChannelUrl(fragment: LiveContentWebViewFragment, url: String) {
            fragment.channel?.let { channel ->
                val callLoadUrl: suspend (String) -> Unit = {
                    fragment.webView.loadUrl(it)
                }
                if (channel.isLoginrequired) {
                    val userNumber: String = fragment.preferencesHelper.aboNummer
                    val authViewUrl: String = channel.notAuthorizedUrl
                    if (userNumber.isNotEmpty()) {
                        AppUtils.logDebug(AppLog, "LiveContent -> load url with abo number and pwd: $url")
                        callLoadUrl(url)
                    } else if (authViewUrl.isNotEmpty()) {
                        AppLog.i("LiveContent -> load url not authorized: $authViewUrl")
                        callLoadUrl(authViewUrl)
                    } else {
                        AppLog.i("LiveContent -> load url fallback not authorized")
                        val redirect: String = fragment.requireActivity().resources.getString(
                            R.string.livecontent_website_message_with_placeholder
                        )
                        // The fallback text fills the template's placeholder and is loaded as HTML
                        // data, so no request is made.
                        val data = String.format(
                            redirect,
                            fragment.resources.getString(R.string.livecontent_website_message_fallback)
                        )
                        fragment.webView.loadData(data, "text/html", "utf-8")
                    }
                } else {
                    AppUtils.logDebug(AppLog, "LiveContent -> load url: $url")
                    callLoadUrl(url)
                }
            }
        }
        const val DEFAULT_STATE = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: SingleFrameBinding? = null

    @Inject
    lateinit var settingsHelper: LoginManager

    /** The login manager ([settingsHelper]), under the name the page client and loaders use. */
    val loginHelper: LoginManager
        get() = settingsHelper

    @Inject
    lateinit var assetsHelper: AssetsHelper

    @Inject
    lateinit var clientSettingsHelper: ClientSettingsHelper

    @Inject
    lateinit var billingManager: BillingManager

    @Inject
    lateinit var privacyManager: PrivacyManager

    /** The toolbar's overflow popup (FragmentComponent's OverflowMenu binding), opened from the menu item. */
    @Inject
    lateinit var popupWindowMenu: OverflowMenu

    /**
     * Read from the arguments; while it is null nothing loads, and the screen name ends in "null".
     */
    var channel: LiveContentChannel? = null
    var anchor: String? = null
    /**
     * Set by prepareLogin; when loggedInState turns true and this is set, onLoginSuccess runs.
     */
    var pendingUrl: String? = null
    /**
     * Assigned in onViewCreated; onCancel checks isInitialized before it uses it.
     */
    lateinit var webView: WebView
    var subscription: ActionBackCallback? = null
    /**
     * Filled when the view is destroyed and used once on the next view creation, so the page
     * history comes back instead of a fresh load.
     */
    var savedWebViewState: Bundle? = null
    /**
     * Registered as a field initializer, which is early enough for the fragment's result registry.
     */
    val activityLauncher3: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), UpdateIssueAction())
    /**
     * Starts as true, so no progress dialog is shown until the state changes.
     */
    val loggedInState = MutableLiveData(java.lang.Boolean.TRUE)

    /**
     * Null or empty errors are ignored.
     */
    val eventListener: (String?) -> Unit = { error: String? ->
        if (!TextUtils.isEmpty(error)) {
            showSnackbar(error)
        }
    }

    fun loadUrl(url: String, anchor: String?) {
        // Each load bypasses the cache, so channel pages are always fetched fresh.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        AppLog.i(
            "LiveContentWebViewFragment -> CacheEnabled Default=-1,CacheOnly=3,NoCache=2, currentMode: " + webView.getSettings()
                .getCacheMode()
        )
        // Runs in the fragment's lifecycle scope, so a pending load is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            loadChannelUrl(this@LiveContentWebViewFragment, url)
        }
    }

    /** The activity the fragment is attached to, null while detached. */
    fun getHostActivity(): FragmentActivity? = activity

    /** Whether the fragment is added to its activity, which page callbacks check before acting. */
    fun isFragmentAdded(): Boolean = isAdded

    /** The tag the fragment was added under, logged with each lifecycle step. */
    fun getFragmentTag(): String? = tag

    /** The hosting activity, which url actions and purchases run against. */
    fun requireLifecycleOwner(): FragmentActivity = requireActivity()

    /** Logs in with the subscriber number and password or refresh token a page passed. */
    suspend fun loginWithAboCredentials(aboNo: String, aboPassword: String?, aboRefreshToken: String?) {
        // This fragment is passed as the LoginView, so the outcome arrives in onLoginError or
        // onLoginSuccess.
        settingsHelper.verifyUser(this, aboNo, aboPassword, aboRefreshToken)
    }

    /** Hands an MPS.checkAboUserAndOauthLogin:// url to the OAuth2 login flow. */
    suspend fun checkAboUserAndOauthLogin(uri: Uri) {
        settingsHelper.handleOAuth2UrlAction(uri, this)
    }

    override fun onLoginSuccess() {
        AppLog.i("LiveContent -> onLoginSuccess")
    }

    override fun onLoginError(aboResultCode: String, customErrorMessage: String?, customErrorCode: String?) {
        AppLog.d("LiveContent -> onLoginError: aboResultCode: $aboResultCode, customErrorMessage: $customErrorMessage, customErrorCode: $customErrorCode")
        channel?.let { channel ->
            hideSnackbar()
            // The channel url gets the result code, message and error code added and is reloaded,
            // so the page can show the error; with no channel nothing happens.
            val url: String = UrlHelper.appendErrorParams(channel.url, aboResultCode, customErrorMessage, customErrorCode)
            loadUrl(url, anchor)
        }
    }

    override fun getScreenName(): String = "LiveContentWebViewFragment_" + channel?.id

    override fun showMaintenanceDialog() {
    }

    override fun onConfirm() {
    }

    /**
     * Reloads the page currently shown; before the WebView is set up it only logs.
     */
    override fun onCancel() {
        if (::webView.isInitialized) {
            AppUtils.logDebug(AppLog, "LiveContent -> reload() -> reloading page " + webView.getUrl())
            lifecycleScope.launch {
                webView.reload()
            }
        } else {
            AppUtils.logDebug(AppLog, "LiveContent -> reload() -> webView not initialized (" + channel?.url + ")")
        }
    }

    /** Reloads the page the WebView shows, as a cancelled prompt does. */
    fun reload() {
        onCancel()
    }

    /**
     * A purchase started from the page was verified (BillingManager.triggerCallbackOnSuccess): the
     * page is reloaded so it shows the content the new subscription unlocks.
     */
    fun onSuccess() {
        AppLog.logger.info("LiveContent -> purchase successful -> reload")
        reload()
    }

    /** Loads the channel's url again, so a changed base url takes effect. */
    fun reloadBaseUrl() {
        // Loads the channel url again with the anchor; with no channel nothing happens.
        channel?.let { channel -> loadUrl(channel.url, anchor) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.d("## onCreate ${getScreenName()}, ${getFragmentTag()}")
        // Injection happens here, before any view is created, because onViewCreated uses the
        // injected helpers.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_livecontent_webview, container, false)
        // Holds the id of the first required view that is missing. For example, if the progress
        // bar is found but the WebView is not, the report names webview.
        var missingId = R.id.progress_loading
        if (ViewBindings.findChildViewById<TintedProgressBar>(view, R.id.progress_loading) != null) {
            missingId = R.id.webview
            if (ViewBindings.findChildViewById<FullScreenVideoWebView>(view, R.id.webview) != null) {
                binding = SingleFrameBinding(view as FrameLayout)
                val extras = arguments
                if (extras != null) {
                    // The channel and the anchor are read only when the view is created, before
                    // onViewCreated loads the channel.
                    channel = androidx.core.os.BundleCompat.getParcelable(extras, "BUNDLE_LIVECONTENT_CHANNEL", LiveContentChannel::class.java) as LiveContentChannel?
                    anchor = extras.getString("BUNDLE_LIVECONTENT_ANCHOR")
                }
                return binding!!.frame
            }
        }
        // A missing required view is reported, and the fragment shows no view.
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.d("## onDestroyView %s, %s", getScreenName(), getFragmentTag())
        val bundle = Bundle()
        // The WebView state is saved before the binding is dropped, for onViewCreated to restore.
        webView.saveState(bundle)
        savedWebViewState = bundle
        // The back callback is removed so it does not outlive the view.
        subscription?.remove()
        subscription = null
        hideProgressDialog()
        binding = null
    }

    override fun onError(message: String?) {
        // The billing manager's listener reference is dropped before the message is shown.
        billingManager.listenerRef = null
        showSnackbar(message)
    }

    override fun onPause() {
        super.onPause()
        AppLog.d("## onPause %s, %s", getScreenName(), getFragmentTag())
        val video = webView as FullScreenVideoWebView
        video.onPause()
        video.onResume()
        video.reload()
    }

    override fun onResume() {
        super.onResume()
        AppLog.d("## onResume %s, %s", getScreenName(), getFragmentTag())
        // The options menu is rebuilt on each resume so it matches the current state.
        activity?.invalidateOptionsMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.d("## onViewCreated ${getScreenName()}, ${getFragmentTag()}")
        showLoading()
        webView = view.findViewById(R.id.webview)
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setDomStorageEnabled(true)
        webView.getSettings().setAllowFileAccess(true)
        webView.getSettings().setBuiltInZoomControls(true)
        webView.getSettings().setSupportZoom(true)
        try {
            // If this method is missing, the error is ignored and the other settings still apply.
            webView.getSettings().setDisplayZoomControls(true)
        } catch (e: NoSuchMethodError) {
        }
        webView.getSettings().setLoadWithOverviewMode(true)
        webView.getSettings().setUseWideViewPort(true)
        // The privacy settings are applied before any page loads.
        privacyManager.applyToWebView(webView)
        if (assetsHelper.getBoolean("LIVECONTENT_WEBVIEW_USE_CUSTOM_USER_AGENT", "false")) {
            val webViewUserAgent: String = webView.getSettings().getUserAgentString()
            // Removes the WebView markers from the default user agent; for example "Android 13;
            // wv)" becomes "Android 13)".
            val webViewCompatableUserAgent: String = webViewUserAgent
                .replace("; wv", "")
                .replace(" Version/4.0", "")
            AppLog.i("LiveContent -> Use custom user agent via defaultProperties: $webViewCompatableUserAgent")
            webView.getSettings().setUserAgentString(webViewCompatableUserAgent)
        }
        if (clientSettingsHelper.clientSettings.customUserAgentString.isNotEmpty()) {
            val webViewUserAgent: String? = webView.getSettings().getUserAgentString()
            val clientSettingsString: String = clientSettingsHelper.clientSettings.customUserAgentString
            // The client settings suffix is appended after any edit above, followed by a trailing
            // space.
            val webViewCompatableUserAgent: String = webViewUserAgent + " " + clientSettingsString + " "
            AppLog.i("LiveContent -> Use custom user agent via clientSettings: $webViewCompatableUserAgent")
            webView.getSettings().setUserAgentString(webViewCompatableUserAgent)
        }
        // The page client is set before the first load so it sees every page start.
        webView.setWebViewClient(AppWebViewClient(0, this@LiveContentWebViewFragment))
        if (savedWebViewState != null) {
            webView.restoreState(savedWebViewState!!)
            savedWebViewState = null
        } else {
            channel?.let { channel -> loadUrl(channel.url, anchor) }
        }
        // Back presses go to the WebView only while canGoBackState is true; the handle is kept so
        // onDestroyView can remove it.
        subscription = AppUtils.bindFlagToFragment(this@LiveContentWebViewFragment, canGoBackState, LiveContentAction(this@LiveContentWebViewFragment, LiveContentAction.ACTION_GO_BACK))
        // Observed with the view's lifecycle owner, so updates stop when the view is destroyed.
        loggedInState.observe(viewLifecycleOwner) { isLoggedIn -> val activity = this@LiveContentWebViewFragment
            if (isLoggedIn) {
                activity.hideProgressDialog()
                pendingUrl?.let { activity.onLoginSuccess() }
            } else {
                activity.showRestoreSubscriptionProgressDialog()
            }
            activity.requireActivity().invalidateOptionsMenu()
        }
        // The menu provider is tied to the view's lifecycle and is removed along with it.
        requireActivity().addMenuProvider(DashboardMenuProvider(1, this), viewLifecycleOwner)
    }

    /**
     * Whether the WebView has history to go back to; the page client updates it on every history
     * change, and the back callback bound in onViewCreated is enabled only while it is true.
     */
    val canGoBackState = MutableLiveData(false)

    /** The dialog shown while a subscription is being restored, null while none is shown. */
    var progressDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * Runs before the native auth view opens for an OAuth login: the page now shown is kept as
     * pending, so the login result can be reported against it.
     */
    fun prepareLogin() {
        AppLog.i("LiveContent -> prepareLogin: ${webView.url}")
        // May be null if no page has loaded yet.
        pendingUrl = webView.url
    }

    /** The page client's onPageStarted: the page has started to load, so the loading view goes. */
    fun onPageLoadStarted() {
        hideLoading()
    }

    /** Takes away the error snackbar before the page is reloaded with the login error. */
    fun hideSnackbar() {
        hideErrorView()
    }

    /** Shows a progress dialog while the subscription is restored; one at a time. */
    fun showRestoreSubscriptionProgressDialog() {
        if (progressDialog?.isShowing == true) {
            return
        }
        // The dialog cannot be cancelled by the user, so only hideProgressDialog closes it.
        progressDialog = androidx.appcompat.app.AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle)
            .setMessage(R.string.livecontent_restore_subscription_progress)
            .setView(android.widget.ProgressBar(requireActivity()))
            .setCancelable(false)
            .show()
    }

    /** Dismisses the progress dialog, if one is shown. */
    fun hideProgressDialog() {
        progressDialog?.dismiss()
        // Cleared so the next show call creates a new dialog.
        progressDialog = null
    }
}
