/*
 * Shows one news ticker feed, picked by `position` from the items of a `ListViewModel` shared
 * through the parent fragment, as a list of articles with ads mixed in. `onCreate` fetches
 * dependencies from the components and reads the position and an optional article id from the
 * arguments. `onCreateView` and `onViewCreated` then build the binding, adapter and layout.
 * `setAdapterData` fills the adapter and calls `scrollToItem`, which opens the requested article
 * once. The connection callbacks switch between the list and an offline status view, and reload
 * through the parser when the feed has no articles; an auth view started by `openArticle` reports
 * back through `resultLauncher`, which opens any stored `pendingItem`.
 */
package app.newsticker

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import errors.ErrorReporter
import app.issues2.LoginManager
import app.issues2.LoginView
import logging.AppLog
import app.main2.ActionHandler
import app.main2.BaseIssueFragment
import app.di.AppComponent2
import app.model.NewsTickerArticle
import app.reader.ReaderNavigationBinding
import app.statistics3.ScreenEvent
import bb.StatsEvent
import app.ui.binding.StatusViewBinding
import app.util3.ImageCache
import app.util3.OfflineMessageType
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.TintedProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsTickerItemFragment : BaseIssueFragment(), LoginView, ActionHandler {
    lateinit var newsTickerItemPresenter: NewsTickerItemParser
    lateinit var navigator: LoginManager
    lateinit var imageUtil: ImageCache
    private var binding: ReaderNavigationBinding? = null
    /**
     * Index into `viewModel.items`; every feed lookup uses it, so it must be in range once the
     * items are non-empty.
     */
    var position: Int = DEFAULT_POSITION
    var newsItemId: String? = null
    @JvmField var adapter: NewsTickerAdapter? = null
    /**
     * Article to open when the activity started through `resultLauncher` returns; `scrollToItem`
     * sets it and `openItem` clears it.
     */
    var pendingItem: NewsTickerArticle? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Scoped to the parent fragment, so every page hosted there reads the same items list.
     */
    val viewModel: ListViewModel by viewModels({ requireParentFragment() })

    /**
     * Runs from the activity result callback and does nothing when no article is waiting.
     */
    fun onPendingItemCheck() {
        pendingItem?.let { openItem(it) }
    }

    fun getAnalyticsScreenName(): String = ""

    fun openArticle(
        url: String,
        filename: String?,
        title: String?,
    ) {
        // Because `resultLauncher` is passed, the returning activity ends in `onPendingItemCheck`.
        authViewManager.openAuthViewForIssue(requireHostActivity(), resultLauncher, url, filename, title)
        hideLoading()
    }

    /**
     * Dereferences `binding`, so it must only run while the view exists. With loaded items, a feed
     * without articles is fetched again through `refreshFeed`; otherwise the adapter is rebuilt
     * from the articles already held.
     */
    override fun onInternetConnected() {
        super.onInternetConnected()
        binding!!.statusView.rootView.visibility = View.INVISIBLE
        binding!!.recyclerView.visibility = View.VISIBLE
        if (viewModel.items.isNotEmpty()) {
            if (viewModel.items[position].articles.isEmpty()) {
                refreshFeed()
            } else {
                setAdapterData()
            }
        }
    }

    override fun onNoInternetConnection() {
        super.onNoInternetConnection()
        // The offline state replaces the list only when this feed has no articles, so cached
        // articles stay visible while offline.
        if (viewModel.items.isNotEmpty() && viewModel.items[position].articles.isEmpty()) {
            viewUtil.showNoConnectionState(
                OfflineMessageType.OFFLINE_NEWSTICKER,
                binding!!.statusView.rootView,
            )
            binding!!.statusView.rootView.visibility = View.VISIBLE
            binding!!.recyclerView.visibility = View.INVISIBLE
        }
    }

    /**
     * A feed titled Sport gives MAIN_NEWSTICKERITEM_Sport; before any items exist only the prefix
     * is returned.
     */
    override fun getScreenName(): String =
            if (viewModel.items.isNotEmpty()) {
                "MAIN_NEWSTICKERITEM_" + viewModel.items[position].title
            } else {
                "MAIN_NEWSTICKERITEM_"
            }

    var filterSet: Set<String> = setOf()

    /**
     * Registered in a property initializer because AndroidX requires launchers to be registered
     * before the fragment is created.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPendingItemCheck()
        }

    override fun onConfirm() {
        // nothing
    }

    /**
     * Cancelling the login prompt loads the feed again.
     */
    override fun onCancel() {
        refreshFeed()
    }

    override fun showMaintenanceDialog() {
        // nothing
    }

    /**
     * Any earlier decoration is removed first, so repeated calls from `onConfigurationChanged` do
     * not stack decorations. Tablets get a six-span grid whose span sizes come from
     * `NewsTickerSpanSizeLookup`; phones get a vertical list.
     */
    private fun initLayout() {
        val tablet = resources.getBoolean(R.bool.isTablet)
        AppLog.logger.debug("NewsTickerItemFragment initLayout isTablet=$tablet")
        val recycler = binding!!.recyclerView
        itemDecoration?.let {
            recycler.removeItemDecoration(it)
        }
        if (tablet) {
            val layoutManager =
                GridLayoutManager(context, 6).apply {
                    spanSizeLookup = NewsTickerSpanSizeLookup(this@NewsTickerItemFragment)
                }
            recycler.layoutManager = layoutManager
            itemDecoration =
                NewsTickerItemDecoration(
                    this,
                    recycler,
                    0,
                )
            itemDecoration?.let {
                recycler.addItemDecoration(it)
            }
        } else {
            val layoutManager =
                LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
            recycler.layoutManager = layoutManager
            itemDecoration =
                NewsTickerItemDecoration(
                    this,
                    recycler,
                    1,
                )
            itemDecoration?.let {
                recycler.addItemDecoration(it)
            }
        }
        // The adapter can be null when `onViewCreated` found no items, which leaves the list
        // empty.
        recycler.adapter = adapter
    }

    /**
     * The parser call runs on the IO dispatcher, and an exception there only hides the loading
     * indicator on the main thread. The stats event goes out from the calling thread with the
     * feed's title and category plus the article's id, title and category.
     */
    fun openItem(article: NewsTickerArticle) {
        this.lifecycleScope.launch(Dispatchers.IO) {
            try {
                newsTickerItemPresenter.openNewsTickerItem(article)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { hideLoading() }
            }
        }
        // Clears the waiting article so a later activity result does not open it again.
        pendingItem = null
        statsManager.sendEvent(
            ScreenEvent(
                StatsEvent.PresentNewsTickerItem,
                viewModel.items[position].title,
                viewModel.items[position].category,
                article.articleId,
                article.title,
                article.category,
            ),
        )
        hideLoading()
    }

    /**
     * Runs on the lifecycle scope's main dispatcher. The refreshed snackbar appears only after
     * `parseItems` returns, and only while connected.
     */
    fun refreshFeed() {
        AppLog.logger.debug("NewsTicker -> refreshFeed ${viewModel.items[position].title}, position: $position")

        this.lifecycleScope.launch {
            newsTickerItemPresenter.parseItems(viewModel.items[position])

            if (connected) {
                showRefreshedTextSnackbar()
            }
        }
    }

    /* ************************
            fragment's lifecycle
        **************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = fragmentComponent.subtitleStyle as AppComponent2
        viewUtil = appComponent.viewUtilProvider.get()
        mainBaseFragmentPresenter = fragmentComponent.deepLinkHandlerProvider.get()
        issueOpenManager = appComponent.issueOpenerProvider.get()
        preferencesHelper = appComponent.preferencesHelperProvider.get()
        statsManager = appComponent.statsManagerProvider.get()
        authViewManager = appComponent.authViewManagerProvider.get()
        dateUtil = appComponent.dateUtilProvider.get()
        dataManager = appComponent.dataManagerProvider.get()
        issueOpenActivityHandler = fragmentComponent.issueOpenerProvider.get()
        urlHelper = appComponent.urlHelperProvider.get()
        newsTickerItemPresenter = fragmentComponent.newsTickerItemPresenterProvider.get()
        navigator = appComponent.loginManagerProvider.get()
        imageUtil = appComponent.imageCacheProvider.get()
        // Without arguments, `position` stays `DEFAULT_POSITION`. A missing position key also
        // yields 0 from `getInt`, and a missing id yields null, which turns `scrollToItem` into a
        // no-op.
        arguments?.let {
            position = it.getInt("BUNDLE_NEWSTICKER_POSITION")
            newsItemId = it.getString("BUNDLE_NEWSTICKER_NEWSITEMID")
        }
    }

    /**
     * Consumes `newsItemId` once: it is set to null at the end whether or not the article was
     * found, so later `setAdapterData` calls neither scroll again nor repeat the not-found dialog.
     */
    fun scrollToItem() {
        val itemId = newsItemId
        if (itemId != null) {
            // This is a list index that counts ads, not an article index, and it shadows the
            // `position` field. It is -1 when no `NewsAdapterItem` has the id or when the adapter
            // is null.
            val position =
                adapter?.items?.indexOfFirst {
                    it is NewsAdapterItem && it.newsTickerItem.articleId == itemId
                } ?: -1
            if (position > -1) {
                AppLog.logger.debug("NewsTicker -> scrollToNewsTickerItem position: $position")
                binding!!.recyclerView.scrollToPosition(position)
                // Open the article after scrolling
                val item = adapter?.items?.getOrNull(position) as? NewsAdapterItem
                item?.newsTickerItem?.let { article ->
                    pendingItem = article
                    this.lifecycleScope.launch {
                        openItem(article)
                    }
                }
            } else {
                // Shown when the requested id is absent from this feed; the close button uses
                // `DismissDialogListener(0)`.
                val alertDialogBuilder =
                    AlertDialog.Builder(
                        requireActivity(),
                        R.style.AppCompatAlertDialogStyle,
                    )
                alertDialogBuilder
                    .setTitle(R.string.newsticker_article_not_found_title)
                    .setMessage(R.string.newsticker_article_not_found_text)
                    .setPositiveButton(R.string.close, DismissDialogListener(0))
                    .show()
            }
            newsItemId = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Each required view is looked up in turn. If one is missing, its resource name is
        // reported and null is returned, so the fragment gets no view.
        val view: View = inflater.inflate(R.layout.fragment_newsticker_item, container, false)

        val viewIdNoConnection = R.id.no_connection
        val noConnection = view.findViewById<View>(viewIdNoConnection)
        val statusViewBinding =
            noConnection?.let {
                StatusViewBinding.bindNoConnection(it)
            } ?: return handleMissingView(view, viewIdNoConnection)

        val viewIdProgressLoading = R.id.progress_loading
        // The progress bar is only checked for presence and is not kept in the binding.
        val progressView = view.findViewById<TintedProgressBar>(viewIdProgressLoading) ?: return handleMissingView(view, viewIdProgressLoading)

        val viewIdRecyclerView = R.id.recyclerview
        val recycler = view.findViewById<RecyclerView>(viewIdRecyclerView) ?: return handleMissingView(view, viewIdRecyclerView)

        binding =
            ReaderNavigationBinding(
                view as FrameLayout,
                statusViewBinding,
                recycler,
            )

        AppLog.logger.debug("NewsTickerItemFragment -> onCreateView ${getScreenName()}")
        return binding!!.rootView
    }

    /**
     * The return type `Nothing?` lets the call follow `?: return` in `onCreateView`; it always
     * returns null.
     */
    private fun handleMissingView(
        view: View,
        viewId: Int,
    ): Nothing? {
        val missingId = view.resources.getResourceName(viewId)
        ErrorReporter.reportError("Missing required view with ID: $missingId")
        return null
    }

    /**
     * Rebuilds the adapter's list from the current feed: articles first, in order, then ads
     * inserted by position. Ads are sorted ascending so each insert can add the number of ads
     * already placed. For a phone with articles A0 to A4 and ads at 0 and 2, the first ad lands at
     * 0 and the second at 2+1=3, giving ad, A0, A1, ad, A2, A3, A4. A position at or past the end
     * of the list appends the ad instead.
     */
    fun setAdapterData() {
        val adapter = adapter
        if (adapter != null) {
            val item = viewModel.items[position]
            adapter.pendingItems.clear()
            AppLog.logger.info("NewsTicker -> setData for ${item.title}")
            adapter.paidContentIds = filterSet
            adapter.feed = item
            val articles = item.articles
            val ads = item.ads.sortedBy { it.position }
            val listItems = ArrayList<NewsTickerAdapterItem>(articles.map { NewsAdapterItem(it) })
            if (adapter.isTablet) {
                // Ad positions other than 0 and 1 are spread out for the grid
                val adPositions =
                    ads.map { ad ->
                        var adPosition = ad.position
                        if (adPosition != 0 && adPosition != 1) {
                            // For example, position 2 becomes 3 and position 4 becomes 9, while 0
                            // and 1 are kept.
                            adPosition = adPosition * 3 - 3
                        }
                        adPosition to ad
                    }
                var offset = 0
                for ((adPosition, ad) in adPositions) {
                    if (adPosition + offset >= listItems.size) {
                        listItems.add(AdAdapterItem(ad))
                    } else {
                        listItems.add(adPosition + offset, AdAdapterItem(ad))
                    }
                    offset++
                }
            } else {
                var offset = 0
                for (ad in ads) {
                    if (ad.position + offset >= listItems.size) {
                        listItems.add(AdAdapterItem(ad))
                    } else {
                        listItems.add(ad.position + offset, AdAdapterItem(ad))
                    }
                    offset++
                }
            }
            adapter.items = listItems
            // Maps each list position to the index of its article
            adapter.placeholder =
                listItems
                    .mapIndexed { index, listItem -> index to listItem }
                    .filter { it.second is NewsAdapterItem }
                    .mapIndexed { articleIndex, pair -> pair.first to articleIndex }
                    .associate { it }
            adapter.notifyDataSetChanged() // Trigger a UI refresh
        } else {
            AppLog.logger.warn("NewsTicker -> set adapter data newsTickerItemListAdapter null in ${viewModel.items[position].title}")
        }
        // Also runs when the adapter is null. The lookup then yields -1, so a pending id shows the
        // not-found dialog.
        scrollToItem()
    }

    /**
     * Detaches the presenter attached in `onViewCreated` and drops the binding. Callbacks that
     * dereference `binding` must not run after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        newsTickerItemPresenter.detachView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        AppLog.logger.info("ConnectionState -> onResume connected=$connected")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only tablets rebuild the layout manager and decoration on a configuration change.
        if (resources.getBoolean(R.bool.isTablet)) {
            initLayout()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        newsTickerItemPresenter.attachView(this)
        // The adapter exists only when the view model already has items; otherwise it stays null
        // and `setAdapterData` just logs a warning.
        if (viewModel.items.isNotEmpty()) {
            adapter =
                NewsTickerAdapter(
                    requireContext(),
                    imageUtil,
                    dateUtil,
                    viewUtil,
                    viewModel.items[position].title,
                )
        }
        initLayout()
        adapter?.apply {
            // Clicks go through `openItem`, which passes the article to the parser and sends the
            // `PresentNewsTickerItem` event.
            itemClickHandler = { article -> openItem(article) }
        }
    }

    /** The log description of this page ([describe]), as the pager's refresh logs it. */
    fun describe(): String = describe

    companion object {
        const val DEFAULT_POSITION = 0

        /** The index the shared dialog and click listeners use for this screen. */
        const val DEFAULT_INDEX = 0
    }

    /** Tells the user that the channel's feed was loaded again. */
    fun showRefreshedTextSnackbar() {
        showSnackbar(getString(R.string.newsticker_refreshed_text))
    }

    /**
     * Opens a ticker article's url: an in-app action url is handled as that action, any other url
     * opens in the in-app browser, with the feed url of the channel shown here.
     */
    fun openNewsTickerUrl(newsUrl: String) {
        if (urlHelper.handleGeneralInAppBrowserActions(requireActivity(), java.lang.ref.WeakReference(this), newsUrl, false)) {
            AppLog.logger.debug("NewsTicker -> openNewsTickerItem: valid mps-action for: $newsUrl")
        } else {
            AppLog.logger.debug("NewsTicker -> openNewsTickerItem: openInternalUrlInInAppBrowser: $newsUrl")
            urlHelper.openInternalUrlInAppBrowser(requireActivity(), newsUrl, false, false, viewModel.items[position].url)
        }
    }

    /** The fragment's root view, which the premium-content snackbar is shown on. */
    fun requireRootView(): View = requireView()
}
