package app.issues

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import app.util3.AppUtils
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Launched by [BaseActivity.onCreate] in the activity's lifecycle scope: collects the events of
 * the activity's [StateViewModel] (fed by the state collectors that onStart starts) and does for
 * the view-model screens what app.base2.ActivityEventCollector does for the others. Coming to the
 * foreground starts the splash screen again when the init calls are due; a connection change
 * shows or hides the no-internet view, a maintenance change the maintenance view; a logout ends
 * the AppAuth session (the browser's return reaches the activity's permissionLauncher) and, unless
 * silent, shows the logout snackbar; a snackbar event shows its snackbar.
 */
class ActivityEventsCoroutine(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.eventFlow.collect { event -> onEvent(event as AppEvent) }
    }

    private fun onEvent(event: AppEvent) {
        val name = activity.javaClass.simpleName
        when (event) {
            is AppStateChange -> {
                Timber.Forest.v("AppState -> collect: AppState (isForeground=${event.isForeground}) in $name")
                // The extra marks the start as not fresh.
                if (event.isForeground && activity.dateUtil.shouldTriggerInitCalls()) {
                    Timber.Forest.d("AppState -> trigger SplashActivity from $name")
                    val intent = Intent(activity, SplashActivity::class.java)
                    intent.putExtras(Bundle().apply { putBoolean("BUNDLE_FRESH_APPSTART", false) })
                    activity.startActivity(intent)
                }
            }
            is ConnectionEvent -> {
                Timber.Forest.d("ConnectionState -> $name -> connection state changed - $event")
                activity.noInternetSnack?.visibility = if (event.isWithInternet) View.GONE else View.VISIBLE
            }
            is MaintenanceEvent -> {
                Timber.Forest.d("Maintenance -> processed by $name")
                activity.maintenanceSnack?.visibility = if (event.isActive) View.VISIBLE else View.GONE
            }
            is LogoutEvent -> {
                Timber.Forest.v("GeneralEvent -> collect: Logout (silent=${event.isSilent}) in $name")
                activity.lifecycleScope.launch {
                    @Suppress("UNCHECKED_CAST")
                    val launcher = activity.permissionLauncher as ActivityResultLauncher<Intent>
                    activity.loginHelper.signOutFromAppAuth(activity, launcher) {
                        activity.authViewManager.runSavedOpenAuthViewCall()
                    }
                }
                if (!event.isSilent) {
                    AppUtils.showSnackbar(activity, activity.getString(R.string.message_logout)).show()
                }
            }
            is ShowSnackBar -> {
                val text = when (val message = event.message) {
                    is ResourceMessage -> activity.getString(message.resId)
                    is StringMessage -> message.text
                    else -> ""
                }
                AppUtils.showSnackbar(activity, text).show()
            }
            else -> {}
        }
    }
}
