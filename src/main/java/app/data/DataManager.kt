package app.data

import android.util.Base64
import app.bookmark.ApiException2
import app.bookmark.Result
import app.bookmark.DeviceApi
import app.bookmark.ErrorResult
import app.bookmark.OAuthApi
import app.bookmark.SuccessResult
import app.datamanager.ensureTokenFresh
import app.error.ErrorMessageMapper
import app.errors.ContentGroup
import app.errors.ContentGroupWithItems
import app.errors.LoadableItem
import app.issues2.AppPreferences
import app.issues2.AssetsHelper
import app.issues2.LoginManager
import logging.AppLog
import app.model2.AboCredentials
import app.model2.AuthTokenRequest
import app.model2.AuthTokenResponse
import app.model2.IssueResponse
import app.model2.IssueDetailsResponseWrapper
import app.model2.IssueDetailsRequestWrapper
import app.download.DownloadQueueDao
import app.model2.AboPremiumContentResponse
import app.util3.AppUtils
import app.util3.DateUtil
import app.util3.DeviceHelper
import app.model2.AboUserInfoResponse
import app.model2.AdContentInfo
import app.model2.ClientMessage
import app.model2.ClientSettingsWrapper
import app.model2.BookmarkList
import app.model2.BookmarkListChangeTimeResponse
import app.model2.BookmarkListRegisterRequest
import app.model2.DashboardIssueRequest
import app.model2.DashboardWidgetConfig
import app.model2.Device
import app.model2.DsgvoPermission
import app.model2.PaymentProductInfo
import app.model2.PaymentVerification
import app.model2.ShareLinkRequest
import app.model2.ShelfIssuesRequest
import app.model2.ShelfIssuesResponse
import app.model2.StatsEvent
import app.model2.VerifyPaymentResponse
import androidx.room.util.performSuspending
import java.util.Date
import java.util.Locale

class DataManager(
    val appContext: ErrorMessageMapper,
    val settingsRepository: AppRepository,
    val archivePathFormatter: DateUtil,
    val apiService: DeviceApi,
    val authTokenStore: AssetsHelper,
    val clock: DeviceHelper,
    val databaseProvider: MaintenanceManager,
    val oauthApiService: OAuthApi,
    val preferences: AppPreferences
) {

    // renews the oauth2 access token if it is expired
    suspend fun checkOrRenewOAuth2AccessToken(aboCredentials: AboCredentials, sessionManager: LoginManager) {

        val appPreferences = preferences

        // abort immediately if there is no oauth2 access token
        if (aboCredentials.oauth2AccessToken.isNullOrEmpty()) {
            AppLog.w("OAuth -> checkOrRenewOAuth2AccessToken - no oauth2 access token set")
            return
        } else {
            AppUtils.logWarning(AppLog, "OAuth -> checkOrRenewOAuth2AccessToken - oauth2 token set, checking validity")
        }

        val expirationBufferMillis = 30000L
        // The token counts as expired 30 seconds early, so it is not sent just before it runs out.
        // For example, an expiration of 100000 ms becomes 70000 ms. The token stays valid while
        // that shifted time is not strictly before now.
        val effectiveExpirationDate = Date(aboCredentials.oauth2AccessTokenExpirationDate - expirationBufferMillis)
        val currentDate = Date()
        val isOauth2AccessTokenExpired = effectiveExpirationDate.before(currentDate)

        // access token is not expired - early return
        if (!isOauth2AccessTokenExpired) {
            AppLog.i("OAuth -> checkOrRenewOAuth2AccessToken - oauth2 token is still valid until ${Date(aboCredentials.oauth2AccessTokenExpirationDate)}")
            return
        }

        // access token is expired - fetching new access token...
        AppLog.w("OAuth -> checkOrRenewOAuth2AccessToken - oauth2 token is expired (${Date(aboCredentials.oauth2AccessTokenExpirationDate)})")

        // load abo settings
        val aboSettings = settingsRepository.getAboSettings()

        // if abo settings are not available log and return immediately
        if (aboSettings == null) {
            AppUtils.logInfo(AppLog, "DataManager -> checkOrRenewOAuth2AccessToken aboSettings are null}")
            return
        }

        // check all required values for renewing token and if not available log and return immediately
        val refreshToken: String? = aboCredentials.oauth2RefreshToken
        val refreshUrl: String? = aboSettings.authRefreshUrl
        val clientId: String? = aboSettings.authClientId
        val clientSecret: String? = aboSettings.authClientSecret

        // The client secret is not required at this point. The non-BASIC branch sends it as given,
        // and it may be null.
        if (refreshToken == null || refreshUrl == null || clientId == null) {
            AppUtils.logInfo(AppLog, "DataManager -> checkOrRenewOAuth2AccessToken refreshToken=${refreshToken?.let { "***" }}, refreshUrl=$refreshUrl, clientId=$clientId")
            return
        }

        // create api call coroutine with renew access token coroutine
        val clientAuthMethod: String? = aboSettings.clientAuthMethod

        // Only the exact string "BASIC" selects header authentication. Null, other case or any
        // other value sends the client credentials as body parameters.
        val apiCall = if(clientAuthMethod == "BASIC") {
            app.util.safeCall {
                AppUtils.logDebug(AppLog, "DataManager -> renewOAuth2AccessToken authRefreshUrl=$refreshUrl, refreshToken=***, authClientId=$clientId")
                // NO_WRAP keeps the encoded credentials on one line, because a line break inside
                // the Authorization header value would corrupt the header.
                val basicBase64 = Base64.encodeToString("$clientId:$clientSecret".toByteArray(), Base64.NO_WRAP)
                oauthApiService.refreshTokenAtUrl(
                    "Basic $basicBase64",
                    "refresh_token",
                    refreshToken,
                    refreshUrl
                )
            }
        } else {
            app.util.safeCall {
                AppUtils.logDebug(AppLog, "DataManager -> renewAccessTokenCoroutine authRefreshUrl=$refreshUrl, refreshToken=***, authClientId=$clientId, authClientSecret=${clientSecret?.let { "***" }}")
                oauthApiService.fetchClientToken(
                    "refresh_token",
                    refreshToken,
                    clientId,
                    clientSecret,
                    refreshUrl
                )
            }
        }

        when (apiCall) {
            is ErrorResult -> {
                val error = apiCall.errorData
                AppLog.e(message = "OAuth -> renewOAuth2AccessToken error=${error.message}", error = error)
                // Only ApiException2 triggers logout and a thrown exception. Any other error is
                // just logged, and the method returns with credentials and preferences unchanged.
                if(error is ApiException2) {
                    // logout user remotely
                    val accessToken: String? = aboCredentials.oauth2AccessToken
                    val remoteLogoutResponse: Result<Unit> = remoteApiCall { apiService.logoutAbo(aboCredentials) }
                    // logout user locally if remote logout was successful
                    if(remoteLogoutResponse is SuccessResult<*>) {
                        // The local session is cleared only after the remote logout succeeds.
                        sessionManager.logoutUserLocally(false, true)
                    }
                    // This is thrown whether or not the remote logout worked, so callers always
                    // see the failure.
                    throw error
                }
            }
            is SuccessResult -> {
                val data = apiCall.data
                AppUtils.logWarning(AppLog, "OAuth -> checkOAuth2AccessToken - renew token response received, expiresInSeconds=${data.expiresInSeconds}")
                val currentTimeInMillis = System.currentTimeMillis()
                val expiresInSeconds = data.expiresInSeconds
                val newOAuth2AccessToken = data.accessToken
                // The expiry is measured from when the response is handled, not from when the
                // request was sent. For example, expiresInSeconds 3600 adds 3,600,000 ms to the
                // current time.
                val newOAuth2AccessTokenExpirationDate = currentTimeInMillis + expiresInSeconds * 1000L
                val newOAuth2RefreshToken = data.refreshToken

                // update oauth tokens in credential dataStructure
                aboCredentials.oauth2AccessToken = newOAuth2AccessToken
                aboCredentials.oauth2RefreshToken = newOAuth2RefreshToken
                aboCredentials.oauth2AccessTokenExpirationDate = newOAuth2AccessTokenExpirationDate
                // response value can be null, so we have to make sure we set an empty string in preferences
                appPreferences.setOauth2RefreshToken(newOAuth2RefreshToken)
                appPreferences.oauth2AccessToken = newOAuth2AccessToken ?: ""
                appPreferences.setOauth2AccessTokenExpirationMillis(newOAuth2AccessTokenExpirationDate)
            }
        }
    }

    /**
     * This returns the raw result so callers can check it themselves. Preferences are written only
     * on a success whose aboResultCode is exactly "OK".
     */
    suspend fun fetchAndSafePremiumContentTypes(
        sessionManager: LoginManager,
        aboCredentials: AboCredentials
    ): Result<AboPremiumContentResponse> {
        val appPreferences = preferences

        val apiCall = remoteApiCall {
            apiService.getAboPremiumContentTypes(aboCredentials)
        }

        when (apiCall) {
            is SuccessResult -> {
                val data = apiCall.data
                when (data.aboResultCode) {
                    "OK" -> {
                        AppUtils.logDebug(
                            AppLog,
                            "fetchAndSafePremiumContentTypes successful fetched $data - saving current date time in millis of call and premium content types"
                        )
                        // update last call date time
                        val currentTimeInMillis = System.currentTimeMillis()
                        // The timestamp and the content types go through separate editors. Each
                        // apply() commits on its own, so the two are not written as one unit.
                        val lastCallEditor = appPreferences.prefs.edit()
                        lastCallEditor.putLong("LAST_PREMIUM_CONTENT_TYPES_CALL", currentTimeInMillis)
                        lastCallEditor.apply()
                        // update available content types
                        val premiumContentTypes = data.contentTypes
                        val contentTypesEditor = appPreferences.prefs.edit()
                        // A new HashSet is stored, so later changes to the response list do not
                        // reach the stored set.
                        contentTypesEditor.putStringSet("PREMIUM_CONTENT_TYPES", HashSet(premiumContentTypes))
                        contentTypesEditor.apply()
                    }

                    else -> {
                        AppUtils.logInfo(
                            AppLog,
                            "fetchAndSafePremiumContentTypes call has no abo result code OK: $data"
                        )
                    }
                }
            }

            // A failed call is handed back to the caller as it is.
            is ErrorResult -> {}
        }
        return apiCall
    }

    /**
     * This requests a new token on every call and checks no stored expiry first. If
     * requestAuthToken throws, nothing is written.
     */
    suspend fun checkForAuthTokenExpiration() {
        // update backend-server auth token
        val authTokenRequest = AuthTokenRequest(clock.getDeviceId())

        AppUtils.logWarning(AppLog, "DataManager -> checkForAuthTokenExpiration -> getAuthToken ($authTokenRequest)")
        val response: AuthTokenResponse = apiService.requestAuthToken(authTokenRequest)

        AppUtils.logDebug(AppLog, "DataManager -> checkForAuthTokenExpiration -> refreshAuthToken: expiresInSeconds=${response.expiresIn}")

        // A null token is stored as an empty string, and the expiry is still written.
        val tokenValue: String = response.accessToken ?: ""
        // For example, 86400 seconds becomes 86,400,000 ms, added to the current time.
        val tokenValidityMillis: Long = response.expiresIn * 1000L

        val currentTimeInMillis = System.currentTimeMillis()
        val futureTokenExpiration = currentTimeInMillis + tokenValidityMillis
        val tokenEditor = preferences.prefs.edit()
        tokenEditor.putString("BACKEND_AUTH_TOKEN", tokenValue)
        tokenEditor.apply()
        val expirationEditor = preferences.prefs.edit()
        expirationEditor.putLong("BACKEND_AUTH_TOKEN_EXPIRATION_DATE", futureTokenExpiration)
        expirationEditor.apply()
    }

    fun mapArchiveItems(response: IssueDetailsResponseWrapper, isAuthorized: Boolean): ContentGroupWithItems {
        val issue: IssueResponse = response.issue
        val issueId = issue.issueId
        val coverImageUrl = issue.zipBytes.toLong()
        val mutation = issue.mutation
        val localizedMutationName = mutation.name
        val issueDate = issue.issueDate
        val formattedIssueDate = archivePathFormatter.formatDate(issueDate)
        val archiveUrls = response.downloadUrls
        // Null downloadUrls yields an empty item list, while the group is still built from the
        // issue.
        val fileInfos = archiveUrls?.mapIndexed { index, relativeAssetUrl ->
            val substringBeforeZipExtension = relativeAssetUrl.substring(0, relativeAssetUrl.indexOf(".zip"))
            // For example, "a/b/page_12_x.zip" gives the base "a/b/page_12_x", the last "_" at 11,
            // the prefix start at 4, and the id "12".
            val lastIndexOfId = substringBeforeZipExtension.lastIndexOf("_")
            var contentTypeGerman: String
            var contentTypeEnglish: String
            var id: String
            var idStartingIndex: Int

            // The checks run in order, so a url containing both "page_" and "issue_" is classified
            // as a page.
            if (relativeAssetUrl.contains("page_")) {
                contentTypeGerman = "page"
                idStartingIndex = relativeAssetUrl.indexOf("page_")
                id = relativeAssetUrl.substring(idStartingIndex, lastIndexOfId).replace("page_", "")
                contentTypeEnglish = contentTypeGerman.lowercase(Locale.getDefault())
            } else if (relativeAssetUrl.contains("section_")) {
                contentTypeGerman = "section"
                idStartingIndex = relativeAssetUrl.indexOf("section_")
                id = relativeAssetUrl.substring(idStartingIndex, lastIndexOfId).replace("section_", "")
                contentTypeEnglish = contentTypeGerman.lowercase(Locale.getDefault())
            } else if (relativeAssetUrl.contains("issue_")) {
                contentTypeGerman = "issue"
                idStartingIndex = relativeAssetUrl.indexOf("issue_")
                id = relativeAssetUrl.substring(idStartingIndex, lastIndexOfId).replace("issue_", "")
                // Only the first url in the list keeps type "issue". Later issue archives become
                // "sub_issue".
                if (index != 0) {
                    contentTypeEnglish = "sub_issue".lowercase(Locale.getDefault())
                } else {
                    contentTypeEnglish = contentTypeGerman.lowercase(Locale.getDefault())
                }
            } else {
                // Unmatched urls get an empty id. The start index of 0 makes the slash search
                // below begin at -2 and return -1, so the info key is the whole name before
                // ".zip".
                contentTypeEnglish = ""
                id = ""
                idStartingIndex = 0
            }

            // Searching from two characters before the prefix skips the slash right in front of
            // it. This keeps one directory. In the example, the slash at 1 is found and the key
            // becomes "b/page_12_x.xml".
            val substringBeforeAssetId = idStartingIndex - 2
            val lastIndexOfLastTwoSlashes = substringBeforeZipExtension.lastIndexOf("/", substringBeforeAssetId)
            val zipLastPart = substringBeforeZipExtension.substring(lastIndexOfLastTwoSlashes + 1)
            val plistLastPart = "$zipLastPart.xml"

            // Every item starts at page index 0, with no download requested and nothing downloaded
            // yet.
            val pageIndex: Int? = 0
            val firstPageThumbUrl = issue.firstPageThumbUrl
            val banderoleUrl = issue.banderoleUrl
            val thumbWidth = issue.thumbWidth.toDouble()
            val thumbHeight = issue.thumbHeight.toDouble()
            val bezugsart = response.bezugsartInfo?.bezugsart

            LoadableItem(
                itemId = id,
                url = relativeAssetUrl,
                groupId = issueId,
                isPaused = false,
                groupPrio = pageIndex,
                itemPrio = 0,
                type = contentTypeEnglish,
                xmlFilePath = plistLastPart,
                thumbnailUrl = firstPageThumbUrl,
                banderoleUrl = banderoleUrl,
                contentLength = null,
                width = thumbWidth,
                height = thumbHeight,
                isOpenFromBackgroundPush = isAuthorized,
                bezugsArt = bezugsart,
                statsId = issue.statsId,
                newsItemCount = issue.newsItemCount,
                pageCount = issue.pageCount,
                hasDorlaNor = issue.hasDorlaNor,
                logoUrl = mutation.logoUrl,
                issueInfo = issue.issueInfo
            )
        } ?: emptyList()

        val contentGroup = ContentGroup(coverImageUrl, issueId, formattedIssueDate, localizedMutationName)
        return ContentGroupWithItems(contentGroup, fileInfos)
    }

    suspend fun <T : Any> remoteApiCall(call: suspend () -> T): Result<T> {
        return app.util.safeCall { ensureTokenFresh(this) { call() } }
    }

    /**
     * Runs a backend call the way [remoteApiCall] does (maintenance check and backend token first,
     * then [call]) and hands back its value or the exception it threw as a [Result]. The callers
     * name this step runSuspended, safeApiCall or safeCall.
     */
    suspend fun <T : Any> runSuspended(call: suspend () -> T): Result<T> = remoteApiCall(call)

    suspend fun <T : Any> safeApiCall(call: suspend () -> T): Result<T> = remoteApiCall(call)

    suspend fun <T : Any> safeCall(call: suspend () -> T): Result<T> = remoteApiCall(call)

    /** The date formatter, under the name the statistics read it by. */
    val dateUtil: DateUtil
        get() = archivePathFormatter

    /** Renews the user's OAuth2 access token if it has expired (see [checkOrRenewOAuth2AccessToken]). */
    suspend fun refreshAccessToken(loginManager: LoginManager) {
        checkOrRenewOAuth2AccessToken(loginManager.buildCredentials(), loginManager)
    }

    suspend fun postDsgvoPermissionSuspended(dsgvoPermission: DsgvoPermission): Result<Unit> {
        AppLog.d("DataManager -> postDsgvoPermission ($dsgvoPermission)")
        return remoteApiCall { apiService.updateDsPermission(dsgvoPermission) }
    }

    suspend fun postEventStatsSuspended(statsEvent: StatsEvent): Result<Unit> {
        AppLog.d("DataManager -> sendStatEvent ($statsEvent)")
        return remoteApiCall { apiService.postStatsEvent(statsEvent) }
    }

    /** Sends the device with its new push token to the backend. */
    suspend fun updateDevice(device: Device, pushToken: String?): Result<Unit> {
        device.pushToken = pushToken
        AppLog.d("DataManager -> patchDevice ($device)")
        return remoteApiCall { apiService.saveDevice(device) }
    }

    suspend fun getBookmarksChangeTime(bookmarkListId: String): Result<BookmarkListChangeTimeResponse> {
        AppLog.d("DataManager -> getBookmarkListChangeTime (bookmarkListId=$bookmarkListId)")
        return remoteApiCall { apiService.getBookmarkChangeTime(bookmarkListId) }
    }

    /** Registers this device's bookmark list for the given abo number; the server answers with the new list. */
    suspend fun registerBookmarkDevice(aboNumber: String): Result<BookmarkList> {
        val request = BookmarkListRegisterRequest(aboNumber)
        AppLog.d("DataManager -> registerDeviceForBookmarkList request=$request")
        return remoteApiCall { apiService.createBookmarkList(request) }
    }

    /** Removes the bookmark list [bookmarkListId] that was registered for [userName]. */
    suspend fun unregisterBookmarkList(userName: String, bookmarkListId: String): Result<Unit> {
        val request = BookmarkListRegisterRequest(userName)
        AppLog.d("DataManager -> unregisterDeviceForBookmarkList (bookmarkListId=$bookmarkListId, request=$request)")
        return remoteApiCall { apiService.deleteBookmarkList(bookmarkListId, request) }
    }

    suspend fun syncBookmarkList(bookmarkList: BookmarkList): Result<BookmarkList> {
        AppLog.d("DataManager -> syncBookmarkList")
        return remoteApiCall { apiService.updateBookmarkList(bookmarkList) }
    }

    suspend fun getDashboardWidgetConfigByKey(key: String?): Result<DashboardWidgetConfig> {
        AppLog.d("DataManager -> getDashboardWidgetConfigByKey")
        return remoteApiCall { apiService.getDashboardWidgetConfigByKey(key) }
    }

    suspend fun getIssue(issueId: String): Result<IssueResponse> {
        AppLog.d("DataManager -> getIssueById (issueId=$issueId)")
        return remoteApiCall { apiService.getIssue(issueId) }
    }

    /** The sub-issues of an issue as the backend lists them (the caller wraps it in runSuspended). */
    suspend fun getSubIssuesById(issueId: String): List<IssueResponse> {
        AppLog.d("DataManager -> getSubIssuesById (issueId=$issueId)")
        return apiService.getSubissues(issueId)
    }

    /** The id of the issue of the mutation [mutationShortcut] on [date]. */
    suspend fun getCurrentIssueByMutation(mutationShortcut: String, date: String?): Result<Int> {
        AppLog.d("DataManager -> getIssueByMutationAndDate (mutationShortcut=$mutationShortcut, date=$date)")
        return remoteApiCall { apiService.findIssueIdByMutationAndDate(mutationShortcut, date) }
    }

    /** The first issue date of a calvitra row, over all issues. */
    suspend fun minIssueDateAll(rowConfigId: Int): Result<String> =
        remoteApiCall { apiService.getCalvitraRowMinIssueDate(rowConfigId) }

    /** The first issue date of a dashboard widget's (saved) issues. */
    suspend fun minIssueDateSaved(rowConfigId: Int): Result<String> =
        remoteApiCall { apiService.getDashboardWidgetMinIssueDate(rowConfigId) }

    suspend fun getIssues(request: ShelfIssuesRequest): Result<ShelfIssuesResponse> = getShelfIssues(request)

    suspend fun getIssuesSaved(request: DashboardIssueRequest): Result<ShelfIssuesResponse> {
        AppLog.d("DataManager -> getDashboardLatestIssues ($request)")
        return remoteApiCall { apiService.findDashboardIssuesByCriteria(request) }
    }

    suspend fun getShelfIssues(request: ShelfIssuesRequest): Result<ShelfIssuesResponse> {
        AppLog.d("DataManager -> getShelfIssues ($request)")
        return remoteApiCall { apiService.findShelfIssuesByCriteria(request) }
    }

    suspend fun getCalviTraRows() = remoteApiCall { apiService.getCalvitraRowConfigs() }

    // The calls below hand back the backend's answer as it is; their callers wrap them in runSuspended.

    suspend fun getPaymentProducts(): List<PaymentProductInfo> = apiService.getPaymentProductsByPlatform()

    suspend fun getPaymentProductsForIssue(mutationShortcut: String): List<PaymentProductInfo> {
        AppLog.d("DataManager -> getPaymentProductsForMutation mutationShortcut: $mutationShortcut")
        return apiService.getPaymentProductsByPlatformAndMutation(mutationShortcut)
    }

    suspend fun getShareLink(request: ShareLinkRequest) = apiService.createShareLink(request)

    suspend fun verifyPayment(payment: PaymentVerification): VerifyPaymentResponse {
        AppLog.d("DataManager -> verifyPayment ($payment)")
        return apiService.verifyPayment(payment)
    }

    suspend fun loadAdContentForIssue(issueId: String, disabledVendorIds: List<String>): AdContentInfo {
        AppLog.d("DataManager -> getAdContentForIssue: $issueId (disabledVendorIds: $disabledVendorIds)")
        return apiService.getAdContentForIssue(issueId, disabledVendorIds)
    }

    /** How many issues are stored fully downloaded. */
    suspend fun getDownloadedIssueCountSuspend(): Long = settingsRepository.getDownloadedIssueCount()

    /** The database repository, under the name the drawer reads it by. */
    val appRepository: AppRepository
        get() = settingsRepository

    /** The database repository, under the name the DorlaNor screen reads stored news items by. */
    val newsItems: AppRepository
        get() = settingsRepository

    /** The database repository, under the name the dashboard widgets read their configs by. */
    val dashboardConfig: AppRepository
        get() = settingsRepository

    /** The ids of the [count] downloaded issues saved longest ago, oldest first: the ones automatic deletion removes. */
    suspend fun getOverdueIssuesSuspend(count: Int): List<String> =
        performSuspending(settingsRepository.database, true, false) { connection ->
            val statement = connection.prepare("SELECT id FROM Issue WHERE isFullyDownloaded=1 ORDER BY saveDate ASC LIMIT ?")
            try {
                statement.bindLong(1, count.toLong())
                val ids = ArrayList<String>()
                while (statement.step()) {
                    ids.add(statement.getText(0))
                }
                ids
            } finally {
                statement.close()
            }
        }

    /**
     * Verifies the abo login on the backend, after renewing the user's OAuth2 access token if it
     * has expired.
     */
    suspend fun verifyAboLogin(aboCredentials: AboCredentials, sessionManager: LoginManager): AboUserInfoResponse {
        checkOrRenewOAuth2AccessToken(aboCredentials, sessionManager)
        AppLog.d("DataManager -> verifyAboLogin")
        return apiService.verifyAboLogin(aboCredentials)
    }

    /** The abo user's info from the backend, after renewing an expired OAuth2 access token. */
    suspend fun getAboUserInfo(aboCredentials: AboCredentials, sessionManager: LoginManager): AboUserInfoResponse {
        checkOrRenewOAuth2AccessToken(aboCredentials, sessionManager)
        AppLog.d("DataManager -> getAboUserInfo")
        return apiService.getAboUserInfo(aboCredentials)
    }

    /** Asks the backend to make room for this device within the abo's device limit. */
    suspend fun ensureAboDeviceLimit() {
        AppLog.d("DataManager -> ensureAboDeviceLimit")
        apiService.ensureAboDeviceLimit()
    }

    suspend fun getClientMessages(): List<ClientMessage> {
        AppLog.d("DataManager -> getClientMessages")
        return apiService.getClientMessages()
    }

    /**
     * Logs the abo user out on the backend (after renewing an expired OAuth2 access token) and
     * hands back the outcome; the local logout is the caller's.
     */
    suspend fun logOut(aboCredentials: AboCredentials, sessionManager: LoginManager): Result<Unit> =
        runSuspended(LogoutCoroutine(true, this, aboCredentials, sessionManager))

    /** The download queue's reads and writes of the ContentGroup and LoadableItem tables. */
    val dao: DownloadQueueDao
        get() = DownloadQueueDao(settingsRepository)

    /**
     * The issue's details from the backend (download urls, whether the user may read it). A
     * logged-in user's abo goes with the request, after an expired OAuth2 access token is renewed.
     */
    suspend fun fetchIssueDetails(sessionManager: LoginManager, issueId: String): Result<IssueDetailsResponseWrapper> =
        remoteApiCall {
            AppLog.d("DataManager -> getIssueDetails (issueId=$issueId)")
            val aboCredentials = if (sessionManager.hasAboNumber()) sessionManager.buildCredentials() else null
            if (aboCredentials != null) checkOrRenewOAuth2AccessToken(aboCredentials, sessionManager)
            apiService.updateIssueDetails(issueId, IssueDetailsRequestWrapper(aboCredentials))
        }

    /**
     * Marks the stored issue for deletion, as a cancelled or replaced download leaves it; the
     * deletion work removes it with its files later.
     */
    suspend fun refreshIssue(issueId: String) {
        AppLog.d("DataManager -> updateIssueMarkedForDeletion issueId: $issueId, markedForDeletion: true")
        settingsRepository.userDao.updateIssueMarkedForDeletion(issueId, true)
    }

    /** The download group of the issue in [response] (see [mapArchiveItems]). */
    fun buildContentGroup(response: IssueDetailsResponseWrapper, background: Boolean): ContentGroupWithItems =
        mapArchiveItems(response, background)

    suspend fun getClientAppSettings(): ClientSettingsWrapper {
        AppLog.d("DataManager -> getClientAppSettings")
        return apiService.getClientAppSettings()
    }

    /** The issue calls, under the name the dashboard's latest-issues widget reaches them by. */
    val issue: DataManager
        get() = this

    /** The issues a dashboard widget's [request] finds (see [getIssuesSaved]), as the widget reads them. */
    suspend fun getDashboardIssues(request: DashboardIssueRequest): IssueListResult =
        when (val result = getIssuesSaved(request)) {
            is SuccessResult -> IssueListResult(result.data.issueResponse.onEach { it.isDownloaded = settingsRepository.isIssueAvailable(it.issueId) as Boolean }, null)
            is ErrorResult -> IssueListResult(null, result.error)
        }

    /** The parts (sub-issues) of the issue [issueId], which become its childrenIssues. */
    suspend fun getIssuesByDashboardWidgetConfigId(issueId: String): Result<List<IssueResponse>> =
        remoteApiCall { getSubIssuesById(issueId) }

    /**
     * Runs one of the splash screen's init loads ([DataManagerRequest], [DataManagerUrlRequest])
     * as [runSuspended] does: the loaded value, or the exception that ended the load.
     */
    suspend fun execute(request: suspend () -> Any): Result<Any> = runSuspended(request)

    /** The database repository, under the name the splash screen stores the dashboard widget configs by. */
    val dashboardWidgetRepository: AppRepository
        get() = settingsRepository

    /** The database repository, under the name the statistics read an event's stored issue data by. */
    val database: AppRepository
        get() = settingsRepository

    /** The database repository, under the name the article reader reads the stored issue by. */
    val localDataSource: AppRepository
        get() = settingsRepository

    /** The database repository, under the name the news widget reads the stored region by. */
    val regionRepository: AppRepository
        get() = settingsRepository

    /** The database repository, under the name the ZalnoLor screen reads the stored issues by. */
    val localStore: AppRepository
        get() = settingsRepository
}
