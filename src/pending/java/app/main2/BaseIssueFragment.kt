package app.main2

import android.app.NotificationManager
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base2.BaseFragment
import app.base2.ScreenMarker
import app.bus.BusEvent
import app.event.DeepLinkEventHolder
import kotlinx.coroutines.flow.filterNotNull
import app.event.PushEventHolder
import app.data.AuthViewManager
import app.data.BottomSheetHelper
import bb.StatsEvent
import app.issue.IssueModelManager
import app.issue.IssueOpenActivityHandler
import app.issues3.IssueListener
import app.livecontent.LiveContentFragment
import app.model2.Issue
import app.navigation.ChipDelegateHolder
import app.newsticker.NewsTickerItemFragment
import app.preferences.PreferencesHelper
import app.settings2.UserGuidanceDialogFragment
import app.settings2.UserGuidanceType
import app.statistics3.StatsManager
import app.sync.SuspendTask
import app.tasks3.SwitchTask
import app.util3.PushNotificationLinkHelper
import app.util3.UrlHelper
import app.util3.createSnackbar
import app.util3.createSnackbarForContext
import app.util3.logDetail
import app.util3.logMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Base for screens that open issues. It wires presenter attachment, maintenance dialogs, push
 * notification cleanup and event collection into the fragment's lifecycle callbacks.
 */
abstract class BaseIssueFragment : BaseFragment(), ScreenMarker {

    @Inject
    lateinit var mainBaseFragmentPresenter: MainBaseFragmentPresenter

    @Inject
    lateinit var issueModelManager: IssueModelManager

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @Inject
    lateinit var statsManager: StatsManager

    @Inject
    lateinit var authViewManager: AuthViewManager

    @Inject
    lateinit var linkHelper: PushNotificationLinkHelper

    @Inject
    lateinit var bottomSheetHelper: BottomSheetHelper

    @Inject
    lateinit var issueOpenActivityHandler: IssueOpenActivityHandler

    @Inject
    lateinit var urlHelper: UrlHelper

    var maintenanceDialog: UserGuidanceDialogFragment? = null
    var dialog: androidx.appcompat.app.AlertDialog? = null
    var mainJob: Job? = null
    var issueJob: Job? = null

    val callbackResultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), FragmentResultCallback(0, this))
    val simpleResultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), SimpleResultCallback(0))

    abstract fun getScreenName(): String

    open fun onBusEvent(event: BusEvent) {
    }

    /**
     * The download path runs only when the caller allows a download, the issue needs one and
     * skipDownload is false. Every other case opens the issue directly by id.
     */
    fun onIssueClick(issue: Issue, downloadIfNeeded: Boolean, skipDownload: Boolean) {
        val issueId = issue.id
        statsManager.track(StatsEvent.IssueSelectedByUser, issue)
        if (downloadIfNeeded && issue.requiresDownload && !skipDownload) {
            // h0 detaches the presenter, so it may have to be re-attached before the download task
            // reports back.
            if (!mainBaseFragmentPresenter.isAttached()) {
                mainBaseFragmentPresenter.attach(this)
            }
            lifecycleScope.launch(block = SuspendTask(this, issue, null, 24))
        } else {
            lifecycleScope.launch(block = IssueOpenCoroutine(this, issueId, null, 2))
        }
        val log = Timber.Forest
        log.g("onIssueClick issueModel-id: $issueId")
        logDetail(log, "onIssueClick issueModel: $issue")
    }

    open fun onMaintenanceFinished() {
    }

    fun openIssue(issueId: String) {
        Timber.Forest.d("openIssue ->  openIssueWithParameters issueId=".plus(issueId))
        lifecycleScope.launch(block = IssueOpenCoroutine(this, issueId, null, 1))
    }

    fun openIssueWithParameters(
        pagePosition: Int,
        issueId: String?,
        pageId: String?,
        newsItemId: String?,
        mutationShortCut: String?,
        date: String?
    ) {
        val log = Timber.Forest
        log.a(
            "openIssueWithParameters -> issueId=$issueId, pageId=$pageId, newsItemId=$newsItemId" +
                ", mutationShortCut=$mutationShortCut, date=$date, pagePosition=$pagePosition"
        )
        lifecycleScope.launch(
            block = IssueLoadCoroutine(issueId, this, pageId, newsItemId, mutationShortCut, date, pagePosition, null)
        )
    }

    /**
     * Counts other notifications in this app's group, skipping the summary (id 1000) and the one
     * being cancelled. Example: if only the summary and this notification are active, the count is
     * 0 and both are cancelled.
     */
    fun cancelNotifications(notificationId: Int) {
        val systemService = requireActivity().getSystemService("notification")
        val manager = systemService as NotificationManager
        val activeNotifications: Array<StatusBarNotification> = manager.getActiveNotifications()
        var otherCount = 0
        for (notification in activeNotifications) {
            if (notification.id != 1000 && notification.id != notificationId && notification.notification != null && notification.notification.group != null && notification.notification.group == "group_" + requireActivity().packageName) {
                Timber.Forest.d("Push -> cancelNotifications - statusBarNotification: $notification")
                otherCount++
            }
        }
        Timber.Forest.d("Push -> cancelNotifications - countOfOtherNotifications: $otherCount")
        manager.cancel(notificationId)
        // Without other notifications in the group, the group summary (id 1000) goes too
        if (otherCount < 1) {
            manager.cancel(1000)
        }
    }

    open fun showMaintenanceDialog() {
        // With an empty maintenance message, nothing is shown.
        if (preferencesHelper.maintenanceMessage().length > 0) {
            logMessage(
                Timber.Forest,
                "Maintenance -> showMaintenanceDialog " + javaClass.simpleName + ", " + javaClass.superclass.simpleName
            )
            // The dialog instance is created once and reused on later calls, including the dismiss
            // in onMaintenanceEvent.
            if (maintenanceDialog == null) {
                maintenanceDialog = UserGuidanceDialogFragment.newInstance(
                    UserGuidanceType.USERGUIDANCE_MAINTENANCE, 0, 0L
                )
            }
            val hostActivity = activity
            if (hostActivity != null) {
                val manager = hostActivity.supportFragmentManager
                if (manager != null) {
                    val current = maintenanceDialog
                    if (current != null) {
                        current.showDialog(manager)
                    }
                }
            }
        }
    }

    fun showSnackbar(message: String?) {
        val fragment = M().D("DorsariaDialog")
        // The snackbar goes inside the dorsaria dialog only when that dialog is added, not
        // being removed, attached to a window and visible (0 is View.VISIBLE). Otherwise it falls
        // back to the context.
        if (fragment != null && fragment.X() && !fragment.Y()) {
            val view = fragment.Y
            if (view != null && view.windowToken != null && fragment.Y.visibility == 0) {
                Timber.Forest.i("## showSnackbar DorsariaDialog is visible!")
                val dialogView = (fragment as g5.m).Y!!
                createSnackbar(dialogView as ViewGroup, message).h()
                return
            }
        }
        createSnackbarForContext(requireActivity(), message).show()
    }

    /**
     * Dismisses the dialog and detaches the presenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        mainBaseFragmentPresenter.detach()
    }

    /**
     * The jobs are nulled as well as cancelled because m0 restarts a collector only when its job
     * is null.
     */
    override fun onPause() {
        super.onPause()
        mainJob?.cancel()
        mainJob = null
        issueJob?.cancel()
        issueJob = null
    }

    override fun onResume() {
        super.onResume()
        showMaintenanceDialog()
        // These collectors run in their own Main scope, not lifecycleScope, so only l0 stops them.
        // The null checks keep repeated m0 calls from adding duplicate collectors.
        if (issueJob == null) {
            issueJob = CoroutineScope(Dispatchers.Main).launch {
                PushEventHolder.event.filterNotNull().collect(EventCollector(this, this@BaseIssueFragment, 0))
            }
        }
        if (mainJob == null) {
            mainJob = CoroutineScope(Dispatchers.Main).launch {
                DeepLinkEventHolder.event.filterNotNull().collect(EventCollector(this, this@BaseIssueFragment, 1))
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        mainBaseFragmentPresenter.attach(this)
        val presenter = mainBaseFragmentPresenter
        presenter.start()
        // Only views that are none of these four types subscribe to GeneralEvent.
        if (presenter.attachedView() !is IssueListener && presenter.attachedView() !is ChipDelegateHolder && presenter.attachedView() !is LiveContentFragment && presenter.attachedView() !is NewsTickerItemFragment) {
            presenter.subscribe("GeneralEvent", SwitchTask(27, presenter))
        }
    }

    /**
     * Final, so subclasses react through onMaintenanceFinished. Showing needs only active and
     * isShown. Finishing also needs notify and visibility to the user.
     */
    final override fun onMaintenanceEvent(active: Boolean, notify: Boolean) {
        super.onMaintenanceEvent(active, notify)
        if (active && isShown) {
            logMessage(Timber.Forest, "Maintenance -> onMaintenanceEvent active and isShown ".plus(screenTag()))
            showMaintenanceDialog()
            return
        }
        if (!active && isShown && notify && isVisibleToUser) {
            onMaintenanceFinished()
            val current = maintenanceDialog
            if (current != null) {
                current.dismissDialog()
            }
        }
    }

    /**
     * Overridable hook whose default opens the issue unchanged.
     */
    open fun onOpenIssueWithParameters(
        pagePosition: Int,
        issueId: String?,
        pageId: String?,
        newsItemId: String?,
        mutationShortCut: String?,
        date: String?
    ) {
        openIssueWithParameters(pagePosition, issueId, pageId, newsItemId, mutationShortCut, date)
    }
}
