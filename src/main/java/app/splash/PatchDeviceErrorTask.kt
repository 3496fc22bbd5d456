package app.splash

import app.bookmark.ApiException2
import app.dashboard.widget.ViewClickListener
import app.util3.AppUtils
import at.apa.pdfwlclient.straubing_tagblatt.R
import kotlinx.coroutines.CoroutineScope

/**
 * Handles a failed patchDevice call of [presenter] on the main thread: a network error goes on to
 * the shelf; on the first app start (or when [resetPassword] is set) the device patch error blocks
 * the way with a snackbar; otherwise the splash still goes on to the shelf.
 */
class PatchDeviceErrorTask(
    private val presenter: SplashPresenter,
    private val error: Throwable,
    private val resetPassword: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // error must be an ApiException2 here. A network error goes straight to the shelf.
        if (SplashPresenter.isNetworkError(error as ApiException2)) {
            presenter.getView()?.onInitManagerComplete()
        } else if (!presenter.appSettings.prefs.getBoolean("INITIAL_APP_START_COMPLETED", false) ||
            resetPassword
        ) {
            presenter.getView()?.let {
                // This is reached on the first app start, or when the password was reset. The
                // device patch failure then blocks entry to the shelf.
                val text = it.getString(R.string.error_device_patch)
                AppUtils.createSnackbar(it, text).setAction(R.string.close, ViewClickListener(11, it)).show()
                it.setVisibleConditionToFalse()
            }
        } else {
            timber.log.Timber.Forest.d(error, "Patch device call failed. Still go to shelf because it is not first start")
            presenter.getView()?.onInitManagerComplete()
        }
    }
}
