package app.issues2

import android.content.DialogInterface

/**
 * The "no" button of the device-limit dialog: the user keeps the other devices, so the login is
 * refused as the server's refusals are (local logout without statistics event or logout message),
 * the waiting screen hears the server's result code and message, and the callback is released.
 */
class DeviceLimitCancelListener(
    private val manager: LoginManager,
    private val resultCode: String?,
    private val customerErrorMessage: String?,
    private val analyticsMessage: String?,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        timber.log.Timber.Forest.d("Login -> showDeviceLimitDialog -> declined ($resultCode)")
        manager.logoutUserLocally(false, false)
        manager.callback?.onLoginError(resultCode ?: "", customerErrorMessage, analyticsMessage)
        manager.clearCallback()
    }
}
