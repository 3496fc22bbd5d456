/*
 * Shows debug details for one issue in a scrolling screen. onCreate inflates the layout, checks
 * that each required child view exists, builds the binding, takes its helpers from the app and
 * activity components and attaches itself to the IssueLoader. If the intent carries an
 * IssueResponse, it starts loadIssue in the lifecycle scope. The main content stays invisible
 * until showIssue fills the header, logo, URLs and XML path, adds one row of counts per sub-issue,
 * sets up the admin controls and logs a character total. The companion start method is the entry
 * point and passes the IssueResponse under the key that onCreate reads.
 */
package at.apa.pdfwlclient.ui.debuginfoscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.TintedProgressBar
import app.base2.BaseActivity
import databinding.ActivityDebugInfoScreenBinding
import app.debuginfo.IssueLoader
import app.debuginfo.OpenLinkListener
import app.di.ActivityComponent
import app.di.AppComponent2 as AppComponent
import app.data.AuthViewController
import app.issues2.LoginManager
import app.util3.AppUiHelper
import app.util3.DateUtil
import app.issue2.Issue
import errors.ErrorReporter
import androidx.core.content.IntentCompat
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.request.transitionFactory
import coil3.transition.CrossfadeTransition
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import toolbar.ToolbarBinding as ToolbarIncludeBinding
import logging.AppLog
import app.model2.IssueResponse
import app.util3.AppUtils
import app.util3.DeviceHelper
import app.util3.FileHelper
import androidx.viewbinding.ViewBindings

/**
 * An Activity that owns the binding and helpers. onCreate must finish before showIssue or
 * updateActiveLabel run, because both use the lateinit binding and helpers that onCreate assigns.
 */
class DebugInfoScreenActivity : BaseActivity() {

    /**
     * Built by hand in onCreate only after every required view has been found, so reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDebugInfoScreenBinding

    /**
     * Receives this activity through attachView before loadIssue is launched, so it has a view to
     * report back to.
     */
    lateinit var debugInfoScreenPresenter: IssueLoader

    /**
     * Resolves download directories, both for the issue XML path and for the article files read in
     * the character count.
     */
    lateinit var fileUtil: FileHelper

    /**
     * Its prefs decide in showIssue whether the admin-only visibility date and active toggle are
     * shown.
     */
    lateinit var mDeviceHelper: DeviceHelper

    /**
     * Stays null until showIssue stores the issue it is displaying.
     */
    var issue: Issue? = null


    /**
     * Any missing required view stops onCreate through ErrorReporter.fail before the binding,
     * injection or setContentView happen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.activity_debuginfoscreen, null, false)

        // This view, and the ones at the progress, XML label and thumbnail label lookups, is only
        // checked for presence and is not passed to the binding.
        ViewBindings.findChildViewById(rootView, R.id.banderoleLabel) as TextView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.banderoleLabel))
        val banderoleUrl = ViewBindings.findChildViewById(rootView, R.id.banderoleUrl) as TextView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.banderoleUrl))
        val contentType = ViewBindings.findChildViewById(rootView, R.id.contentType) as TextView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.contentType))
        val debugInfoRoot = ViewBindings.findChildViewById(rootView, R.id.debug_info_root) as ScrollView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.debug_info_root))
        val issueAdminActive = ViewBindings.findChildViewById(rootView, R.id.issueAdminActive) as Button?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.issueAdminActive))
        val issueDate = ViewBindings.findChildViewById(rootView, R.id.issueDate) as TextView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.issueDate))
        val issueHeader = ViewBindings.findChildViewById(rootView, R.id.issue_header) as TextView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.issue_header))
        val issueId = ViewBindings.findChildViewById(rootView, R.id.issueId) as TextView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.issueId))
        val issueSize = ViewBindings.findChildViewById(rootView, R.id.issueSize) as TextView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.issueSize))
        val issueVisibilityDate = ViewBindings.findChildViewById(rootView, R.id.issueVisibilityDate) as TextView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.issueVisibilityDate))
        val issueXml = ViewBindings.findChildViewById(rootView, R.id.issueXml) as TextView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.issueXml))
        ViewBindings.findChildViewById(rootView, R.id.issueXmlLabel) as TextView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.issueXmlLabel))
        val logo = ViewBindings.findChildViewById(rootView, R.id.logo) as ImageView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.logo))
        val logoUrl = ViewBindings.findChildViewById(rootView, R.id.logoUrl) as TextView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.logoUrl))
        val mainContent = ViewBindings.findChildViewById(rootView, R.id.main_content) as LinearLayout?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.main_content))
        val mutation = ViewBindings.findChildViewById(rootView, R.id.mutation) as TextView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.mutation))
        val mutationShortcut = ViewBindings.findChildViewById(rootView, R.id.mutationShortcut) as TextView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.mutationShortcut))
        val openIssue = ViewBindings.findChildViewById(rootView, R.id.openIssue) as Button?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.openIssue))
        val openIssueXml = ViewBindings.findChildViewById(rootView, R.id.openIssueXml) as Button?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.openIssueXml))
        val openBanderoleUrl = ViewBindings.findChildViewById(rootView, R.id.openbanderoleUrl) as Button?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.openbanderoleUrl))
        val openThumbnailUrl = ViewBindings.findChildViewById(rootView, R.id.openthumbnailUrl) as Button?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.openthumbnailUrl))
        ViewBindings.findChildViewById(rootView, R.id.progress_loading) as TintedProgressBar?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.progress_loading))
        val subIssues = ViewBindings.findChildViewById(rootView, R.id.subIssues) as LinearLayout?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.subIssues))
        ViewBindings.findChildViewById(rootView, R.id.thumbnailLabel) as TextView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.thumbnailLabel))
        val thumbnailUrl = ViewBindings.findChildViewById(rootView, R.id.thumbnailUrl) as TextView?
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.thumbnailUrl))
        val toolbarInclude = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar_include)
            ?: return ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.toolbar_include))

        // The arguments are positional, so their order must match the constructor parameters of
        // ActivityDebugInfoScreenBinding exactly.
        binding = ActivityDebugInfoScreenBinding(
            rootView as FrameLayout, banderoleUrl, contentType, debugInfoRoot, issueAdminActive,
            issueDate, issueHeader, issueId, issueSize, issueVisibilityDate, issueXml, logo,
            logoUrl, mainContent, mutation, mutationShortcut, openIssue, openIssueXml,
            openBanderoleUrl, openThumbnailUrl, subIssues, thumbnailUrl,
            ToolbarIncludeBinding.bind(toolbarInclude)
        )

        // Inject dependencies from the app and activity components
        val components = componentHolder()
        // The app component is cast to the aliased AppComponent2 type before its providers are
        // used.
        val appComponent = components.appComponent as AppComponent
        // viewUtil, dateUtil, authViewManager and loginHelper are not declared in this class, so
        // they are inherited fields filled here from the app component.
        viewUtil = appComponent.viewUtilProvider.get() as AppUiHelper
        dateUtil = appComponent.dateUtilProvider.get() as DateUtil
        authViewManager = appComponent.authViewManagerProvider.get() as AuthViewController
        loginHelper = appComponent.loginHelperProvider.get() as LoginManager
        // The presenter comes from the activity-level holder, not from the app component.
        debugInfoScreenPresenter =
            components.debugInfoScreenPresenterProvider.get() as IssueLoader
        fileUtil = appComponent.fileUtilProvider.get() as FileHelper
        mDeviceHelper = appComponent.deviceHelperProvider.get() as DeviceHelper
        appComponent.dataRepositoryProvider.get()

        // The view tree has to be set as content before the status bar styling and the toolbar
        // setup refer to it.
        setContentView(binding.root)
        applyStatusBarStyle(binding.toolbarInclude.toolbar as Toolbar, binding.debugInfoRoot)
        // Attaching comes before loadIssue is launched further down, so the loader already has a
        // view when it starts.
        debugInfoScreenPresenter.attachView(this)
        // INVISIBLE rather than GONE keeps the layout's space while nothing is filled in yet;
        // showIssue makes it VISIBLE.
        binding.mainContent.visibility = View.INVISIBLE

        // With home-as-up enabled, the toolbar's up arrow arrives as android.R.id.home in
        // onOptionsItemSelected.
        setSupportActionBar(binding.toolbarInclude.toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // IntentCompat reads the typed Parcelable on every API level. If the extra is absent it
        // returns null, no load starts and the content stays invisible.
        val issueResponse = IntentCompat.getParcelableExtra(
            intent, "BUNDLE_ISSUERESPONSE", IssueResponse::class.java
        )
        if (issueResponse != null) {
            lifecycleScope.launch {
                // Runs inside lifecycleScope, so the coroutine is cancelled when the activity is
                // destroyed. The active flag comes from the response itself.
                debugInfoScreenPresenter.loadIssue(issueResponse, issueResponse.isActive)
            }
        }
    }

    /**
     * The button shows the action rather than the state: an active issue shows the set-inactive
     * label, and an inactive one shows the set-active label.
     */
    fun updateActiveLabel(bActive: Boolean) {
        if (bActive) {
            binding.issueAdminActive.text = getString(R.string.debug_screen_label_setinactive)
        } else {
            binding.issueAdminActive.text = getString(R.string.debug_screen_label_setactive)
        }
    }

    /**
     * Fills the whole screen from issue. It needs at least one sub-issue, since the first one
     * supplies the header, mutation, date, content type, thumbnail and XML file name.
     */
    fun showIssue(issue: Issue) {
        AppLog.logger.debug("showIssue -> issue: ${issue.id}")

        binding.mainContent.visibility = View.VISIBLE
        this.issue = issue
        var bannderoleUrl: String?

        val issueObject = issue.subIssues[0]
        // The id comes from the parent issue, while most other header fields come from its first
        // sub-issue.
        val issueId = issue.id
        val mutationName = issueObject.mutationName
        val issueDate = issueObject.issueDate

        // String concatenation turns null into text. A null date gives "Name - null", and a null
        // mutation name gives "null - " followed by the date.
        val header = mutationName + " - " + issueDate?.let { dateUtil.formatShortDate(it) }
        binding.issueHeader.text = header

        binding.issueId.text = issueId
        binding.mutation.text = issueObject.mutationName
        var logoUrl = issue.logoUrl
        // The logo is loaded asynchronously through Coil's singleton loader with a crossfade.
        // Without a URL, both the URL text and the image are removed from the layout.
        if (logoUrl != null) {
            binding.logoUrl.text = logoUrl
            val logo = binding.logo
            val imageLoader = SingletonImageLoader.get(logo.context)
            val request = ImageRequest.Builder(logo.context)
            request.data(logoUrl)
            request.target(logo)
            request.transitionFactory(CrossfadeTransition.Factory())
            imageLoader.enqueue(request.build())
        } else {
            binding.logoUrl.visibility = View.GONE
            binding.logo.visibility = View.GONE
        }

        binding.mutationShortcut.text = issueObject.mutationShortcut

        // Without a date, the issueDate view keeps whatever text the layout gives it.
        issueDate?.let {
            binding.issueDate.text = dateUtil.formatShortDate(it)
        }
        // The byte count is widened to Long before formatting, and the field is left untouched
        // when it is null.
        issue.bytesOfAllZips?.let {
            binding.issueSize.text = AppUtils.formatBytes(it.toLong())
        }

        binding.contentType.text = issueObject.contentType

        val thumbnailUrl = issueObject.thumbnailUrl
        // Null and empty are treated alike here. The open button becomes INVISIBLE and keeps its
        // space, and the URL text is not set.
        if (thumbnailUrl != null && thumbnailUrl.length != 0) {
            binding.thumbnailUrl.text = issueObject.thumbnailUrl
            // The listener gets this activity and index 0, while the banderole button at the
            // matching branch below gets 1.
            binding.openThumbnailUrl.setOnClickListener(OpenLinkListener(this, 0))
        } else {
            binding.openThumbnailUrl.visibility = View.INVISIBLE
        }

        bannderoleUrl = issue.banderoleUrl
        // Same null-or-empty check as for the thumbnail, but here the URL text is also set to "-".
        if (bannderoleUrl != null && bannderoleUrl.length != 0) {
            binding.banderoleUrl.text = issue.banderoleUrl
            binding.openBanderoleUrl.setOnClickListener(OpenLinkListener(this, 1))
        } else {
            binding.openBanderoleUrl.visibility = View.INVISIBLE
            binding.banderoleUrl.text = "-"
        }

        // The XML path, the open buttons and the sub-issue rows only make sense once the files are
        // on disk. Otherwise the XML row is hidden and open-issue is disabled.
        if (issue.isFullyDownloaded) {
            // Falls back to a built name when the sub-issue has no XML path. For example, issue id
            // 123 gives issue_123_AndroidNormal.xml.
            val dateString = issueObject.pathOfIssueXml ?: ("issue_" + issueId + "_AndroidNormal.xml")

            // Joins the issue's download directory and the file name with the platform separator.
            // The same string is shown and handed to the open-XML listener.
            val path = fileUtil.getIssuesDownloadDir2(issueId).absolutePath + File.separator + dateString
            binding.issueXml.text = path

            binding.openIssueXml.setOnClickListener(OpenIssueXmlClickListener(this, path))
            binding.openIssue.setOnClickListener(OpenDebugIssueClickListener(issueObject, this, issue))

            val subIssues = issue.subIssues
            AppLog.logger.debug("test: fillSubIssues() row. Size=" + subIssues.size)
            // Clearing first stops a repeated showIssue call from stacking duplicate rows.
            binding.subIssues.removeAllViews()
            // forEachIndexed is inline, so each return in the lookups below leaves showIssue
            // itself. A missing row view stops the remaining rows and the admin setup, but rows
            // already added stay on screen.
            subIssues.forEachIndexed { indexIssue, subIssue ->
                AppLog.logger.debug("test: fillSubIssues() issue with id=" + subIssue.id)
                val subIssuePages = subIssue.subIssuePages
                val subIssueSections = subIssue.subIssueSections
                // Inflated without a parent, so the row is attached only by the addView at the end
                // of each iteration.
                val issueInflater = LayoutInflater.from(this)
                    .inflate(R.layout.debuginfoscreen_subissue, null, false)
                // *************
                val issueAddOnsCount = ViewBindings.findChildViewById(issueInflater, R.id.subissue_addonscount) as TextView?
                    ?: return ErrorReporter.fail("Missing required view with ID: " + issueInflater.resources.getResourceName(R.id.subissue_addonscount))
                val subissueArticlecount = ViewBindings.findChildViewById(issueInflater, R.id.subissue_articlecount) as TextView?
                    ?: return ErrorReporter.fail("Missing required view with ID: " + issueInflater.resources.getResourceName(R.id.subissue_articlecount))
                val subissueBlockcount = ViewBindings.findChildViewById(issueInflater, R.id.subissue_blockcount) as TextView?
                    ?: return ErrorReporter.fail("Missing required view with ID: " + issueInflater.resources.getResourceName(R.id.subissue_blockcount))
                val subissueIssueId = ViewBindings.findChildViewById(issueInflater, R.id.subissue_issueId) as TextView?
                    ?: return ErrorReporter.fail("Missing required view with ID: " + issueInflater.resources.getResourceName(R.id.subissue_issueId))
                val subissueIssueName = ViewBindings.findChildViewById(issueInflater, R.id.subissue_issueName) as TextView?
                    ?: return ErrorReporter.fail("Missing required view with ID: " + issueInflater.resources.getResourceName(R.id.subissue_issueName))
                val subissueIssueXmlPath = ViewBindings.findChildViewById(issueInflater, R.id.subissue_issueXmlPath) as TextView?
                    ?: return ErrorReporter.fail("Missing required view with ID: " + issueInflater.resources.getResourceName(R.id.subissue_issueXmlPath))
                val subissueIssuedate = ViewBindings.findChildViewById(issueInflater, R.id.subissue_issuedate) as TextView?
                    ?: return ErrorReporter.fail("Missing required view with ID: " + issueInflater.resources.getResourceName(R.id.subissue_issuedate))
                val subissueMutationshortcut = ViewBindings.findChildViewById(issueInflater, R.id.subissue_mutationshortcut) as TextView?
                    ?: return ErrorReporter.fail("Missing required view with ID: " + issueInflater.resources.getResourceName(R.id.subissue_mutationshortcut))
                val subissuePageCount = ViewBindings.findChildViewById(issueInflater, R.id.subissue_pagecount) as TextView?
                    ?: return ErrorReporter.fail("Missing required view with ID: " + issueInflater.resources.getResourceName(R.id.subissue_pagecount))
                val subissueRessortCount = ViewBindings.findChildViewById(issueInflater, R.id.subissue_ressortcount) as TextView?
                    ?: return ErrorReporter.fail("Missing required view with ID: " + issueInflater.resources.getResourceName(R.id.subissue_ressortcount))
                val subissueSectionCount = ViewBindings.findChildViewById(issueInflater, R.id.subissue_sectioncount) as TextView?
                    ?: return ErrorReporter.fail("Missing required view with ID: " + issueInflater.resources.getResourceName(R.id.subissue_sectioncount))
                val subissueSubissueHeader = ViewBindings.findChildViewById(issueInflater, R.id.subsissue_header) as TextView?
                    ?: return ErrorReporter.fail("Missing required view with ID: " + issueInflater.resources.getResourceName(R.id.subsissue_header))
                // *************
                val newLinearLayout = issueInflater as LinearLayout

                // Index 0 is labelled as the main issue. Later rows pass their index into the
                // format string, so the second sub-issue is shown as number 1.
                if (indexIssue == 0) {
                    subissueSubissueHeader.text = (getString(R.string.debug_screen_mainissuedetails))
                } else {
                    subissueSubissueHeader.text = (getString(R.string.debug_screen_subissuedetails, indexIssue))
                }
                // *************
                subissueIssueId.text = subIssue.id
                subissueIssueName.text = subIssue.issueName
                subissueMutationshortcut.text = subIssue.mutationShortcut
                subIssue.issueDate?.let {
                    subissueIssuedate.text = (dateUtil.formatShortDate(it))
                }

                // This shows the sub-issue's own XML path as stored, with no download directory in
                // front of it.
                subissueIssueXmlPath.text = subIssue.pathOfIssueXml

                // Pages and sections are counted from list sizes. The article, ressort, add-on and
                // block counts are accumulated page by page in the loop below.
                subissuePageCount.text = (subIssuePages.size.toString())
                subissueSectionCount.text = (subIssueSections.size.toString())

                var countArticles = 0
                var countRessorts = 0
                var countAddOns = 0
                var countBlocks = 0
                // Starts empty so the first non-null chapter always counts as a new ressort.
                var lastChapter = ""

                // Chapters A, A, null, B, A give 3 ressorts. The repeated A is not counted, null
                // is skipped and leaves lastChapter at A, and the A that comes back after B counts
                // again.
                for (pageACT in subIssuePages) {
                    val fragments = pageACT.pageFragments
                    val pageChapter = pageACT.chapter

                    // Each page fragment counts as one article.
                    countArticles = countArticles + fragments.size

                    // A new ressort starts whenever the chapter changes
                    if (pageChapter != null && lastChapter != pageChapter) {
                        countRessorts = countRessorts + 1
                        lastChapter = pageChapter
                    }

                    // Blocks are page sections. Add-ons are summed over both sections and
                    // fragments. For example, sections with 1 and 0 add-ons plus three fragments
                    // with 2 each give 7.
                    countBlocks = countBlocks + pageACT.pageSections.size
                    for (article in pageACT.pageSections) {
                        countAddOns += article.addOns.size
                    }
                    for (newsItem in pageACT.pageFragments) {
                        countAddOns += newsItem.addOns.size
                    }
                }

                subissueArticlecount.text = (countArticles.toString())
                subissueRessortCount.text = (countRessorts.toString())
                issueAddOnsCount.text = (countAddOns.toString())
                subissueBlockcount.text = (countBlocks.toString())

                // Rows are appended in the same order as issue.subIssues.
                binding.subIssues.addView(newLinearLayout)
            }
        } else {
            (binding.issueXml.parent as View).visibility = View.GONE
            // The button is both disabled and faded to 10% opacity, so it reads as unavailable.
            binding.openIssue.isEnabled = false
            binding.openIssue.alpha = 0.1f
        }

        // Only device admins see the visibility date and can toggle the active state. For everyone
        // else, the date row and the button are removed.
        if (mDeviceHelper.prefs.isDeviceAdmin()) {
            val visibilityDate = issue.visibleDate
            visibilityDate?.let { date ->
                binding.issueVisibilityDate.text = dateUtil.formatShortDate(date)
            }

            // Sets the button label from the current state before wiring the toggle, which
            // receives this activity and the issue.
            updateActiveLabel(issue.isActive)
            binding.issueAdminActive.setOnClickListener(ToggleIssueActiveClickListener(this, issue))
        } else {
            (binding.issueVisibilityDate.parent as View).visibility = View.GONE
            binding.issueAdminActive.visibility = View.GONE
        }

        // Sum of the text lengths of all article files of the issue
        var countCharacters: Int = 0

        // Reads each section page's text file and adds up the lengths. An unreadable file is
        // logged and skipped, while any other exception ends the whole count early and keeps the
        // partial sum.
        try {
            for (subIssue in issue.subIssues) {
                for (subissueSection in subIssue.subIssueSections) {
                    for (sectionPage in subissueSection.sectionPages) {
                        // The directory comes from the page's owningIssueId, not from the
                        // sub-issue being looped over. The file then lies at that directory, the
                        // page's directory and its text name.
                        val filePath = fileUtil.getIssuesDownloadDir2(sectionPage.owningIssueId).toString() +
                            File.separator + sectionPage.directory + File.separator + sectionPage.text
                        try {
                            val content = FileHelper.readFile(filePath)
                            countCharacters = countCharacters + content.length
                        } catch (e: IOException) {
                            AppLog.logger.error(e, "IO Exception reading File: $filePath")
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }

        // The total goes only to the debug log and is not shown on screen.
        AppLog.logger.debug("countCharacters(issue)=" + countCharacters)
    }

    /**
     * Only the toolbar's up arrow is handled, and it closes the screen. Every other item returns
     * false without calling the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Opens the debug info screen for [issue], handed over as the BUNDLE_ISSUERESPONSE extra
         * that onCreate reads. The screen shows the issue's own active state, so [isActive] is
         * not sent along.
         */
        @JvmStatic
        fun start(activity: android.app.Activity, issue: IssueResponse, isActive: Boolean) {
            // The Parcelable goes under the same key that onCreate's getParcelableExtra reads, so
            // the two strings must stay identical.
            val intent = android.content.Intent(activity, DebugInfoScreenActivity::class.java)
            intent.putExtra("BUNDLE_ISSUERESPONSE", issue)
            activity.startActivity(intent)
        }
    }
}
