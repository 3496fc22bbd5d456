package at.apa.pdfwlclient.ui.main

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import logging.AppLog

/**
 * Result of a screen that [activity] started and that can change the login (the auth view of the
 * drawer's login item, the first-start login, an auth link): logs it and rebuilds the drawer menu
 * for the login state the screen left behind (logged-in or logged-out variant).
 */
class MainActivityResultCallback(private val activity: MainActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        AppLog.logger.debug("onActivityResult in ${MainActivity::class.java.simpleName}: ${result.resultCode}, ${result.data}")
        activity.resetDrawerNavigation(activity.loginHelper.isLoggedIn())
    }
}
