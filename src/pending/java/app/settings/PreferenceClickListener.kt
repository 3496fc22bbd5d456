/*
 * Handles clicks on settings preferences, choosing an action by the code given at construction.
 * The actions are purchase sync, opening the store subscriptions page, reader and theme choices
 * that work like radio groups of checkboxes, a reset dialog, privacy settings, configured web
 * links, the system notification settings, resetting user-guidance values, a restart dialog and a
 * fixed URL. Any unmatched code opens LicenseActivity. Most branches return true; codes 24, 25 and
 * 26 return false.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.settings.LicenseActivity
import at.apa.pdfwlclient.ui.settings.PreferenceFragment
import app.issues2.PreferredReader
import app.issues2.ThemeMode
import app.util3.AppUtils
import app.model2.WebLink
import app.tasks.ComposeLambdaDispatch
import app.database.QueryDispatcher
import app.pdf.view.WorkSpecQuery
import app.privacy2.PrivacyManager
import app.newsticker.DismissDialogListener
import helpers.ActionBarHelper

class PreferenceClickListener(
    val fragment: PreferenceFragment,
    private val action: Int
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(pref: Preference): Boolean {
        // The handled codes are not contiguous: 0-2, 4-7, 10, 13-19 and 23-26. Any other value,
        // such as 3 or 8, falls through to the license screen.
        return when (action) {
            0 -> {
                // requireContext throws IllegalStateException when the fragment is not attached;
                // the same holds for every branch that calls it.
                fragment.mBillingManager.launchPurchaseSync(fragment.requireContext())
                true
            }
            1 -> {
                val intent =
                    Intent(Intent.ACTION_VIEW)
                intent.setData(
                    Uri.parse(
                        "https://play.google.com/store/account/subscriptions"
                    )
                )
                // The intent views the subscriptions page and is limited to the store app package.
                intent.setPackage("com.android.vending")
                fragment.startActivity(intent)
                true
            }
            13 -> {
                // Reader codes 13, 15, 2 and 16 act as one radio group: each stores its reader and
                // unticks the other three checkboxes, and leaves the clicked one alone.
                fragment.selectPreferredReader(PreferredReader.PDFReader)
                fragment.useDorlaNorAsPreferredReader.setChecked(false)
                fragment.alwaysAskForPreferredReader.setChecked(false)
                fragment.useArticleReaderAsPreferredReader.setChecked(false)
                true
            }
            15 -> {
                fragment.selectPreferredReader(PreferredReader.ArticleReader)
                fragment.useDorlaNorAsPreferredReader.setChecked(false)
                fragment.usePDFReaderAsPreferredReader.setChecked(false)
                fragment.alwaysAskForPreferredReader.setChecked(false)
                true
            }
            2 -> {
                fragment.selectPreferredReader(PreferredReader.DorlaNor)
                fragment.usePDFReaderAsPreferredReader.setChecked(false)
                fragment.alwaysAskForPreferredReader.setChecked(false)
                fragment.useArticleReaderAsPreferredReader.setChecked(false)
                true
            }
            16 -> {
                // AlwaysAsk is written straight to preferredReaderType, while the other three
                // reader codes go through selectPreferredReader.
                fragment.appPreferences.preferredReaderType = PreferredReader.AlwaysAsk
                fragment.useDorlaNorAsPreferredReader.setChecked(false)
                fragment.usePDFReaderAsPreferredReader.setChecked(false)
                fragment.useArticleReaderAsPreferredReader.setChecked(false)
                true
            }
            17 -> {
                // Theme codes 17-19 store a mode, untick the other two theme checkboxes, then
                // apply the value just stored; for example, code 18 ends in
                // applyTheme(ThemeMode.Dark).
                fragment.appPreferences.preferredTheme = ThemeMode.Light
                fragment.themeDark.setChecked(false)
                fragment.themeOS.setChecked(false)
                fragment.viewUtil.applyTheme(fragment.appPreferences.preferredTheme)
                true
            }
            18 -> {
                fragment.appPreferences.preferredTheme = ThemeMode.Dark
                fragment.themeLight.setChecked(false)
                fragment.themeOS.setChecked(false)
                fragment.viewUtil.applyTheme(fragment.appPreferences.preferredTheme)
                true
            }
            19 -> {
                fragment.appPreferences.preferredTheme = ThemeMode.OS
                fragment.themeLight.setChecked(false)
                fragment.themeDark.setChecked(false)
                fragment.viewUtil.applyTheme(fragment.appPreferences.preferredTheme)
                true
            }
            23 -> {
                val builder =
                    AlertDialog.Builder(
                        fragment.requireContext()
                    )
                // Yes hands over to DialogClickListener option 0, which clears all preferences; No
                // uses DismissDialogListener(4).
                builder.setTitle(R.string.prefs_dialog_reset_title)
                builder.setMessage(R.string.prefs_dialog_reset_message)
                builder.setPositiveButton(
                    R.string.yes,
                    DialogClickListener(fragment, 0)
                )
                builder.setNegativeButton(R.string.no, DismissDialogListener(4))
                builder.show()
                true
            }
            24 -> {
                // Without a connection, only a long toast is shown. With one, the privacy settings
                // open with the application context, resolved through ActionBarHelper from the
                // fragment's context.
                if (fragment.hasInternetConnection()) {
                    val privacyManager: PrivacyManager = fragment.privacyManager
                    fragment.hasInternetConnection()
                    val applicationContext =
                        ActionBarHelper.resolveContext(fragment.requireContext()).applicationContext
                    privacyManager.showPrivacySettings(
                        applicationContext,
                        ComposeLambdaDispatch(17, fragment),
                        QueryDispatcher(4)
                    )
                } else {
                    Toast.makeText(
                        fragment.context,
                        R.string.privacy_no_internet_connection,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Returns false in both cases, so the click is not marked as consumed and the
                // Preference may go on to its own default handling.
                return false
            }
            25 -> {
                // A null link makes the click a silent no-op. Codes 25 and 26 return false, while
                // 4 and 5 return true for the same link handling.
                val webLink: WebLink? = fragment.configuration.links.privacyLink
                if (webLink != null) {
                    fragment.linkHandler.open(fragment.requireContext(), webLink)
                }
                return false
            }
            26 -> {
                val webLink: WebLink? = fragment.configuration.links.accessibilityLink
                if (webLink != null) {
                    fragment.linkHandler.open(fragment.requireContext(), webLink)
                }
                return false
            }
            4 -> {
                val webLink: WebLink? = fragment.configuration.links.termsLink
                if (webLink != null) {
                    fragment.linkHandler.open(fragment.requireContext(), webLink)
                }
                return true
            }
            5 -> {
                val webLink: WebLink? = fragment.configuration.links.imprintLink
                if (webLink != null) {
                    fragment.linkHandler.open(fragment.requireContext(), webLink)
                }
                return true
            }
            7 -> {
                val intent = Intent()

                // The action is given as its string value. The legacy app_package and app_uid
                // extras travel with the android.provider.extra.APP_PACKAGE key, so notification
                // settings screens that read either form find the package.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra(
                    "app_package",
                    fragment.requireContext().packageName
                )
                intent.putExtra(
                    "app_uid",
                    fragment.requireContext().applicationInfo.uid
                )
                intent.putExtra(
                    "android.provider.extra.APP_PACKAGE",
                    fragment.requireContext().packageName
                )

                fragment.startActivity(intent)

                true
            }
            6 -> {
                // Each value gets its own editor and apply, which gives the same stored result as
                // one batched edit. Four flags are set to true and one more after the counter; the
                // tile counter and last timestamp go back to 0, then a confirmation message is
                // shown.
                var editor =
                    fragment.appPreferences.preferences.edit()
                editor.putBoolean("USERGUIDANCE_SHOW_ARCHIVE_DATEPICKER", true)
                editor.apply()

                editor =
                    fragment.appPreferences.preferences.edit()
                editor.putBoolean("USERGUIDANCE_SHOW_HTMLREADER_ICONS", true)
                editor.apply()

                editor =
                    fragment.appPreferences.preferences.edit()
                editor.putBoolean("USERGUIDANCE_SHOW_PDFREADER_GESTURES", true)
                editor.apply()

                editor =
                    fragment.appPreferences.preferences.edit()
                editor.putBoolean("USERGUIDANCE_SHOW_DORLANOR_REMINDER", true)
                editor.apply()
                editor =
                    fragment.appPreferences.preferences.edit()
                editor.putInt("ARTICLE_TILES_COUNT_PDFREADER_OPENING", 0)
                editor.apply()
                editor =
                    fragment.appPreferences.preferences.edit()
                editor.putLong("USERGUIDANCE_SHOW_HTMLREADER_LAST_TIMESTAMP", 0)
                editor.apply()

                editor =
                    fragment.appPreferences.preferences.edit()
                editor.putBoolean("USERGUIDANCE_SHOW_DORLANOR_HELP", true)
                editor.apply()

                AppUtils.makeMessage(
                    fragment.requireContext(),
                    R.string.prefs_category_userguidance_reset
                )
                    .show()
                true
            }
            10 -> {
                // The positive button runs DialogClickListener option 1, which turns off developer
                // mode. The negative button runs option 2, which only dismisses the dialog but
                // still shows the restart toast.
                val builder = AlertDialog.Builder(fragment.requireContext())
                builder.setMessage(fragment.resources.getString(R.string.dialog_dsgvo_restart))
                builder.setPositiveButton(fragment.resources.getString(R.string.restart), DialogClickListener(fragment, 1))
                builder.setNegativeButton(R.string.cancel, DialogClickListener(fragment, 2))
                builder.show()
                true
            }
            14 -> {
                // Opens a fixed URL through the link handler, passing WorkSpecQuery(4).
                fragment.linkHandler.openUrl(fragment.requireContext(), "https://www.vendor.example/", WorkSpecQuery(4))
                true
            }
            else -> {
                // Fallback for every unmatched code. The intent is built from fragment.activity
                // but started from requireContext, so the fragment must be attached.
                val intent = Intent(fragment.activity, LicenseActivity::class.java)
                fragment.requireContext().startActivity(intent)
                true
            }
        }
    }


}
