package app.util3

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import android.widget.Toast
import app.data.DataManager
import app.issue2.Addon
import app.issue2.SubIssue
import app.issues2.AppPreferences
import app.issues2.AssetsHelper
import app.issues2.ClientSettingsHelper
import app.issues2.LoginManager
import app.model2.WebLink
import app.privacy2.PrivacyManager
import app.statistics3.StatisticsManager
import app.statistics3.DashboardUrlActionEvent
import bb.StatsEvent
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.inappwebview.InAppWebViewActivity
import at.apa.pdfwlclient.ui.inappwebview.WeekliActivity
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Builds the app's web URLs (the client settings hold the base URLs, the device and login state
 * give the query parameters) and opens links: externally in the browser, or in the app's own web
 * view. Links of the form "MPS.<action>://?url=..." carry the real address in their url parameter.
 */
class UrlHelper(
    @JvmField val application: Application,
    @JvmField val dataManager: DataManager,
    @JvmField val preferences: AppPreferences,
    @JvmField val assetsHelper: AssetsHelper,
    @JvmField val clientSettingsHelper: ClientSettingsHelper,
    @JvmField val loginManager: LoginManager,
    @JvmField val statisticsManager: StatisticsManager,
    @JvmField val dateUtil: DateUtil,
    @JvmField val privacyManager: PrivacyManager,
    @JvmField val appUiHelper: AppUiHelper
) {

    /** The data manager under the name the feed parsers use for the repositories it holds. */
    val contentRepository: DataManager
        get() = dataManager

    /** The parameters the feed URLs get (R.array.feed_url_params). */
    private val feedUrlParamsLazy = lazy(FeedUrlParamsSupplier(this, 1))

    /** The parameters the feed item URLs get (R.array.feed_item_url_params). */
    private val feedItemUrlParamsLazy = lazy(FeedUrlParamsSupplier(this, 0))

    val feedUrlParams: List<RequestParam>
        get() = (feedUrlParamsLazy.value as List<*>).filterIsInstance<RequestParam>()

    val feedItemUrlParams: List<RequestParam>
        get() = (feedItemUrlParamsLazy.value as List<*>).filterIsInstance<RequestParam>()

    // ############################## URLs ##############################

    /**
     * Appends the query parameters in [params] to [url], each with its value for this device and
     * user. The SSO token goes along only when [withTokenSso] is set. Parameters without a value
     * are left out.
     */
    suspend fun appendUrlParameters(url: String, withTokenSso: Boolean, params: List<RequestParam>): String {
        val builder = Uri.parse(url).buildUpon()
        for (param in params) {
            val value = withContext(Dispatchers.IO) { parameterValue(param, withTokenSso) }
            if (!value.isNullOrEmpty()) {
                builder.appendQueryParameter(param.key, value)
            }
        }
        val result = builder.build().toString()
        AppLog.debug("UrlHelper -> appendUrlParameters: ${stripSensitiveParams(result)}")
        return result
    }

    private suspend fun parameterValue(param: RequestParam, withTokenSso: Boolean): String? {
        val prefs = preferences.prefs
        return when (param) {
            RequestParam.CLIENT_VERSION -> clientVersion()
            RequestParam.DEVICE_ID -> dataManager.clock.getDeviceId()
            RequestParam.ABO_NUMBER -> preferences.getAboNummer()
            RequestParam.DEVICE_TYPE -> dataManager.clock.getDeviceType()
            RequestParam.OS_TYPE -> "android"
            RequestParam.DEVICE_LOCALE -> Locale.getDefault().toString()
            RequestParam.FREE_DAYS_EXPIRE_TIME -> prefs.getString("FREEDAYS_EXPIRED_TIME", null)
            RequestParam.REGION -> dataManager.settingsRepository.getSelectedRegion()?.shortCut
            RequestParam.TOKEN_SSO -> if (withTokenSso) prefs.getString("TOKEN_SSO", null) else null
            RequestParam.DARK_MODE -> appUiHelper.isNightModeActive(preferences.getPreferredTheme()).toString()
            RequestParam.LOGGED_IN -> loginManager.hasAboNumber().toString()
        }
    }

    private fun clientVersion(): String? =
        application.packageManager.getPackageInfo(application.packageName, 0).versionName

    /** The dashboard layout URL with every parameter. */
    suspend fun getDashboardLayoutUrl(url: String): String =
        appendUrlParameters(url, false, RequestParam.all.filterIsInstance<RequestParam>())

    /** An RSS widget's feed URL with the feed parameters. */
    suspend fun getDashboardRssWidgetUrl(url: String): String =
        appendUrlParameters(url, false, feedUrlParams)

    /** A web widget's URL with every parameter, the SSO token included. */
    suspend fun getDashboardWebWidgetUrl(url: String): String =
        appendUrlParameters(url, true, RequestParam.all.filterIsInstance<RequestParam>())

    /** The auth view URL for buying or unlocking the issue [issueId] (of [userId], if given). */
    suspend fun getIssueBasedAuthUrl(issueId: String, userId: String?): String {
        val builder = Uri.parse(clientSettingsHelper.clientSettings.authViewUrl).buildUpon()
        builder.appendQueryParameter("issueId", issueId)
        if (!userId.isNullOrEmpty()) builder.appendQueryParameter("userId", userId)
        return appendUrlParameters(builder.build().toString(), true, RequestParam.all.filterIsInstance<RequestParam>())
    }

    /** The auth view URL that only offers the login. */
    suspend fun getLoginOnlyAuthUrl(): String {
        val url = Uri.parse(clientSettingsHelper.clientSettings.authViewUrl).buildUpon()
            .appendQueryParameter("loginOnly", "true").build().toString()
        return appendUrlParameters(url, true, RequestParam.all.filterIsInstance<RequestParam>())
    }

    /** The auth view URL that redeems the voucher [code]. */
    suspend fun getVoucherAuthUrlWithCode(code: String): String {
        val url = Uri.parse(clientSettingsHelper.clientSettings.authViewUrl).buildUpon()
            .appendQueryParameter("voucherCode", code).build().toString()
        return appendUrlParameters(url, true, RequestParam.all.filterIsInstance<RequestParam>())
    }

    /**
     * The live content page [url] (the client settings' live content URL when null) with every
     * parameter; [anchor], if given, becomes the fragment.
     */
    suspend fun getLiveContentUrl(url: String?, anchor: String?): String {
        val base = url ?: clientSettingsHelper.clientSettings.liveContentUrl
        val withParams = appendUrlParameters(base, true, RequestParam.all.filterIsInstance<RequestParam>())
        return if (anchor.isNullOrEmpty()) withParams else "$withParams#$anchor"
    }

    /** [url] with the device's region. */
    suspend fun getRegionScopedUrl(url: String): String =
        appendUrlParameters(url, false, listOf(RequestParam.REGION))

    /** The URL of an issue asset; [withTokenSso] sends the SSO token along. */
    suspend fun getIssueAssetUrl(url: String, withTokenSso: Boolean): String =
        appendUrlParameters(url, withTokenSso, feedItemUrlParams)

    /** [url] with the region and the ressort [ressort] as MPS parameters. */
    suspend fun appendRegionRessortParams(url: String, ressort: String?): String {
        val builder = StringBuilder(appendUrlParameters(url, false, listOf(RequestParam.REGION)))
        if (!ressort.isNullOrEmpty()) {
            builder.append(if (builder.contains('?')) '&' else '?')
            builder.append("MPS_RESSORT=").append(Uri.encode(ressort))
        }
        return builder.toString()
    }

    /** A secondary navigation entry's URL with every parameter. */
    suspend fun prepareSecondaryNavigationUrl(url: String): String =
        appendUrlParameters(url, true, RequestParam.all.filterIsInstance<RequestParam>())

    /**
     * Follows the redirects of [url] and returns the address it ends at, or null when it cannot be
     * reached.
     */
    suspend fun resolveRedirectUrl(url: String): String? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(url).build()
            OkHttpClient().newCall(request).execute().use { response ->
                response.request.url.toString()
            }
        } catch (e: Exception) {
            AppLog.error(e, "UrlHelper -> resolveRedirectUrl error: ${e.message}")
            null
        }
    }

    /** The URL of the article [articleId], with every parameter, on the article assets domain. */
    suspend fun resolveArticleUrl(toc: String, articleId: String): String {
        val domain = clientSettingsHelper.clientSettings.articleReaderAssetsDomain
        val url = Uri.parse("https://$domain/$toc").buildUpon()
            .appendQueryParameter("articleId", articleId).build().toString()
        return appendUrlParameters(url, false, feedItemUrlParams)
    }

    /** [url] without the parameters that identify the user (SSO token, device id, abo number). */
    fun stripSensitiveParams(url: String): String {
        val uri = Uri.parse(url)
        if (uri.isOpaque || uri.query == null) return url
        val sensitive = setOf(RequestParam.TOKEN_SSO.key, RequestParam.DEVICE_ID.key, RequestParam.ABO_NUMBER.key)
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            if (name in sensitive) continue
            for (value in uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value)
            }
        }
        return builder.build().toString()
    }

    /** The address an "MPS.<action>://?url=..." link carries, or null if it has none. */
    fun getUrlParameterFromMpsAction(url: String?): String? {
        if (url == null || !url.startsWith("MPS.", ignoreCase = true)) return null
        return try {
            Uri.parse(url).getQueryParameter("url")
        } catch (e: UnsupportedOperationException) {
            null
        }
    }

    /** The local path of the issue image [url] if the issue holds it, else [url]. */
    fun localImagePath(subIssue: SubIssue?, url: String): String {
        val directory = subIssue?.directory ?: return url
        val name = Uri.parse(url).lastPathSegment ?: return url
        val file = File(directory, name)
        return if (file.exists()) "file://" + file.absolutePath else url
    }

    /** The loadable address of an ad image: relative paths are resolved on the assets domain. */
    fun fetchImagePath(url: String): String =
        if (URLUtil.isNetworkUrl(url) || URLUtil.isFileUrl(url)) url
        else "https://" + clientSettingsHelper.clientSettings.articleReaderAssetsDomain + "/" + url.trimStart('/')

    // ############################## Loading ##############################

    /** The podcast feed at [url] with the stored playing positions. */
    suspend fun parsePodcast(url: String): Any = AudioPodcastParser(url, this)()

    /** The ticker items of the channel feed at [url]. */
    suspend fun parseNewsTickerItems(url: String): Any = NewsTickerParser(this, url, 1)()

    // ############################## Opening ##############################

    /**
     * Opens [url] (or the address an MPS link carries) in the browser; [callback] gets the opened
     * address. An invalid address is only logged.
     */
    fun openExternalUrl(context: Context, url: String, callback: (String) -> Any?) {
        val target = getUrlParameterFromMpsAction(url) ?: url
        if (URLUtil.isValidUrl(target)) {
            AppLog.debug("UrlHelper -> openExternalUrl -> url: $target")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            callback(target)
        } else {
            AppLog.warn("UrlHelper -> openExternalUrl: url not valid: $target")
        }
    }

    /** Same as [openExternalUrl]. */
    fun openInExternalBrowser(context: Context, url: String, callback: (String) -> Any?) =
        openExternalUrl(context, url, callback)

    /**
     * Opens [url] (or the address an MPS link carries) in the app: a Weekli widget's link in the
     * Weekli view, any other in the in-app web view ([simple] without its toolbar actions);
     * [callback] gets the address once the web view started. An invalid address is only logged.
     */
    fun openInternalUrlInAppBrowser(
        context: Context,
        url: String,
        simple: Boolean = false,
        isWeekliWidget: Boolean = false,
        authHeaderType: String? = null,
        title: String? = null,
        callback: (String) -> Any? = {}
    ) {
        val target = getUrlParameterFromMpsAction(url) ?: url
        if (!URLUtil.isValidUrl(target)) {
            AppLog.warn("UrlHelper -> openInternalUrlInInAppBrowser: url not valid: $target")
            return
        }
        if (isWeekliWidget) {
            AppLog.debug("UrlHelper -> openInternalUrlInInAppBrowser -> url (isWeekliWidget=true): $target")
            val intent = Intent(context, WeekliActivity::class.java)
            intent.putExtra("documentUrl", target)
            context.startActivity(intent)
        } else {
            AppLog.debug("UrlHelper -> openInternalUrlInInAppBrowser -> url (simple=$simple): $target")
            val intent = Intent(context, InAppWebViewActivity::class.java)
            intent.putExtra("WEBVIEWURL", target)
            intent.putExtra("BUNDLE_WEBVIE_SIMPLE", simple)
            intent.putExtra("BUNDLE_WEBVIEW_AUTH_HEADER_TYPE", authHeaderType)
            if (title != null) intent.putExtra("BUNDLE_WEBVIEW_TITLE", title)
            context.startActivity(intent)
            callback(target)
        }
    }

    /** Opens [url] in the app ([inApp]) or in the browser. */
    fun openUrl(context: Context, url: String, inApp: Boolean) {
        if (inApp) openInternalUrlInAppBrowser(context, url) else openExternalUrl(context, url) {}
    }

    /** Opens [webLink] in the app or in the browser, as the link says. */
    fun openWeblink(activity: Activity, webLink: WebLink) {
        if (webLink.openInternal) {
            openInternalUrlInAppBrowser(activity, webLink.url, !webLink.showInternalNavigation, title = webLink.title)
        } else {
            openExternalUrl(activity, webLink.url) {}
        }
    }

    /** Same as [openWeblink]. */
    fun openLink(activity: Activity, webLink: WebLink) = openWeblink(activity, webLink)

    /** Same as [openWeblink]. */
    fun openLinkFromAction(activity: Activity, webLink: WebLink) = openWeblink(activity, webLink)

    /**
     * Tracks that a dashboard widget ([widgetName]) opened the link [url] (a campaign link of an
     * MPS action, or a URL no action handles).
     */
    fun trackDashboardWidgetOpenLink(url: String, widgetName: String?) {
        statisticsManager.sendEvent(DashboardUrlActionEvent(StatsEvent.DashboardWidgetOpenLink, widgetName, url))
    }

    /** [url] with the login error of the abo check as query parameters; see [appendErrorParams]. */
    fun buildUrl(url: String?, aboResultCode: String?, customErrorMessage: String?, customErrorCode: String?): String =
        appendErrorParams(url, aboResultCode, customErrorMessage, customErrorCode)

    /** A web link's [url] with every parameter, the SSO token included (links that ask for the app's URL parameters). */
    suspend fun buildUrl(url: String): String =
        appendUrlParameters(url, true, RequestParam.all.filterIsInstance<RequestParam>())

    /**
     * Opens the web link add-on [addon]: an external one in the browser, any other in the app
     * (which needs a connection unless it is stored offline); [callback] runs once it opened.
     */
    fun openAddonLink(activity: Activity, addon: Addon, isOnline: Boolean, callback: () -> Any?) {
        val url = addon.url
        if (url.isNullOrEmpty()) {
            AppLog.warn("UrlHelper -> openAddonLink: addon without url: $addon")
            return
        }
        if (addon.isExternal == true) {
            openExternalUrl(activity, url) {}
        } else if (isOnline || addon.isOffline == true) {
            openInternalUrlInAppBrowser(activity, url, title = addon.description)
        } else {
            Toast.makeText(activity, R.string.error_open_url_no_parse, Toast.LENGTH_SHORT).show()
            return
        }
        callback()
    }

    /** Shares [url] as plain text; [callback] gets the shared address. */
    fun share(context: Context, url: String, callback: (String) -> Any?) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, url)
        sendIntent.type = "text/plain"
        val chooser = Intent.createChooser(sendIntent, null)
        chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(chooser)
        callback(url)
    }

    /**
     * Handles the MPS link actions every web view knows (open a link externally or in the app,
     * write a mail) and telephone/mail links. False when [url] is none of them.
     */
    fun handleGeneralInAppBrowserActions(context: Context, callbackRef: WeakReference<*>?, url: String?, isWeekliWidget: Boolean): Boolean {
        if (url == null) return false
        val uri = Uri.parse(url)
        return when {
            url.startsWith("MPS.openLinkExternal://", ignoreCase = true) -> {
                openExternalUrl(context, url) {}
                true
            }
            url.startsWith("MPS.openLinkInternalSimple://", ignoreCase = true) -> {
                openInternalUrlInAppBrowser(context, url, true, isWeekliWidget, uri.getQueryParameter("authHeaderType"))
                true
            }
            url.startsWith("MPS.openLinkInternal://", ignoreCase = true) -> {
                openInternalUrlInAppBrowser(context, url, false, isWeekliWidget, uri.getQueryParameter("authHeaderType"))
                true
            }
            url.startsWith("MPS.mailTo://", ignoreCase = true) -> {
                sendEmail(context, uri.getQueryParameter("email"), uri.getQueryParameter("subject"), uri.getQueryParameter("text"))
                true
            }
            url.startsWith("tel:", ignoreCase = true) -> {
                context.startActivity(Intent(Intent.ACTION_DIAL, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                true
            }
            url.startsWith("mailto:", ignoreCase = true) -> {
                context.startActivity(Intent(Intent.ACTION_SENDTO, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                true
            }
            else -> false
        }
    }

    /** Same as [handleGeneralInAppBrowserActions]. */
    fun handleUrlAction(context: Context, callbackRef: WeakReference<*>?, url: String?, isWeekliWidget: Boolean): Boolean =
        handleGeneralInAppBrowserActions(context, callbackRef, url, isWeekliWidget)

    /**
     * Opens a link of a web page: the general actions first, then [url] in the app
     * ([openInApp]) or in the browser. False when [url] is not a valid address.
     */
    fun handleInAppBrowserActions(
        context: Context,
        callbackRef: WeakReference<*>?,
        url: String,
        title: String?,
        openInApp: Boolean,
        authHeaderType: String?,
        isWeekliWidget: Boolean
    ): Boolean {
        if (handleGeneralInAppBrowserActions(context, callbackRef, url, isWeekliWidget)) return true
        if (!URLUtil.isValidUrl(url)) return false
        if (openInApp) {
            openInternalUrlInAppBrowser(context, url, false, isWeekliWidget, authHeaderType, title?.ifEmpty { null })
        } else {
            openExternalUrl(context, url) {}
        }
        return true
    }

    companion object {

        /** [url] with the login error of the abo check as query parameters (null ones left out). */
        @JvmStatic
        fun appendErrorParams(url: String?, aboResultCode: String?, customErrorMessage: String?, customErrorCode: String?): String {
            val builder = Uri.parse(url ?: "").buildUpon()
            if (aboResultCode != null) builder.appendQueryParameter("aboResultCode", aboResultCode)
            if (customErrorMessage != null) builder.appendQueryParameter("customErrorMessage", customErrorMessage)
            if (customErrorCode != null) builder.appendQueryParameter("customErrorCode", customErrorCode)
            return builder.build().toString()
        }

        /** Opens a mail to [email] with [subject] and [text] in the user's mail app. */
        @JvmStatic
        fun sendEmail(context: Context, email: String?, subject: String?, text: String?) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email ?: ""))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject ?: "")
            intent.putExtra(Intent.EXTRA_TEXT, text ?: "")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /** [UrlHelper.openExternalUrl] without a callback. */
        @JvmStatic
        fun openExternalLinkDefault(helper: UrlHelper, context: Context, url: String) =
            helper.openExternalUrl(context, url) {}

        /** The page [url] (a table of contents or article link) with every parameter. */
        @JvmStatic
        suspend fun loadUrl(helper: UrlHelper, url: String): String =
            helper.appendUrlParameters(url, true, RequestParam.all.filterIsInstance<RequestParam>())

        /** [UrlHelper.resolveRedirectUrl] of [helper]. */
        @JvmStatic
        suspend fun resolveRedirectUrl(helper: UrlHelper, url: String): String? = helper.resolveRedirectUrl(url)

        /**
         * [UrlHelper.openInternalUrlInAppBrowser] from Java: each bit of [mask] set (bit 0 =
         * context) takes that argument's default instead.
         */
        @JvmStatic
        fun `openInternalUrlInAppBrowser$default`(
            helper: UrlHelper,
            context: Context,
            url: String,
            simple: Boolean,
            isWeekliWidget: Boolean,
            authHeaderType: String?,
            title: String?,
            mask: Int
        ) = helper.openInternalUrlInAppBrowser(
            context,
            url,
            if (mask and 4 != 0) false else simple,
            if (mask and 8 != 0) false else isWeekliWidget,
            if (mask and 16 != 0) null else authHeaderType,
            if (mask and 32 != 0) null else title
        )
    }
}
