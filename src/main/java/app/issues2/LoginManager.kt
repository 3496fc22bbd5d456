/*
 * Keeps the subscription (abo) login state. It checks credentials with the backend through
 * DataManager, stores the outcome in AppPreferences, and tells the waiting LoginView and the
 * MessageBus. An OAuth login enters through handleOAuth2UrlAction or isResolved and reaches
 * verifyUserOnBackendOAuth. From there the backend result code leads to loginUserLocally, to
 * logoutUserLocally, or to the device-limit dialog, whose OK button calls ensureAboDeviceLimit and
 * then verifies again. The callback field is shared state: verifyUserOnBackendOAuth fills it only
 * when it is empty, and its success and error outcomes report to it and then clear it.
 * signOutFromAppAuth ends the AppAuth browser session and resets the stored AuthState.
 */
package app.issues2

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import app.bookmark.BookmarkHelper
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.codec.JsonCodec
import app.data.AuthViewController
import app.data.DataManager
import app.data.LogoutCoroutine
import app.error.MissingParameterException
import app.event.ArticlesTile
import app.event.DashboardTiles
import app.event.DashboardTile
import app.event.LoginEvent
import app.event.LogoutNotice
import app.event.MessageBus
import app.event.NewsTile
import app.event.SilentLogoutNotice
import app.event.RefreshTile
import app.event.SearchTile
import app.event.SettingsTile
import app.event.WeatherTile
import app.flows.CoroutineFlows
import app.login.AuthStateStore
import app.model2.AboCredentials
import app.model2.AboUserInfo
import app.model2.AboUserInfoResponse
import app.statistics3.StatisticsManager
import app.statistics3.StatsEvent
import app.util3.AppUtils
import at.apa.pdfwlclient.straubing_tagblatt.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import net.openid.appauth.AuthorizationManagementActivity
import java.util.Collections
import java.util.Date

/**
 * The collaborators are public vals so that the companion functions and helper classes such as
 * VerifyUserOnBackendTask, DeviceLimitCancelListener and IssueLoadingLambda can reach them through
 * the instance passed to them.
 */
class LoginManager(val application: Application, val loginService: DataManager,
                   val analytics: StatisticsManager, val userSettings: AppPreferences, val aboSource: AssetsHelper,
                   val sessionStore: BookmarkHelper
) {

    /**
     * The view waiting for the outcome of the current login attempt, or null when none is pending.
     * Callers may set it directly, and verifyUserOnBackendOAuth only fills it when it is null.
     */
    var callback: LoginView? = null

    /**
     * The client settings as stored (ClientSettingsHelper reads them), for the login screens that
     * decide what follows a login attempt by them.
     */
    val settings: app.model2.ClientSettings
        get() = ClientSettingsHelper(application).clientSettings

    /**
     * Any non-empty string counts, including whitespace. An empty string, which logoutUserLocally
     * writes, means no abo number.
     */
    fun hasAboNumber() = userSettings.getAboNummer().isNotEmpty()

    /** Whether a user is logged in: an abo number is stored. */
    fun isLoggedIn() = hasAboNumber()

    /**
     * Verifies the tokens that the AppAuth login handed back on the backend (see
     * [verifyUserOnBackendOAuth]); the abo number comes from the backend's answer.
     */
    suspend fun isResolved(accessToken: String, refreshToken: String, expirationDate: Long) =
        verifyUserOnBackendOAuth(callback, null, accessToken, refreshToken, expirationDate)

    /**
     * Builds credentials from the stored preferences and picks exactly one secret in priority
     * order: OAuth2 tokens, then a stored refresh token, then the stored password. Example: with
     * an empty OAuth2 access token and REFRESH_TOKEN "r1", the result holds the abo number, the
     * source and refreshToken "r1", with no password.
     */
    fun buildCredentials(): AboCredentials {
        val sharedPrefs = userSettings.prefs

        val aboNumber = userSettings.getAboNummer()
        val source = aboSource.getSource()

        var credentials = AboCredentials(aboNumber = aboNumber, source = source)

        // Only the access token decides this branch. The refresh token and expiry are read with
        // the defaults "" and 0 even when they were never stored.
        if (userSettings.getOauth2AccessToken().isNotEmpty()) {
            credentials = credentials.copy(
                refreshToken = sharedPrefs.getString("OAUTH2_REFRESH_TOKEN", ""),
                accessToken = userSettings.getOauth2AccessToken(),
                expiresAt = sharedPrefs.getLong("OAUTH2_ACCESS_TOKEN_EXPIRATION_DATE_IN_MILLIS", 0))
        } else if ((sharedPrefs.getString("REFRESH_TOKEN", "") ?: "").isNotEmpty()) {
            // getString returns a nullable String, so the elvis keeps the refresh token non-null.
            credentials = credentials.copy(refreshToken = sharedPrefs.getString("REFRESH_TOKEN", "") ?: "")
        } else {
            // Fallback when no token of either kind is stored. The password defaults to "" when
            // the key is missing.
            credentials = credentials.copy(password = sharedPrefs.getString("ABO_PASSWORD", ""))
        }

        return credentials
    }


    // AppAuth Library
    suspend fun handleOAuth2UrlAction(uri: Uri, callback: LoginView?) {

        // The query carries the tokens, so it is left out of the log
        AppUtils.logDebug(timber.log.Timber.Forest, "Login -> OAuth -> handleOAuth2UrlAction: " + uri.buildUpon().clearQuery().build())

        // The redirect URI carries the tokens as query parameters. Only username is optional; the
        // other three are required.
        val username = uri.getQueryParameter("username")
        val refreshToken = uri.getQueryParameter("refresh_token")
        val accessToken = uri.getQueryParameter("access_token")
        val expiresInString = uri.getQueryParameter("expires_in")


        // A missing username only logs a warning. The login then relies on the abo number returned
        // by the backend in verifyUserOnBackendOAuth.
        if (username == null || username.isEmpty())
            timber.log.Timber.Forest.w("Login -> OAuth -> MPS.checkAboUserAndOauthLogin://: Optional parameter username missing")

        // Each missing or empty required parameter throws MissingParameterException before any
        // backend call or stored change, so callers must handle the exception.
        if (refreshToken == null || refreshToken.isEmpty()) {
            timber.log.Timber.Forest.e("Login -> OAuth -> MPS.checkAboUserAndOauthLogin://: Required parameter refreshToken missing")

            throw MissingParameterException("missing parameter refreshToken for URL action mps.checkabouserandoauthlogin")
        }

        if (accessToken == null || accessToken.isEmpty()) {
            timber.log.Timber.Forest.e("Login -> OAuth -> MPS.checkAboUserAndOauthLogin://: Required parameter accessToken missing")

            throw MissingParameterException("missing parameter accessToken for URL action mps.checkabouserandoauthlogin")
        }

        if (expiresInString == null || expiresInString.isEmpty()) {
            timber.log.Timber.Forest.e("Login -> OAuth -> MPS.checkAboUserAndOauthLogin://: Required parameter expiresIn missing")

            throw MissingParameterException("missing parameter expiresIn for URL action mps.checkabouserandoauthlogin")
        }

        // toLong throws NumberFormatException when expires_in is not a whole number.
        val expiresIn = expiresInString.toLong()
        // expires_in is in seconds and becomes an absolute time in milliseconds. Example: now =
        // 1,000,000 ms and expires_in "3600" give 1,000,000 + 3,600,000 = 4,600,000.
        val expirationDate = System.currentTimeMillis() + expiresIn * 1000

        AppUtils.logDebug(timber.log.Timber.Forest, "Login -> OAuth -> OAuth2 Token expiration date time: " + Date(expirationDate))

        verifyUserOnBackendOAuth(callback, username, accessToken, refreshToken, expirationDate)
    }

    /**
     * Marks the user as logged in by storing the abo number and its root. It then updates
     * analytics, fetches premium content types and broadcasts the login. A null number stores "",
     * yet every later step still runs.
     */
    suspend fun loginUserLocally(loginAboNumber: String?) {
        val settings = userSettings.prefs

        timber.log.Timber.Forest.d("Login -> loginUserLocallyLoginMethodIndependent")

        var rootId = ""

        // The root is the text before the first "|". Example: "123|456" stores root "123". Without
        // a pipe the root stays empty.
        if (loginAboNumber != null && loginAboNumber.contains("|", false)) {
            rootId = loginAboNumber.substringBefore("|", loginAboNumber)
        }

        // Each key gets its own edit().apply(). apply makes the value visible in memory at once
        // and writes it to disk in the background.
        settings.edit().putString("KEY_SETTINGS_ABO_ROOT", rootId).apply()
        settings.edit().putString("KEY_SETTINGS_ABONUMMER", loginAboNumber ?: "").apply()

        // Runs in a new IO scope and is not awaited, so it runs alongside the rest of this method.
        CoroutineScope(Dispatchers.IO).launch { IssueLoadingLambda(0, this@LoginManager, loginAboNumber)() }
        // Reads back the value just stored, so analytics receives "" when loginAboNumber was null.
        val aboNumber = userSettings.getAboNummer()
        analytics.updateTrackerParam("aboNumber", aboNumber)
        analytics.updateTrackerParam("userLoggedIn", "true")


        analytics.applyStoredUserParams()

        val logEvent = StatsEvent()
        logEvent.type = bb.StatsEvent.UserLogin
        analytics.sendEvent(logEvent)
        // Built after the abo number was stored, so the credentials carry the new number and any
        // OAuth tokens saved by the caller.
        val credentials = buildCredentials()

        // Success and error lead to the same login broadcast. A failed premium content fetch is
        // only logged. Any other result type broadcasts nothing.
        val result = loginService.fetchAndSafePremiumContentTypes(this, credentials)

        if(result is SuccessResult<*>) {
            val premiumContentResponse = result.value

            AppUtils.logDebug(timber.log.Timber.Forest, "Login -> loginUserLocallyLoginMethodIndependent -> fetchAndSafePremiumContentTypes: $premiumContentResponse")

            sendMessagesAfterLoginChanged(true, false)
        }

        if(result is ErrorResult<*>) {
            val exception = result.exception

            timber.log.Timber.Forest.e(exception, "Login -> loginUserLocallyLoginMethodIndependent -> Error during fetchAndSafePremiumContentTypes")

            sendMessagesAfterLoginChanged(true, false)
        }
    }

    /**
     * Clears every stored credential and user value, updates analytics and broadcasts the change.
     * sendStatisticEvent controls the logout statistics event. sendLogoutMessage picks
     * LogoutNotice over SilentLogoutNotice.
     */
    fun logoutUserLocally(sendStatisticEvent: Boolean, sendLogoutMessage: Boolean) {
        timber.log.Timber.Forest.d("Login -> logoutUserLocally(sendStatisticEvent: $sendStatisticEvent, sendLogoutMessage: $sendLogoutMessage)")

        // Read before the preferences are cleared so that the background job gets the number of
        // the user being logged out.
        val aboNumber = userSettings.getAboNummer()

        CoroutineScope(Dispatchers.IO).launch { IssueLoadingLambda(1, this@LoginManager, aboNumber)() }

        val settings = userSettings.prefs
        settings.edit().putString("KEY_SETTINGS_ABONUMMER", "").apply()
        settings.edit().putString("KEY_SETTINGS_ABO_ROOT", "").apply()
        // In SharedPreferences, putString with null removes the key.
        settings.edit().putString("ABO_USER_FREE_DAYS", null).apply()
        settings.edit().putString("ABO_PASSWORD", "").apply()
        settings.edit().putString("REFRESH_TOKEN", "").apply()

        userSettings.setOauth2AccessToken("")
        userSettings.setOauth2RefreshToken("")
        userSettings.setOauth2AccessTokenExpirationMillis(0)

        userSettings.removeSetting("PREMIUM_CONTENT_TYPES")
        settings.edit().putLong("LAST_PREMIUM_CONTENT_TYPES_CALL", 0).apply()

        // Read after clearing, so the tracker parameter becomes "".
        val aboNumberAfterLogout = userSettings.getAboNummer()
        val analyticsManager = analytics
        analyticsManager.updateTrackerParam("aboNumber", aboNumberAfterLogout)
        analyticsManager.updateTrackerParam("userLoggedIn", "false")

        if (sendStatisticEvent) {
            val logEvent = StatsEvent()
            logEvent.type = bb.StatsEvent.UserLogout
            analyticsManager.sendEvent(logEvent)
        }

        // Hand the stored analytics user params to every tracker, then drop them
        val analyticsPreferences = analyticsManager.settings
        // With a null tracker map, the stored analytics params are still removed below. When no
        // params are stored, no tracker gets onParams.
        val trackers = analyticsManager.trackers
        if (trackers != null) {
            for (entry in trackers.entries) {
                val tracker = entry.value
                val analyticsParams = analyticsPreferences.prefs.getString("ABO_USER_ANALYTICS_PARAMS", null)
                if (analyticsParams != null) {
                    tracker.onParams(AppUtils.toStringMap(
                        JsonCodec.instance.decode(analyticsParams, JsonObject.serializer())))
                }
            }
        }
        // The params are removed only after every tracker has received them, so they are handed
        // over once more before they are dropped.
        analyticsPreferences.prefs.edit().putString("ABO_USER_ANALYTICS_PARAMS", null).apply()

        sendMessagesAfterLoginChanged(false, sendLogoutMessage)
    }

    /**
     * Both the success and the error outcome log out locally with a statistics event and a visible
     * logout message. A failed backend logout still ends the local session.
     */
    suspend fun logoutUserOnBackend() {
        val credentials = buildCredentials()

        val result = loginService.runSuspended(LogoutCoroutine(true, loginService, credentials, this))

        if (result is SuccessResult<*>) {
            timber.log.Timber.Forest.d("Login -> logoutUserOnBackend - onComplete")
            logoutUserLocally(true, true)
        }

        if(result is ErrorResult<*>) {
            val exception = result.exception

            timber.log.Timber.Forest.e(exception, "Login -> logoutUserOnBackend: There was an error")
            logoutUserLocally(true,true)
        }
    }


    /**
     * VerifyUserOnBackendTask runs on the Main dispatcher.
     */
    suspend fun verifyUser(callback: LoginView?, username: String?, password: String?, refreshToken: String?) {
        // The task is the suspending block of withContext, so this call suspends until it finishes
        // on the main thread. Its arguments follow the task's constructor order: callback,
        // username, manager, refresh token, password.
        withContext(Dispatchers.Main, VerifyUserOnBackendTask(callback, username, this, refreshToken, password))
    }

    /**
     * Verifies the credentials with the backend and acts on the returned result code. It also
     * records the time of the call, stores user info and tokens, and ends by logging in, logging
     * out silently, or showing the device-limit dialog.
     */
    suspend fun verifyUserOnBackendOAuth(callback: LoginView?, aboNumber: String?, accessToken: String?, refreshToken: String?, expirationDate: Long) {
        timber.log.Timber.Forest.d("Login -> OAuth -> verifyUserOnBackendOAuth -> callback from method: " + callback + ", callback from class: " + this.callback)

        // Surrounding whitespace is trimmed, and null stays null.
        val trimmedAboNumber = if (aboNumber != null) aboNumber.trim().toString() else null
        val source = aboSource.getSource()
        val credentials = AboCredentials(aboNumber = trimmedAboNumber, refreshToken = refreshToken, accessToken = accessToken, source = source,
            expiresAt = expirationDate)

        // An existing callback wins. The parameter is used only when none is set, so calls through
        // isResolved report to whatever view is already registered.
        if (this.callback == null)
            this.callback = callback

        val result = loginService.runSuspended { loginService.verifyAboLogin(credentials, this) }

        if (result is SuccessResult<*>) {
            // The cast throws ClassCastException if the success value is of another type.
            val aboResponse = result.value as AboUserInfoResponse

            val resultCode = aboResponse.aboResultCode
            val status = aboResponse.customerErrorCode

            val aboUserInfo = aboResponse.aboUserInfo

            // User info is saved only for "ALLOW", not for "OK" or "OK_NOT_SUPPORTED".
            if (resultCode == "ALLOW" && aboUserInfo != null)
                saveAboUserInfo(aboUserInfo)

            timber.log.Timber.Forest.d("Login -> OAuth -> verifyUserOnBackendOAuth - Response: $aboResponse")

            // Stored on both the success and the error path.
            userSettings.setLastVerifyLoginCall(System.currentTimeMillis())

            // Without an abo number of its own, the one returned by the backend is used
            var loginAboNumber: String? = trimmedAboNumber

            // The backend's abo number is taken when the caller passed none or an empty one.
            if (trimmedAboNumber.isNullOrEmpty() && (aboUserInfo != null && aboUserInfo.aboNumber.isNotEmpty())) {
                // Example: a null or "" abo number with the backend returning "4711" logs in as
                // "4711". Passing " 123 " logs in as "123" whatever the backend returns.
                loginAboNumber = aboUserInfo.aboNumber
            }

            val rawErrorMessage = aboResponse.customerErrorMessage
            // Strips CDATA wrapping from the message before it is logged or shown. A null message
            // stays null.
            val customerErrorMessage = if (rawErrorMessage == null) null else AppUtils.stripCdata(rawErrorMessage)

            timber.log.Timber.Forest.i("Login -> handleAboResult customerErrorMessage=$customerErrorMessage")

            timber.log.Timber.Forest.i("Login -> handleAboResult RESULT_CODE=$resultCode")

            // Any other result code, including null, calls nothing on the callback and leaves it
            // set.
            when (resultCode) {
                "AUTH_ERROR", "DENY_OR_AUTH_ERROR", "DENY", "ERROR" -> {
                    // A silent local logout with no statistics event, so the view learns of the
                    // failure only through onLoginError.
                    logoutUserLocally(false, false)
                    this.callback?.onLoginError(resultCode, customerErrorMessage, status)
                    clearCallback()
                }
                "OK", "ALLOW", "OK_NOT_SUPPORTED" -> {
                    timber.log.Timber.Forest.d("Login -> loginUserLocallyFromOAuth")
                    // The tokens are saved before loginUserLocally so that its buildCredentials
                    // takes the OAuth branch. A null access token is saved as "", which makes
                    // buildCredentials fall back to the other branches.
                    userSettings.setOauth2RefreshToken(credentials.refreshToken)
                    userSettings.setOauth2AccessToken(credentials.accessToken ?: "")
                    userSettings.setOauth2AccessTokenExpirationMillis(credentials.expiresAt ?: 0L)

                    loginUserLocally(loginAboNumber)
                    this.callback?.onLoginSuccess()
                    clearCallback()
                }
                "DENY_DEVICE_LIMIT" -> showDeviceLimitDialog(this, credentials, resultCode, customerErrorMessage, status)
            }
        }

        // A failed call is treated like a denied login, with a silent local logout, and the view
        // receives the generic verify error string.
        if(result is ErrorResult<*>) {
            val exception = result.exception

            timber.log.Timber.Forest.e(exception, "Login -> OAuth -> verifyUserOnBackendOAuth: There was an error")

            userSettings.setLastVerifyLoginCall(System.currentTimeMillis())

            logoutUserLocally(false, false)
            this.callback?.onLoginError("ERROR", application.getString(R.string.error_verify_login_error), null)

            clearCallback()
        }
    }


    // AppAuth library OAuth
    suspend fun signOutFromAppAuth(activity: Activity, launcher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>, onSignOutFailed: () -> Unit) {
        // Ends the session at the provider through a browser end-session request, then replaces
        // the stored AuthState. It returns early without touching the stored state when that state
        // is not authorized.
        timber.log.Timber.Forest.v("Login -> OAuth -> signOutFromAppAuth")


        val authStateStore: AuthStateStore = CoroutineFlows.getAuthStateStore(application)
        val authState: net.openid.appauth.AuthState = authStateStore.readState()

        if (!authState.isAuthorized()) {
            timber.log.Timber.Forest.v("Login -> OAuth -> signOutFromAppAuth - no need, current state is not authorized")
            return
        }

        val lastAuthorizationResponse = authState.lastAuthorizationResponse
        // Prefers the configuration of the last authorization request and falls back to the one
        // held in the state.
        val serviceConfig: net.openid.appauth.AuthorizationServiceConfiguration? = if (lastAuthorizationResponse != null) {
            lastAuthorizationResponse.request.configuration
        } else {
            authState.authorizationServiceConfiguration
        }


        // Without an end-session endpoint no browser sign-out is attempted, but the local state is
        // still reset below.
        if(serviceConfig?.endSessionEndpoint != null) {
            // Set before the intent is launched.
            AuthViewController.ongoingOauth2Logout = true

            val endSessionEndpoint = serviceConfig.endSessionEndpoint
            val idToken = authState.getIdToken()
            val isAuthorized = authState.isAuthorized()

            AppUtils.logInfo(timber.log.Timber.Forest, "Login -> OAuth -> signOutFromAppAuth - signOutFromAppAuthChromeSession endSessionEndpoint=$endSessionEndpoint, hasIdToken=${idToken != null}, authState=$authState, isAuthorized=$isAuthorized")

            val endSessionRequestBuilder = net.openid.appauth.EndSessionRequest.Builder(serviceConfig)

            val idTokenHint = authState.getIdToken()

            endSessionRequestBuilder.setIdTokenHint(idTokenHint)

            val appConfig = loginService.settingsRepository.getAboSettings()
            val logoutRedirectUrl = appConfig?.authLogoutUrl

            // No post-logout redirect is set when no logout URL is configured.
            endSessionRequestBuilder.setPostLogoutRedirectUri(if (logoutRedirectUrl != null) Uri.parse(logoutRedirectUrl) else null)

            val endSessionRequest = endSessionRequestBuilder.build()

            val authorizationService = net.openid.appauth.AuthorizationService(activity, net.openid.appauth.AppAuthConfiguration.DEFAULT)
            try {
                val authIntent = authorizationService.getEndSessionRequestIntent(
                    endSessionRequest,
                    authorizationService.createCustomTabsIntentBuilder().build()
                )
                // The launcher receives the result of the end-session flow. The service is
                // disposed right after launching.
                launcher.launch(AuthorizationManagementActivity.createStartForResultIntent(activity, endSessionRequest, authIntent))
                authorizationService.dispose()

            } catch (e: ActivityNotFoundException) {
                timber.log.Timber.Forest.e(e, "signOutFromAppAuth -> No browser found for AppAuth library")
                timber.log.Timber.Forest.w("signOutFromAppAuth -> browser apps: " + AppUtils.getBrowserApps(activity))
                authorizationService.dispose()

                // Called only when no activity can handle the browser intent. The local state is
                // reset after it anyway.
                onSignOutFailed()
            }
        }


        timber.log.Timber.Forest.v("Login -> OAuth -> signOutFromAppAuth - clearAppAuthLocalState")

        // Replace the local state by an empty one that only keeps the registration
        val newAuthState = net.openid.appauth.AuthState()

        // The new state keeps only the last registration response, so a dynamically registered
        // client stays registered while the tokens are dropped.
        val registrationResponse = authState.lastRegistrationResponse
        if (registrationResponse != null) {
            newAuthState.update(registrationResponse)
        }


        // Written whether or not the browser sign-out could be launched.
        authStateStore.writeState(newAuthState)

        val isAuthorized = newAuthState.isAuthorized()

        AppUtils.logInfo(timber.log.Timber.Forest, "Login -> OAuth -> signOutFromAppAuth - clearAppAuthLocalState authState=$newAuthState, isAuthorized=$isAuthorized")
    }

    /**
     * Drops the view reference once an attempt has ended, so a later attempt can register its own
     * view in verifyUserOnBackendOAuth.
     */
    fun clearCallback() {
        if (callback != null)
            callback = null
    }


    /**
     * Copies display name, user id and free-days end into the preferences. Analytics params are
     * stored as JSON only when present; otherwise any earlier value is kept until
     * logoutUserLocally hands it to the trackers.
     */
    fun saveAboUserInfo(aboUserInfo: AboUserInfo) {
        timber.log.Timber.Forest.d("Login -> saveAboUserInfo() - Inserting abo user info into preferences: $aboUserInfo")

        val displayName = aboUserInfo.displayName
        val settings = userSettings.prefs

        settings.edit().putString("ABO_USER_DISPLAY_NAME", displayName).apply()
        settings.edit().putString("ABO_USER_ID", aboUserInfo.userId).apply()
        settings.edit().putString("ABO_USER_FREE_DAYS", aboUserInfo.freedaysEnd).apply()

        val analyticsParams = aboUserInfo.analyticsParams
        if (analyticsParams != null) {
            settings.edit().putString("ABO_USER_ANALYTICS_PARAMS",
                JsonCodec.instance.encode(JsonObject.serializer(), analyticsParams)).apply()
        }
    }

    /**
     * These functions take the manager as a parameter, so dialog listeners and helpers can call
     * them. Instance methods here call sendMessagesAfterLoginChanged without a qualifier.
     */
    companion object {

        // ------------ General Abo Login ------------

        suspend fun ensureAboDeviceLimit(manager: LoginManager, credentials: AboCredentials) {
            // Asks the backend to make room for this device. On success the login is verified
            // again with the same credentials.
            val result = manager.loginService.runSuspended { manager.loginService.ensureAboDeviceLimit() }

            if(result is SuccessResult<*>) {
                timber.log.Timber.Forest.d("Login -> ensureAboDeviceLimit - onComplete")

                timber.log.Timber.Forest.d("Login -> callback from method: " + manager.callback)

                val callback = manager.callback
                // Without a registered callback, a successful call does nothing further.
                if (callback != null) {
                    // A present access token selects the OAuth path. Otherwise the password and
                    // refresh-token path of verifyUser is used.
                    if (!credentials.accessToken.isNullOrEmpty()) {
                        timber.log.Timber.Forest.d("Login -> callCorrectVerifyUserMethod OAuth")
                        manager.verifyUserOnBackendOAuth(callback,
                            credentials.aboNumber,
                            credentials.accessToken,
                            credentials.refreshToken,
                            credentials.expiresAt ?: 0L)
                    } else {
                        manager.verifyUser(callback, credentials.aboNumber, credentials.password, credentials.refreshToken)
                    }
                }
            }

            if(result is ErrorResult<*>) {
                val exception = result.exception

                timber.log.Timber.Forest.e(exception, "Login -> ensureAboDeviceLimit: There was an error")
                // An error reports the generic verify error and clears the callback, leaving the
                // stored login state unchanged.
                manager.callback?.onLoginError("ERROR", manager.application.getString(R.string.error_verify_login_error), null)
                manager.clearCallback()
            }
        }

        /**
         * login takes precedence over sendLogoutMessage. After any of the three events, the same
         * fixed list of dashboard tiles is posted to DashboardTiles.
         */
        fun sendMessagesAfterLoginChanged(login: Boolean, sendLogoutMessage: Boolean) {
            timber.log.Timber.Forest.d("Login -> sendMessagesAfterLoginChanged, login=" + login + ", sendLogoutMessage=" + sendLogoutMessage)

            if (login) {
                MessageBus.post(LoginEvent)
            } else if (sendLogoutMessage) {
                MessageBus.post(LogoutNotice)
            } else {
                MessageBus.post(SilentLogoutNotice)
            }

            // Load newly
            DashboardTiles.update(listOf<DashboardTile>(RefreshTile(false), WeatherTile, ArticlesTile, NewsTile, SettingsTile, SearchTile))
        }
        /**
         * Shows the dialog only when a callback exists and returns a non-null view context.
         * Otherwise nothing is shown and the callback stays set. analyticsMessage receives the
         * backend's customerErrorCode from verifyUserOnBackendOAuth.
         */
        fun showDeviceLimitDialog(manager: LoginManager,
                                  credentials: AboCredentials,
                                  resultCode: String?,
                                  customerErrorMessage: String?,
                                  analyticsMessage: String?) {
            timber.log.Timber.Forest.d("Login -> showDeviceLimitDialog")

            val callback = manager.callback

            if (callback != null) {
                val context = callback.getViewContext()
                if (context != null) {
                    val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
                    val message = manager.application.getString(R.string.error_subscriptionusedontoomanydevices)
                    dialogBuilder.setMessage(message)
                    // Not cancelable, so the user must press one of the two buttons.
                    dialogBuilder.setCancelable(false)
                    dialogBuilder
                            .setPositiveButton(R.string.ok) { _, _ ->
                                CoroutineScope(Dispatchers.Main).launch {
                                    ensureAboDeviceLimit(manager, credentials)
                                }
                            }
                            .setNegativeButton(R.string.no, DeviceLimitCancelListener(
                                manager, resultCode, customerErrorMessage, analyticsMessage))
                            .create().show()
                }
            }
        }
    }
}
