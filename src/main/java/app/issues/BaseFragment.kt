/*
 * Base class for the issue screens. It logs each lifecycle step with fragmentId, sets the activity
 * title on start, and routes issue clicks either to a sub-issue load or to opening the issue. An
 * activity-scoped StateViewModel is resolved lazily through ViewModelDependency, and once the view
 * exists its eventFlow is collected by ViewModelEventCollector. The lateinit collaborators must be
 * assigned before onIssueClick runs, since it reads statsManager. Subclasses that override
 * onViewCreated need to call super, or loadingView and event collection are never set up.
 */
package app.issues

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.data.AuthViewController
import app.event.CenterSpinner
import app.event.EventBus
import app.flow.ViewModelEventCollector
import app.issue.DownloadRepository
import app.issue.IssueOpener2
import app.model2.IssueResponse
import bb.StatsEvent
import app.statistics3.StatisticsManager
import app.util3.AppUtils
import app.util3.DateUtil
import at.apa.pdfwlclient.straubing_tagblatt.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseFragment : Fragment() {

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment is created; results go to IssueOpeningResultCallback with this
     * fragment.
     */
    val activityLauncher = registerForActivityResult(
        StartActivityForResult(),
        IssueOpeningResultCallback(this)
    )

    lateinit var statsManager: StatisticsManager
    lateinit var issueRepository: DownloadRepository
    lateinit var mutationRepository: AuthViewController
    lateinit var connectionMonitor: DateUtil
    lateinit var titleController: IssueOpener2
    /**
     * Set in onViewCreated from R.id.progress_loading and cleared in onDestroyView, so no view is
     * held after it is destroyed; it is null when the layout has no such view.
     */
    private var loadingView: View? = null

    // Store, factory and extras come from the hosting activity
    private val viewModelLazy = androidx.lifecycle.ViewModelLazy(
        StateViewModel::class,
        ViewModelDependency(this, 0) as () -> androidx.lifecycle.ViewModelStore,
        ViewModelDependency(this, 2) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        ViewModelDependency(this, 1) as () -> androidx.lifecycle.viewmodel.CreationExtras
    )

    /**
     * Resolved on first read. The index order 0, 2, 1 passes the activity's viewModelStore,
     * defaultViewModelProviderFactory and defaultViewModelCreationExtras to ViewModelLazy in that
     * order.
     */
    val viewModel: StateViewModel get() = viewModelLazy.value

    // Identifies this fragment instance in log messages
    val fragmentId: String
        get() = "${javaClass.simpleName}(id=${System.identityHashCode(this)})"

    /**
     * Null by default; onStart passes it to the activity's setTitle each time the fragment starts.
     */
    open val title: String? = null

    /**
     * The default only logs; subclasses override this and the other hooks below to react.
     */
    open fun onInternetConnected() {
        AppUtils.logWarning(
            Timber.Forest,
            "ConnectionState -> onInternetConnected $fragmentId"
        )
    }

    /**
     * Records the selection, then picks a path. An issue with sub-issues that is clicked outside
     * the sub-issue list shows a spinner and loads its sub-issues; any other issue is opened at
     * once. For example, hasSubIssues=true with isFromSubIssues=false takes the load path, while
     * the same issue with isFromSubIssues=true is opened directly.
     */
    fun onIssueClick(issueModel: IssueResponse, isMainIssue: Boolean, isFromSubIssues: Boolean) {
        val issueId = issueModel.issueId

        statsManager.trackScreen(
            StatsEvent.IssueSelectedByUser,
            issueModel
        )
        if (issueModel.hasSubIssues && !isFromSubIssues) {
            EventBus.post(
                CenterSpinner(
                    issueId,
                    true
                )
            )
            // Resolved once here, which needs the fragment to be attached, since
            // ViewModelDependency calls requireActivity.
            val viewModel = viewModel
            // Runs in the view model's scope, so the load outlives this fragment's view. The
            // result arrives as an OpenDorsaRiaDialog event.
            viewModel.viewModelScope.launch {
                viewModel.loadSubIssues(issueModel)
            }
        } else {
            // Launched in the fragment's lifecycleScope, so opening is cancelled if the fragment
            // is destroyed first.
            lifecycleScope.launch(block = OpenIssueTask(this, issueId))
        }
        Timber.Forest.i("onIssueClick issueModel-id: $issueId")
    }

    open fun onMaintenanceInactive() {
        AppUtils.logWarning(
            Timber.Forest,
            "mvvm/BaseFragment -> Maintenance -> onMaintenanceInactive $fragmentId"
        )
    }

    open fun onNoInternetConnection() {
        AppUtils.logWarning(
            Timber.Forest,
            "ConnectionState -> onNoInternetConnection $fragmentId"
        )
    }

    open fun onRegionChanged() {
        AppUtils.logWarning(
            Timber.Forest,
            "mvvm/BaseFragment -> onRegionChanged $fragmentId"
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppUtils.logTrace(
            Timber.Forest,
            "## onAttach $fragmentId"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.Forest.d("## onCreate $fragmentId")
    }

    /**
     * Subclasses cannot change this or the other final lifecycle overrides; onAttach, onCreate,
     * onResume, onDestroyView and onViewCreated stay open.
     */
    final override fun onDestroy() {
        super.onDestroy()
        Timber.Forest.w("## onDestroy $fragmentId")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.Forest.w("## onDestroyView $fragmentId")
        loadingView = null
    }

    final override fun onDetach() {
        super.onDetach()
        AppUtils.logInfo(
            Timber.Forest,
            "## onDetach $fragmentId"
        )
    }

    final override fun onPause() {
        super.onPause()
        Timber.Forest.i("## onPause $fragmentId")
    }

    override fun onResume() {
        super.onResume()
        Timber.Forest.i("## onResume $fragmentId")
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        AppUtils.logTrace(
            Timber.Forest,
            "## onSaveInstanceState $fragmentId"
        )
    }

    final override fun onStart() {
        super.onStart()
        AppUtils.logTrace(
            Timber.Forest,
            "## onStart $fragmentId"
        )
        // The fragment is attached during onStart, so requireActivity can be used here.
        requireActivity().setTitle(title)
    }

    final override fun onStop() {
        super.onStop()
        AppUtils.logTrace(
            Timber.Forest,
            "## onStop $fragmentId"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadingView = view.findViewById(R.id.progress_loading)
        Timber.Forest.d("## onViewCreated $fragmentId")
        val eventFlow = viewModel.eventFlow
        // Collected in the view's lifecycle scope, so collection is cancelled when the view is
        // destroyed and started again for each new view.
        viewLifecycleOwner.lifecycleScope.launch(block = ViewModelEventCollector(eventFlow, this))
    }
}
