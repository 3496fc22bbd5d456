/*
 * Shows an RSS feed as horizontally paged article cards, with a logo or title header and a dots
 * indicator. onFinishInflate collects the child views into the binding pair, which every later
 * method reads, so it has to succeed before bindWidget runs. bindWidget builds a fresh adapter,
 * wires the page callback and spacing decoration, and posts a reload. parseRssUrl then fetches
 * articles on the IO dispatcher and hands them to the adapter on the main thread. A tapped article
 * is stored in clickedArticle while the paid-content check runs; openPaidContent opens its link
 * and clears it, and the connectivity callbacks act only while the adapter has no articles yet.
 */
package at.apa.pdfwlclient.ui.main.dashboard.widgets

import androidx.viewbinding.ViewBindings as ViewFinder
import binding.BindingPair
import app.rss.RssArticle
import app.ui.binding.NoConnectionBinding
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.DotsIndicatorView
import bb.StatsEvent
import app.dashboard.widget.RssViewPagerAdapter as MixedAdapter
import app.dashboard.widget.SpacingItemDecoration
import app.dashboard.widget.WidgetView
import bm.ActivityClientSettingsTestBinding
import coil3.load
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.issues2.AppPreferences
import app.statistics3.DashboardRssArticleEvent
import app.statistics3.DashboardUrlActionEvent
import app.statistics3.StatisticsManager
import errors.ErrorReporter
import app.util3.AppUiHelper
import app.util3.UrlHelper
import logging.AppLog
import widget.model.WidgetConfig
import app.util3.focusAfterDelay

/**
 * This widget shows a rss feed
 */
class WidgetViewRssFeed @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    WidgetView(context, attrs, defStyleAttr) {

    /**
     * Primary holds the no-connection views and secondary the feed views; it is assigned only at
     * the end of onFinishInflate, so it stays unset if a required view was missing there.
     */
    lateinit var binding: BindingPair<NoConnectionBinding, ActivityClientSettingsTestBinding>
    /**
     * Used in openPaidContent, so it must be assigned before an article can be opened.
     */
    lateinit var statsManager: StatisticsManager
    lateinit var urlHelper: UrlHelper
    lateinit var preferencesHelper: AppPreferences
    /**
     * Replaced on every bindWidget; the page callback and both connectivity handlers read it, so
     * they need bindWidget to have run once.
     */
    private lateinit var viewPagerAdapter: MixedAdapter

    /**
     * Remembered so that a rebind can remove the previous spacing decoration before adding a new
     * one; without this the margins would add up on each bind.
     */
    private var pageMarginDecoration: SpacingItemDecoration? = null

    /**
     * The RssArticle which was clicked on to trigger a consent-check
     * This allows to know which action should be taken when the consent was given and syncing finished
     */
    private var clickedArticle: RssArticle? = null

    /**
     * One shared instance, which bindWidget unregisters before registering again, so repeated
     * binds never attach it twice.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            AppLog.v("WidgetViewTeaser - ViewPager.OnPageChangeListener onPageSelected: $position")
            // update dots indicator when view-pager page was changed
            val viewPager = binding.secondary.rssfeedViewpager2
            val dotsIndicator = binding.secondary.widgetRssfeedViewPagerDots

            // The type check skips the update if the pager holds some other adapter; with 5
            // articles and page 2 selected it calls updateDotsIndicator(5, 2).
            if (viewPager.pager.adapter is MixedAdapter) {
                val pagerAdapter = viewPager.pager.adapter as MixedAdapter
                dotsIndicator.updateDotsIndicator(pagerAdapter.getItemCount(), position)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Only drag start and idle are forwarded to handleAutomaticScrolling; the settling
            // state is ignored.
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    viewPagerAdapter.handleAutomaticScrolling(binding.secondary.rssfeedViewpager2, ViewPager2.SCROLL_STATE_DRAGGING)
                }

                ViewPager2.SCROLL_STATE_IDLE -> {
                    viewPagerAdapter.handleAutomaticScrolling(binding.secondary.rssfeedViewpager2, ViewPager2.SCROLL_STATE_IDLE)
                }
            }
        }
    }

    /**
     * Swaps with INVISIBLE rather than GONE, so the hidden header view still keeps its place in
     * the layout.
     */
    private fun setRssLogoVisible(visible: Boolean) {
        if (visible) {
            binding.secondary.widgetRssfeedTitle.visibility = INVISIBLE
            binding.secondary.widgetRssfeedLogo.visibility = VISIBLE
        } else {
            binding.secondary.widgetRssfeedTitle.visibility = VISIBLE
            binding.secondary.widgetRssfeedLogo.visibility = INVISIBLE
        }
    }

    /**
     * May be called again with a new config; each call replaces the adapter and the spacing
     * decoration and triggers a new fetch.
     */
    override fun bindWidget(widget: WidgetConfig) {
        super.bindWidget(widget)

        // we ignore anything here if we are in the preview from android studio
        if (isInEditMode) {
            return
        }

        // A new adapter on every bind starts with an empty source until parseRssUrl delivers. Its
        // click callback records the article and starts the access check, which opens it in
        // openPaidContent.
        viewPagerAdapter = MixedAdapter(widget.fullSizeImage, viewUtil) { article ->
            clickedArticle = article
            dispatchEvent(widget.paidContentType)
        }

        // set logo or title
        if (!widget.logoUrl.isNullOrEmpty()) {
            setRssLogoVisible(true)
            binding.secondary.widgetRssfeedLogo.load(widget.logoUrl)
        } else if (widget.logoDrawable != 0) {
            setRssLogoVisible(true)
            binding.secondary.widgetRssfeedLogo.setImageResource(widget.logoDrawable)
        } else {
            setRssLogoVisible(false)
        }

        // set up ViewPager2
        val viewPager = binding.secondary.rssfeedViewpager2
        val pager = viewPager.pager
        pager.unregisterOnPageChangeCallback(pageChangeListener)
        pager.registerOnPageChangeCallback(pageChangeListener)
        // The pager shows the articles of this bind's adapter.
        pager.adapter = viewPagerAdapter

        //By default there should always be space on the left and right side for having two articles visible
        if (!this.widget.fullSizeImage) {
            // 24 dp converted to pixels for the current screen density.
            val pageMarginPx = AppUiHelper.dpToPx(24f)

            pageMarginDecoration?.let {
                pager.removeItemDecoration(it)
            }

            val pageItemDecoration = SpacingItemDecoration(pageMarginPx)
            pageMarginDecoration = pageItemDecoration

            pager.addItemDecoration(pageItemDecoration)
        }

        // we have to post this to ensure that ui layout is completed
        post {
            // onReloadWidget only calls parseRssUrl, so the first fetch of each bind starts from
            // here.
            onReloadWidget()
        }
    }

    override fun onInternetConnected() {
        super.onInternetConnected()
        // Fetches only while no articles are shown, so a reconnect does not reload a feed that is
        // already displayed.
        if (viewPagerAdapter.source.isEmpty()) {
            viewUtil.focusAfterDelay(binding.primary.rootLayout) // do it before rssfeed has been fetched, because the request will need some time until it is finished
            parseRssUrl()

        }
    }

    override fun onNoInternetConnection() {
        super.onNoInternetConnection()

        // With articles already loaded the cards stay visible and the no-connection layout is not
        // shown.
        if (viewPagerAdapter.source.isEmpty()) {
            binding.primary.rootLayout.visibility = View.VISIBLE
        }
    }

    public override fun onReloadWidget() {
        AppLog.v("WidgetViewRssFeed (${widget.name}) -> onReloadWidget")
        parseRssUrl()
    }

    /**
     * Runs once the access check started from the adapter's click callback finishes;
     * clickedArticle is null if no click came first.
     */
    override fun openPaidContent() {
        // user clicked an article
        val article = clickedArticle
        if (article != null) {
            val url = article.link
            // A link that urlHelper handles as a general in-app action is recorded as a URL action
            // event; any other link is recorded as an article event and passed to
            // handleInAppBrowserActions.
            if (urlHelper.handleGeneralInAppBrowserActions(context, dashboardCallback, url, false)) {
                AppLog.v("Rss shouldOverrideUrlLoading: action valid! %s", url)

                // send dashboard url event
                var type = StatsEvent.DashboardRssWidgetPerformURLAction
                statsManager.sendEvent(DashboardUrlActionEvent(type, widget.name, url))

                // for mps campaigns
                val mpsUrl = urlHelper.getUrlParameterFromMpsAction(url)
                if (mpsUrl != null) {
                    urlHelper.trackDashboardWidgetOpenLink(mpsUrl, widget.name)
                }
            } else {
                // track rss article
                statsManager.sendEvent(DashboardRssArticleEvent(article.channelTitle ?: "", widget.url, article.guid ?: "", article.title ?: "", url, widget.name))

                // handleInAppBrowserActions runs on the IO dispatcher; only the error toast is
                // moved back to the main thread, because Toast needs it.
                CoroutineScope(Dispatchers.IO).launch {
                    if (!urlHelper.handleInAppBrowserActions(context, dashboardCallback, url!!, "", widget.openInApp, null, false)) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(context, R.string.error_open_url_no_parse, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        } else {
            AppLog.e("The clicked article must be set before the authorized check.")
        }

        // Cleared in every case, so a later check cannot reopen the same article.
        clickedArticle = null
    }

    fun parseRssUrl() {
        AppLog.v("parseRssUrl: ${widget.name}")

        // the articles are fetched on io, viewPagerAdapter.setSource runs on main to prevent concurrency problems
        CoroutineScope(Dispatchers.IO).launch {
            // A maxItems of exactly 1 uses fetchRssResults with no limit; any other value is
            // passed as the limit to fetchLatestRssResults.
            if (widget.maxItems == 1) {
                // runCatching swallows a failed fetch, so the adapter keeps its previous source
                // and an empty widget stays empty until the next reload or reconnect.
                runCatching { withContext(Dispatchers.IO) { WebService.fetchRssResults(widget.url) } }
                    .onSuccess { articles -> withContext(Dispatchers.Main) { viewPagerAdapter.setSource(articles) } }
            } else {
                runCatching { withContext(Dispatchers.IO) { WebService.fetchLatestRssResults(widget.url, widget.maxItems) } }
                    .onSuccess { articles -> withContext(Dispatchers.Main) { viewPagerAdapter.setSource(articles) } }
                // there is no error handling if the articles can't be fetched for single and multi rss feeds
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistered here; it is registered again only on the next bindWidget.
        binding.secondary.rssfeedViewpager2.pager.unregisterOnPageChangeCallback(pageChangeListener)
    }


    /**
     * Looks up the no-connection layout under this view and the feed views under the R.id.widget
     * root. On the first missing view it reports the error and returns, leaving binding
     * unassigned.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()


        val noConnectionLayout = ViewFinder.findChildViewById<View>(this, R.id.no_connection_layout)
        if (noConnectionLayout == null) {
            ErrorReporter.reportError("Missing required view with ID: ${resources.getResourceName(R.id.no_connection_layout)}")
            return
        }
        // Its rootLayout is what the connectivity callbacks show or focus.
        val noConnectionLayoutBinding = NoConnectionBinding.bind(noConnectionLayout);

        
        val rootView = ViewFinder.findChildViewById<View>(this, R.id.widget)
        if (rootView == null) {
            ErrorReporter.reportError("Missing required view with ID: ${resources.getResourceName(R.id.widget)}")
            return
        }
        // the widget root has to be a ConstraintLayout
        val widgetLayout = rootView as ConstraintLayout
        val rssfeedViewpager2 = ViewFinder.findChildViewById(rootView, R.id.rssfeed_viewpager2) as AutoScrollViewPager2?
        if (rssfeedViewpager2 == null) {
            ErrorReporter.reportError("Missing required view with ID: ${rootView.resources.getResourceName(R.id.rssfeed_viewpager2)}")
            return
        }
        val widgetRssfeedLogo = ViewFinder.findChildViewById(rootView, R.id.widget_rssfeed_logo) as ImageView?
        if (widgetRssfeedLogo == null) {
            ErrorReporter.reportError("Missing required view with ID: ${rootView.resources.getResourceName(R.id.widget_rssfeed_logo)}")
            return
        }
        val widgetRssfeedTitle = ViewFinder.findChildViewById(rootView, R.id.widget_rssfeed_title) as TextView?
        if (widgetRssfeedTitle == null) {
            ErrorReporter.reportError("Missing required view with ID: ${rootView.resources.getResourceName(R.id.widget_rssfeed_title)}")
            return
        }
        val widgetRssfeedViewPagerDots =
            ViewFinder.findChildViewById(rootView, R.id.widget_rssfeed_viewPagerDots) as DotsIndicatorView?
        if (widgetRssfeedViewPagerDots == null) {
            ErrorReporter.reportError("Missing required view with ID: ${rootView.resources.getResourceName(R.id.widget_rssfeed_viewPagerDots)}")
            return
        }
        binding = BindingPair(
            primary = noConnectionLayoutBinding,
            secondary = ActivityClientSettingsTestBinding(
                rssfeedViewpager2,
                widgetRssfeedLogo,
                widgetRssfeedTitle,
                widgetRssfeedViewPagerDots,
            )
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

		val height = MeasureSpec.getSize(heightMeasureSpec)
		val width = MeasureSpec.getSize(widthMeasureSpec)
		
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


}
