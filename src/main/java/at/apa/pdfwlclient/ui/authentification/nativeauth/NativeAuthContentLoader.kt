/*
 * Runs as a suspend call on the activity's lifecycle scope, with the activity as receiver, so
 * intent, supportFragmentManager, clientSettingsHelper and the two show methods are all the
 * activity's own. It first waits for the settings refresh and then commits exactly one of three
 * outcomes: the native fragment, a fallback login fragment from the activity, or finishing the
 * activity with a toast.
 */
package at.apa.pdfwlclient.ui.authentification.nativeauth

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import app.login2.NativeAuthFragment
import at.apa.pdfwlclient.straubing_tagblatt.R
import logging.AppLog

/**
 * Chooses the content of the [NativeAuthActivity] once the settings are loaded: the
 * NativeAuthFragment when native auth is enabled, else the app auth (OAuth) or the login form as
 * the intent asks, and when login is not available at all the activity is finished.
 */
class NativeAuthContentLoader(private val activity: NativeAuthActivity) {

    suspend operator fun invoke() = with(activity) {
        // A null result from refreshAll() and a null or false flag all count as disabled, since
        // only an exact true passes the comparison, so any of them leads to the fallback branch.
        val settingsResult = dataManager.settingsRepository.refreshAll()?.nativeAuthViewEnabled == true

        if (settingsResult) {
            val issueId = intent.getStringExtra("BUNDLE_ISSUE_ID")
            val mutationName = intent.getStringExtra("BUNDLE_MUTATIONNAME")
            val mutationShortcut = intent.getStringExtra("BUNDLE_MUTATION_SHORTCUT")
            val issueDate = intent.getStringExtra("BUNDLE_ISSUEDATE")
            val newsitemId = intent.getStringExtra("BUNDLE_NEWSITEM_ID")
            val issueThumbnail = intent.getStringExtra("BUNDLE_ISSUETHUMBNAIL")
            val resultCode = intent.getStringExtra("BUNDLE_ABO_RESULTCODE")
            val customerErrorMessage = intent.getStringExtra("BUNDLE_ABO_CUSTOMERERRORMESSAGE")
            val customerErrorCode = intent.getStringExtra("BUNDLE_ABO_CUSTOMERERRORCODE")
            // Boolean extras that the intent lacks read as false; string extras that the intent
            // lacks stay null and are passed on as null.
            val onlyShowSubscriptions = intent.getBooleanExtra("BUNDLE_ONLYSHOWSUBSCRIPTIONS", false)
            val appAuthEnabled = intent.getBooleanExtra("BUNDLE_APPAUTHENABLED", false)

            // open the NativeAuthFragment
            val nativeAuthFragment = NativeAuthFragment()
            // The native fragment gets eleven values, among them the mutation, issue date and
            // thumbnail, whereas the activity's showFragment passes only five to the fallback
            // fragments.
            val nativeAuthFragmentBundle = Bundle()
            nativeAuthFragmentBundle.putString("BUNDLE_ISSUE_ID", issueId)
            nativeAuthFragmentBundle.putString("BUNDLE_MUTATIONNAME", mutationName)
            nativeAuthFragmentBundle.putString("BUNDLE_MUTATION_SHORTCUT", mutationShortcut)
            nativeAuthFragmentBundle.putString("BUNDLE_ISSUEDATE", issueDate)
            nativeAuthFragmentBundle.putString("BUNDLE_NEWSITEM_ID", newsitemId)
            nativeAuthFragmentBundle.putString("BUNDLE_ISSUETHUMBNAIL", issueThumbnail)
            nativeAuthFragmentBundle.putString("BUNDLE_ABO_RESULTCODE", resultCode)
            nativeAuthFragmentBundle.putString("BUNDLE_ABO_CUSTOMERERRORMESSAGE", customerErrorMessage)
            nativeAuthFragmentBundle.putString("BUNDLE_ABO_CUSTOMERERRORCODE", customerErrorCode)
            nativeAuthFragmentBundle.putBoolean("BUNDLE_ONLYSHOWSUBSCRIPTIONS", onlyShowSubscriptions)
            nativeAuthFragmentBundle.putBoolean("BUNDLE_APPAUTHENABLED", appAuthEnabled)
            nativeAuthFragment.arguments = nativeAuthFragmentBundle
            // The commit runs after a suspension, by which time the activity may already have
            // saved its state, and allowing state loss avoids the IllegalStateException a plain
            // commit would throw then.
            supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.contentContainer, nativeAuthFragment, "NativeAuthFragment").commitAllowingStateLoss()
        } else {
            // Without native auth, fall back to app auth or login if the client settings allow it
            if (clientSettingsHelper.clientSettings.loginAvailable) {
                // The flag is read again because the value from the branch above is scoped to that
                // block; a missing extra picks the login form.
                val appAuthEnabled = intent.getBooleanExtra("BUNDLE_APPAUTHENABLED", false)
                if (appAuthEnabled) {
                    showAppAuthFragment()
                } else {
                    showLoginFragment()
                }
            } else {
                val message = "Trying to open nativeAuth when payment & login are not available: branding gone wrong"
                AppLog.instance.warn("NativeAuthFragment -> $message")
                // The toast is made after finish() with the finishing activity as its context;
                // finish() does not end the activity at once, so the toast is still created.
                finish()
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
