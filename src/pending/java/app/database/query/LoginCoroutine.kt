/*
 * Puts two unrelated suspend bodies behind one function type: each constructor fills its own
 * fields and nulls the rest, and invoke picks the path by kind. The mutation path claims the
 * queue's current-mutation slot with a compare-and-set loop, cancels whatever held it unless that
 * holder ranks higher, then runs the block one at a time under the queue's mutex. The login path
 * builds credentials, runs a task on the IO dispatcher, and maps the backend's result code onto
 * the login manager's reset, login and finish calls and the view's callbacks.
 */
package app.database.query

import android.content.SharedPreferences
import app.bookmark.ErrorResult
import app.bookmark.Result
import app.bookmark.SuccessResult
import app.continuation.IssueDownloadTask
import app.gestures.MutationScope
import app.issues2.AppPreferences
import app.issues2.LoginManager
import app.issues2.LoginView
import app.logging.AppLog
import app.model2.AboCredentials
import app.model2.AboUserInfoResponse
import app.text.TextFormatter
import app.util3.AppUtils
import at.apa.pdfwlclient.straubing_tagblatt.R
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Coroutine body of two kinds: kind 0 runs a block as an exclusive mutation,
 * kind 1 verifies the user's login on the backend.
 */
class LoginCoroutine : suspend (CoroutineScope) -> Any? {
    /**
     * Set to 0 by the mutation constructor and 1 by the login constructor; invoke treats any value
     * other than 0 as login.
     */
    private val kind: Int
    private val priority: MutationRequest?
    private val queue: MutationQueue?
    private val block: (suspend MutationScope.() -> Any?)?
    private val mutationScope: MutationScope?
    private val loginView: LoginView?
    private val userName: String?
    private val loginManager: LoginManager?
    private val refreshToken: String?
    private val password: String?

    constructor(
        loginView: LoginView,
        userName: String?,
        loginManager: LoginManager,
        refreshToken: String?,
        password: String?
    ) {
        kind = 1
        this.loginView = loginView
        this.userName = userName
        this.loginManager = loginManager
        this.refreshToken = refreshToken
        this.password = password
        // The other kind's fields stay null, so the !! reads in mutate and verifyUserOnBackend
        // only succeed on the path that matches the constructor used.
        priority = null
        queue = null
        block = null
        mutationScope = null
    }

    constructor(
        priority: MutationRequest,
        queue: MutationQueue,
        block: suspend MutationScope.() -> Any?,
        mutationScope: MutationScope
    ) {
        kind = 0
        this.priority = priority
        this.queue = queue
        this.block = block
        this.mutationScope = mutationScope
        loginView = null
        userName = null
        loginManager = null
        refreshToken = null
        password = null
    }

    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (kind) {
            0 -> mutate(scope)
            else -> verifyUserOnBackend()
        }

    // Cancels a running mutation of lower or equal priority, then runs the block while holding the queue's lock.
    private suspend fun mutate(scope: CoroutineScope): Any? {
        val queue = queue!!
        // The scope must carry a Job or !! throws; keeping it lets a later mutation of equal or
        // higher priority cancel this one.
        val job = scope.coroutineContext[Job]!!
        val mutation = ActiveMutation(priority!!, job)
        val current = queue.currentMutation
        while (true) {
            val previous = current.get()
            // Equal priority is not less, so a newcomer of the same priority replaces and cancels
            // the running one; only a strictly higher running priority makes the newcomer give up
            // before its block runs.
            if (previous != null && mutation.priority < previous.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            // Retries when another coroutine changed the slot between get and compareAndSet.
            if (current.compareAndSet(previous, mutation)) {
                if (previous != null) {
                    // The cancelled job may still be waiting for the mutex or running its block;
                    // its finally blocks release the lock for this one.
                    previous.job.cancel(MutationFailure("Mutation interrupted", 0))
                }
                break
            }
        }
        queue.mutex.lock()
        try {
            try {
                return block!!.invoke(mutationScope!!)
            } finally {
                // Clears the slot only if it still holds this mutation, so a newer mutation's
                // registration is not erased.
                current.compareAndSet(mutation, null)
            }
        } finally {
            // Runs even when the block throws or is cancelled, so the mutex is never left held.
            queue.mutex.unlock()
        }
    }

    private suspend fun verifyUserOnBackend(): Any? {
        val loginManager = loginManager!!
        val preferences: AppPreferences = loginManager.preferences
        AppLog.debug("Login -> verifyUserOnBackend -> from method: $loginView")
        val trimmedUserName = userName?.trim()
        // The same holder is passed to IssueDownloadTask and read again as usedCredentials for
        // device-limit handling.
        val credentials = Ref.ObjectRef<AboCredentials>()
        credentials.element = AboCredentials(
            userName = trimmedUserName,
            deviceId = loginManager.deviceInfo.deviceId()
        )
        // A refresh token takes the place of the password when one is present.
        credentials.element = if (!refreshToken.isNullOrEmpty()) {
            // An empty refresh token counts as absent, so "" falls through to the password branch.
            credentials.element.copy(refreshToken = refreshToken)
        } else {
            credentials.element.copy(password = password)
        }
        // An already installed view is kept; every later callback goes through
        // loginManager.loginView, not the view given here.
        if (loginManager.loginView == null) {
            loginManager.loginView = loginView
        }
        // IssueDownloadTask is the block run on the IO dispatcher; a return that is not a Result
        // throws ClassCastException here.
        val result = withContext(
            Dispatchers.IO,
            IssueDownloadTask(loginManager, credentials, null, 23)
        ) as Result

        if (result is SuccessResult) {
            val response = result.data as AboUserInfoResponse
            val resultCode = response.resultCode
            val errorDetails = response.errorDetails
            // User info is applied only for ALLOW, not for OK or OK_NOT_SUPPORTED.
            if (resultCode == "ALLOW") {
                val userInfo = response.userInfo
                if (userInfo != null) {
                    loginManager.updateUserInfo(userInfo)
                }
            }
            AppLog.debug("Login -> verifyUserOnBackend - Response: $response")
            preferences.setLastVerificationTime(System.currentTimeMillis())
            val usedCredentials = credentials.element
            val rawMessage = response.customerErrorMessage
            val customerErrorMessage =
                if (rawMessage == null) null else TextFormatter.formatMessage(rawMessage)
            AppLog.info(AppUtils.concat("Login -> handleAboResult customerErrorMessage=", customerErrorMessage))
            AppLog.info("Login -> handleAboResult RESULT_CODE=$resultCode")
            // A code not listed below is only logged and time-stamped: no callback fires and
            // finishLogin is not called.
            when (resultCode) {
                "AUTH_ERROR", "DENY_OR_AUTH_ERROR", "DENY", "ERROR" -> {
                    loginManager.resetLogin(false, false)
                    loginManager.loginView?.onLoginError(resultCode, customerErrorMessage, errorDetails)
                    loginManager.finishLogin()
                }
                "OK_NOT_SUPPORTED", "OK", "ALLOW" -> {
                    // Without a user name nothing is stored or logged in locally, yet the view
                    // still gets onLoginSuccess.
                    if (trimmedUserName != null) {
                        AppLog.debug("Login -> loginUserLocallyDefault")
                        val sharedPreferences: SharedPreferences = preferences.sharedPreferences
                        AppUtils.putString(sharedPreferences, "ABO_PASSWORD", password)
                        // A null refresh token is stored as an empty string, while the password is
                        // stored as given.
                        AppUtils.putString(sharedPreferences, "REFRESH_TOKEN", refreshToken ?: "")
                        loginManager.loginUser(trimmedUserName)
                    }
                    loginManager.loginView?.onLoginSuccess()
                    loginManager.finishLogin()
                }
                "DENY_DEVICE_LIMIT" -> LoginManager.handleDeviceLimit(
                    loginManager,
                    usedCredentials,
                    resultCode,
                    customerErrorMessage,
                    errorDetails
                )
            }
        }
        // A transport error is reported to the view as code "ERROR" with a localized message and
        // no error details.
        if (result is ErrorResult) {
            AppLog.error(result.exception, "Login -> verifyUserOnBackend: There was an error")
            preferences.setLastVerificationTime(System.currentTimeMillis())
            loginManager.resetLogin(false, false)
            loginManager.loginView?.onLoginError(
                "ERROR",
                loginManager.context.getString(R.string.error_verify_login_error),
                null
            )
            loginManager.finishLogin()
        }
        // Returns the task's Result unchanged, whichever branch ran.
        return result
    }
}
