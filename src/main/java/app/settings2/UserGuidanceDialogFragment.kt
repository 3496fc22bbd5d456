/*
 * Shows a non-cancelable guidance sheet whose layout and content depend on a UserGuidanceType
 * passed in the fragment arguments. The type selects one of two kinds of sheet. A paged tutorial
 * (ViewPager2 with a dots indicator) is used for article-reader icons, PDF-reader gestures and the
 * DORLANOR help. A simple popover with icon, header, optional subheader, text and buttons is used
 * for every other type. newInstance writes the type and the deletion statistics into a Bundle,
 * onCreate reads them back and injects helpers, and layoutId and onSetupDialog then build the
 * views from that state. showBottomSheet and onDestroyView share the dialogShown flag so one
 * instance is not added twice while its view exists.
 */
package app.settings2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBindings
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity
import at.apa.pdfwlclient.views.DotsIndicatorView
import app.base2.BaseDialogFragment
import app.offline.BottomSheetShowListener
import androidx.core.os.BundleCompat
import app.di.AppComponent2
import androidx.fragment.app.FragmentManager
import app.issues2.AppPreferences
import app.issues2.AssetsHelper
import logging.AppLog
import errors.ErrorReporter
import ui.ActionBarHelper
import app.util3.AppUtils
import app.util3.UrlHelper

class UserGuidanceDialogFragment : BaseDialogFragment() {
    /**
     * Set in onCreate from the injected component; onSetupDialog reads it for the article-reader
     * menu flags, so it must not run before onCreate.
     */
    lateinit var assetsHelper: AssetsHelper

    /**
     * Set in onCreate from the component's appPreferencesProvider.
     */
    lateinit var settingsHelper: AppPreferences

    /**
     * Set in onCreate from the component's urlHelperProvider.
     */
    lateinit var userPreferences: UrlHelper


    /**
     * Read from the arguments in onCreate and stays null when there are no arguments or no
     * parcelable under the type key.
     */
    private var userGuidanceType: UserGuidanceType? = null

    /**
     * Count shown in the automatic-delete message; 0 when the argument is absent.
     */
    private var numberOfIssues: Long = 0
    /**
     * Disk space in bytes, formatted with AppUtils.formatBytes for the automatic-delete message; 0
     * when absent.
     */
    private var usedDiskSpace: Long = 0
    /**
     * Guard used by showBottomSheet; it is set before the transaction is committed and cleared
     * again in onDestroyView.
     */
    private var dialogShown = false


    /**
     * Adds the fragment in its own transaction instead of using the inherited show behaviour.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?)
    {
        // adds this dialog to the fragment manager in a new transaction
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(this, tag)
        // commitAllowingStateLoss does not throw when the host's state is already saved, but the
        // added fragment may then be lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss()

    }
    /**
     * Chooses the layout from userGuidanceType, so it only gives the right layout after onCreate
     * has read the arguments; a null type falls into the else branch and gets the simple layout.
     */
    override val layoutId: Int get() {
        return when (userGuidanceType) {
            UserGuidanceType.USERGUIDANCE_SHOW_ARTICLEREADER_ICONS, UserGuidanceType.USERGUIDANCE_SHOW_PDFREADER_GESTURES, UserGuidanceType.USERGUIDANCE_DORLANOR_HELP -> {
                R.layout.userguidance_viewpager_dialog
            }

            else -> {
                R.layout.userguidance_simple_dialog
            }
        }

    }

    /**
     * Finds the views required by the layout that layoutId chose, fills them from
     * ActionBarHelper.dataFor(type) and attaches click listeners. If the type is null, all view
     * setup is skipped and only the show listener is set. If any required view is missing, the
     * error is reported and the method returns early, before the show listener is attached.
     */
    override fun onSetupDialog(dialog: Dialog, contentView: View) {
        val guidanceType = userGuidanceType
        if (guidanceType != null) {
            when (guidanceType) {
                // These three types must stay in step with the cases in layoutId; otherwise the
                // view lookups below would search the wrong layout and report missing views.
                UserGuidanceType.USERGUIDANCE_SHOW_ARTICLEREADER_ICONS, UserGuidanceType.USERGUIDANCE_SHOW_PDFREADER_GESTURES, UserGuidanceType.USERGUIDANCE_DORLANOR_HELP -> {
                    /*
                     * setup viewpager dialog
                     */
                    val positiveButton = ViewBindings.findChildViewById(contentView, R.id.positive_button) as Button?
                    if (positiveButton == null) {
                        ErrorReporter.report(
                            "Missing required view with ID: " + contentView.resources.getResourceName(
                                R.id.positive_button
                            )
                        )
                        return
                    }
                    val headerTV = ViewBindings.findChildViewById(contentView, R.id.userguidance_header) as TextView?
                    if (headerTV == null) {
                        ErrorReporter.report(
                            "Missing required view with ID: " + contentView.resources.getResourceName(
                                R.id.userguidance_header
                            )
                        )
                        return
                    }
                    val pager =
                        ViewBindings.findChildViewById(contentView, R.id.userguidance_viewpager) as ViewPager2?
                    if (pager == null) {
                        ErrorReporter.report(
                            "Missing required view with ID: " + contentView.resources.getResourceName(
                                R.id.userguidance_viewpager
                            )
                        )
                        return
                    }
                    val dotsIndicator =
                        ViewBindings.findChildViewById(contentView, R.id.userguidance_viewpager_indicator) as DotsIndicatorView?
                    if (dotsIndicator == null) {
                        ErrorReporter.report(
                            "Missing required view with ID: " + contentView.resources.getResourceName(
                                R.id.userguidance_viewpager_indicator
                            )
                        )
                        return
                    }

                    val contentView1 = contentView as ConstraintLayout
                    // Groups the four views for the page-change callback, which keeps them in sync
                    // as the user swipes.
                    val viewPagerComponents = UserGuidancePagerViews(
                        positiveButton,
                        headerTV,
                        pager,
                        dotsIndicator
                    )
                    // Gesture and DORLANOR help use fixed page lists; the article-reader case
                    // builds its list from feature flags, so only icons that can actually appear
                    // in the menu get a page.
                    val pagerObjects: List<UserGuidancePagerObject>
                    if (guidanceType == UserGuidanceType.USERGUIDANCE_SHOW_PDFREADER_GESTURES) {
                        pagerObjects = UserGuidancePagerObject.SHOWGESTURES_PAGES as List<UserGuidancePagerObject>
                    } else if (guidanceType == UserGuidanceType.USERGUIDANCE_DORLANOR_HELP) {
                        pagerObjects = UserGuidancePagerObject.DORLANOR_HELP_PAGES as List<UserGuidancePagerObject>
                    } else {
                        // Show articlereaderhelp
                        val pagerObjectsRaw = UserGuidancePagerObject.DORLANOR_HELP_PAGES
                        // only add items that are displayed in the menu
                        val menuItem01 = assetsHelper.getBoolean(
                            "READER_SHOW_AUDIO_BUTTON",
                            "true"
                        )
                        val menuItem02 = assetsHelper.getBoolean(
                            "ARTICLEREADER_SHOW_SHAREBUTTON",
                            "false"
                        )
                        val menuItem03 = assetsHelper.getBoolean(
                            "ARTICLEREADER_SHOW_PRINTBUTTON",
                            "false"
                        )
                        val menuItem04 = assetsHelper.getBoolean(
                            "ARTICLEREADER_SHOW_SEARCHBUTTON",
                            "false"
                        )

                        // Needs the host to be an ArticleReaderActivity or no activity at all; a
                        // null activity gives false, so no e-paper page.
                        val menuItem06 =
                            (activity as ArticleReaderActivity?)?.showEPaperButton ?: false

                        // Page order follows the menu order: content, optional audio, bookmark,
                        // optional share, print, search and e-paper, then the two font-size pages.
                        // With audio on, the other three flags off and no e-paper button, this
                        // gives five pages: content, audio, bookmark, increase and decrease.
                        pagerObjects = buildList {
                            add(
                                UserGuidancePagerObject(
                                    R.string.articlereader_menu_content,
                                    R.string.userguidance_articlereader_menu_content,
                                    R.drawable.ic_articlereader_contentmenu
                                )
                            )
                            if (menuItem01) {
                                add(
                                    UserGuidancePagerObject(
                                        R.string.articlereader_menu_audioreader,
                                        R.string.userguidance_articlereader_menu_audioreader,
                                        R.drawable.ic_articlereader_menu_tts
                                    )
                                )
                            }
                            add(
                                UserGuidancePagerObject(
                                    R.string.articlereader_menu_bookmark,
                                    R.string.userguidance_articlereader_menu_bookmark,
                                    R.drawable.ic_articlereader_menu_bookmark
                                )
                            )
                            if (menuItem02) {
                                add(
                                    UserGuidancePagerObject(
                                        R.string.articlereader_menu_share,
                                        R.string.userguidance_articlereader_menu_share,
                                        R.drawable.ic_articlereader_menu_share
                                    )
                                )
                            }
                            if (menuItem03) {
                                add(
                                    UserGuidancePagerObject(
                                        R.string.articlereader_menu_print,
                                        R.string.userguidance_articlereader_menu_printarticle,
                                        R.drawable.ic_articlereader_menu_print
                                    )
                                )
                            }
                            if (menuItem04) {
                                add(
                                    UserGuidancePagerObject(
                                        R.string.articlereader_menu_search,
                                        R.string.userguidance_articlereader_menu_search,
                                        R.drawable.ic_articlereader_menu_search
                                    )
                                )
                            }
                            if (menuItem06) {
                                add(
                                    UserGuidancePagerObject(
                                        R.string.articlereader_menu_pdfreader,
                                        R.string.userguidance_articlereader_menu_epaper,
                                        R.drawable.ic_articlereader_menu_pdfreader
                                    )
                                )
                            }
                            addAll(
                                listOf(
                                    UserGuidancePagerObject(
                                        R.string.articlereader_menu_fontsize_increase,
                                        R.string.userguidance_articlereader_menu_increasefontsize,
                                        R.drawable.ic_articlereader_menu_increasesize
                                    ),
                                    UserGuidancePagerObject(
                                        R.string.articlereader_menu_fontsize_decrease,
                                        R.string.userguidance_articlereader_menu_decreasefontsize,
                                        R.drawable.ic_articlereader_menu_decreasesize
                                    )
                                )
                            )
                        }
                    }

                    // Only the header is taken from the per-type data in the paged case; the page
                    // texts and icons come from pagerObjects.
                    val dialogData = ActionBarHelper.dataFor(guidanceType)
                    headerTV.setText(getString(dialogData.header))
                    pager.setAdapter(
                        UserGuidanceAdapter(
                            pagerObjects
                        )
                    )
                    // The dot count is the size of the same list given to the adapter, so there is
                    // one dot per page.
                    dotsIndicator.setAmountOfPages(pagerObjects.size)
                    pager.registerOnPageChangeCallback(DotsIndicatorPageCallback(viewPagerComponents))

                    // Code 4 tells the shared listener class which action this button stands for;
                    // the paged sheet has only this one button.
                    positiveButton.setOnClickListener(SettingsClickListener(this, 4))
                }

                else -> {
                    /*
                     * setup dialog for simple popovers (conventional)
                     */
                    val iv_icon = ViewBindings.findChildViewById(contentView, R.id.iv_tooltip_icon) as ImageView?
                    if (iv_icon == null) {
                        ErrorReporter.report(
                            "Missing required view with ID: " + contentView.resources.getResourceName(
                                R.id.iv_tooltip_icon
                            )
                        )
                        return
                    }
                    val negativeButton = ViewBindings.findChildViewById(contentView, R.id.negative_button) as Button?
                    if (negativeButton == null) {
                        ErrorReporter.report(
                            "Missing required view with ID: " + contentView.resources.getResourceName(
                                R.id.negative_button
                            )
                        )
                        return
                    }
                    val positiveButton = ViewBindings.findChildViewById(contentView, R.id.positive_button) as Button?
                    if (positiveButton == null) {
                        ErrorReporter.report(
                            "Missing required view with ID: " + contentView.resources.getResourceName(
                                R.id.positive_button
                            )
                        )
                        return
                    }
                    val tv_header = ViewBindings.findChildViewById(contentView, R.id.tv_tooltip_header) as TextView?
                    if (tv_header == null) {
                        ErrorReporter.report(
                            "Missing required view with ID: " + contentView.resources.getResourceName(
                                R.id.tv_tooltip_header
                            )
                        )
                        return
                    }
                    val tv_subheader =
                        ViewBindings.findChildViewById(contentView, R.id.tv_tooltip_subheader) as TextView?
                    if (tv_subheader == null) {
                        ErrorReporter.report(
                            "Missing required view with ID: " + contentView.resources.getResourceName(
                                R.id.tv_tooltip_subheader
                            )
                        )
                        return
                    }
                    val tv_text = ViewBindings.findChildViewById(contentView, R.id.tv_tooltip_text) as TextView?
                    if (tv_text == null) {
                        ErrorReporter.report(
                            "Missing required view with ID: " + contentView.resources.getResourceName(
                                R.id.tv_tooltip_text
                            )
                        )
                        return
                    }

                    val contentView1 = contentView as ConstraintLayout
                    // Supplies the resource ids for header, subheader, text, icon and
                    // positive-button label for this type.
                    val selectedUserGuidanceMessage =
                        ActionBarHelper.dataFor(guidanceType)

                    positiveButton.setEnabled(true)
                    // Default codes 0 and 1 for the two buttons; the maintenance and
                    // automatic-delete cases below replace the positive listener, because a later
                    // setOnClickListener replaces the earlier one.
                    positiveButton.setOnClickListener(SettingsClickListener(this, 0))
                    negativeButton.setOnClickListener(SettingsClickListener(this, 1))

                    val positiveBtnText =
                        selectedUserGuidanceMessage.positiveBtnText
                    val message = selectedUserGuidanceMessage.text
                    positiveButton.setText(getString(positiveBtnText))
                    tv_header.setText(getString(selectedUserGuidanceMessage.header))
                    // A subheader id of 0 means no subheader, because 0 is never a valid Android
                    // resource id; the view is hidden rather than left empty.
                    if (selectedUserGuidanceMessage.subHeader != 0) {
                        tv_subheader.setText(getString(selectedUserGuidanceMessage.subHeader))
                    } else {
                        tv_subheader.setVisibility(View.GONE)
                    }
                    iv_icon.setImageResource(selectedUserGuidanceMessage.icon)

                    // Only the text view and the button set-up differ by type; the header,
                    // subheader, icon and label are already filled above.
                    when (guidanceType) {
                        UserGuidanceType.USERGUIDANCE_MAINTENANCE -> {
                            negativeButton.setVisibility(View.VISIBLE)
                            // Positive button gets code 3 instead of 0, and the negative button is
                            // shown.
                            positiveButton.setOnClickListener(SettingsClickListener(this, 3))
                        }

                        UserGuidanceType.USERGUIDANCE_AUTOMATIC_DELETE -> {
                            // The message is a format string with two arguments: the issue count
                            // as a string and the formatted byte size. For example, numberOfIssues
                            // 3 becomes "3", and usedDiskSpace goes through AppUtils.formatBytes.
                            tv_text.setText(
                                requireContext().getString(
                                    message,
                                    numberOfIssues.toString(),
                                    AppUtils.formatBytes(usedDiskSpace)
                                )
                            )
                            negativeButton.setVisibility(View.VISIBLE)
                            // Code 2 replaces the default 0 for the positive button here.
                            positiveButton.setOnClickListener(SettingsClickListener(this, 2))
                        }

                        else -> {
                            // Other simple types show the plain message with only the positive
                            // button, which keeps code 0.
                            tv_text.setText(getString(message))
                            negativeButton.setVisibility(View.GONE)
                        }
                    }
                }
            }
        }

        // Reached only when setup did not return early, including when the type is null.
        dialog.setOnShowListener(
            BottomSheetShowListener(contentView, 1)
        )

    }


    /**
     * Opens the user guidance bottom sheet unless it has already been opened.
     */
    fun showBottomSheet(fragmentManager: FragmentManager) {
        // The guard is per instance, and it is reset only by onDestroyView, so a second call
        // before the view is destroyed only logs a warning.
        if (!dialogShown) {
            dialogShown = true
            // The fixed tag is passed to the overridden show.
            show(fragmentManager, "UserGuidanceBottomSheetFragment")
        } else {
            AppLog.logger.warn("initDialogFragment: already added, do not open second bottomsheet...")
        }
    }

    /**
     * Must run before layoutId and onSetupDialog, since both depend on the type read here and the
     * article-reader branch needs assetsHelper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Casts the component and each provided object to the concrete types these fields expect.
        val component = dialogFragmentComponent.component as AppComponent2
        this.assetsHelper = component.assetsHelperProvider.get() as AssetsHelper
        settingsHelper = component.appPreferencesProvider.get() as AppPreferences
        this.userPreferences = component.urlHelperProvider.get() as UrlHelper

        // the dialog must not be cancelable
        isCancelable = false
        dialog?.setCancelable(false)
        val data = arguments
        // BundleCompat.getParcelable reads the type in a way that works across API levels,
        // returning null when the key is absent or holds another class.
        this.userGuidanceType = data?.let {
            val typed =
                androidx.core.os.BundleCompat.getParcelable<UserGuidanceType>(
                    it, "BUNDLE_USERGUIDANCE_TYPE",
                    UserGuidanceType::class.java
                )
            typed as UserGuidanceType?
        }

        // The keys must match those written in newInstance; missing arguments leave both values at
        // 0.
        this.usedDiskSpace = data?.getLong("BUNDLE_USERGUIDANCE_USED_DISK_SPACE", 0L) ?: 0L
        this.numberOfIssues = data?.getLong("BUNDLE_USERGUIDANCE_NUMBER_OF_ISSUES", 0L) ?: 0L
        AppLog.logger.log(
            "UserGuidance -> type: "
                    + this.userGuidanceType + ", usedDiskSpace: " + this.usedDiskSpace + ", numberOfIssues: "
                    + this.numberOfIssues
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag lets showBottomSheet add this instance again once its view has been
        // destroyed.
        dialogShown = false
    }


    companion object {
        const val DEFAULT_STATE: Int = 0

        /**
         * A sheet for [type]. numberOfIssues and usedDiskSpace (bytes) fill the automatic-deletion
         * message; the other types ignore them.
         */
        fun newInstance(type: UserGuidanceType, numberOfIssues: Int, usedDiskSpace: Long): UserGuidanceDialogFragment {
            val fragment = UserGuidanceDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_USERGUIDANCE_TYPE", type)
            bundle.putLong("BUNDLE_USERGUIDANCE_USED_DISK_SPACE", usedDiskSpace)
            bundle.putLong("BUNDLE_USERGUIDANCE_NUMBER_OF_ISSUES", numberOfIssues.toLong())
            fragment.arguments = bundle
            return fragment
        }
    }
}
