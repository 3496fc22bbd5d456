/*
 * Shows the latest issues in a horizontal ViewPager2 with a title, a page-dots indicator, a
 * loading bar and an optional see-all link. onFinishInflate looks up the child views and stores
 * them in binding, which every other method then uses. bindWidget shows the loading bar and
 * registers the page callback. Connectivity events start a config fetch on the main thread while
 * no config exists. refreshContent builds and fills the pager at most once per fetch, guarded by
 * adapterRendered. Detaching unregisters the callback and cancels an unfinished fetch, and
 * attaching again restarts it.
 */
package at.apa.pdfwlclient.ui.main.dashboard.widgets

import app.factory.MediaRequestFactory
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util3.AppUiHelper
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.DotsIndicatorView
import at.apa.pdfwlclient.views.TintedProgressBar
import app.ui.binding.NoConnectionBinding
import app.dashboard.DashboardFragment
import app.dashboard.widget.ShowAllIssuesClickListener
import app.dashboard.widget.LatestIssuesWidgetView
import errors.ErrorReporter
import binding.BindingPair
import app.issues3.IssueItemAdapter
import app.issues3.IssueScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLog
import app.util3.logDebug
import widgetbindings.SlideshowBinding
import widget.model.WidgetConfig
import app.util3.focusAfterDelay

class WidgetViewLatestIssuesPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LatestIssuesWidgetView(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Must be assigned before refreshContent first builds the adapter, since reading an unassigned
     * lateinit property throws.
     */
    lateinit var issueItemAdapterFactory: MediaRequestFactory
    /**
     * Assigned only by onFinishInflate when every required child view is found; any access before
     * that throws.
     */
    lateinit var binding: BindingPair<NoConnectionBinding, SlideshowBinding>

    /**
     * One instance is kept so that the unregister calls in bindWidget and onDetachedFromWindow
     * remove exactly the callback that was registered.
     */
    private val pageChangeCallback:ViewPager2.OnPageChangeCallback = IssuesPagerPageCallback(this)


    /**
     * Null until the first successful render. After that the same adapter is reused, and only its
     * items are replaced.
     */
    private var issueItemAdapter: IssueItemAdapter? = null

    /**
     * Handle of the latest config fetch; it is checked to avoid starting a second fetch while one
     * is running, and to restart one that was cancelled.
     */
    private var fetchJob: Job? = null

    /**
     * The coroutine runs in a new scope on the main dispatcher that is not tied to the view. It is
     * stopped only by the cancel in onDetachedFromWindow.
     */
    private fun launchConfigFetch() {
        fetchJob = CoroutineScope(Dispatchers.Main).launch {
            fetchDashboardWidgetConfig()
        }
    }


    override fun bindWidget(widget: WidgetConfig) {
        super.bindWidget(widget)

        // In the layout editor nothing is bound, so the method returns before touching binding or
        // the pager.
        if (isInEditMode) {
            return
        }

       setLoading(true)

        // Registered here, removed again in onDetachedFromWindow
        binding.secondary.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        // Unregistering first means repeated bindWidget calls leave at most one registration of
        // the callback.
        binding.secondary.pager.registerOnPageChangeCallback(pageChangeCallback)


    }

    /**
     * See in base class for details
     */
    override fun onInternetConnected() {
        super.onInternetConnected()

        // Work is needed only while no config has been loaded. The isActive check below keeps a
        // reconnect from starting a second parallel fetch.
        if (widgetConfig == null) {
            viewUtil.focusAfterDelay(binding.primary.rootLayout)

            if (fetchJob?.isActive != true) {
                launchConfigFetch()
            }
        }
    }

    /**
     * Internet is not connected. Calls super
     */
    override fun onNoInternetConnection() {
        super.onNoInternetConnection()

        // If any adapter items were rendered; return
        if (null != issueItemAdapter && issueItemAdapter!!.items.size != 0) {
            return
        }

        // Reached only when the pager has no items, so the no-connection layout replaces an empty
        // widget but never hides rendered issues.
        binding.primary.rootLayout.visibility = VISIBLE
        setLoading(false)
    }

    override fun refreshContent() {
        val dashboardFragment = dashboardCallback?.get()
        // Building the adapter while the fragment is not added would throw, so the method logs a
        // warning and returns.
        if (dashboardFragment != null && !(dashboardFragment as DashboardFragment).isAdded) {
            AppLog.logger.warn("WidgetViewLatestIssuesPager (" + widget.title + ") -> initIssueAdapter -> DashboardFragment isAdded is false, so fragment has been detached from activity. Creating adapter would result in an IllegalStateException")
            return
        }

        val config = dashboardWidgetConfig
        val issues = issueResponse

        // Both the widget config and the issue list must have arrived before anything can be
        // shown.
        if (config == null || issues == null) {
            return
        }

        // Widget needs to be on screen to calculate height and width. If not; do not init it yet
        val viewHeight = height
        // Rendering happens at most once per fetch: skip it when there are no issues, the height is
        // still unknown (-1), or the adapter was already rendered.
        if (issues.isEmpty() || widgetHeight == -1 || adapterRendered.get()) {
            // Prevents empty view to always render empty or does not get updated.
            // Only update header so its no just blank
            if (issues.isEmpty() && null != widgetConfig && height != -1 && !adapterRendered.get()) {
                // With an empty issue list, only the title is filled in and see-all is hidden, so
                // the widget is not left blank. Nothing is rendered, and adapterRendered stays
                // false.
                binding.secondary.titleView.text = config.title
                binding.secondary.titleView.visibility = VISIBLE
                binding.secondary.seeAllView.visibility = INVISIBLE
            }

            parent
            return
        }

        // Set before the pager is filled, so a later layout pass cannot build it a second time.
        adapterRendered.set(true)

        logDebug(
            AppLog.logger,
            "WidgetViewLatestIssuesPager (" + widget.title + ") -> initIssueAdapter"
        )

        // Pages scroll sideways, nested scrolling is turned off, and up to three pages on each
        // side of the current one stay built off screen.
        binding.secondary.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        ViewCompat.setNestedScrollingEnabled(binding.secondary.pager, false)
        binding.secondary.pager.offscreenPageLimit = 3

        // set widget title (use asset config as default)
        if (assetsHelper.getBoolean("DASHBOARD_USE_MUTATION_FOR_WIDGETTITLE", "false")==false) {
            binding.secondary.titleView.text = config.title
        }

        // only necessary, when no issues are available
        binding.secondary.noIssuesLayout.visibility = INVISIBLE

        // The height-to-width ratio picks the bottom margin. For example, 1800/1000 = 1.8 gives
        // 210 dp, 1700/1000 = 1.7 gives 170 dp, and 1500/1000 = 1.5 gives 140 dp.
        val whRatio = viewHeight / width.toDouble()

        val bottomMargin =
            if (whRatio > 1.75) 210 else if (whRatio > 1.65) 170 else 140

        // The margin is converted from dp to pixels before it is subtracted. The remaining pixel
        // height is the page height passed to the adapter.
        val adapterHeight = viewHeight - AppUiHelper.dpToPx(bottomMargin.toFloat())

        if (null == issueItemAdapter) {
            // The two -1 arguments and adapterHeight are fixed at creation. A later change in the
            // view's size does not reach an adapter that already exists.
            issueItemAdapter = issueItemAdapterFactory.create(
                IssueScreen.WIDGET_LATESTISSUES_PAGER,
                -1, -1, adapterHeight,
                widget
            )
        }

        binding.secondary.pager.adapter = issueItemAdapter
        // Items are replaced, and then a full rebind is requested, so every page is redrawn with
        // the new list.
        issueItemAdapter!!.updateItems(issues)
        issueItemAdapter!!.notifyDataSetChanged()


        // One dot is shown for each issue, matching the pager's page count.
        binding.secondary.dotsIndicator.setAmountOfPages(issues.size)

        // see all option
        if (config.showSeeAll == true) {
            // set see all label (use mutation label)
            if (null != config.seeAllLabel) {
                // Without a configured label, the text from the layout stays in place.
                binding.secondary.seeAllView.text = config.seeAllLabel
            }

            binding.secondary.seeAllView.visibility = VISIBLE

            // The click listener receives this view and the current config.
            binding.secondary.seeAllView.setOnClickListener(
                ShowAllIssuesClickListener(this@WidgetViewLatestIssuesPager, config)
            )
        } else {
            binding.secondary.seeAllView.visibility = GONE
        }

        parent
    }


    /**
     * Shows or hides the loading indicator
     *
     * @param loading is loading
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            binding.secondary.progressBar.visibility = VISIBLE
        } else {
            binding.secondary.progressBar.visibility = GONE
        }
    }

    /**
     * Shows empty widget
     *
     * @param empty is empty
     */
    override fun setEmpty(empty: Boolean) {
        if (empty) {
            // update to empty adapter as long as the adapter is not null
            if (null != issueItemAdapter) {
                // The adapter is cleared so that issues from an earlier render are not left
                // visible behind the no-issues layout.
                issueItemAdapter!!.updateItems(emptyList())
                issueItemAdapter!!.notifyDataSetChanged()
            }

            binding.secondary.noIssuesLayout.visibility = VISIBLE
        } else {
            binding.secondary.noIssuesLayout.visibility = INVISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Matches the registration in bindWidget, so a detached pager holds no reference to this
        // callback.
        binding.secondary.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        if (issueItemAdapter!=null)
            // The adapter is kept, so a later render after re-attaching reuses it.
            issueItemAdapter!!.unregisterSubscriptions()
        if (fetchJob?.isActive == true) {
            fetchJob?.cancel()
            // A fetch cancelled before it stored a config leaves widgetFetched set, so every later
            // fetch would abort; clear it so the fetch started on the next attach runs.
            if (widgetConfig == null) widgetFetched.set(false)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Restarts only a fetch that onDetachedFromWindow cancelled before any config arrived. A
        // completed fetch is not repeated.
        if (fetchJob?.isCancelled == true && widgetConfig == null) {
            launchConfigFetch()
        }
    }

    // Binds the inflated child views; reports the first required view that is missing
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Set in every failing branch, so it always names the first missing view in lookup order,
        // from noConnectionWidget down to the dots indicator.
        val missingId: Int
        val noConnectionView = ViewBindings.findChildViewById<View>(this, R.id.noConnectionWidget)
        if (noConnectionView != null) {
            val changeUrlHeaderBinding = NoConnectionBinding.bind(noConnectionView)
            // The pager and its sibling views are looked up inside the widget child, not directly
            // inside this view.
            val slideshowBinding = ViewBindings.findChildViewById<View>(this, R.id.widget)
            if (slideshowBinding != null) {
                val pager = ViewBindings.findChildViewById<ViewPager2>(slideshowBinding, R.id.latestissues_viewpager)
                if (pager != null) {
                    val noissuesWidget = ViewBindings.findChildViewById<FrameLayout>(slideshowBinding, R.id.noissueswidget)
                    if (noissuesWidget != null) {
                        val progressWidgetLoading =
                            ViewBindings.findChildViewById<TintedProgressBar>(slideshowBinding, R.id.progress_widgetloading)
                        if (progressWidgetLoading != null) {
                            val rightImageBar = slideshowBinding as ConstraintLayout?
                            val tvNoissueswidgetHeader =
                                ViewBindings.findChildViewById<TextView>(slideshowBinding, R.id.tv_noissueswidget_header)
                            if (tvNoissueswidgetHeader != null) {
                                val widgetLatestissuesTvSeeall =
                                    ViewBindings.findChildViewById<TextView>(slideshowBinding, R.id.widget_latestissues_tv_seeall)
                                if (widgetLatestissuesTvSeeall != null) {
                                    val widgetLatestissuesTvTitle =
                                        ViewBindings.findChildViewById<TextView>(slideshowBinding, R.id.widget_latestissues_tv_title)
                                    if (widgetLatestissuesTvTitle != null) {
                                        val dotsIndicator =
                                            ViewBindings.findChildViewById<DotsIndicatorView>(slideshowBinding, R.id.widget_latestissues_viewPagerDots)
                                        if (dotsIndicator != null) {
                                            val secondary =
                                                SlideshowBinding(
                                                    pager,
                                                    noissuesWidget,
                                                    progressWidgetLoading,
                                                    widgetLatestissuesTvSeeall,
                                                    widgetLatestissuesTvTitle,
                                                    dotsIndicator
                                                )
                                            // Assigned only on this path. The method returns here,
                                            // so the failure report below runs only when some view
                                            // is missing.
                                            this.binding = BindingPair(
                                                changeUrlHeaderBinding,
                                                secondary
                                            )
                                            return
                                        } else {
                                            missingId = R.id.widget_latestissues_viewPagerDots
                                        }
                                    } else {
                                        missingId = R.id.widget_latestissues_tv_title
                                    }
                                } else {
                                    missingId = R.id.widget_latestissues_tv_seeall
                                }
                            } else {
                                missingId = R.id.tv_noissueswidget_header
                            }
                        } else {
                            missingId = R.id.progress_widgetloading
                        }
                    } else {
                        missingId = R.id.noissueswidget
                    }
                } else {
                    missingId = R.id.latestissues_viewpager
                }
            } else {
                missingId = R.id.widget
            }
        } else {
            missingId = R.id.noConnectionWidget
        }


        // The resource name of the missing ID is reported to ErrorReporter. binding is left
        // unassigned in this case.
        ErrorReporter.fail("Missing required view with ID: " + getResources().getResourceName(missingId))
    }

    override fun setIssueTitle(s: String) {
        // Writes straight to the title view and bypasses the asset flag check used in
        // refreshContent.
        binding.secondary.titleView.setText(s)

    }

    companion object {

        /**
         * Index of the first pager page.
         */
        const val DEFAULT_PAGE_INDEX = 0
    }
}
