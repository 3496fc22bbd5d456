package at.apa.pdfwlclient.ui.authentification.webauth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.base2.BaseActivity
import app.issues2.LoginView
import app.util3.AppUtils
import app.util3.UrlHelper
import at.apa.pdfwlclient.straubing_tagblatt.R
import billing.BillingManager
import billing.PurchaseListener
import logging.AppLog
import webauth.AuthWebViewClient

/**
 * The screen of the web auth view: it shows the auth view page of [createIntent]'s URL, which
 * [AuthWebViewClient] drives (logins, purchases, vouchers the page asks for). A finished login or
 * purchase ends the screen with the issue and news item ids for the screen that opened it: 3081
 * after a login, 3080 after a purchase, as the native login screens do.
 */
class AuthActivity : BaseActivity(), PurchaseListener, LoginView {

    /** The billing manager the page's buy actions start their purchase flows on. */
    lateinit var mBillingManager: BillingManager

    /** The client of the auth view's web view, from the screen's config-persistent component. */
    lateinit var authWebViewClient: AuthWebViewClient

    /** The issue the auth view was opened for, or null (login only). */
    var issueId: String? = null

    /** The news item (the purchase's second id) the auth view was opened for, or null. */
    var userId: String? = null

    /**
     * Receives the return from the AppAuth login the page opened (MPS.openOauthLogin://). Only
     * result code 3081 ends the auth flow; any other code is just logged.
     */
    val appAuthLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            AppLog.logger.debug("onActivityResult (activityResultForOpeningAppAuth) in AuthActivity (${result.resultCode}, ${result.data}")
            if (result.resultCode == 3081) {
                finishAuthFlow()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = activityComponent.appComponent
        dateUtil = appComponent.dateUtilProvider.get()
        loginHelper = appComponent.loginManagerProvider.get()
        authViewManager = appComponent.authViewControllerProvider.get()
        viewUtil = appComponent.appUiHelperProvider.get()
        mBillingManager = appComponent.billingManagerProvider.get()
        authWebViewClient = componentHolder().contextProvider.get() as AuthWebViewClient

        setContentView(R.layout.activity_authview)
        issueId = intent.getStringExtra(EXTRA_ISSUE_ID)
        userId = intent.getStringExtra(EXTRA_USER_ID)
        val webView = findViewById<WebView>(R.id.authview_webview)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = authWebViewClient
        authWebViewClient.initialize(webView, intent.getStringExtra(EXTRA_URL).orEmpty(), this, issueId, userId)
    }

    /** Ends the screen after a finished login: result 3081 with the issue and news item ids. */
    fun finishAuthFlow() {
        val resultData = Intent()
        resultData.putExtra("BUNDLE_ISSUE_ID", issueId)
        resultData.putExtra("BUNDLE_NEWSITEM_ID", userId)
        setResult(3081, resultData)
        finish()
    }

    /** A login the page started was verified: the auth flow is done. */
    override fun onLoginSuccess() {
        AppLog.logger.info("AuthActivity -> onLoginSuccess")
        finishAuthFlow()
    }

    /**
     * A login the page started failed: the auth view is loaded again with the error appended to
     * its URL, so the page can show it.
     */
    override fun onLoginError(aboResultCode: String, customErrorMessage: String?, customErrorCode: String?) {
        AppLog.logger.debug("AuthActivity -> onLoginError: aboResultCode: $aboResultCode, customErrorMessage: $customErrorMessage, customErrorCode: $customErrorCode")
        authWebViewClient.webView?.loadUrl(
            UrlHelper.appendErrorParams(intent.getStringExtra(EXTRA_URL), aboResultCode, customErrorMessage, customErrorCode)
        )
    }

    /** The screen is its own context for the login dialogs. */
    override fun getViewContext(): Context = this

    /**
     * A completed purchase ends the screen with result code 3080 and the issue and news item ids,
     * as the native login screen does.
     */
    override fun onPurchaseUpdated(issueId: String, newsItemId: String?) {
        AppLog.logger.info("Billing -> triggerIssueOpening: issueId=$issueId, newsItemId=$newsItemId")
        mBillingManager.listenerRef = null
        val resultData = Intent()
        resultData.putExtra("BUNDLE_ISSUE_ID", issueId)
        resultData.putExtra("BUNDLE_NEWSITEM_ID", newsItemId)
        setResult(3080, resultData)
        finish()
    }

    /**
     * A failed purchase: the billing manager stops reporting to this screen, and the message is
     * shown in a snackbar, as the other screens that start purchases do.
     */
    override fun onError(error: String) {
        mBillingManager.listenerRef = null
        AppUtils.showSnackbar(this, error).show()
    }

    /** Shows the success text of a redeemed voucher. */
    fun onVoucherSuccess(message: String) {
        AppUtils.showSnackbar(this, message).show()
    }

    /** Shows why the voucher [voucherCode] could not be redeemed. */
    fun onVoucherError(voucherCode: String, message: String) {
        AppLog.logger.warning("AuthActivity -> consumeVoucher ($voucherCode) failed: $message")
        AppUtils.showSnackbar(this, message).show()
    }

    companion object {
        private const val EXTRA_URL = "BUNDLE_AUTHVIEW_URL"
        private const val EXTRA_ISSUE_ID = "BUNDLE_ISSUE_ID"
        private const val EXTRA_USER_ID = "BUNDLE_USER_ID"

        /** Opens the auth view at [url] for the issue [issueId] and [userId] (both may be null). */
        @JvmStatic
        fun createIntent(context: Context, url: String, issueId: String?, userId: String?): Intent =
            Intent(context, AuthActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_ISSUE_ID, issueId)
                .putExtra(EXTRA_USER_ID, userId)
    }
}
