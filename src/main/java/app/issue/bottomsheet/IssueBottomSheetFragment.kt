/*
 * Shows one issue in a bottom-sheet dialog and lets the user open it. onCreate pulls dependencies
 * from dialogFragmentComponent and reads the issue, caller, page id, news item id, page position
 * and article title from the arguments. onSetupDialog then finds the views, builds the binding,
 * attaches the lazy adapter to a horizontal list and fills the texts. Shelf and long-click
 * callbacks track a statistics event and call loadIssueDetails, which opens the stored issue in a
 * coroutine and uses a result launcher registered at construction. showBottomSheet and
 * onDestroyView share isDialogAdded so that only one sheet is added at a time.
 */
package app.issue.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.issues2.AssetsHelper
import at.apa.pdfwlclient.straubing_tagblatt.R
import app.base2.BaseDialogFragment
import app.ui.binding.DialogBottomsheetIssueBinding
import androidx.core.os.BundleCompat
import app.data.AuthViewController
import errors.ErrorReporter
import bb.StatsEvent
import app.factory.MediaRequestFactory
import androidx.activity.result.contract.ActivityResultContracts
import app.issues3.IssueItemAdapter
import app.issues3.IssueListener
import app.issue.DownloadRepository
import app.issue.IssueOpenMetaData
import app.issue.IssueOpener2
import kotlinx.coroutines.launch
import app.model2.IssueResponse
import app.offline.BottomSheetShowListener
import app.statistics3.StatisticsManager
import text.Messages
import at.apa.pdfwlclient.ui.debuginfoscreen.DebugInfoScreenActivity
import app.util3.AppUtils
import app.util3.DateUtil
import widget.model.WidgetConfig

/**
 * The fragment is its own IssueListener, and the four overrides below are its callbacks.
 */
class IssueBottomSheetFragment : BaseDialogFragment(), IssueListener {

    override val layoutId: Int
        get() = R.layout.dialog_bottomsheet_issue

    /**
     * Each lateinit dependency is assigned in onCreate, so reading one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var assetsHelper: AssetsHelper

    lateinit var articleRepository: AuthViewController

    lateinit var issueItemAdapterFactory: MediaRequestFactory

    /**
     * Stays null when the arguments carry no BUNDLE_CALLER, which leaves the info text empty.
     */
    var caller: IssueCaller? = null

    lateinit var dateUtil: DateUtil

    lateinit var issueRepository: DownloadRepository

    var issue: IssueResponse? = null
    /**
     * Set to true just before show() and reset in onDestroyView, so a second showBottomSheet call
     * while the sheet is up only logs.
     */
    var isDialogAdded = false
    var newsItemId: String? = null
    var pageId: String? = null
    /**
     * The field starts at 0, but onCreate overwrites it with -1 when there are no arguments or the
     * key is missing.
     */
    var pagePosition: Int = 0

    lateinit var pageRepository: IssueOpener2

    lateinit var statsManager: StatisticsManager

    /**
     * Starts the debug info screen with the tapped issue and its active flag.
     */
    override fun onIssueTapped(issue: IssueResponse) {
        DebugInfoScreenActivity.start(requireActivity(), issue, issue.isActive)
    }

    override fun onIssueLongClicked(position: Int, issue: IssueResponse, isCover: Boolean) {
        // Passes a null article, and the position and cover flag are forwarded unchanged.
        onShelfItemChanged(position, issue, null, isCover)
    }

    override fun onShelfItemChanged(position: Int, issue: IssueResponse, article: WidgetConfig?, isCover: Boolean) {
        // The tracked issue is the one passed in, but loadIssueDetails opens this fragment's own
        // issue field.
        statsManager.trackScreen(StatsEvent.IssueSelectedByUser, issue)
        loadIssueDetails()
    }

    override fun showError(messageId: Int) {
        AppUtils.forResource(requireActivity(), messageId).show()
    }

    fun showBottomSheet(fragmentManager: FragmentManager) {
        val logger = timber.log.Timber.Forest
        AppUtils.logWarning(logger, Messages.join("d", " ->  initDialogFragment ", IssueBottomSheetFragment::class.java.simpleName))
        if (!this.isDialogAdded) {
            this.isDialogAdded = true
            show(fragmentManager, "IssueBottomSheetFragment_FLAG")
            return
        }
        logger.d("d".plus(" -> initDialogFragment: already added, do not open second bottomSheet..."))
    }

    // Commits allowing state loss, unlike the default show()
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    override fun onSetupDialog(dialog: Dialog, rootView: View) {
        AppUtils.logWarning(timber.log.Timber.Forest, Messages.join("d", " -> onDialogSetup ", IssueBottomSheetFragment::class.java.simpleName))
        // missingId always holds the id being looked up, so a failed lookup reports the first
        // missing view. For example, if the close button exists but issue_bottomsheet_text does
        // not, the report names issue_bottomsheet_text.
        var missingId = R.id.close_button
        val closeButton: ImageButton? = ViewBindings.findChildViewById(rootView, R.id.close_button)
        if (closeButton != null) {
            missingId = R.id.issue_bottomsheet_text
            val title: TextView? = ViewBindings.findChildViewById(rootView, R.id.issue_bottomsheet_text)
            if (title != null) {
                missingId = R.id.issue_bottomsheet_title
                val description: TextView? = ViewBindings.findChildViewById(rootView, R.id.issue_bottomsheet_title)
                if (description != null) {
                    missingId = R.id.positive_button
                    val positiveButton: Button? = ViewBindings.findChildViewById(rootView, R.id.positive_button)
                    if (positiveButton != null) {
                        missingId = R.id.recyclerview
                        val recyclerView: RecyclerView? = ViewBindings.findChildViewById(rootView, R.id.recyclerview)
                        if (recyclerView != null) {
                            missingId = R.id.top_barrier
                            // The barrier is only checked for presence and is not stored in the
                            // binding.
                            if (ViewBindings.findChildViewById<Barrier>(rootView, R.id.top_barrier) != null) {
                                // the root view must be a ConstraintLayout
                                rootView as ConstraintLayout
                                // The binding is filled by hand: the issue_bottomsheet_text view
                                // goes to textView and the issue_bottomsheet_title view goes to
                                // titleView.
                                val binding = DialogBottomsheetIssueBinding()
                                binding.closeButton = closeButton
                                binding.textView = title
                                binding.titleView = description
                                binding.positiveButton = positiveButton
                                this.viewHolder = binding
                                recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false))
                                recyclerView.setHasFixedSize(true)
                                // Reading adapter.value creates the lazy adapter here if it does
                                // not exist yet.
                                recyclerView.setAdapter(this.adapter.value)
                                // No overscroll glow on the horizontal list.
                                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)
                                dialog.setOnShowListener(BottomSheetShowListener(rootView, 3))
                                (this.viewHolder!!.positiveButton as Button).setEnabled(true)
                                (this.viewHolder!!.positiveButton as Button).setOnClickListener(SheetClickListener(this, 0))
                                (this.viewHolder!!.closeButton as ImageButton).setOnClickListener(SheetClickListener(this, 1))
                                // BOOKMARK and SEARCH put the article title from
                                // BUNDLE_ARTICLETITLE into their strings. OTHER takes no argument,
                                // and a null caller gives an empty text.
                                val infoText = when (this.caller) {
                                    IssueCaller.BOOKMARK -> getString(R.string.bottomsheet_issuedownload_text_bookmark, this.createArticleHandler)
                                    IssueCaller.SEARCH -> getString(R.string.bottomsheet_issuedownload_text_search, this.createArticleHandler)
                                    IssueCaller.OTHER -> getString(R.string.bottomsheet_issuedownload_text_other)
                                    else -> ""
                                }
                                (this.viewHolder!!.textView as TextView).setText(infoText)
                                val currentIssue = this.issue
                                // Without an issue, the title is never set and the adapter is left
                                // without items.
                                if (currentIssue != null) {
                                    (this.viewHolder!!.titleView as TextView).setText(
                                        currentIssue.issueName + ",\n" + dateUtil.formatShortDate(currentIssue.issueDate)
                                    )
                                    // The flag defaults to false. When it is true, the name and
                                    // date title is set to GONE; otherwise it is VISIBLE.
                                    val showName = assetsHelper.getBoolean("SHOW_MUTATION_NAME_INSTEAD_OF_ISSUE_DATE", "false")
                                    (this.viewHolder!!.titleView as TextView).setVisibility(if (showName) View.GONE else View.VISIBLE)
                                    (this.viewHolder!!.textView as TextView).setVisibility(View.VISIBLE)
                                    // The list always holds exactly one item, and
                                    // notifyDataSetChanged redraws it in full.
                                    this.adapter.value.updateItems(listOf(currentIssue))
                                    this.adapter.value.notifyDataSetChanged()
                                }
                                // Returning here on success skips the error report below.
                                return
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its readable resource name for the report.
        ErrorReporter.report("Missing required view with ID: ".plus(rootView.getResources().getResourceName(missingId)))
    }

    fun loadIssueDetails() {
        val currentIssue = this.issue
        // Does nothing when no issue was passed in the arguments.
        currentIssue?.let { issueNonNull ->
            val metadata = IssueOpenMetaData(
                isBackgroundDownload = false,
                newsItemId = newsItemId,
                pageId = pageId,
                pagePosition = pagePosition
            )
            // The coroutine is tied to the fragment's lifecycle and is cancelled when the fragment
            // is destroyed. The cast requires the injected repository to implement IssueOpener, or
            // it throws ClassCastException.
            lifecycleScope.launch {
                (issueRepository as app.issue.IssueOpener).openIssue(this@IssueBottomSheetFragment, issueNonNull, metadata, resultLauncher)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Some providers come straight from the dialog component and others from its wrapped app
        // component.
        val comp = dialogFragmentComponent
        val appComponent = comp.component
        this.issueRepository = appComponent.downloadRepositoryProvider.get()
        this.issueItemAdapterFactory = comp.issueOpenHandlerProvider.get()
        this.dateUtil = appComponent.dateUtilProvider.get()
        this.statsManager = appComponent.statisticsManagerProvider.get()
        this.assetsHelper = appComponent.assetsHelperProvider.get()
        // resolved for its side effect only, the instance is not kept
        appComponent.assetHelperProvider.get()
        this.articleRepository = appComponent.authViewControllerProvider.get()
        this.pageRepository = comp.issueRepositoryProvider.get()

        // Null if there are no arguments or no IssueResponse under BUNDLE_ISSUERESPONSE.
        this.issue = arguments?.let {
            androidx.core.os.BundleCompat.getParcelable(it, "BUNDLE_ISSUERESPONSE", IssueResponse::class.java)
        }
        this.createArticleHandler = arguments?.getString("BUNDLE_ARTICLETITLE", "") ?: ""
        // This gives "" when the key is missing but arguments exist, and null when there are no
        // arguments at all. The same holds for newsItemId on the next line.
        this.pageId = arguments?.getString("BUNDLE_PAGE_ID", "")
        this.newsItemId = arguments?.getString("BUNDLE_NEWSITEM_ID", "")
        this.pagePosition = arguments?.getInt("BUNDLE_PAGE_POSITION", -1) ?: -1
        this.caller = arguments?.let {
            androidx.core.os.BundleCompat.getParcelable(it, "BUNDLE_CALLER", IssueCaller::class.java)
        }
        timber.log.Timber.Forest.d("d ->  arguments: caller=$caller, pageId=$pageId, newsItemId=$newsItemId, pagePosition=$pagePosition")
    }

    /**
     * The adapter is created on first access, in onSetupDialog or at the latest in onDestroyView.
     */
    private val adapter: Lazy<IssueItemAdapter> = lazy { BottomSheetAdapterCreator(this).invoke() }

    private var createArticleHandler = ""
    private var viewHolder: DialogBottomsheetIssueBinding? = null
    /**
     * The launcher is registered in a property initializer, so registration happens at
     * construction, before the fragment is created, as the Activity Result API requires. Results
     * are handled by IssueOpeningResultAction.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        IssueOpeningResultAction(this)
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the adapter's subscriptions and then clears the flag, so showBottomSheet can
        // add the sheet again.
        this.adapter.value.unregisterSubscriptions()
        isDialogAdded = false
    }

    companion object {
        const val NO_POSITION: Int = 0
    }
}
