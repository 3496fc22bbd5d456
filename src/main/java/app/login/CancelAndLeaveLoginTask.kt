package app.login

import android.content.DialogInterface

/** Cancels [dialog], then leaves the login screen (pops the back stack or finishes the activity). */
class CancelAndLeaveLoginTask(
    private val dialog: DialogInterface,
    private val fragment: OAuthLoginFragment,
) : Runnable {
    override fun run() {
        // The dialog is cancelled before navigating back.
        dialog.cancel()
        fragment.popBackStackOrFinish()
    }
}
