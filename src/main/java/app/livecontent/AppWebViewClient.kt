/*
 * Routes the callbacks of a WebView to one of two hosts, chosen by kind: 0 means the owner is a
 * LiveContentWebViewFragment, any other value treats it as an InAppWebViewActivity, and
 * onReceivedError acts only for kind 1. History updates refresh the host's options menu, and page
 * start and page finish report back to the fragment. A host-lookup failure in the main frame makes
 * the activity reload its content. Most of the logic is in shouldOverrideUrlLoading, which tries
 * the host's urlHelper first, then a series of case-insensitive "MPS." prefixes that start login,
 * billing or OAuth flows, and finally a dashboard redirect or a reload in the same WebView.
 */
package app.livecontent

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import at.apa.pdfwlclient.ui.inappwebview.InAppWebViewActivity
import at.apa.pdfwlclient.ui.main.MainActivity
import app.errors.LoginException
import extensions.getMainNavController
import app.util3.logDebug
import kotlinx.coroutines.launch
import logging.AppLog
import app.main2.DashboardDestination
import app.main2.NavigationItems
import java.lang.ref.WeakReference

/**
 * kind and owner must be paired when the client is built, because each callback casts owner to the
 * host type that kind selects.
 */
class AppWebViewClient(val kind: Int, val owner: Any) : WebViewClient() {
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        // A kind of 0 selects the fragment branch, and every other value, including 1, selects the
        // activity branch.
        when (kind) {
            // LiveContentFragment
            0 -> {
                logDebug(AppLog.logger, "LiveContent -> doUpdateVisitedHistory: url: %s isReloaded: %s", url, isReload)
                val outer = owner as LiveContentWebViewFragment
                // Refreshing the options menu lets the host recompute entries that depend on the
                // new history, such as a back action.
                outer.getHostActivity()?.invalidateOptionsMenu()
                // This publishes whether back navigation is possible and falls back to false when
                // there is no view.
                outer.canGoBackState.value = view?.canGoBack() ?: false
                super.doUpdateVisitedHistory(view, url, isReload)
            }
            // InAppWebViewActivity.InAppWebViewClient
            else -> {
                (owner as InAppWebViewActivity).invalidateOptionsMenu()
                super.doUpdateVisitedHistory(view, url, isReload)
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (kind) {
            // LiveContentFragment
            0 -> {
                logDebug(AppLog.logger, "## onPageStarted: $url")
                super.onPageStarted(view, url, favicon)
                val outer = owner as LiveContentWebViewFragment
                // This is called after super, so the fragment reacts once the base class has
                // handled the start of the load.
                outer.onPageLoadStarted()
            }
            // InAppWebViewActivity.InAppWebViewClient
            else -> {
                AppLog.logger.info("InAppWebViewActivity -> InAppWebViewClient -> onPageStarted: url=$url")
                super.onPageStarted(view, url, favicon)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (kind) {
            // LiveContentFragment
            0 -> {
                logDebug(AppLog.logger, "## onPageFinished: $url")
                super.onPageFinished(view, url)
                val outer = owner as LiveContentWebViewFragment
                // The finished URL is stored on the fragment as pendingUrl, and it can be null
                // when the callback passes null.
                outer.pendingUrl = url
            }
            // InAppWebViewActivity.InAppWebViewClient
            else -> {
                AppLog.logger.info("InAppWebViewActivity -> InAppWebViewClient -> onPageFinished: url=$url")
                super.onPageFinished(view, url)
                // Once the page has loaded, the activity's WebView takes focus and onResume is
                // called on it.
                view?.requestFocus()
                view?.onResume()
            }
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        // Only kind 1 handles errors. The fragment (kind 0) and any other kind fall through to the
        // default behaviour.
        when (kind) {
            // InAppWebViewActivity.InAppWebViewClient
            1 -> {
                super.onReceivedError(view, request!!, error!!)
                AppLog.logger.info("InAppWebViewActivity -> InAppWebViewClient -> onReceivedError: ${error.errorCode}, ${error.description}, isForMain: ${request.isForMainFrame}, url: ${request.url}")
                // The reload is triggered only when a DNS failure hits the main document. A failed
                // image or script on the page is logged and nothing else happens.
                if (error.errorCode == WebViewClient.ERROR_HOST_LOOKUP && request.isForMainFrame) {
                    val outer = owner as InAppWebViewActivity
                    // The flag is set before reloadContent is called, so the activity already sees
                    // the pending reload when that call runs.
                    outer.reloadPending = true
                    outer.reloadContent()
                }
            }
            // no clients use error handling - ignore
            else -> {
                super.onReceivedError(view, request, error)
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // The method returns true unless the fragment is not added, so a URL that is not consumed
        // is loaded explicitly through view.loadUrl rather than by the WebView itself.
        when (kind) {
            // LiveContentFragment
            0 -> {
                val outer = owner as LiveContentWebViewFragment
                // A fragment that is not attached to its host cannot supply a lifecycle owner, so
                // the URL is passed to the default handling.
                if (outer.isFragmentAdded() == false) {
                    AppLog.logger.warning("LiveContent -> shouldOverrideUrlLoading, fragment not added yet/anymore")
                    return super.shouldOverrideUrlLoading(view, request)
                }
                logDebug(AppLog.logger, "LiveContent -> shouldOverrideUrlLoading: ${request?.url}")
                request?.url?.let { lcUri ->
                    val url = lcUri.toString()
                    // The branches are tested in order, so any URL that handleUrlAction accepts
                    // never reaches the MPS prefix checks below.
                    when {
                        outer.urlHelper.handleUrlAction(
                            outer.requireLifecycleOwner(),
                            WeakReference(outer),
                            url,
                            false
                        ) -> logDebug(AppLog.logger, "LiveContent -> shouldOverrideUrlLoading: action valid: $url")
                        // The login starts only when aboNo is non-empty and there is a password or
                        // a refresh token. For example, aboNo "123" with only aboToken set will
                        // log in, while an empty aboNo does nothing.
                        url.startsWith("MPS.checkAboUserAndLogin://", ignoreCase = true) -> {
                            val aboNo = lcUri.getQueryParameter("aboNo")
                            val aboPassword = lcUri.getQueryParameter("aboPassword")
                            val aboRefreshToken = lcUri.getQueryParameter("aboToken")
                            logDebug(AppLog.logger, "LiveContent -> checkAboUserAndLogin: aboNo: $aboNo, hasRefreshToken: ${aboRefreshToken != null}")
                            // check if tokenSSO exists in the query parameter -> if so, store this token
                            lcUri.getQueryParameter("tokenSSO")?.let { ssoToken ->
                                logDebug(AppLog.logger, "LiveContent -> checkAboUserAndLogin: tokenSSO received")
                                // The SSO token is saved under TOKEN_SSO whether or not the login
                                // below is started, and apply writes it asynchronously.
                                outer.loginHelper.userSettings.prefs.edit().putString("TOKEN_SSO", ssoToken).apply()
                            }
                            // Handle the link only if there is either an aboNo + aboPassword or an aboNo + refreshToken
                            if (aboNo?.isNotEmpty() == true && (aboPassword != null || aboRefreshToken != null)) {
                                // The suspend login runs in the fragment's lifecycleScope, so it
                                // stops if the fragment's lifecycle is destroyed.
                                outer.lifecycleScope.launch {
                                    outer.loginWithAboCredentials(
                                        aboNo,
                                        aboPassword,
                                        aboRefreshToken,
                                    )
                                }
                            }
                        }
                        url.startsWith("MPS.buyNewsSubscription://", ignoreCase = true) -> {
                            // If productId is missing, nothing is purchased and nothing is loaded.
                            lcUri.getQueryParameter("productId")?.let { productId ->
                                logDebug(AppLog.logger, "LiveContent -> buyNewsSubscription ($productId) - url: $url")
                                outer.billingManager.purchase(
                                    outer,
                                    outer.requireLifecycleOwner(),
                                    true,
                                    productId,
                                    null,
                                    null,
                                )
                            }
                        }
                        // Apart from the log text, this branch calls purchase with the same
                        // arguments as the news-only branch above.
                        url.startsWith("MPS.buyNewsAndEpaperSubscription://", ignoreCase = true) -> {
                            lcUri.getQueryParameter("productId")?.let { productId ->
                                logDebug(AppLog.logger, "LiveContent -> buyNewsAndEpaperSubscription ($productId) - url: $url")
                                outer.billingManager.purchase(
                                    outer,
                                    outer.requireLifecycleOwner(),
                                    true,
                                    productId,
                                    null,
                                    null,
                                )
                            }
                        }
                        url.startsWith("MPS.openOauthLogin://", ignoreCase = true) -> {
                            logDebug(AppLog.logger, "LiveContent -> openOauthLogin - url: $url")
                            // Two LiveContentAction objects built from the fragment, with codes 1
                            // and 2, are handed to the OAuth flow.
                            outer.urlHelper.startOauthLogin(
                                LiveContentAction(outer, 1),
                                LiveContentAction(outer, 2),
                            )
                        }
                        url.startsWith("MPS.restorePurchases://", ignoreCase = true) -> {
                            logDebug(AppLog.logger, "LiveContent -> restorePurchases - url: $url")
                            outer.billingManager.restorePurchases(outer.requireLifecycleOwner())
                        }
                        url.startsWith("MPS.checkAboUserAndOauthLogin://", ignoreCase = true) -> {
                            logDebug(AppLog.logger, "LiveContent -> checkAboUserAndOauthLogin url: $url")
                            outer.lifecycleScope.launch {
                                try {
                                    // Only a LoginException is caught here. In that case the
                                    // channel's URL is rebuilt by urlHelper.buildUrl with the
                                    // exception message and loaded, and nothing is loaded when the
                                    // channel or its URL is null.
                                    outer.checkAboUserAndOauthLogin(lcUri)
                                } catch (e: LoginException) {
                                    // if something went wrong -> use the original url of the channel (if provided) and add the error mesage
                                    outer.channel?.url?.let { channelUrl ->
                                        view?.loadUrl(
                                            outer.urlHelper.buildUrl(
                                                channelUrl,
                                                null,
                                                e.message,
                                                null,
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        else -> {
                            // if the url starts with one of the parts in LIVECONTENT_DASHBOARD_REDIRECT_BY_URL, the Dashboard is shown instead
                            if (outer.assetsHelper.getBoolean(
                                    "MAIN_NAV_SHOW_DASHBOARD",
                                    "true",
                                )
                            ) {
                                outer.assetsHelper.getString("LIVECONTENT_DASHBOARD_REDIRECT_BY_URL").split(",").forEach { currUrlPart ->
                                    if (currUrlPart.isNotEmpty() && url.startsWith(currUrlPart, ignoreCase = false)) {
                                        logDebug(AppLog.logger, "LiveContent -> shouldOverrideUrlLoading: url ($url) will be redirected to dashboard")
                                        (outer.requireLifecycleOwner() as? MainActivity)?.let { mainActivity ->
                                            mainActivity.takeIf { mainActivity.isFinishing == false }?.let { targetMainActivity ->
                                                AppLog.logger.info("Nav -> changeToDashboard")
                                                val mainNavController = targetMainActivity.getMainNavController()
                                                mainNavController.navigate(
                                                    DashboardDestination.INSTANCE,
                                                    NavigationItems.createAppBarState(mainNavController),
                                                )
                                            }
                                        }
                                        // This is a non-local return from the forEach lambda, so
                                        // it ends shouldOverrideUrlLoading on the first match. The
                                        // URL stays unloaded even when no running MainActivity was
                                        // found.
                                        return true
                                    }
                                }
                            }
                            AppLog.logger.info("LiveContent -> redirect: $url")
                            // This runs when the dashboard feature is off or no prefix matched,
                            // and the URL is loaded in the same WebView.
                            view?.loadUrl(url)
                        }
                    }
                }
            }
            // InAppWebViewActivity.InAppWebViewClient
            else -> {
                val outer = owner as InAppWebViewActivity
                AppLog.logger.info("InAppWebViewActivity -> InAppWebViewClient -> shouldOverrideUrlLoading: ${request?.url}")
                // When the request or its URL is null, the method still returns true and nothing
                // is loaded.
                request?.url?.let { lcUri ->
                    val url = lcUri.toString()
                    val urlHelper = outer.urlHelper
                    // Internal-link schemes are checked before urlHelper, so those URLs are opened
                    // here and are never passed to handleUrlAction.
                    when {
                        // Handle internal url like regular url
                        url.startsWith("MPS.openLinkInternal://", ignoreCase = true) ||
                            url.startsWith("MPS.openLinkInternalSimple://", ignoreCase = true) -> {
                            AppLog.logger.warning("InAppWebViewActivity -> InAppWebViewClient: Open internal url action - opening in same web view")
                            // Only the url query parameter is loaded, and a link without it is
                            // consumed without navigation.
                            lcUri.getQueryParameter("url")?.let { innerUrl ->
                                view?.loadUrl(innerUrl)
                            }
                        }
                        // Intercept internal url and let urlHelper process them
                        urlHelper.handleUrlAction(outer.binding.root.context, outer.activityRef, url, false) -> AppLog.logger.info("InAppWebViewActivity -> InAppWebViewClient: action valid! $lcUri")
                        // Redirect link to WebView
                        else -> {
                            AppLog.logger.info("InAppWebViewActivity -> InAppWebViewClient redirect: $lcUri")
                            view?.loadUrl(url)
                        }
                    }
                }
                return true
            }
        }

        // The fragment branch reaches this return after any of its cases, including a null
        // request.
        return true
    }
}
