package app.data

import android.util.Base64
import app.BuildConfig
import app.bookmark.ApiException
import app.bookmark.ApiException2
import app.bookmark.ApiResponse
import app.bookmark.DeviceApi
import app.bookmark.ErrorResult
import app.bookmark.OAuthApi
import app.bookmark.SuccessResult
import app.datamanager.DataManagerCoroutine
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
import app.model2.Issue
import app.model2.IssueDetailsResponseWrapper
import app.model2.PremiumContentTypesRequest
import app.util3.AppUtils
import app.util3.DateUtil
import app.util3.DeviceHelper
import com.google.android.gms.internal.measurement.i4_2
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
            i4_2.p {
                AppUtils.logDebug(AppLog, "DataManager -> renewOAuth2AccessToken authRefreshUrl=$refreshUrl, refreshToken=***, authClientId=$clientId")
                // NO_WRAP keeps the encoded credentials on one line, because a line break inside
                // the Authorization header value would corrupt the header.
                val basicBase64 = Base64.encodeToString("$clientId:$clientSecret".toByteArray(), Base64.NO_WRAP)
                oauthApiService.renewOAuth2TokenAtUrl(
                    authorizationHeader = "Basic $basicBase64",
                    grantType = "refresh_token",
                    refreshToken = refreshToken,
                    url = refreshUrl
                )
            }
        } else {
            i4_2.p {
                AppUtils.logDebug(AppLog, "DataManager -> renewAccessTokenCoroutine authRefreshUrl=$refreshUrl, refreshToken=***, authClientId=$clientId, authClientSecret=${clientSecret?.let { "***" }}")
                oauthApiService.renewOAuth2TokenAtUrl(
                    grantType = "refresh_token",
                    refreshToken = refreshToken,
                    clientId = clientId,
                    clientSecret = clientSecret,
                    url = refreshUrl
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
                    val remoteLogoutResponse: ApiResponse = remoteApiCall { apiService.logoutUserRemotely(AuthTokenRequest(clock.getDeviceId(), accessToken)) }
                    // logout user locally if remote logout was successful
                    if(remoteLogoutResponse is SuccessResult<*>) {
                        // The local session is cleared only after the remote logout succeeds.
                        sessionManager.logoutUserLocally2(updateLastLoginDate = false, skipIfLocallyLoggedOut = true)
                    }
                    // This is thrown whether or not the remote logout worked, so callers always
                    // see the failure.
                    throw ApiException(error.message, error.cause)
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
                appPreferences.oauth2RefreshToken = newOAuth2RefreshToken
                appPreferences.oauth2AccessToken = newOAuth2AccessToken ?: ""
                appPreferences.oauth2AccessTokenExpirationMillis = newOAuth2AccessTokenExpirationDate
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
    ): ApiResponse {
        val appPreferences = preferences

        val apiCall = remoteApiCall {
            apiService.getPremiumContentTypes(
                PremiumContentTypesRequest(
                    aboCredentials = aboCredentials,
                    deviceId = clock.getDeviceId(),
                    version = BuildConfig.VERSION_NAME,
                )
            )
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
                        val lastCallEditor = appPreferences.sharedPreferences.edit()
                        lastCallEditor.putLong("LAST_PREMIUM_CONTENT_TYPES_CALL", currentTimeInMillis)
                        lastCallEditor.apply()
                        // update available content types
                        val premiumContentTypes = data.contentTypes
                        val contentTypesEditor = appPreferences.sharedPreferences.edit()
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

        AppUtils.logDebug(AppLog, "DataManager -> checkForAuthTokenExpiration -> refreshAuthToken: expiresInSeconds=${response.expiresInSeconds}")

        // A null token is stored as an empty string, and the expiry is still written.
        val tokenValue: String = response.token ?: ""
        // For example, 86400 seconds becomes 86,400,000 ms, added to the current time.
        val tokenValidityMillis: Long = response.expiresInSeconds * 1000L

        val currentTimeInMillis = System.currentTimeMillis()
        val futureTokenExpiration = currentTimeInMillis + tokenValidityMillis
        val tokenEditor = preferences.sharedPreferences.edit()
        tokenEditor.putString("BACKEND_AUTH_TOKEN", tokenValue)
        tokenEditor.apply()
        val expirationEditor = preferences.sharedPreferences.edit()
        expirationEditor.putLong("BACKEND_AUTH_TOKEN_EXPIRATION_DATE", futureTokenExpiration)
        expirationEditor.apply()
    }

    fun mapArchiveItems(response: IssueDetailsResponseWrapper, isAuthorized: Boolean): ContentGroupWithItems {
        val issue: Issue = response.issue
        val issueId = issue.issueId
        val coverImageUrl = issue.zipBytes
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
                id = id,
                url = relativeAssetUrl,
                parentId = issueId,
                shouldDownload = false,
                pageIndex = pageIndex,
                isCurrentlyDownloaded = 0,
                contentTypeEnglish = contentTypeEnglish,
                infoFileKey = plistLastPart,
                firstPageThumbUrl = firstPageThumbUrl,
                overlayImageUrl = banderoleUrl,
                infoFileAbsoluteUrl = null,
                thumbWidth = thumbWidth,
                thumbHeight = thumbHeight,
                isAuthorized = isAuthorized,
                bezugsartInfo = bezugsart,
                issueShortName = issue.statsId,
                newsItemCount = issue.newsItemCount,
                pageCount = issue.pageCount,
                hasDorlaNor = issue.hasDorlaNor,
                publisherLogoUrl = mutation.logoUrl,
                issueInfo = issue.issueInfo
            )
        } ?: emptyList()

        val contentGroup = ContentGroup(coverImageUrl, issueId, formattedIssueDate, localizedMutationName)
        return ContentGroupWithItems(contentGroup, fileInfos)
    }

    suspend fun <T> remoteApiCall(call: suspend () -> T): T {
        return i4_2.p(DataManagerCoroutine(this, call))
    }
}
