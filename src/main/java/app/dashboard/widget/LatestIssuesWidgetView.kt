package app.dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.issues2.AssetsHelper
import app.issues2.AppPreferences
import app.statistics3.StatisticsManager
import app.data.DataManager
import app.util3.AppUtils
import timber.log.Timber
import app.model2.DashboardIssueRequest
import app.model2.DashboardIssueRequestCriteria
import app.model2.DashboardWidgetConfig
import app.model2.IssueResponse
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base for dashboard widgets that list issues. Layout passes drive loading: first the widget
 * config, then the issues, then rendering, which subclasses implement through the abstract hooks.
 */
abstract class LatestIssuesWidgetView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : WidgetView(context, attrs, defStyleAttr) {

    lateinit var dataManager: DataManager

    lateinit var assetsHelper: AssetsHelper

    lateinit var statsManager: StatisticsManager

    lateinit var preferencesHelper: AppPreferences

    /**
     * Stays -1 until the first onMeasure. onLayout only stops on an exact 0, so -1 does not block
     * loading.
     */
    var widgetWidth = -1

    var widgetHeight = -1

    var adapterRendered = AtomicBoolean(false)

    var widgetFetched = AtomicBoolean(false)

    var dashboardWidgetConfig: DashboardWidgetConfig? = null
    var issueResponse: List<IssueResponse>? = null

    /** The fetched config, under the name the pager widget reads it by (= dashboardWidgetConfig). */
    val widgetConfig: DashboardWidgetConfig?
        get() = dashboardWidgetConfig

    abstract fun setEmpty(empty: Boolean)

    abstract fun refreshContent()

    abstract fun setIssueTitle(issueTitle: String)

    abstract fun setLoading(loading: Boolean)

    /**
     * Sets up the widget's issue list for the fetched config, before its issues are requested.
     * Widgets that build their adapter in refreshContent, once the issues are there, keep this
     * default, which has nothing to set up.
     */
    open fun initIssueAdapter() {
    }

    /**
     * Loads the widget's data from the start: the config, then its issues
     * ([fetchDashboardWidgetConfig], under the name the list widget calls it by).
     */
    suspend fun loadWidgetData() = fetchDashboardWidgetConfig()

    /**
     * widgetFetched stops repeated layout passes from starting a second fetch. It is reset when no
     * config is found, so a later call can try again, and by a reload ([onReloadWidget]).
     */
    suspend fun fetchDashboardWidgetConfig() {
        // fetch the DashboardWidgetConfig
        if (widgetFetched.get()) {
            Timber.Forest.d("WidgetViewLatestIssues (" + widget.name + ") -> getDashboardWidgetConfig -> abort: it is already fetched, key(" + widget.key + ")")
            return // prevent double fetch
        } else {
            widgetFetched.set(true)
            AppUtils.logDebug(Timber.Forest, "WidgetViewLatestIssues (" + widget.name + ") -> getDashboardWidgetConfig key(" + widget.key + ")")

            // check if we should display premium content for this widget
            var config: DashboardWidgetConfig? = null
            val premiumDashboardWidgetConfigList = dataManager.dashboardConfig.loadPremium()
            // A missing set becomes empty, so no premium config can match and the key lookup is
            // used instead.
            val premiumContentTypes = preferencesHelper.sharedPreferences.getStringSet("PREMIUM_CONTENT_TYPES", null) ?: emptySet()
            if (premiumDashboardWidgetConfigList.isNotEmpty()) {
                // A premium config must start with the widget key and end with one stored content
                // type. For example, key "news" with types {"_plus"} matches "news_plus".
                config = premiumDashboardWidgetConfigList.filter { it.key?.startsWith(widget.key) == true }
                    .firstOrNull { premiumConfig -> premiumContentTypes.any { type -> premiumConfig.key?.endsWith(type) == true } }
                if (config != null) {
                    // premium available
                    Timber.Forest.d("WidgetViewLatestIssues (" + widget.name + ") -> getDashboardWidgetConfig key(" + widget.key + "): premium available: " + config)
                } else {
                    // no premium available, fetch config by key
                    config = dataManager.dashboardConfig.loadByKey(widget.key)
                    Timber.Forest.d("WidgetViewLatestIssues (" + widget.name + ") -> getDashboardWidgetConfig key(" + widget.key + "): no premium available, fetch config by key: " + config)
                }
            }

            if (config != null) {
                AppUtils.logDebug(Timber.Forest, "WidgetViewLatestIssues (" + widget.name + ") -> onWidgetConfigFetched")

                dashboardWidgetConfig = config

                // Posted so setupWidget and getIssues run on the view's UI thread after the
                // current frame's queued work.
                post {
                    initIssueAdapter()
                    getIssues()
                }
            } else {
                widgetFetched.set(false)
                setLoading(false)
                Log.w(
                    "WidgetViewLatestIssues",
                    "WidgetViewLatestIssues (" + widget.name + ") -> getDashboardWidgetConfig key(" + widget.key + "): WidgetViewLatestIssues dashboardWidgetConfig is null!"
                )
            }
        }
    }

    /**
     * Does nothing unless the config has both pageSize and categoryId. It always requests page 0
     * with pageSize items.
     */
    private fun getIssues() {
        // fetch the first configured amount of the IssueResponse
        dashboardWidgetConfig?.pageSize?.let { pageSize ->
            dashboardWidgetConfig?.categoryId?.let { categoryId ->

                Timber.Forest.d("WidgetViewLatestIssues (" + widget.name + ") -> getIssues for Dashboard")

                val dashboardIssueRequestCriteria = DashboardIssueRequestCriteria(widgetConfigId = categoryId)
                val dashboardIssueRequest = DashboardIssueRequest(0, pageSize, dashboardIssueRequestCriteria)
                CoroutineScope(Dispatchers.IO).launch {
                    Timber.Forest.d("WidgetViewLatestIssues (" + widget.name + ") -> getIssues for Dashboard with Criteria $dashboardIssueRequestCriteria and page size $pageSize")

                    // call with dashboardIssueRequest
                    val result = dataManager.issue.getDashboardIssues(dashboardIssueRequest)

                    // View hooks are called on Main because the request ran on IO.
                    launch(Dispatchers.Main) {
                        if (!result.isError() && result.result != null) {
                            AppUtils.logDebug(Timber.Forest, "WidgetViewLatestIssues (" + widget.name + ") -> getIssues for Dashboard, count = " + result.result?.size)
                            // Stored even when empty. A non-null list stops onLayout from
                            // requesting again. Fetched issues are drawn anew, also after a reload.
                            issueResponse = result.result
                            adapterRendered.set(false)

                            // check if we have an issueResponse to present
                            val issueResponse = result.result
                            if (issueResponse != null && issueResponse.isNotEmpty()) {

                                launch(Dispatchers.Main) {
                                    refreshContent()
                                }
                            } else {
                                setEmpty(true)
                            }
                        } else {
                            AppUtils.logDebug(Timber.Forest, "WidgetViewLatestIssues (" + widget.name + ") -> getIssues for Dashboard, count = 0")
                            // On error, issueResponse stays null, so the next layout pass with
                            // loading enabled calls getIssues again.
                            setEmpty(true)
                        }
                    }
                }
            }
        }
    }

    override fun onReloadWidget() {
        Timber.Forest.d("WidgetViewLatestIssues (" + widget.name + ") -> onReloadWidget")

        setLoading(true)
        // A reload fetches the config and the issues again.
        widgetFetched.set(false)
        CoroutineScope(Dispatchers.Main).launch {
            fetchDashboardWidgetConfig()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // load issue data
        super.onLayout(changed, left, top, right, bottom)

        // A 0 size from the measure spec means there is nothing to draw yet. All loading waits for
        // a later pass.
        if (widgetWidth == 0 || widgetHeight == 0) {
            return  // need to be big enough to draw

        } else if (currentlyConnected && dashboardWidgetConfig == null) {
            CoroutineScope(Dispatchers.Main).launch {
                fetchDashboardWidgetConfig()
            }

        } else if (currentlyConnected && issueResponse == null) {
            getIssues()

        } else if (!adapterRendered.get()) {
            refreshContent()
        }
    }

    /** Measure the layout */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sizes come from the spec. Under an UNSPECIFIED mode they can be 0, which pauses loading
        // in onLayout.
        widgetHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        widgetWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
