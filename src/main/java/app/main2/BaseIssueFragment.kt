/*
 * Base for screens that list issues: it opens issues, follows push and deep-link events while
 * resumed, and shows or hides the maintenance dialog. Clicks and event parameters become
 * coroutines in lifecycleScope that either download-and-open through issueOpenManager or run
 * IssueOpenCoroutine or IssueLoadCoroutine. The injected presenter is attached and started in
 * onViewCreated and detached in onDestroyView. onResume starts one collector each for
 * PushEventHolder and DeepLinkEventHolder, and onPause cancels both. It also cancels the app's
 * push notifications and places snackbars inside the dorsaria dialog when that dialog is showing.
 */
package app.main2

import android.app.NotificationManager
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base2.BaseFragment
import app.base2.ScreenMarker
import app.event.GeneralEvent
import app.event.DeepLinkEventHolder
import app.event.ConnectionStateHolder
import kotlinx.coroutines.flow.filterNotNull
import app.event.PushEventHolder
import app.data.AuthViewController
import app.data.DataManager
import app.data.BottomSheetHelper
import bb.StatsEvent
import app.issue.IssueModelManager
import app.issue.IssueOpener
import app.issue.IssueOpener2
import app.issue.IssueOpenMetaData
import app.issues3.IssueListener
import app.livecontent.LiveContentFragment
import app.model2.IssueResponse
import app.navigation.ChipDelegateHolder
import app.newsticker.NewsTickerItemFragment
import app.issues2.AppPreferences
import app.settings2.UserGuidanceDialogFragment
import app.settings2.UserGuidanceType
import app.statistics3.StatisticsManager
import app.util3.PushNotificationLinkHelper
import app.util3.UrlHelper
import app.util3.DateUtil
import androidx.appcompat.app.AppCompatActivity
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

abstract class BaseIssueFragment : BaseFragment(), ScreenMarker {

    /**
     * Attached and started in onViewCreated and detached in onDestroyView; onIssueClick attaches
     * it again before a download if it is detached at that moment.
     */
    @Inject
    lateinit var mainBaseFragmentPresenter: DeepLinkHandler

    @Inject
    lateinit var issueModelManager: IssueModelManager

    /** The app's data access; screens and the open-issue coroutines read issues through it. */
    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var preferencesHelper: AppPreferences

    @Inject
    lateinit var statsManager: StatisticsManager

    @Inject
    lateinit var authViewManager: AuthViewController

    @Inject
    lateinit var linkHelper: PushNotificationLinkHelper

    @Inject
    lateinit var bottomSheetHelper: BottomSheetHelper

    @Inject
    lateinit var issueOpenActivityHandler: IssueOpener2

    @Inject
    lateinit var urlHelper: UrlHelper

    /** Opens the issues this screen lists (IssueOpenCoroutine and IssueLoadCoroutine). */
    @Inject
    lateinit var issueOpenManager: IssueOpener

    /** Formats the issue dates handed to the auth view (InvalidAboHandler). */
    @Inject
    lateinit var dateUtil: DateUtil

    /**
     * Created at most once, on the first showMaintenanceDialog call with a non-empty message, then
     * reused; onMaintenanceEvent dismisses it when maintenance ends.
     */
    var maintenanceDialog: UserGuidanceDialogFragment? = null

    /** Whether the device has an internet connection, as the network helper last published it. */
    val connected: Boolean
        get() = ConnectionStateHolder.state.value?.isConnected == true
    /** Written directly by the Java event collector (EventCollector), so it is a plain field. */
    @JvmField
    var dialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Collector of deep-link events; onResume sets it and onPause cancels it and resets it to
     * null, so the next onResume starts a fresh one.
     */
    var mainJob: Job? = null
    /**
     * Collector of push events, kept in step with mainJob by onResume and onPause.
     */
    var issueJob: Job? = null

    /**
     * Both launchers are registered in field initializers, so registration happens while the
     * fragment is constructed, before it is created, as the Activity Result API requires.
     */
    val activityLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), IssueResultCallback(this))
    val simpleResultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), LoggedResultCallback())

    abstract fun getScreenName(): String

    /** The activity hosting this screen; throws when the fragment is not attached. */
    fun requireHostActivity(): AppCompatActivity = requireActivity() as AppCompatActivity

    open fun handleEvent(event: GeneralEvent) {
    }

    /**
     * The download path runs only when all three hold: downloadIfNeeded is true,
     * issue.requiresDownload is true and skipDownload is false. For example, true, true and true
     * goes to IssueOpenCoroutine with last argument 2, because skipDownload wins.
     */
    fun onIssueClick(issue: IssueResponse, downloadIfNeeded: Boolean, skipDownload: Boolean) {
        val issueId = issue.issueId
        statsManager.track(StatsEvent.IssueSelectedByUser, issue)
        if (downloadIfNeeded && issue.requiresDownload && !skipDownload) {
            if (!mainBaseFragmentPresenter.isViewAttached()) {
                mainBaseFragmentPresenter.attachView(this)
            }
            // The reader opens from this screen; an issue the user may not read opens its login.
            lifecycleScope.launch {
                issueOpenManager.downloadAndOpenIssue(issue, IssueOpenMetaData(), issueOpenActivityHandler, InvalidAboHandler(this@BaseIssueFragment, 1))
            }
        } else {
            // openIssue passes 1 as the last argument here, and this path passes 2.
            lifecycleScope.launch(block = IssueOpenCoroutine(this, issueId, null, 2))
        }
        val log = Timber.Forest
        log.d("onIssueClick issueModel-id: $issueId")
        logDetail(log, "onIssueClick issueModel: $issue")
    }

    open fun onMaintenanceFinished() {
    }

    /**
     * Hook for the screens that reload their content from it (dashboard, calvitra, fenlatro); the
     * base does nothing.
     */
    open fun onHidden() {
    }

    fun openIssue(issueId: String) {
        Timber.Forest.d("openIssue ->  openIssueWithParameters issueId=".plus(issueId))
        // Launched in lifecycleScope, so the coroutine is cancelled when the fragment's lifecycle
        // is destroyed.
        lifecycleScope.launch(block = IssueOpenCoroutine(this, issueId, null, 1))
    }

    fun openIssueWithParams(
        pagePosition: Int,
        issueId: String?,
        pageId: String?,
        newsItemId: String?,
        mutationShortCut: String?,
        date: String?
    ) {
        val log = Timber.Forest
        log.d(
            "openIssueWithParameters -> issueId=$issueId, pageId=$pageId, newsItemId=$newsItemId" +
                ", mutationShortCut=$mutationShortCut, date=$date, pagePosition=$pagePosition"
        )
        // Each nullable parameter is passed through unchanged, so the coroutine receives any nulls
        // as they are.
        lifecycleScope.launch(
            block = IssueLoadCoroutine(issueId, this, pageId, newsItemId, mutationShortCut, date, pagePosition, null)
        )
    }

    /**
     * Cancels one notification, and also the group summary (id 1000) when no other notification of
     * the app's group stays active. Example: with 1000, 5 and 7 active in the group, cancelling 5
     * counts 7, so the summary stays. With only 1000 and 5 active, the count is 0 and both are
     * cancelled.
     */
    fun cancelNotifications(notificationId: Int) {
        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        val systemService = requireActivity().getSystemService("notification")
        val manager = systemService as NotificationManager
        val activeNotifications: Array<StatusBarNotification> = manager.getActiveNotifications()
        var otherCount = 0
        for (notification in activeNotifications) {
            // A notification counts only if it is not the summary, not the one being cancelled,
            // and its group equals "group_" plus the package name.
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

    /**
     * Does nothing when the stored maintenance message is empty. It also shows nothing when the
     * fragment has no activity at that moment.
     */
    open fun showMaintenanceDialog() {
        if (preferencesHelper.maintenanceMessage().length > 0) {
            logMessage(
                Timber.Forest,
                "Maintenance -> showMaintenanceDialog " + javaClass.simpleName + ", " + javaClass.superclass.simpleName
            )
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
                        current.showBottomSheet(manager)
                    }
                }
            }
        }
    }

    fun showSnackbar(message: String?) {
        val fragment = childFragmentManager.findFragmentByTag("DorsariaDialog")
        // The snackbar goes inside the dorsaria dialog only when that dialog is added, not
        // being removed, attached to a window and visible. Otherwise it falls back to the context.
        if (fragment != null && fragment.isAdded && !fragment.isRemoving) {
            val view = fragment.view
            if (view != null && view.windowToken != null && view.visibility == View.VISIBLE) {
                Timber.Forest.i("## showSnackbar DorsariaDialog is visible!")
                val dialogView = fragment.requireView()
                createSnackbar(dialogView as ViewGroup, message).show()
                return
            }
        }
        // The fallback uses the activity as context, so it also runs when the dialog exists but is
        // hidden or detached from its window.
        createSnackbarForContext(requireActivity(), message).show()
    }

    /**
     * The presenter's error report: the exception goes to the log, the message to [showSnackbar].
     */
    fun showSnackBar(e: Exception, message: String?) {
        Timber.Forest.e(e, message)
        showSnackbar(message)
    }

    /**
     * The presenter hands over the parts (sub-issues) of [issue] once they are loaded; they are
     * already stored in issue.childrenIssues. The base shows nothing; no screen in the tree
     * overrides it yet.
     */
    open fun onIssueParts(parts: List<IssueResponse>, issue: IssueResponse) {
    }

    /**
     * Dismisses any open alert dialog before the presenter is detached, so a dialog does not
     * outlive the view it was shown over.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        mainBaseFragmentPresenter.detachView()
    }

    /**
     * The collector scopes are built from CoroutineScope(Dispatchers.Main), not from the
     * lifecycle, so this cancellation is the only thing that stops them.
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
        // The null checks keep a second onResume without an onPause in between from starting a
        // duplicate collector.
        if (issueJob == null) {
            issueJob = CoroutineScope(Dispatchers.Main).launch {
                // EventCollector gets 0 here for push events and 1 below for deep-link events;
                // null emissions are filtered out before it sees them.
                PushEventHolder.event.filterNotNull().collect(EventCollector(this, this@BaseIssueFragment, 0))
            }
        }
        if (mainJob == null) {
            mainJob = CoroutineScope(Dispatchers.Main).launch {
                DeepLinkEventHolder.event.filterNotNull().collect(EventCollector(this, this@BaseIssueFragment, 1))
            }
        }
    }

    /**
     * The presenter is attached and started on every view creation, matching the detach in
     * onDestroyView.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        mainBaseFragmentPresenter.attachView(this)
        val presenter = mainBaseFragmentPresenter
        presenter.start()
        // Screens that are an IssueListener, ChipDelegateHolder, LiveContentFragment or
        // NewsTickerItemFragment get no GeneralEvent subscription; every other screen registers
        // one under the key "GeneralEvent".
        if (presenter.view !is IssueListener && presenter.view !is ChipDelegateHolder && presenter.view !is LiveContentFragment && presenter.view !is NewsTickerItemFragment) {
            presenter.registerJob("GeneralEvent", GeneralEventSubscription(presenter))
        }
    }

    /**
     * Final, so subclasses react through showMaintenanceDialog and onMaintenanceFinished. Start of
     * maintenance needs only a resumed screen. End of maintenance also needs notify and a visible
     * fragment; dismissAllowingStateLoss avoids the exception a plain dismiss throws after state
     * is saved.
     */
    final override fun onMaintenanceEvent(active: Boolean, notify: Boolean) {
        super.onMaintenanceEvent(active, notify)
        if (active && resumed) {
            logMessage(Timber.Forest, "Maintenance -> onMaintenanceEvent active and isShown ".plus(describe))
            showMaintenanceDialog()
            return
        }
        if (!active && resumed && notify && isVisible) {
            onMaintenanceFinished()
            val current = maintenanceDialog
            if (current != null) {
                current.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The default forwards unchanged to openIssueWithParams; subclasses may override it to present
     * push content differently.
     */
    open fun showPushMessage(
        pagePosition: Int,
        issueId: String?,
        pageId: String?,
        newsItemId: String?,
        mutationShortCut: String?,
        date: String?
    ) {
        openIssueWithParams(pagePosition, issueId, pageId, newsItemId, mutationShortCut, date)
    }

    companion object {
        /** The index the listeners of this screen start from, as MainActivity's DEFAULT_INDEX. */
        const val DEFAULT_INDEX = 0
    }
}
