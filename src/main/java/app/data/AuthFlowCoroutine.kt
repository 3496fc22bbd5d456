package app.data

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine [AuthViewController.launchAuthFlow] starts on the main thread: it reads from the
 * stored settings whether the native login screen is switched on (ApplicationFeatures
 * nativeAuthViewEnabled) and whether the app auth (OAuth) login is (AboSettings appAuthEnabled),
 * then runs [nativeAuthAction] when the native screen is on, else [otherAuthAction]; either gets
 * the app auth flag. Settings not stored yet count as switched off.
 */
class AuthFlowCoroutine(
    private val controller: AuthViewController,
    private val nativeAuthAction: (Boolean) -> Any?,
    private val otherAuthAction: (Boolean) -> Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = controller.authStore
        val nativeAuthViewEnabled = repository.getApplicationFeatures()?.nativeAuthViewEnabled == true
        val appAuthEnabled = repository.getAboSettings()?.isAppAuthEnabled == true
        if (nativeAuthViewEnabled) {
            nativeAuthAction(appAuthEnabled)
        } else {
            otherAuthAction(appAuthEnabled)
        }
    }
}
