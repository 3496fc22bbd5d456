package app.issues

/**
 * Runs the open-auth-view call that [activity]'s auth view manager saved before the app-auth
 * logout, once that logout has returned.
 */
class RunSavedAuthViewCall(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        activity.authViewManager.runSavedOpenAuthViewCall()
    }
}
