/*
 * Checks the user's subscription login against the backend and reports the outcome through the
 * login manager's shared callback, not through the view passed in. The view becomes that callback
 * only when no other login is waiting, and every branch that finishes the login clears it again.
 * The request runs on the IO dispatcher; the result is then handled back on the calling
 * dispatcher, where the view callbacks and preference writes happen. The time of the check is
 * stored whether the backend answered or the call failed, and the raw service result is returned
 * to the caller.
 */
package app.issues2

import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.model2.AboCredentials
import app.model2.AboUserInfoResponse
import app.util3.AppUtils
import at.apa.pdfwlclient.straubing_tagblatt.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog

/**
 * Verifies the user's login (user name with password or refresh token) on the backend and hands
 * the result to the login view: ALLOW/OK stores the secret and logs the user in locally, a refusal
 * logs out locally, DENY_DEVICE_LIMIT opens the device limit dialog. The password counterpart of
 * [LoginManager.verifyUserOnBackendOAuth]; [LoginManager.verifyUser] runs it on the Main dispatcher.
 */
class VerifyUserOnBackendTask(
    private val loginView: LoginView?,
    private val userName: String?,
    private val loginManager: LoginManager,
    private val refreshToken: String?,
    private val password: String?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Returns the service result unchanged, so the caller can inspect it after the callbacks have
     * run.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val preferences: AppPreferences = loginManager.userSettings
        AppLog.debug("Login -> verifyUserOnBackend -> from method: $loginView")
        // A null user name stays null, and a successful answer then reports success without
        // storing the password or logging in locally; for example " user1 " becomes "user1".
        val trimmedUserName = userName?.trim()
        var credentials = AboCredentials(
            userName = trimmedUserName,
            deviceId = loginManager.loginService.clock.getDeviceId()
        )
        // A refresh token takes the place of the password when one is present.
        credentials = if (!refreshToken.isNullOrEmpty()) {
            // An empty refresh token counts as absent, so the password is sent instead.
            credentials.copy(refreshToken = refreshToken)
        } else {
            credentials.copy(password = password)
        }
        // If another login already set a callback, that callback hears this outcome and this view
        // hears nothing.
        if (loginManager.callback == null) {
            loginManager.callback = loginView
        }
        // The same credentials object goes to the backend call and, on a device limit, to the
        // dialog that can retry with it.
        val usedCredentials = credentials
        // The network call runs off the main thread; execution returns to the caller's dispatcher
        // before any view callback is made.
        val result = withContext(Dispatchers.IO) {
            loginManager.loginService.runSuspended { loginManager.loginService.verifyAboLogin(usedCredentials, loginManager) }
        }

        if (result is SuccessResult<*>) {
            // A success is taken to carry an AboUserInfoResponse; any other value would throw
            // here.
            val response = result.value as AboUserInfoResponse
            val resultCode = response.aboResultCode
            val errorDetails = response.customerErrorCode
            // Only ALLOW saves the user info; OK and OK_NOT_SUPPORTED log in without it.
            if (resultCode == "ALLOW") {
                val userInfo = response.aboUserInfo
                if (userInfo != null) {
                    loginManager.saveAboUserInfo(userInfo)
                }
            }
            AppLog.debug("Login -> verifyUserOnBackend - Response: $response")
            preferences.setLastVerifyLoginCall(System.currentTimeMillis())
            val rawMessage = response.customerErrorMessage
            // The server message has its CDATA wrapper removed; a missing message stays null.
            val customerErrorMessage =
                if (rawMessage == null) null else AppUtils.stripCdata(rawMessage)
            AppLog.info(AppUtils.concat("Login -> handleAboResult customerErrorMessage=", customerErrorMessage))
            AppLog.info("Login -> handleAboResult RESULT_CODE=$resultCode")
            // A result code not listed below matches no branch, so the callback is neither told
            // nor cleared.
            when (resultCode) {
                "AUTH_ERROR", "DENY_OR_AUTH_ERROR", "DENY", "ERROR" -> {
                    // The refusal logs out locally in the same way as the device-limit dialog's
                    // "no" button.
                    loginManager.logoutUserLocally(false, false)
                    loginManager.callback?.onLoginError(resultCode, customerErrorMessage, errorDetails)
                    loginManager.clearCallback()
                }
                "OK_NOT_SUPPORTED", "OK", "ALLOW" -> {
                    if (trimmedUserName != null) {
                        AppLog.debug("Login -> loginUserLocallyDefault")
                        val sharedPreferences = preferences.prefs
                        // The password and the refresh token are stored before the local login,
                        // and a null refresh token is stored as an empty string.
                        AppUtils.putString(sharedPreferences, "ABO_PASSWORD", password)
                        AppUtils.putString(sharedPreferences, "REFRESH_TOKEN", refreshToken ?: "")
                        loginManager.loginUserLocally(trimmedUserName)
                    }
                    loginManager.callback?.onLoginSuccess()
                    loginManager.clearCallback()
                }
                "DENY_DEVICE_LIMIT" -> LoginManager.showDeviceLimitDialog(
                    loginManager,
                    usedCredentials,
                    resultCode,
                    customerErrorMessage,
                    errorDetails
                )
            }
        }
        if (result is ErrorResult<*>) {
            // A failed call is reported as "ERROR" with the app's generic message and no server
            // error code.
            AppLog.error(result.exception, "Login -> verifyUserOnBackend: There was an error")
            preferences.setLastVerifyLoginCall(System.currentTimeMillis())
            loginManager.logoutUserLocally(false, false)
            loginManager.callback?.onLoginError(
                "ERROR",
                loginManager.application.getString(R.string.error_verify_login_error),
                null
            )
            loginManager.clearCallback()
        }
        return result
    }
}
