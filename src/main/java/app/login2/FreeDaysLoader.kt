package app.login2

import android.view.View
import androidx.fragment.app.Fragment
import app.data.DataManager
import app.issues2.AssetsHelper
import app.issues2.LoginManager
import app.model2.Device
import java.util.Date
import app.ui.BasePresenter
import app.util3.DateUtil
import at.apa.pdfwlclient.straubing_tagblatt.R
import logging.AppLog
import android.content.Context
import app.issues2.LoginView
import app.model2.ClientSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FreeDaysLoader(
    private val userRepository: DataManager,
    private val freeDaysFormatter: DateUtil,
    val settings: LoginManager,
    private val featureFlags: AssetsHelper
) : BasePresenter<Fragment>() {
    /**
     * The login screen is set up: its free-days row (hidden at first) is filled in and shown when
     * the user has free days.
     */
    suspend fun onScreenCreated() {
        loadFreeDays2()
    }

    public final suspend fun loadFreeDays2(
    ) {
        // Nothing is shown when SHOW_FREEDAYS is false, and the view keeps whatever visibility it
        // already had.
        if (!this.featureFlags.getBoolean("SHOW_FREEDAYS", "true")) {
            return
        }
        val latestLocalUser: Device? = this.userRepository.settingsRepository.removeExpired()
        val dateUtil: DateUtil = this.freeDaysFormatter
        val freedaysExpiredTime: Date? = latestLocalUser?.freedaysExpiredTime
        val formatLatestDate: String? = dateUtil.formatLatestDate(freedaysExpiredTime)
        AppLog.d("Login -> loadFreeDays(), freeDaysAsString=" + formatLatestDate)
        // A null date string returns before the view is touched, so this method only ever shows
        // the row and never hides it.
        if (formatLatestDate == null) {
            return
        }
        // A detached presenter yields no view, but the cast throws if the view is a different
        // fragment type.
        val loginFragment = getView() as LoginFragment? ?: return

        loginFragment.binding.freeDays.setText(
            String.format(
                loginFragment.requireActivity().getString(R.string.login_freedays),
                formatLatestDate
            )
        )
        loginFragment.binding.freeDays
            .setVisibility(View.VISIBLE)
    }

    /**
     * The client settings the login button's outcome is decided by (free-days-only subscription,
     * certificate program link); read from [LoginManager.settings] once a login attempt returns.
     */
    var clientSettings: ClientSettings? = null

    /**
     * Loads the user's free days into the login screen's free-days row (as [loadFreeDays2] does)
     * and then calls [onSuccess], or [onError] when that fails. Runs on the main dispatcher, like
     * the login callbacks that start it.
     */
    fun loadFreeDays(onSuccess: () -> Unit, onError: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val loaded = runCatching { loadFreeDays2() }
            if (loaded.isSuccess) {
                onSuccess()
            } else {
                AppLog.error(loaded.exceptionOrNull(), "Login -> loadFreeDays failed")
                onError()
            }
        }
    }

    /**
     * The login form's [LoginManager.verifyUser]: verifies [username] with [password] (or
     * [refreshToken]) on the backend like the other login screens and hands the outcome to
     * [callback] — (true, null) once the user is logged in, (false, error) when the login failed,
     * error being the server's customer error code, else its result code. The attached login
     * screen is the context of the login's dialogs (too many devices).
     */
    suspend fun LoginManager.verifyUser(
        callback: (success: Boolean, error: String?) -> Unit,
        username: String?,
        password: String?,
        refreshToken: String?
    ) {
        verifyUser(object : LoginView {
            override fun onLoginSuccess() {
                callback(true, null)
            }

            override fun onLoginError(aboResultCode: String, customErrorMessage: String?, customErrorCode: String?) {
                AppLog.logger.log("Login -> onLoginError aboResultCode=$aboResultCode, customErrorCode=$customErrorCode, customErrorMessage=$customErrorMessage")
                callback(false, customErrorCode ?: aboResultCode)
            }

            override fun getViewContext(): Context? = getView()?.context
        }, username, password, refreshToken)
    }
}
