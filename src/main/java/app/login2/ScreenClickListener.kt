/*
 * Turns a click on the host NativeAuthFragment's screen into one of its actions, chosen by the
 * action code given at construction: open the help, terms or privacy link, sync purchases, open
 * the Play Store subscriptions page, switch to a login screen or switch to the abo-code form. All
 * state (links, ids, error codes, helpers) is read from the fragment when the click happens, not
 * when the listener is built. Every branch calls requireActivity, so the fragment must be attached
 * when clicked. Screen changes replace contentContainer in the activity's fragment manager and go
 * on the back stack.
 */
package app.login2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import talvazo.TalvaZoFragment
import app.login.OAuthLoginFragment
import at.apa.pdfwlclient.straubing_tagblatt.R

/**
 * The action is fixed per listener; any value outside 0..5, such as 6 or -1, takes the else branch
 * and opens the abo-code form.
 */
internal class ScreenClickListener(
    private val fragment: NativeAuthFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Opens the configured help link
                val helpLink = fragment.getClientSettingsHelper().config.helpLink
                // A link that is not configured makes the click do nothing; there is no fallback
                // or message.
                if (helpLink != null) {
                    fragment.urlHelper.openLinkFromAction(fragment.requireActivity(), helpLink)
                }
            }
            1 -> {
                // Opens the configured terms link
                val termsLink = fragment.getClientSettingsHelper().config.termsLink
                if (termsLink != null) {
                    fragment.urlHelper.openLinkFromAction(fragment.requireActivity(), termsLink)
                }
            }
            2 -> {
                // Opens the configured privacy link
                val privacyLink = fragment.getClientSettingsHelper().config.privacyLink
                if (privacyLink != null) {
                    fragment.urlHelper.openLinkFromAction(fragment.requireActivity(), privacyLink)
                }
            }
            3 -> {
                // Syncs the purchases
                fragment.billingManager.launchPurchaseSync(fragment.requireActivity())
            }
            4 -> {
                // Opens the subscriptions page of the Play Store
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play.google.com/store/account/subscriptions")
                    // Setting the package limits the intent to the Play Store app; if no activity
                    // in that package handles it, startActivity throws ActivityNotFoundException.
                    `package` = "com.android.vending"
                }
                fragment.startActivity(intent)
            }
            5 -> {
                // Opens the login, either via app auth or the native login form
                val appAuthEnabled = fragment.appAuthEnabled
                val issueId = fragment.issueId
                val newsItemId = fragment.newsItemId
                val aboResultCode = fragment.aboResultCode
                val customerErrorMessage = fragment.customerErrorMessage
                val customerErrorCode = fragment.customerErrorCode
                // Both login screens get the same five bundle entries, so the issue, news item and
                // error codes reach whichever login is used; only the fragment class differs.
                val loginFragment: Fragment = if (appAuthEnabled) {
                    OAuthLoginFragment().apply {
                        arguments = Bundle().apply {
                            putString("BUNDLE_ISSUE_ID", issueId)
                            putString("BUNDLE_NEWSITEM_ID", newsItemId)
                            putString("BUNDLE_ABO_RESULTCODE", aboResultCode)
                            putString("BUNDLE_ABO_CUSTOMERERRORMESSAGE", customerErrorMessage)
                            putString("BUNDLE_ABO_CUSTOMERERRORCODE", customerErrorCode)
                        }
                    }
                } else {
                    LoginFragment().apply {
                        arguments = Bundle().apply {
                            putString("BUNDLE_ISSUE_ID", issueId)
                            putString("BUNDLE_NEWSITEM_ID", newsItemId)
                            putString("BUNDLE_ABO_RESULTCODE", aboResultCode)
                            putString("BUNDLE_ABO_CUSTOMERERRORMESSAGE", customerErrorMessage)
                            putString("BUNDLE_ABO_CUSTOMERERRORCODE", customerErrorCode)
                        }
                    }
                }
                // The tag ("AppAuthFragment" for the OAuth login, else "LoginFragment") is how the
                // shown screen can later be found with findFragmentByTag.
                var tag = "LoginFragment"
                if (fragment.appAuthEnabled) {
                    tag = "AppAuthFragment"
                }
                val parentFragmentManager = this.fragment.requireActivity().supportFragmentManager
                val transaction = parentFragmentManager.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                transaction.replace(R.id.contentContainer, loginFragment, tag)
                // The back stack entry is named "LoginFragment" whichever screen is shown, so
                // popping by that name goes back past either login screen.
                transaction.addToBackStack("LoginFragment")
                // Unlike commit, this does not throw when the activity's state is already saved;
                // the change may then be lost if the activity is restored.
                transaction.commitAllowingStateLoss()
            }
            else -> {
                // Opens the form for activating an abo code
                val issueId = fragment.issueId
                val talvaZoFragment: Fragment = TalvaZoFragment()
                // Only the issue id is passed here; the error codes the login screens receive are
                // not.
                talvaZoFragment.arguments = Bundle().apply { putString("BUNDLE_ISSUE_ID", issueId) }
                val parentFragmentManager2 = fragment.requireActivity().supportFragmentManager
                val transaction2 = parentFragmentManager2.beginTransaction()
                transaction2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                transaction2.replace(
                    R.id.contentContainer,
                    talvaZoFragment,
                    fragment.talvaZoTag
                )
                transaction2.addToBackStack("TalvaZoFragment")
                transaction2.commitAllowingStateLoss()
            }
        }
    }
}
