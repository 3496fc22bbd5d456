package app.gi

import android.content.Context
import android.content.Intent
import at.apa.pdfwlclient.ui.authentification.nativeauth.NativeAuthActivity

/**
 * Builds the intents that open the native login screen ([NativeAuthActivity]). The extras are the
 * ones the screen reads (NativeAuthContentLoader) and hands on to its fragments; values left out
 * stay null, the flags false.
 */
object NativeAuthIntents {

    @JvmStatic
    @JvmOverloads
    fun createIntent(
        context: Context,
        issueId: String? = null,
        mutationName: String? = null,
        mutationShortcut: String? = null,
        issueDate: String? = null,
        newsItemId: String? = null,
        issueThumbnail: String? = null,
        aboResultCode: String? = null,
        aboCustomerErrorMessage: String? = null,
        aboCustomerErrorCode: String? = null,
        appAuthEnabled: Boolean = false,
        onlyShowSubscriptions: Boolean = false
    ): Intent {
        val intent = Intent(context, NativeAuthActivity::class.java)
        intent.putExtra("BUNDLE_ISSUE_ID", issueId)
        intent.putExtra("BUNDLE_MUTATIONNAME", mutationName)
        intent.putExtra("BUNDLE_MUTATION_SHORTCUT", mutationShortcut)
        intent.putExtra("BUNDLE_ISSUEDATE", issueDate)
        intent.putExtra("BUNDLE_NEWSITEM_ID", newsItemId)
        intent.putExtra("BUNDLE_ISSUETHUMBNAIL", issueThumbnail)
        intent.putExtra("BUNDLE_ABO_RESULTCODE", aboResultCode)
        intent.putExtra("BUNDLE_ABO_CUSTOMERERRORMESSAGE", aboCustomerErrorMessage)
        intent.putExtra("BUNDLE_ABO_CUSTOMERERRORCODE", aboCustomerErrorCode)
        intent.putExtra("BUNDLE_APPAUTHENABLED", appAuthEnabled)
        intent.putExtra("BUNDLE_ONLYSHOWSUBSCRIPTIONS", onlyShowSubscriptions)
        return intent
    }
}
