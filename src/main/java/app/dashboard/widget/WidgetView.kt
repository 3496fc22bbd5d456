/*
 * Base view for dashboard widgets: on creation it finds the dashboard fragment through the hosting
 * activity, keeps it behind a weak reference and injects the services each known widget subclass
 * needs. bindWidget must run before the view is attached, because the attach and detach hooks and
 * the connection callbacks read the lateinit widget config. While attached, coroutine jobs run on
 * the main thread under named keys in pendingJobs; detaching cancels and clears all of them, so
 * the next attach starts them again. Paid-content taps go through dispatchEvent on an IO coroutine
 * that is not tracked there.
 */
package app.dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.main.MainActivity
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewLatestIssuesList
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewLatestIssuesPager
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewRssFeed
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewWebView
import app.main2.ActionHandler
import widget.model.WidgetConfig
import app.dashboard.DashboardFragment
import app.data.AuthViewController
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.flow.PremiumContentChecker
import app.util3.AppUiHelper
import app.util3.logMessage

abstract class WidgetView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Jobs by name; a key that is present blocks launching another job under it, even after that
     * job finished, until detach clears the map.
     */
    private val pendingJobs = mutableMapOf<String, Job>()
    /**
     * Weak so the view does not keep the fragment alive; it wraps null when no dashboard fragment
     * was found.
     */
    var dashboardCallback: WeakReference<ActionHandler>? = null
    abstract fun onReloadWidget()
    init {
        if (!isInEditMode) {
            var fragment: DashboardFragment? = null
            // The context (or, for a themed wrapper, its base context) must be a MainActivity, or
            // the cast throws ClassCastException. If the context is not a ContextThemeWrapper,
            // nothing is injected, and reading the lateinit fields throws
            // UninitializedPropertyAccessException.
            if (context is ContextThemeWrapper) {
                // Uses the context itself when it is the activity, else the wrapper's base
                // context.
                val ctx = context as? MainActivity ?: context.baseContext
                // The dashboard fragment lives inside the activity's navigation host.
                val navHost = (ctx as MainActivity).supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment_activity_main)
                // Without a navigation host, or without a DashboardFragment among its children,
                // fragment stays null and nothing below is injected.
                if (navHost != null) {
                    fragment = navHost.childFragmentManager.fragments
                        .firstOrNull { it is DashboardFragment } as DashboardFragment?
                }
                dashboardCallback = WeakReference(fragment)
                fragment?.let {
                    val component = fragment.fragmentComponent
                    val injection = component.subtitleStyle as app.di.AppComponent2
                    // Each branch fills only the fields its subclass uses; a subclass not listed
                    // here gets no injection at all.
                    when(this) {
                        is WidgetViewWebView -> {
                            paidContentManager = injection.paidContentManagerProvider.get()
                            authViewManager = injection.authViewManagerProvider.get()
                            viewUtil = injection.viewUtilProvider.get()
                            urlHelper = injection.urlHelperProvider.get()
                            statsManager = injection.statsManagerProvider.get()
                            preferencesHelper = injection.preferencesHelperProvider.get()
                            privacyManager = injection.privacyManagerProvider.get()
                            clientSettingsHelper = injection.clientSettingsHelperProvider.get()
                        }
                        is WidgetViewRssFeed -> {
                            paidContentManager = injection.paidContentManagerProvider.get()
                            authViewManager = injection.authViewManagerProvider.get()
                            viewUtil = injection.viewUtilProvider.get()
                            statsManager = injection.statsManagerProvider.get()
                            urlHelper = injection.urlHelperProvider.get()
                            preferencesHelper = injection.preferencesHelperProvider.get()
                        }
                        is WidgetViewLatestIssuesList -> {
                            paidContentManager = injection.paidContentManagerProvider.get()
                            authViewManager = injection.authViewManagerProvider.get()
                            viewUtil = injection.viewUtilProvider.get()
                            dataManager = injection.dataManagerProvider.get()
                            assetsHelper = injection.assetsHelperProvider.get()
                            statsManager = injection.statsManagerProvider.get()
                            preferencesHelper = injection.preferencesHelperProvider.get()
                            // The adapter factory is read from the fragment component directly
                            // rather than through a provider.
                            issueItemAdapterFactory = component.issueItemAdapterFactory
                        }
                        is WidgetViewLatestIssuesPager -> {
                            paidContentManager = injection.paidContentManagerProvider.get()
                            authViewManager = injection.authViewManagerProvider.get()
                            viewUtil = injection.viewUtilProvider.get()
                            dataManager = injection.dataManagerProvider.get()
                            assetsHelper = injection.assetsHelperProvider.get()
                            statsManager = injection.statsManagerProvider.get()
                            preferencesHelper = injection.preferencesHelperProvider.get()
                            issueItemAdapterFactory = component.issueItemAdapterFactory
                        }
                    }
                }
            }
        }
    }
    /**
     * Set only by the init block above; reading one that was not injected throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paidContentManager: PremiumContentChecker
    lateinit var authViewManager: AuthViewController
    lateinit var viewUtil: AppUiHelper
    /**
     * Must be called before the view is attached, since onAttachedToWindow logs widget.name.
     */
    open fun bindWidget(entity: WidgetConfig) {
        timber.log.Timber.Forest.d("WidgetView (${entity.name}) -> init WidgetView: $entity")
        widget = entity
    }
    open fun onInternetConnected() {
        logMessage(timber.log.Timber.Forest, "ConnectionState -> WidgetView (${widget.name}) -> onInternetConnected")
    }
    open fun onNoInternetConnection() {
        timber.log.Timber.Forest.i("ConnectionState -> WidgetView (${widget.name}) -> onNoInternetConnection")
    }
    /**
     * Subclasses that can report missing data must override this; the base version always throws.
     */
    open fun onDataUnavailable() {
        throw UnsupportedOperationException("Not implemented yet")
    }
    /**
     * Opens the paid content this widget recorded for its last tap, once the access check started
     * by dispatchEvent has passed. A widget without paid content has nothing to open.
     */
    open fun openPaidContent() {
    }
    lateinit var widget: WidgetConfig
    /** Written by the Java connection collector (WidgetEventCollector), so it is a plain field. */
    @JvmField
    var currentlyConnected : Boolean = false
    /**
     * Re-reads the weak reference on each access, so it returns null once the fragment is
     * collected or if none was found.
     */
    val currentDashboardCallback: ActionHandler?
        get() {
            return dashboardCallback?.get()
        }

    /**
     * Each call starts a new IO coroutine outside pendingJobs, so detaching the view does not
     * cancel it.
     */
    fun dispatchEvent(message: String) {
        CoroutineScope(Dispatchers.IO).launch {
            PaidContentClickTask(this@WidgetView, message).invoke()
        }
    }

    fun scheduleReload() {
        // Launches at most one reload job per attach; a second call while the key is set does
        // nothing.
        pendingJobs["ReloadWidgetEvent"]?:run {
            val job = CoroutineScope(Dispatchers.Main).launch {
                WidgetReloadCoroutine(this@WidgetView, 1).invoke(this)
            }
            pendingJobs["ReloadWidgetEvent"] = job
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if(!isInEditMode) {
            timber.log.Timber.Forest.d("WidgetView (${widget.name}) -> onAttachedToWindow")
            // Starts the connection-state job once per attach; the map entry prevents a duplicate
            // if attach repeats without a detach.
            pendingJobs["ConnectionState"]?:run {
                val job = CoroutineScope(Dispatchers.Main).launch {
                    WidgetReloadCoroutine(this@WidgetView, 0).invoke(this)
                }
                pendingJobs["ConnectionState"] = job
            }
            // Listens for the dashboard's reload tiles while attached (cancelled on detach).
            scheduleReload()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) timber.log.Timber.Forest.d("WidgetView (${widget.name}) -> onDetachedFromWindow")
        // Cancels every tracked job and empties the map, so the next attach launches both jobs
        // again.
        pendingJobs.values.forEach {
            it.cancel()
        }
        pendingJobs.clear()
    }
}
