/*
 * Shows the dashboard screen. onCreate pulls the fragment's dependencies from the fragment
 * component and the app component it holds. onCreateView checks the layout's required widget
 * wrappers and keeps only the root and the swipe-to-refresh view in a binding, which lives until
 * onDestroyView. Reloads come from five sources: a swipe, a result from activityResultLauncher,
 * onHidden, a RegionChanged event, and onResume when 15 minutes have passed. Each reload posts
 * tile events rather than reloading widgets directly. Issue clicks and long clicks all end in the
 * base class's onIssueClick, and shelf clicks are tracked first when they carry a widget config.
 */
package app.dashboard

import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.main.dashboard.SmartNestedScrollView
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetWrapperView
import at.apa.pdfwlclient.views.ApaSwipeToRefresh
import at.apa.pdfwlclient.views.TintedProgressBar
import errors.ErrorReporter
import app.event.ArticlesTile
import app.event.DashboardTile
import app.event.DashboardTiles
import app.event.GeneralEvent
import app.event.RefreshTile
import app.event.RegionChanged
import app.event.SearchTile
import app.event.SettingsTile
import app.event.WeatherTile
import dm.PersonalBinding
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.di.AppComponent2
import app.issues2.AppPreferences
import app.issues2.AssetsHelper
import at.apa.pdfwlclient.ui.debuginfoscreen.DebugInfoScreenActivity
import app.statistics3.IssueDetails
import app.statistics3.StatsEvent
import app.statistics3.StatisticsManager
import app.data.AuthViewController
import app.data.DataManager
import app.issue.DownloadRepository
import app.util3.AppUiHelper
import app.util3.UrlHelper
import app.util3.DateUtil
import timber.log.Timber
import widget.model.WidgetConfig
import app.model2.IssueResponse
import app.issues3.IssueListener
import dagger.internal.Provider
import app.main2.ActionHandler
import app.main2.BaseIssueFragment
import app.main2.DeepLinkHandler
import app.main2.GeneralEventSubscription

/**
 * Fragment to show dashboard
 */
class DashboardFragment : BaseIssueFragment(), ActionHandler, IssueListener {
    /**
     * Opens the debug info screen for the tapped issue and passes whether that issue is active.
     */
    override fun onIssueTapped(issue: IssueResponse) {
        DebugInfoScreenActivity.start(
            requireActivity(),
            issue,
            issue.isActive
        )
    }

    override fun getTitle(): String {
        return getString(R.string.bottombar_menu_dashboard)
    }

    /**
     * Set in onCreate. The dashboard menu provider reads the DASHBOARD_SHOWS_REGION_BUTTON asset
     * flag from it to decide whether the regions item is visible.
     */
    lateinit var assetsHelper : AssetsHelper

    /** The issue downloads of the dashboard's widgets, set in onCreate. */
    lateinit var downloadRepository: DownloadRepository

    /** The deep link handler of the base screen ([mainBaseFragmentPresenter]), under the dashboard's name. */
    var deepLinkHandler: DeepLinkHandler
        get() = mainBaseFragmentPresenter
        set(value) { mainBaseFragmentPresenter = value }

    /** The app preferences of the base screen ([preferencesHelper]), under the dashboard's name. */
    var appPreferences: AppPreferences
        get() = preferencesHelper
        set(value) { preferencesHelper = value }

    /** The same as [appPreferences]. */
    fun appPreferences(): AppPreferences = preferencesHelper

    /** The statistics manager of the base screen ([statsManager]), under the dashboard's name. */
    var statisticsManager: StatisticsManager
        get() = statsManager
        set(value) { statsManager = value }

    /** The same as [statisticsManager]. */
    fun statisticsManager(): StatisticsManager = statsManager

    /** The auth view controller of the base screen ([authViewManager]), under the dashboard's name. */
    var authViewController: AuthViewController
        get() = authViewManager
        set(value) { authViewManager = value }

    /**
     * Non-null only between a successful onCreateView and onDestroyView. onViewCreated, onResume
     * and onConfigurationChanged dereference it with !!, so they must run while the view exists.
     * reloadIssuesInDashboard returns early when it is null.
     */
    private var viewBinding: PersonalBinding? = null

    var clickedWidgetState: ClickedWidgetWithPaidContentType? = null

    /**
     * Whether the dashboard is shown to the user: added, not hidden, and its view attached and
     * visible. The periodic reload on resume only runs then.
     */
    val isDashboardActive: Boolean
        get() = isVisible

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment is created. The callback ignores the result code, so every
     * return from a launched activity reloads the dashboard.
     */
    val activityResultLauncher = registerForActivityResult(StartActivityForResult()) {
        reloadIssuesInDashboard()
    }

    override fun getScreenName(): String {
        return "MAIN_DASHBOARD"
    }

    /**
     * Unlike onShelfItemChanged, a long click records no statistics event before the issue opens.
     */
    override fun onIssueLongClicked(pos: Int, issue: IssueResponse, isThumbnailClick: Boolean) {
        Timber.Forest.d("IssueViewHolder -> onIssueLongClick " + pos)

        // onIssueLongClicked it same as onIssueClick for dashboard
        onIssueClick(issue, true, isThumbnailClick)
    }

    /**
     * Tracks an IssueDetails event only when a widget config is given, then opens the issue the
     * same way whether or not it was tracked.
     */
    override fun onShelfItemChanged(pos: Int, issue: IssueResponse, widgetConfig: WidgetConfig?, isThumbnailClick: Boolean) {
        val mutation = issue.mutation
        Timber.Forest.d("IssueViewHolder -> onIssueClick " + pos)

        // track issue click
        if (widgetConfig != null) {
            // An issue with an empty name is tracked under its mutation's name instead, so the
            // title field is filled whenever the mutation has a name.
            var trackTitle = issue.issueName
            if (trackTitle.isEmpty()) trackTitle = mutation.name
            // The widget config's name becomes the tracked widget. The date is formatted with the
            // date util's parse formatter. Content types are joined with the default ", "
            // separator, or sent as null when the issue has none.
            statisticsManager().track(
                IssueDetails(
                    widgetConfig.name,
                    issue.id,
                    DateUtil.formatLocalDate(issue.issueDate, dateUtil.parseFormatter()),
                    trackTitle,
                    mutation.shortcut,
                    issue.contentTypes?.joinToString { it.toString() },
                    issue.statsId
                )
            )
        }
        onIssueClick(issue, true, isThumbnailClick)
    }

    override fun onCancel() {
    }

    override fun onConfirm() {
    }

    /**
     * Every field used later by the lifecycle methods and the menu provider is assigned here,
     * before any view exists. The deep link handler and the activity-level issue opener come from
     * the fragment component; everything else comes from the app component.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = fragmentComponent
        val appComponent = component.subtitleStyle as AppComponent2
        viewUtil = appComponent.viewUtilProvider.get() as AppUiHelper
        // Assigning deepLinkHandler, appPreferences, statisticsManager and authViewController
        // writes through to the base-class fields these properties alias.
        deepLinkHandler = (component.deepLinkHandlerProvider as Provider<*>).get() as DeepLinkHandler
        downloadRepository = appComponent.downloadRepositoryProvider.get() as DownloadRepository
        appPreferences = appComponent.appPreferencesProvider.get() as AppPreferences
        statisticsManager = appComponent.statisticsManagerProvider.get() as StatisticsManager
        authViewController = appComponent.authViewControllerProvider.get() as AuthViewController
        dateUtil = appComponent.dateUtilProvider.get() as DateUtil
        dataManager = appComponent.dataManagerProvider.get() as DataManager
        issueOpenActivityHandler = component.issueOpenerProvider.get()
        issueOpenManager = appComponent.issueOpenerProvider.get()
        urlHelper = appComponent.urlHelperProvider.get() as UrlHelper
        assetsHelper = appComponent.assetsHelperProvider.get() as AssetsHelper
    }

    /**
     * When the dashboard root or any required widget wrapper, the progress bar or the
     * swipe-to-refresh is missing, it reports the resource name through ErrorReporter and returns
     * null, leaving viewBinding unset. The four guidelines and the two promo-area wrappers are
     * looked up without being required.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dashboard, container, false)
        // Widgets are searched inside the dashboard root, while the progress bar and
        // swipe-to-refresh are searched in the whole inflated view.
        val rootView = ViewBindings.findChildViewById<View>(view, R.id.dashboard)
        if (rootView != null) {
            val guideline40v = ViewBindings.findChildViewById<Guideline>(rootView, R.id.guideline40v)
            val guideline45v = ViewBindings.findChildViewById<Guideline>(rootView, R.id.guideline45v)
            val guideline50v = ViewBindings.findChildViewById<Guideline>(rootView, R.id.guideline50v)
            val guideline60v = ViewBindings.findChildViewById<Guideline>(rootView, R.id.guideline60v)
            val widgetLatestissuesAktuell = ViewBindings.findChildViewById<WidgetWrapperView>(rootView, R.id.widget_latestissues_aktuell) ?: run {
                ErrorReporter.fail("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.widget_latestissues_aktuell)))
                return null
            }
            val widgetLatestissuesHeroissue = ViewBindings.findChildViewById<WidgetWrapperView>(rootView, R.id.widget_latestissues_heroissue) ?: run {
                ErrorReporter.fail("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.widget_latestissues_heroissue)))
                return null
            }
            val widgetLatestissuesWerbebeilagen = ViewBindings.findChildViewById<WidgetWrapperView>(rootView, R.id.widget_latestissues_werbebeilagen) ?: run {
                ErrorReporter.fail("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.widget_latestissues_werbebeilagen)))
                return null
            }
            val widgetRssfeed24 = ViewBindings.findChildViewById<WidgetWrapperView>(rootView, R.id.widget_rssfeed_24) ?: run {
                ErrorReporter.fail("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.widget_rssfeed_24)))
                return null
            }
            val widgetWebviewPromoarea = ViewBindings.findChildViewById<WidgetWrapperView>(rootView, R.id.widget_webview_promoarea)
            val widgetWebviewPromoareaKleinWerbeanzeige = ViewBindings.findChildViewById<WidgetWrapperView>(rootView, R.id.widget_webview_Promoarea)
            val widgetWebviewWeekli = ViewBindings.findChildViewById<WidgetWrapperView>(rootView, R.id.widget_webview_weekli) ?: run {
                ErrorReporter.fail("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.widget_webview_weekli)))
                return null
            }
            // The dashboard root itself must be a SmartNestedScrollView; any other type makes this
            // cast throw.
            val smartnestedscrollview = rootView as SmartNestedScrollView
            val progressloading = ViewBindings.findChildViewById<TintedProgressBar>(view, R.id.progress_loading) ?: run {
                ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.progress_loading)))
                return null
            }
            val swipetorefresh = ViewBindings.findChildViewById<ApaSwipeToRefresh>(view, R.id.swipetorefresh) ?: run {
                ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.swipetorefresh)))
                return null
            }
            // The inflated top view must be a FrameLayout; it becomes both the binding's root and
            // the returned view.
            val layout = view as FrameLayout
            viewBinding = PersonalBinding(layout, swipetorefresh)
            return layout
        }
        // Reached only when the dashboard root child is missing from the inflated layout.
        ErrorReporter.fail(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    R.id.dashboard
                )
            )
        )
        return null
    }

    /**
     * Registers the GeneralEvent subscription with the base presenter under the key
     * "GeneralEvent". It then adds the type-0 dashboard menu tied to viewLifecycleOwner, so the
     * menu goes away with the view. A swipe then triggers a full reload.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainBaseFragmentPresenter.registerJob("GeneralEvent", GeneralEventSubscription(mainBaseFragmentPresenter))

        requireActivity().addMenuProvider(DashboardMenuProvider(0, this), viewLifecycleOwner)
        viewBinding!!.swipeToRefresh.setOnRefreshListener {
            reloadIssuesInDashboard()
        }
    }

    /**
     * The swipe container is made visible again here because onConfigurationChanged hides it on
     * tablets. Each resume tracks a dashboard screen view.
     */
    override fun onResume() {
        super.onResume()

        viewBinding!!.swipeToRefresh.visibility = View.VISIBLE
        val screenViewEvent = StatsEvent()
        screenViewEvent.type = bb.StatsEvent.DashBoard
        statisticsManager().track(screenViewEvent)
        // 1000 * 60 * 15 is 900000 ms. A missing timestamp reads as 0, so the first resume after
        // install always passes this check.
        if (System.currentTimeMillis() - appPreferences().preferences.getLong(
                "LAST_CHECK_REST_DASHBOARD",
                0
            ) > 1000 * 60 * 15
        ) {
            // The new timestamp is stored even when the dashboard is not active. A later resume
            // within 15 minutes then skips the reload. apply writes the preference asynchronously.
            val preferences = appPreferences()
            val currentTimeMillis = System.currentTimeMillis()
            val editor: SharedPreferences.Editor = preferences.preferences.edit()
            editor.putLong("LAST_CHECK_REST_DASHBOARD", currentTimeMillis)
            editor.apply()
            Timber.Forest.d("Dashboard: 15 minutes passed, do call again")
            if (isDashboardActive) {
                reloadIssuesInDashboard()
            }
        }
    }

    /**
     * Reloads only by posting events, first DashboardTiles and then ArticlesTile. It then stops a
     * running swipe spinner. Without a view, for example when the activity result arrives after
     * onDestroyView, only the events are posted.
     */
    fun reloadIssuesInDashboard() {
        Timber.Forest.d("## reloadIssuesInDashboard")
        DashboardTiles.post(DashboardTiles)
        // The collage reloads on DashboardTiles, the issue lists and cards on ArticlesTile.
        DashboardTiles.post(ArticlesTile)
        val viewBinding: PersonalBinding = this.viewBinding ?: return
        // The spinner is stopped right after the events are posted, not when the widgets have
        // finished loading.
        if (viewBinding.swipeToRefresh.isRefreshing) {
            viewBinding.swipeToRefresh.isRefreshing = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        viewBinding = null
    }

    /**
     * Only RegionChanged is handled. It reloads first and then replaces the tile list with
     * RefreshTile(false), WeatherTile, ArticlesTile, SearchTile and SettingsTile, in that order.
     */
    override fun handleEvent(event: GeneralEvent) {
        if (event is RegionChanged) {
            Timber.Forest.v("GeneralEvent -> collect RegionChanged in MAIN_DASHBOARD -> refresh")
            reloadIssuesInDashboard()
            DashboardTiles.update(
                listOf<DashboardTile>(
                    RefreshTile(false),
                    WeatherTile,
                    ArticlesTile,
                    SearchTile,
                    SettingsTile
                )
            )
        }
    }

    /**
     * Each change in hidden state triggers a reload, just as a swipe does.
     */
    override fun onHidden() {
        reloadIssuesInDashboard()
    }

    /**
     * On tablets only, it hides the swipe container and then detaches and re-attaches the fragment
     * in two committed transactions. This destroys the view and inflates it again for the new
     * orientation, and onResume shows the container again. Exceptions from the transactions are
     * printed and otherwise ignored. Phones keep their current view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.Forest.i("onConfigurationChanged")
        if (resources.getBoolean(R.bool.isTablet)) {
            viewBinding!!.swipeToRefresh.visibility = View.INVISIBLE
            when (newConfig.orientation) {
                // Orientations other than landscape and portrait leave the container hidden and do
                // not recreate the view.
                Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT -> try {
                    val ft = parentFragmentManager.beginTransaction()
                    ft.detach(this)
                    ft.commit()
                    val ft2 = parentFragmentManager.beginTransaction()
                    ft2.attach(this)
                    ft2.commit()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                else -> { }
            }
        }
    }

    /**
     * Passes every argument unchanged to openIssueWithParams; the log labels issueStatus as
     * pagePosition.
     */
    override fun showPushMessage(
        issueStatus: Int, issueId: String?, pageId: String?, articleId: String?, mutationShortCut: String?, date: String?
    ) {
        Timber.Forest.d("openIssue -> issueId=$issueId, pageId=$pageId, newsItemId=$articleId, mutationShortCut=$mutationShortCut, date=$date, pagePosition=$issueStatus")
        openIssueWithParams(issueStatus, issueId, pageId, articleId, mutationShortCut, date)
    }
}
