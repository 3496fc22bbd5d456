/*
 * Reacts to a failure in the splash presenter's start-up calls, chosen by index: 0 for the abo
 * user info call, and any other value for the combined init calls. For an init failure it tests
 * the exception in a fixed order. A 403 ApiException2 whose parsed body says
 * invalid_client_version gets an update dialog, and any other 403 gets a snackbar. A maintenance
 * exception, or a start after an earlier completed one, moves on through onInitManagerComplete;
 * otherwise an error snackbar is shown. Every UI step reads presenter.view as a nullable
 * SplashActivity and does nothing when it is null.
 */
package app.splash

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.splash.SplashActivity
import app.dashboard.widget.ViewClickListener
import kotlinx.coroutines.CoroutineScope
import app.settings.DialogActionListener
import app.data.AuthViewController
import app.util3.AppUtils
import app.bookmark.ApiException2

/**
 * Handles an error of the splash presenter's init calls, selected by [index].
 */
class SplashErrorCoroutine(
    private val exception: Throwable,
    private val presenter: SplashPresenter,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> {
                timber.log.Timber.Forest.w(exception, "SplashPresenter: onError getAboUserInfo: " + exception.message)
                // While an OAuth2 logout is ongoing, the failure is only logged and
                // onInitManagerComplete is not called.
                if (!AuthViewController.ongoingOauth2Logout) {
                    val activity = presenter.view as SplashActivity?
                    activity?.onInitManagerComplete()
                }
            }
            else -> {
                val log = timber.log.Timber.Forest
                log.e(exception, "SplashPresenter: There was an error: doAllNecessaryInitCalls")
                run {
                    val response = (exception as? ApiException2)?.response
                    // The as? cast above yields a null response for any other throwable, so only
                    // an ApiException2 with a response and code 403 enters here; everything else
                    // falls through to the later branches.
                    if (exception is ApiException2 && response != null && response.code() == 403) {
                        val errorResponse = exception.parseErrorBody()
                        // When parseErrorBody returns null, the ?. comparison is false and the
                        // generic snackbar branch runs.
                        if (errorResponse?.error == "invalid_client_version") {
                            val context: Context? = presenter.view as SplashActivity?
                            var updateMessage: String? = context?.getString(R.string.error_clientversion_expired) ?: ""
                            var updateUrl: String? = ""
                            val urlContext: Context? = presenter.view as SplashActivity?
                            if (urlContext != null) {
                                updateUrl = urlContext.getString(R.string.error_clientversion_expired_url)
                            }
                            // The server may send its own update url and message
                            val details = errorResponse.details
                            // Entries with an empty key or message are skipped, other keys are
                            // ignored, and a repeated key keeps its last non-empty value. For
                            // example, details [(client_version_update_message, "Please update"),
                            // (client_version_update_message, "")] leave updateMessage at "Please
                            // update".
                            if (details != null) {
                                for (detail in details) {
                                    val key = detail.key
                                    val message = detail.message
                                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(message)) {
                                        if (key == "client_version_update_url") {
                                            updateUrl = message
                                        } else if (key == "client_version_update_message") {
                                            updateMessage = message
                                        }
                                    }
                                }
                            }
                            val activity = presenter.view as SplashActivity?
                            if (activity != null) {
                                val builder = AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                                builder.setMessage(updateMessage)
                                // A non-cancelable AlertDialog cannot be dismissed by back press
                                // or an outside touch, so it is left only through its two buttons.
                                builder.setCancelable(false)
                                builder.setPositiveButton(
                                    R.string.buttontext_update_client,
                                    DialogActionListener(updateUrl, presenter, activity, 2)
                                )
                                    .setNegativeButton(R.string.cancel, SplashDialogClickListener(activity, 6))
                                    .create()
                                    .show()
                            }
                        } else {
                            val activity = presenter.view as SplashActivity?
                            if (activity != null) {
                                val text = activity.getString(R.string.error_initcalls)
                                val snackbar = AppUtils.createSnackbar(activity, text)
                                snackbar.setAction(R.string.close, ViewClickListener(11, activity))
                                snackbar.show()
                            }
                        }
                        // Runs after either 403 outcome, the dialog or the snackbar.
                        val activity = presenter.view as SplashActivity?
                        activity?.setVisibleConditionToFalse()
                    } else if (exception is ApiException2 && SplashPresenter.isMaintenanceException(exception)) {
                        val activity = presenter.view as SplashActivity?
                        activity?.onInitManagerComplete()
                    } else if (presenter.appSettings.prefs.getBoolean("INITIAL_APP_START_COMPLETED", false)) {
                        log.w(
                            exception,
                            "doAllNecessaryInitCalls() call failed. Still go to shelf because it is not first start"
                        )
                        val activity = presenter.view as SplashActivity?
                        activity?.onInitManagerComplete()
                    } else {
                        // This is the first start with no completed init. The error snackbar is
                        // shown, and setVisibleConditionToFalse is called only inside the activity
                        // null check.
                        val activity = presenter.view as SplashActivity?
                        if (activity != null) {
                            val text = activity.getString(R.string.error_initcalls)
                            val snackbar = AppUtils.createSnackbar(activity, text)
                            snackbar.setAction(R.string.close, ViewClickListener(11, activity))
                            snackbar.show()
                            activity.setVisibleConditionToFalse()
                        }
                    }
                }
            }
        }
    }
}
