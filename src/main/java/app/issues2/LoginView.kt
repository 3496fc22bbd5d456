package app.issues2

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * A screen that takes part in a login: it hears how the login ended and lends its context to the
 * dialogs of the login flow. Screens react only to the outcomes they care about.
 */
interface LoginView {

    /** The login was verified. */
    fun onLoginSuccess() {
    }

    /**
     * The login failed with the server's [aboResultCode] and, where the server sent them, its
     * message and error code.
     */
    fun onLoginError(aboResultCode: String, customErrorMessage: String?, customErrorCode: String?) {
    }

    /** The context the login dialogs are shown in: the fragment's while it is attached. */
    fun getViewContext(): Context? = (this as? Fragment)?.context
}
