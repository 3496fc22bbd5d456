/*
 * A WebView client for the authentication page that intercepts every navigation. URLs whose text
 * contains one of the known command prefixes trigger login callbacks, voucher redemption,
 * purchases, email, statistics or closing, and anything else is loaded into the stored WebView.
 * initialize must run first: it stores the WebView, the issue and user ids, and the activity that
 * the purchase and close commands rely on. Every matched command also sends an
 * AuthentificationViewPerformURLAction event carrying the full URL.
 */
package webauth

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.data.DataManager
import app.issues2.LoginManager
import app.statistics3.StatisticsManager
import app.statistics.TrackedEvent
import bb.StatsEvent as StatsAction
import app.util3.AppUtils
import app.util3.DateUtil
import app.util3.UrlHelper
import at.apa.pdfwlclient.ui.authentification.webauth.AuthActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLog
import java.lang.ref.WeakReference
import java.util.Locale

class AuthWebViewClient(
    @JvmField val context:      Context,
    @JvmField val navigation:   DataManager,
    @JvmField val service:      LoginManager,
    @JvmField val statsManager: StatisticsManager,
    @JvmField val settings:     DateUtil,
    @JvmField val authFlow:     UrlHelper
) : WebViewClient() {

    /**
     * htmlFile is loaded as a URL in initialize. webView is the view that later redirects load
     * into, whichever view raised the callback.
     */
    @JvmField var htmlFile:    String?     = null
    @JvmField var webView:     WebView?    = null
    @JvmField var issueId:     String?     = null
    @JvmField var userId:      String?     = null
    @JvmField var activityRef: WeakReference<AuthActivity>? = null

    fun initialize(webView: WebView?, htmlFile: String, activity: AuthActivity?, issueId: String?, userId: String?) {
        this.htmlFile    = htmlFile
        this.webView     = webView
        this.issueId     = issueId
        this.userId      = userId
        // The activity is held weakly. Once it is gone, finish and purchase calls through
        // activityRef do nothing.
        this.activityRef = WeakReference<AuthActivity>(activity)
        AppLog.logger.info("AuthActivity -> init() htmlFile: $htmlFile")
        this.htmlFile?.let {
            this.webView?.loadUrl(it)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A request without a URL is neither logged nor tracked, but it is still reported as
        // handled.
        request?.url?.let { url: Uri ->
            AppUtils.logDebug(AppLog.logger, "AuthActivity -> shouldOverrideUrlLoading: $url")
            val urlString = url.toString()
            // Branches are tried in order, and the first case-insensitive substring match wins. A
            // URL therefore matches as long as the command text appears anywhere in it.
            when {
                containsIgnoreCase(urlString, "MPS.checkAboUserAndLogin://") -> {
                    // Each login variant passes a different pair of callbacks to
                    // launchWithCallbacks, with AuthCallback instances told apart by an integer.
                    authFlow.launchWithCallbacks(
                        callback    = AuthCallback   (this@AuthWebViewClient, 0),
                        urlCallback = AuthUrlCallback(url, this@AuthWebViewClient)
                    )
                }
                containsIgnoreCase(urlString, "MPS.checkAboUserAndOauthLogin://") -> {
                    authFlow.launchWithCallbacks(
                        callback    = AuthCallback(this@AuthWebViewClient, 1),
                        urlCallback = OAuthUrlLoginCallback(this@AuthWebViewClient, url)
                    )
                }
                containsIgnoreCase(urlString, "MPS.openOauthLogin://") -> {
                    authFlow.launchWithCallbacks(
                        callback    = AuthCallback(this@AuthWebViewClient, 2),
                        urlCallback = AuthCallback(this@AuthWebViewClient, 3)
                    )
                }
                containsIgnoreCase(urlString, "MPS.consumeVoucher://") -> {
                    // A missing voucherCode parameter becomes an empty string and is treated the
                    // same as an empty value.
                    val voucherCode = url.getQueryParameter("voucherCode").orEmpty()
                    if (voucherCode.isNotEmpty()) {
                        // A new IO scope is created for each voucher, so the task is not tied to
                        // any lifecycle.
                        CoroutineScope(Dispatchers.IO).launch(
                            block = ConsumeVoucherTask(this@AuthWebViewClient, voucherCode)
                        )
                    } else AppLog.logger.warning("AuthActivity -> consumeVoucher -> VoucherCode empty")
                }
                containsIgnoreCase(urlString, "MPS.openLinkExternal://") -> UrlHelper.openExternalLinkDefault(authFlow, context, urlString)
                containsIgnoreCase(urlString, "MPS.buyAndroidProduct://") -> {
                    val productId = url.getQueryParameter("productId")
                    AppLog.logger.info("AuthActivity -> Billing -> SingleIssue: issueId:$issueId, productId: $productId")
                    // A purchase needs both an issueId and a non-empty productId. If either is
                    // missing, the activity is closed instead.
                    issueId?.let { currentIssueId ->
                        if (productId.isNullOrEmpty()) {
                            activityRef?.get()?.finish()
                            AppLog.logger.warning("AuthActivity -> Billing productId in shouldOverrideUrlLoading EMPTY!")
                        }
                        else activityRef?.get()?.let {
                            // This single-issue branch differs from the subscription branch below
                            // only in passing false here.
                            it.mBillingManager.startPurchaseFlow(it, it, false, productId, currentIssueId, userId)
                        }
                    } ?: run {
                        activityRef?.get()?.finish()
                        AppLog.logger.warning("AuthActivity -> Billing issueId in shouldOverrideUrlLoading EMPTY!")
                    }
                }
                containsIgnoreCase(urlString, "MPS.buyAndroidSubscription://") -> {
                    val productId = url.getQueryParameter("productId")
                    AppLog.logger.info("AuthActivity -> Billing -> Subscription: issueId:$issueId, productId: $productId")
                    issueId?.let { currentIssueId ->
                        if (productId.isNullOrEmpty()) {
                            activityRef?.get()?.finish()
                            AppLog.logger.warning("AuthActivity -> Billing productId in shouldOverrideUrlLoading EMPTY!")
                        } else activityRef?.get()?.let {
                            it.mBillingManager.startPurchaseFlow(it, it, true, productId, currentIssueId, userId)
                        }
                    } ?: run {
                        activityRef?.get()?.finish()
                        AppLog.logger.warning("AuthActivity -> Billing issueId in shouldOverrideUrlLoading EMPTY!")
                    }
                }
                containsIgnoreCase(urlString, "MPS.mailTo://") -> {
                    // Email needs a context from the WebView that raised the callback; without
                    // one, nothing is sent, but the event is still tracked.
                    if (view != null) {
                        val viewContext = view.context
                        if (viewContext != null) {
                            val email   = url.getQueryParameter("email")
                            val subject = url.getQueryParameter("subject")
                            val text    = url.getQueryParameter("text")
                            UrlHelper.sendEmail(viewContext, email, subject, text)
                        }
                    }
                }
                containsIgnoreCase(urlString, "MPS.logStatisticsEvent://") -> {
                    // Without an action parameter, no custom event is sent.
                    url.getQueryParameter("action")?.let { action ->
                        statsManager.sendEvent(TrackedEvent(StatsAction.CustomEventFromWebView, action))
                    }
                }
                containsIgnoreCase(urlString, "MPS.close://") -> activityRef?.get()?.finish()
                else                                         -> {
                    // Unmatched URLs load into the stored webView and return early, so they are
                    // not tracked as URL actions.
                    AppLog.logger.info("AuthActivity -> AuthView redirect: $urlString")
                    webView?.loadUrl(urlString)
                    return true
                }
            }
            statsManager.sendEvent(TrackedEvent(StatsAction.AuthentificationViewPerformURLAction, urlString))
        }
        // Always returning true means the WebView never loads a URL on its own; every load goes
        // through the branches above.
        return true
    }

    companion object {
        // Lowercases both strings with the default locale before the containment check
        @JvmStatic
        fun containsIgnoreCase(string: String, other: String): Boolean {
            val lowerString = string.lowercase(Locale.getDefault())
            val lowerOther  = other.lowercase(Locale.getDefault())
            return lowerString.contains(lowerOther)
        }
    }
}
