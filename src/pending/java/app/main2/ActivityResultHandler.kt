package app.main2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.util.Consumer
import logging.AppLog
import at.apa.pdfwlclient.ui.main.MainActivity

/**
 * Both callback interfaces route to the same handler, so either registration path behaves the
 * same.
 */
class ActivityResultHandler(val activity: MainActivity) : ActivityResultCallback<ActivityResult>, Consumer<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        handle(result)
    }

    override fun accept(result: ActivityResult) {
        handle(result)
    }

    private fun handle(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data
        AppLog.info("onActivityResult (activityResultForInitialRegionOpening) in ${MainActivity::class.java.simpleName}: $resultCode, $data")
        val mainActivity = activity
        // The result code and data are only logged. Navigation and the bottom-navigation rebuild
        // run whatever the result is.
        mainActivity.navigationAction.invoke()
        mainActivity.mainNavigation.setupBottomNavigation(mainActivity.binding.bottomNavigation, mainActivity.L())
    }
}
