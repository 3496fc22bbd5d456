/*
 * Runs one login attempt for the loader and turns its outcome into a step on the login fragment.
 * Empty input fails at once. Otherwise the credentials go to verifyUser, whose callback picks the
 * next screen. On success that is the free-trials path or the logged-in result. On failure it
 * tries, in this order, a certificate page, password reset, the free-trials path, the store
 * dialog, and a plain error. The fragment is looked up again inside the callback and may be null,
 * in which case every UI step is skipped.
 */
package app.login2

import logging.AppLog
import app.ui.BasePresenter
import at.apa.pdfwlclient.straubing_tagblatt.R

suspend fun FreeDaysLoader.onLoginClick(email: String, pw: String)
{
    AppLog.logger.log("Login -> onLoginClick()")

    // If either field is empty, for example a blank password, the attempt stops here without
    // calling verifyUser, and the spinner is taken down before the error shows.
    if (email.isEmpty() || pw.isEmpty())
    {
        val fragment = getView() as LoginFragment?
        fragment?.showLoading(false)
        fragment?.showError(R.string.login_invalidinput)
    }
    else
    {
        settings.verifyUser({ success: Boolean, error: String? ->
            val fragment = getView() as LoginFragment?
            if (success)
            {
                AppLog.logger.log("Login -> verifyUser - SUCCESS")

                // The settings are read after verification, so the free-days check below uses the
                // state verifyUser left behind.
                clientSettings = settings.settings

                if (clientSettings?.onlyFreedaysSubscription == true)
                {
                    openFreeTrials(fragment)
                }
                else
                {
                    fragment?.navigateToSwipeActivityLoggedIn()
                }
            }
            else
            {
                // Settings kept from an earlier attempt are reused; they are only read when none
                // are held yet.
                if (clientSettings == null)
                {
                    clientSettings = settings.settings
                }

                // A certificate program link takes precedence over any error code.
                if (clientSettings?.certsProgrammLink != null)
                {
                    fragment?.showCertError(clientSettings?.certsProgrammLink)
                    return@verifyUser
                }
                else if (error == "pw_reset")
                {
                    fragment?.navigateToPasswordReset()
                    return@verifyUser
                }
                // An expired login without the free-days subscription fails like any other error
                // below.
                else if (error == "expired" && clientSettings?.onlyFreedaysSubscription == true)
                {
                    AppLog.logger.log("Login -> verifyUser - SUCCESS but expired")
                    openFreeTrials(fragment)
                    return@verifyUser
                }
                else if (error == "nologin")
                {
                    fragment?.let { fragment ->
                        fragment.navigateToAppStoreActivity(fragment.errorTitle, fragment.errorButtonText, fragment.errorMessage)
                        return@verifyUser
                    }
                }
                else if (clientSettings?.onlyFreedaysSubscription == true)
                {
                    fragment?.showError(R.string.errorMessage_invalidLogin)
                    return@verifyUser
                }
                else
                {
                    AppLog.logger.log("Login -> verifyUser - FAILED - " + error.toString())

                    fragment?.apply {
                        showLoading(false)
                        showError(R.string.errorMessage_invalidLogin, true)
                    }
                }
            }
        }, email, pw, null)
    }
}

/**
 * Loads the free days and opens the free-trials screen. The login itself succeeded, so a failure
 * shows the general error, not the invalid-login one.
 */
private fun FreeDaysLoader.openFreeTrials(fragment: LoginFragment?) {
    loadFreeDays(
        {
            fragment?.navigateToFreeTrialsActivityAfterPurchase(clientSettings)
        }, {
            fragment?.apply {
                showLoading(false)
                showError(R.string.error_unknwon, true)
            }
        }
    )
}
