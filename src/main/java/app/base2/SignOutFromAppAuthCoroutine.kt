package app.base2

import kotlinx.coroutines.CoroutineScope

/**
 * Launched in each activity's scope when the user was logged out, with the logout snackbar or
 * silently (ActivityEventCollector): ends the AppAuth (OAuth2) session of the logged-out user in
 * the browser and clears its local state. The browser's return reaches the activity's
 * [BaseActivity.appAuthLogoutLauncher]; when no browser can take the request, no result comes
 * back, so the auth view call that waits for the sign-out runs at once.
 */
class SignOutFromAppAuthCoroutine(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.loginHelper.signOutFromAppAuth(activity, activity.appAuthLogoutLauncher) {
            activity.authViewManager.runSavedOpenAuthViewCall()
        }
    }
}
