/*
 * Shows the articles of one issue as horizontally paged web views and handles the reader's toolbar
 * menu, tracking and result. onCreate takes its collaborators from the activity component, reads
 * the issue id and start article from the intent or saved state, and attaches itself to the
 * presenter. It then sets up an asset loader that serves issue files, app assets and resources to
 * the web views, and a RecyclerView whose PagerSnapHelper lands each swipe on a single article.
 * The fields issueContent, currentNewsItemId and currentPosition are shared state:
 * getCurrentNewsItem and getCurrentWebView resolve the current article and its view from them, and
 * menus, analytics and finish build on those lookups. finish hands the current article and page id
 * back to the caller as the activity result.
 */
package at.apa.pdfwlclient.ui.articlereader

import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewFeature
import androidx.webkit.internal.WebViewFeatureInternal
import androidx.webkit.internal.WebViewGlueCommunicator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.straubing_tagblatt.databinding.ActivityArticlereaderBinding
import at.apa.pdfwlclient.ui.articlereader.webview.ArticleReaderWebView
import at.apa.pdfwlclient.util.articlereader.SynchronousJavascriptInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.articlereader2.ArticleAdapter
import app.articlereader2.ArticleContentView
import app.articlereader2.ArticleDrawerController
import app.articlereader2.loadIssueContent
import app.articlereader2.ArticleMenuBuilder
import app.articlereader2.ArticleReaderPresenter
import app.articlereader2.ArticleToolType
import reader.FontSizeClickListener
import app.articlereader2.LazyLaunchFunction
import app.articlereader2.ScrollPositionListener
import article.ui.ArticleReaderUIData
import article.ui.NewsItemWithSection
import extensions.findByName
import app.issue2.NewsItem
import app.download.IssueLoader
import app.statistics3.StatisticsManager
import app.statistics3.AnalyticsEvent
import statistics.ScreenViewEvent
import statistics.TimedAnalyticsEvent
import bb.StatsEvent
import app.settings2.UserGuidanceDialogFragment
import app.settings2.UserGuidanceType
import app.base2.BaseActivity
import app.util3.AppUiHelper
import app.util3.FileHelper
import app.util3.CrashlyticsReporter
import app.util3.UrlHelper
import util.applyMarginsOptional
import util.logDebug
import app.issues2.AppPreferences
import app.issues2.ClientSettingsHelper
import app.model2.ClientSettings
import app.privacy2.PrivacyManager
import app.articlereader.ArticleWebViewClient
import app.articlereader.FilePathLoader
import app.data.AppRepository
import logging.AppLog
import errors.ErrorReporter
import menu.PopupMenuListener
import app.articlereader2.ArticlePageChangeAction
import app.pdf2.ActivityEventConsumer

class ArticleReaderActivity : BaseActivity(), ArticleContentView {
  
  companion object {
    /**
     * Index 0, the first article; it serves as a default start index, while "not found" is
     * signalled separately by -1 from indexOfNewsItem.
     */
    @JvmField
    val NO_POSITION = 0

    /** The same value under the name the search's Java click handler reads ([NO_POSITION]). */
    @JvmField
    val defaultIndex = NO_POSITION

    /**
     * Returns the position of the news item with the given [newsItemId] in [items], or -1 if it is not contained.
     */
    @JvmStatic
    fun indexOfNewsItem(newsItemId: String, items: List<NewsItemWithSection>): Int {
      // Linear scan that returns at the first match, so with duplicate ids the earliest index
      // wins; e.g. ids [a, b, c] and "c" gives 2.
      items.forEachIndexed { index, item ->
        if (item.newsItem.id == newsItemId) {
          return index
        }
      }
      // Reached for an empty list or when no id matches.
      return -1
    }
  }
  
  /* ================================================================================================================ *
   * CREATION                                           
   * ================================================================================================================ */
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  
    // Every lateinit field declared further down is assigned in the lines that follow, so reading
    // one of them before this point in onCreate throws UninitializedPropertyAccessException.
    val activityComponent = activityComponent
    val appComponent = activityComponent.appComponent
  
    dateUtil = appComponent.dateUtilProvider.get()
    loginHelper = appComponent.loginHelperProvider.get()
    authViewManager = appComponent.authViewManagerProvider.get()
    viewUtil = appComponent.viewUtilProvider.get()
  
    articleReaderPresenter = activityComponent.presenterComponent.articleReaderPresenterProvider.get() as ArticleReaderPresenter
  
    statsManager = appComponent.statsManagerProvider.get()
  
    popupWindowMenu = activityComponent.popupWindowMenuProvider.get()
    contentDrawerMenu = activityComponent.contentDrawerMenuProvider.get()
  
    preferencesHelper = appComponent.preferencesHelperProvider.get()
  
    fileUtil = appComponent.fileUtilProvider.get()
    pageRepository = appComponent.dataRepositoryProvider.get()
  
    articleReaderWebViewClient = activityComponent.webViewClientProvider.get()
    synchronousJavascriptInterface = activityComponent.javascriptInterfaceProvider.get()
  
    issueLoader = appComponent.issueLoaderProvider.get()
    // The result is discarded; the call only makes the provider produce its instance.
    appComponent.playerControllerProvider.get()
  
    firebaseUtil = appComponent.firebaseUtilProvider.get()
    urlHelper = appComponent.urlHelperProvider.get()
  
    privacyManager = appComponent.privacyManagerProvider.get()
    clientSettingsHelper = appComponent.clientSettingsHelperProvider.get()
  
    // Keeping the screen on is opt-in through a preference that defaults to false.
    if (preferencesHelper.prefs.getBoolean("DISABLE_SCREENLOCK_IN_READER", false)) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
  
    // The layout is inflated only after all dependencies are fetched, and binding must be set
    // before any method touching views, such as getCurrentWebView, is used.
    binding = ActivityArticlereaderBinding.inflate(layoutInflater)
    setContentView(binding.root)
  
    applyStatusBarStyle(binding.toolbarContainer.primary,
      appBarLayout = binding.articlereaderDrawerContainer.articlereaderContentAppbarlayout)
    setSupportActionBar(binding.toolbarContainer.primary)
    // Shows the up arrow, which onOptionsItemSelected turns into finish(), and hides the title
    // text.
    val ab = supportActionBar
    if (ab != null) {
      ab.setDisplayShowHomeEnabled(true)
      ab.setDisplayHomeAsUpEnabled(true)
      ab.setDisplayShowTitleEnabled(false)
      ab.show()
    }
  
    val issueId = intent.getStringExtra("BUNDLE_ISSUE_ID")
    // Without an issue id the failure is reported and onCreate returns early, so the presenter is
    // not attached, no adapter is created and no content load is started.
    if (issueId != null) {
      currentIssueId = issueId
    } else {
      ErrorReporter.fail("BUNDLE_ISSUE_ID must not be null!")
      return
    }
  
    // Saved state wins over the launch extra so that a recreated activity reopens the article the
    // user was on; the key matches the one written in onSaveInstanceState.
    currentNewsItemId = savedInstanceState?.getString("newsItemId") ?: intent.getStringExtra("BUNDLE_NEWSITEM_ID")
  
    isHtmlOnly = intent.getBooleanExtra("BUNDLE_IS_HTMLONLY", false)
    showEPaperButton = intent.getBooleanExtra("BUNDLE_SHOWEPAPERBUTTON", false)
    dorlaNorMode = intent.getBooleanExtra("BUNDLE_ARTICLE_TILES_MODE", false)
    callingSource = intent.getStringExtra("BUNLDE_CALLING_SOURCE")
  
    val currentNewsItemId = this.currentNewsItemId
    val callingSourceId = callingSource
    AppLog.debug("ArticleReader ($currentIssueId) -> onCreate -> currentNewsItemId: $currentNewsItemId, callingSource: $callingSourceId, isHtmlOnly=$isHtmlOnly, showEPaperButton=$showEPaperButton")
  
    articleReaderPresenter.attachView(this)
  
    // Nothing earlier in onCreate assigns issueContent, so on a fresh start this falls back to
    // false.
    val isFullyDownloaded = issueContent?.issue?.isFullyDownloaded ?: false
  
    val newsItemId = currentNewsItemId ?: "not set"
    val caller = callingSource ?: ""
  
    // Placeholders keep the crash keys non-null; onDestroy blanks the HTML_* Crashlytics keys
    // again.
    firebaseUtil.setArticleReaderCustomKeys(currentPosition, oldPositionOfViewpager, currentIssueId, newsItemId, caller, isFullyDownloaded)
  
    // Two LazyLaunchFunction jobs bound to this issue are registered with the presenter under the
    // names ProgressState and IssueEvent.
    articleReaderPresenter.registerJob("ProgressState", LazyLaunchFunction(currentIssueId, articleReaderPresenter, 0))
    articleReaderPresenter.registerJob("IssueEvent", LazyLaunchFunction(currentIssueId, articleReaderPresenter, 1))
  
    // The web view client keeps a reference to this activity.
    articleReaderWebViewClient.activity = this
  
    // The article web views load the issue files, app assets and app resources from the appassets domain
    val assetDir = fileUtil.getIssuesDownloadDir2(currentIssueId)
    // Requests to the appassets subdomain of the configured domain are answered from local sources
    // instead of the network.
    val domain = "appassets." + clientSettingsHelper.settings.domain
    val handlerList = WebViewAssetLoader.Builder().setDomain(domain)
    handlerList.addPathHandler("/issue/$currentIssueId/", FilePathLoader(assetDir))
    // The asset and resource handlers let article pages reference files bundled with the app under
    // /android_asset/ and /android_res/.
    handlerList.addPathHandler("/android_asset/", WebViewAssetLoader.AssetsPathHandler(this))
    handlerList.addPathHandler("/android_res/", WebViewAssetLoader.ResourcesPathHandler(this))
    articleReaderWebViewClient.assetLoader = handlerList.build()
  
    // The adapter gets the same web view client and JavaScript interface as the activity; its last
    // argument routes fullscreen start and stop signals from the pages into handleVideoFullscreen.
    articleReaderAdapter = ArticleAdapter(
      readerKey = currentIssueId, 
      fileHelper = fileUtil, 
      newsItemsMapper = privacyManager, 
      webResponseCache = urlHelper, 
      urlRedirector = articleReaderWebViewClient,
      javascriptInterface = synchronousJavascriptInterface, 
      baseAssetFileResolver = { start -> handleVideoFullscreen(start)})
  
    binding.articlereaderRecyclerview.adapter = articleReaderAdapter
    binding.articlereaderRecyclerview.layoutManager = linearLayoutManager
  
    // PagerSnapHelper makes the horizontal list settle on exactly one article per swipe, like a
    // pager.
    val snapHelper = androidx.recyclerview.widget.PagerSnapHelper()
    snapHelper.attachToRecyclerView(binding.articlereaderRecyclerview)
  
    // Scroll changes are reported back to this activity through ArticlePageChangeAction, using the
    // snap helper to find the settled item.
    binding.articlereaderRecyclerview.addOnScrollListener(ScrollPositionListener(snapHelper, ArticlePageChangeAction(this)))
  
    // The flag is cleared before the dialog is shown, so the icon guidance appears only once even
    // if the user leaves before closing it.
    if (preferencesHelper.prefs.getBoolean("USERGUIDANCE_SHOW_HTMLREADER_ICONS", true)) {
      preferencesHelper.prefs.edit().putBoolean("USERGUIDANCE_SHOW_HTMLREADER_ICONS", false).apply()
      val userGuidanceDialog = UserGuidanceDialogFragment.newInstance(UserGuidanceType.USERGUIDANCE_SHOW_ARTICLEREADER_ICONS, 0, 0L)
      userGuidanceDialog.showBottomSheet(supportFragmentManager)
    }
  
    // The content load runs in lifecycleScope, so it is cancelled when the activity is destroyed.
    lifecycleScope.launch { loadIssueContent() }
  }
  
  /**
   * Empty until onCreate reads BUNDLE_ISSUE_ID; log lines written before that show an empty id.
   */
  var currentIssueId : String = ""
  /**
   * Horizontal, non-reversed list; while dorlaNorMode is set it reports that it cannot scroll
   * horizontally, so dragging does not page between articles.
   */
  val linearLayoutManager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
    override fun canScrollHorizontally(): Boolean = !dorlaNorMode && super.canScrollHorizontally()
  }
  var articleReaderAdapter: ArticleAdapter? = null
  /**
   * Id of the article the reader treats as current; getCurrentNewsItem resolves it, the menus use
   * it, and it survives recreation through onSaveInstanceState.
   */
  var currentNewsItemId : String? = null
  /**
   * Null until the issue's content has been loaded; onResume skips article tracking and
   * getCurrentNewsItem returns null while it is unset.
   */
  var issueContent : ArticleReaderUIData? = null
  var isHtmlOnly = false
  /**
   * Adapter position of the shown article; getCurrentWebView builds its tag lookup from it.
   */
  var currentPosition = 0
  /**
   * Within this class it is only passed to the Crashlytics custom keys in onCreate.
   */
  var oldPositionOfViewpager = 0
  var dorlaNorMode = false
  var callingSource : String? = null
  var showEPaperButton = false
  
  lateinit var articleReaderPresenter : ArticleReaderPresenter
  
  lateinit var statsManager : StatisticsManager
  
  lateinit var popupWindowMenu : ArticleMenuBuilder
  lateinit var contentDrawerMenu : ArticleDrawerController
  
  lateinit var preferencesHelper: AppPreferences
  lateinit var fileUtil: FileHelper
  lateinit var pageRepository: AppRepository
  
  lateinit var articleReaderWebViewClient : ArticleWebViewClient
  lateinit var synchronousJavascriptInterface : SynchronousJavascriptInterface
  
  lateinit var issueLoader : IssueLoader
  
  lateinit var firebaseUtil : CrashlyticsReporter
  lateinit var urlHelper: UrlHelper
  lateinit var privacyManager: PrivacyManager
  lateinit var clientSettingsHelper: ClientSettingsHelper
  
  /**
   * Created while the activity is constructed and attached to the popup menu each time it is
   * opened.
   */
  val popupMenuListener = PopupMenuListener(this)

  /** Holds the WebView of the article being printed (tool menu PRINT); made on first print. */
  val printHelper: printing.PrintHelper by lazy { printing.PrintHelper(statsManager) }

  /** Whether the device has an internet connection (as BaseActivity last saw it). */
  val isOnline: Boolean
    get() = hasInternetConnection
  
  
  /* ================================================================================================================ *
   * BINDINGS
   * ================================================================================================================ */
  
  lateinit var binding : ActivityArticlereaderBinding
  
  
  
  /**
   * Calls the page's startVideoFullscreen or endVideoFullscreen script in the current article's
   * web view; when no current web view is found, nothing is called.
   */
  fun handleVideoFullscreen(start : Boolean) {
    AppLog.debug("ArticleReader ($currentIssueId) -> onVideoFullscreen start=$start")
    if (start) {
        getCurrentWebView()?.loadUrl("javascript:startVideoFullscreen()")
    } else {
        getCurrentWebView()?.loadUrl("javascript:endVideoFullscreen()")
    }
  }
  
  /**
   * Provides the selected news item based on the current activity configuration.
   *
   * @return the current [NewsItem], or null if <code>issueContent</code> is null or the current item
   *         cannot be found
   */
  fun getCurrentNewsItem(): NewsItem? = issueContent?.let {
    // Null when content is not loaded yet or when no entry matches currentNewsItemId.
    it.findByName(currentNewsItemId)?.newsItem
  }
  
  fun getCurrentWebView(): WebView? {
    // Relies on the adapter tagging each web view as "ArticleAdapterView-" plus its position, e.g.
    // position 3 gives "ArticleAdapterView-3"; returns null when that view is not currently in the
    // RecyclerView's hierarchy.
    return binding.articlereaderRecyclerview.findViewWithTag<WebView>("ArticleAdapterView-$currentPosition")
  }
  
  /**
   * Hands the provided [newsItemId] to linear layout manager and scrolls to this item.
   * <br />May be null or an unknown Id. In this case the reader does not scroll.
   */
  fun scrollToNewsItem(newsItemId: String?) {
    val issueContent = issueContent
    // Example: articles [x, y, z] and id "y" give index 1 and scrollToPosition(1); with no content
    // loaded the empty list yields -1 and no scroll happens.
    val index = if (newsItemId != null) {
      indexOfNewsItem(newsItemId, issueContent?.newsItemsWithSection ?: emptyList())
    } else {
      -1
    }
    // scrollToPosition jumps without animation.
    if (index != -1) linearLayoutManager.scrollToPosition(index)
  }
  
  /**
   * Shows [message] as a snackbar with an OK button. The presenter uses it when an issue without
   * sections is opened before it is fully downloaded (compatibility mode). A null message shows
   * nothing.
   */
  fun showCompatibilityModeHint(message: String?) {
    if (message == null) return
    app.util3.showSnackbarWithOk(app.util3.AppUtils.createSnackbar(this, message))
  }

  /**
   * Empty as well as null messages are skipped; a non-empty one is put on the intent that finish()
   * returns as the activity result.
   */
  fun closeArticleReader(message : String?) {
    AppLog.debug("ArticleReader ($currentIssueId) -> closeArticleReader(message: $message)")
    if (!message.isNullOrEmpty()) {
      intent.putExtra("BUNDLE_MESSAGE", message)
    }
    finish()
  }
  
  
  /**
   * When shown, the content gets a bottom margin equal to the audio player overlay height so the
   * player does not cover the article; when hidden, the player views are removed and the margin is
   * reset to 0.
   */
  fun setBottomOverlayVisible(visible : Boolean) {
    if (visible) {
      binding.articlereaderContent.applyMarginsOptional(bottom = resources.getDimension(R.dimen.audioplayer_bottomoverlay_height))
    }
    else {
      binding.minifiedPlayerContainer.removeAllViews()
      binding.articlereaderContent.applyMarginsOptional(bottom = 0f)
    }
  }
  
  /**
   * Triggers analytics events with the use of the [statsManager].
   */
    fun analyseAndLogPageEvents2() {
      // The PresentArticle event is only sent when the current article resolves; otherwise an
      // error is logged and nothing is tracked.
      val currentNewsItem = getCurrentNewsItem()
      if (currentNewsItem != null) {
  
        statsManager.sendEvent(AnalyticsEvent(
            eventType = StatsEvent.PresentArticle,
            issueId = currentIssueId,
            articleId = currentNewsItem.id
        ))
      } else {
        AppLog.error("ArticleReader ($currentIssueId) -> analyseAndLogPageEvents() news item is null")
      }
    }
  
  
  override fun onResume() {
    super.onResume()
    AppLog.debug("ArticleReader ($currentIssueId) -> onResume")
    // Clearing the container before adding the mini player keeps it from holding a player left
    // over from an earlier resume.
    setBottomOverlayVisible(false)
    addMinifiedPlayer(binding.minifiedPlayerContainer, ActivityEventConsumer(this, 1), ReaderMiniPlayerStoppedAction(this))
    // The screen view is sent on every resume, but the article events only once issueContent is
    // loaded.
    val screenViewEvent = ScreenViewEvent()
    screenViewEvent.eventType = StatsEvent.ArticleViewer
    statsManager.sendEvent(screenViewEvent)
    if (issueContent != null) {
      analyseAndLogPageEvents2()
      // true starts the timed article event; onPause passes false for the same article.
      sendTimedArticleEvent(true)
    }
  }
  
  override fun onPause() {
    super.onPause()
    AppLog.debug("ArticleReader ($currentIssueId) -> onPause")
    // Only an ArticleReaderWebView is handled; the pause and resume calls leave it running, and
    // the reload then restarts its page.
    getCurrentWebView()?.let {
      if (it is ArticleReaderWebView) {
        val webview: ArticleReaderWebView = it
        webview.onPause()
        webview.onResume()
        webview.reload()
      }
    }
    // Skipped silently, apart from a warning, if the current article cannot be resolved.
    sendTimedArticleEvent(false)
  }
  
  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
      super.onRestoreInstanceState(savedInstanceState)
      AppLog.logDebug("ArticleReader ($currentIssueId) -> onRestoreInstanceState")
  }

  override fun onSaveInstanceState(outState: Bundle) {
      super.onSaveInstanceState(outState)
      AppLog.logDebug("ArticleReader ($currentIssueId) -> onSaveInstanceState: currentNewsItemId=$currentNewsItemId")
      // Read back under the same key in onCreate, where it takes precedence over
      // BUNDLE_NEWSITEM_ID.
      outState.putString("newsItemId", currentNewsItemId)
  }
  
  
  /* ================================================================================================================ *
   * OPTIONS MENU
   * ================================================================================================================ */
  
  override fun onCreateOptionsMenu(menu: Menu) : Boolean {
    menuInflater.inflate(R.menu.menu_articlereader, menu)
    AppUiHelper.tintToolbarIcons(this, menu)
    return true
  }
  
  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    // The content drawer entry is hidden while dorlaNorMode is set.
    menu.findItem(R.id.menu_content).isVisible = !dorlaNorMode
    return super.onPrepareOptionsMenu(menu)
  }
  
  override fun onOptionsItemSelected(item: MenuItem) : Boolean {
    when(item.itemId) {
      android.R.id.home -> {
        // Goes through the overridden finish, so the current article ids are returned to the
        // caller.
        finish()
      }
      R.id.menu_popupmenu -> {
          // The popup is only built when the current article resolves; otherwise the tap does
          // nothing.
          val article = issueContent?.findByName(currentNewsItemId)?.newsItem
          if (article != null) {
            val anchorView = findViewById<View>(R.id.menu_popupmenu)
            // Stored as a percentage with default 100, shown as e.g. "100%".
            val fontSize = preferencesHelper.prefs.getInt("HTMLREADER_CURRENT_TEXT_SIZE", 100).toString() + "%"
            popupWindowMenu.listener = popupMenuListener
            val context = popupWindowMenu.context
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // A new view tree and a new PopupWindow are created on every tap, replacing the
            // previous popupWindow on the menu builder.
            val menuView = inflater.inflate(R.layout.articlereader_menu_popupwindow, null)
            val cardView = menuView.findViewById<CardView>(R.id.popupwindow)
            val container = menuView.findViewById<LinearLayout>(R.id.popupwindow_container)
            popupWindowMenu.popupWindow = PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val clientConfig = popupWindowMenu.clientConfig
            // The string array fixes which entries exist and their order; an entry missing from
            // the array never appears whatever the config says, and strings not matched below are
            // ignored.
            val menuOrder = context.resources.getStringArray(R.array.ArticleReaderMenuOrder)
            for (entry in menuOrder) {
              when (entry) {
                "DIVIDER" -> {
                  container.addView(inflater.inflate(R.layout.articlereader_menu_item_divider, container, false))
                }
                "SEARCH" -> {
                  // Search, TTS, print and share each appear only when their client config key is
                  // enabled.
                  if (clientConfig.isEnabled("ARTICLEREADER_SHOW_SEARCHBUTTON", "false")) {
                    popupWindowMenu.addMenuItem(inflater, container, R.string.articlereader_menu_search,
                      R.drawable.ic_articlereader_menu_search, ArticleToolType.SEARCH)
                  }
                }
                "BOOKMARK" -> {
                  // Label and icon are picked from the article's current bookmark state.
                  val bookmarked = article.isBookmarked
                  popupWindowMenu.addMenuItem(inflater, container,
                    if (bookmarked) R.string.articlereader_menu_bookmark_off else R.string.articlereader_menu_bookmark,
                    if (bookmarked) R.drawable.ic_articlereader_menu_bookmark_filled else R.drawable.ic_articlereader_menu_bookmark,
                    ArticleToolType.BOOKMARK)
                }
                "PDFREADER" -> {
                  // The PDF entry needs both the caller's BUNDLE_SHOWEPAPERBUTTON flag and an
                  // issue that is not HTML-only.
                  if (showEPaperButton && !isHtmlOnly) {
                    popupWindowMenu.addMenuItem(inflater, container, R.string.articlereader_menu_pdfreader,
                      R.drawable.ic_articlereader_menu_pdfreader, ArticleToolType.PDFREADER)
                  }
                }
                "TTS" -> {
                  if (clientConfig.isEnabled("READER_SHOW_AUDIO_BUTTON", "true")) {
                    popupWindowMenu.addMenuItem(inflater, container, R.string.articlereader_menu_audioreader,
                      R.drawable.ic_articlereader_menu_tts, ArticleToolType.TTS)
                  }
                }
                "PRINT" -> {
                  if (clientConfig.isEnabled("ARTICLEREADER_SHOW_PRINTBUTTON", "false")) {
                    popupWindowMenu.addMenuItem(inflater, container, R.string.articlereader_menu_print,
                      R.drawable.ic_articlereader_menu_print, ArticleToolType.PRINT)
                  }
                }
                "SHARE" -> {
                  if (clientConfig.isEnabled("ARTICLEREADER_SHOW_SHAREBUTTON", "false")) {
                    popupWindowMenu.addMenuItem(inflater, container, R.string.articlereader_menu_share,
                      R.drawable.ic_articlereader_menu_share, ArticleToolType.SHARE)
                  }
                }
                "FONTSIZE" -> {
                  val fontSizeItem = inflater.inflate(R.layout.articlereader_menu_item_fontsize, container, false)
                  val fontSizeView = fontSizeItem.findViewById<TextView>(R.id.articlereader_menu_fontsize)
                  fontSizeView.text = fontSize
                  // The label view is handed to the menu builder; both buttons use
                  // FontSizeClickListener on the same builder, told apart only by the second
                  // argument.
                  popupWindowMenu.fontSizeView = fontSizeView
                  val decreaseButton = fontSizeItem.findViewById<ImageButton>(R.id.articlereader_menu_decreasesize)
                  decreaseButton.setImageResource(R.drawable.ic_articlereader_menu_decreasesize)
                  decreaseButton.setOnClickListener(FontSizeClickListener(popupWindowMenu, 0))
                  val increaseButton = fontSizeItem.findViewById<ImageButton>(R.id.articlereader_menu_increasesize)
                  increaseButton.setImageResource(R.drawable.ic_articlereader_menu_increasesize)
                  increaseButton.setOnClickListener(FontSizeClickListener(popupWindowMenu, 1))
                  container.addView(fontSizeItem)
                }
              }
            }
            val popupWindow = popupWindowMenu.popupWindow
            if (popupWindow != null) {
              // Outside-touchable plus focusable lets the popup take focus and react to taps
              // outside it; the transparent background leaves the CardView's own look visible.
              popupWindow.isOutsideTouchable = true
              popupWindow.isFocusable = true
              popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
              // Anchored below the menu icon and shifted up by 16 dp.
              popupWindowMenu.popupWindow?.showAsDropDown(anchorView, 0, AppUiHelper.dpToPx(-16f))
            }
          }
      }
      R.id.menu_content -> {
        // Toggles the content drawer on the end edge; nothing happens when no article id is set or
        // the controller holds no drawer.
        currentNewsItemId?.let {
          val drawerLayout = contentDrawerMenu.drawer
          if (drawerLayout != null) {
            // The content drawer is attached to the end edge.
            val drawer = drawerLayout.isDrawerOpen(GravityCompat.END)
            if (drawer) {
              contentDrawerMenu.drawer?.closeDrawer(GravityCompat.END)
              return super.onOptionsItemSelected(item)
            }
          }
          val drawerToOpen = contentDrawerMenu.drawer
          if (drawerToOpen != null) {
            // The drawer's state learns the current id before it is notified and opened, so it can
            // mark the article being read.
            contentDrawerMenu.newsItemId = it
            val drawerAdapter = contentDrawerMenu.contentDrawerState
            AppLog.debug("ArticleReader -> ContentDrawer -> setCurrentNewsItem: " + it)
            drawerAdapter.currentNewsItemId = it
            drawerAdapter.notifyDataSetChanged()
            drawerToOpen.openDrawer(GravityCompat.END)
          }
        }
      }
    }
    // Handled items still return the superclass result.
    return super.onOptionsItemSelected(item)
  }
  
  /* ================================================================================================================ *
   * Tracking
   * ================================================================================================================ */
  
  fun sendTimedArticleEvent(onResume: Boolean) {
    val currentNewsItem : NewsItem? = getCurrentNewsItem()
    // Without a resolved article no timed event is started or ended.
    if (currentNewsItem == null) {
      AppLog.warn("ArticleReader ($currentIssueId) -> currentNewsItem is null")
      return
  }
  
  AppLog.debug("ArticleReader ($currentIssueId) -> sendOldAndAddNewTimedEventForArticle ${StatsEvent.TimedPresentArticle} for newsItemId ${currentNewsItem.id}")
  
  // A missing character count is sent as 0.
  val charAmount = currentNewsItem.textChars ?: 0
  val pageId = currentNewsItem.pageId
  // sectionId stays null when no content is loaded or the map has no entry for the page.
  val sectionId = issueContent?.subIssueAbsolutePagePositionMap?.get(pageId ?: "")
  
  // The flag tells the stats manager whether this call comes from onResume (true) or onPause
  // (false).
  statsManager.handleTimedEvent(TimedAnalyticsEvent(eventType = StatsEvent.TimedPresentArticle,
  issueId = currentIssueId,
  sectionId = sectionId,
  articleId = currentNewsItem.id,
  textChars = charAmount,
  pageId = pageId,
  source = callingSource)
  , onResume)
  }

  override fun finish() {
    // Without a current article, the launch intent's own extras, such as the original
    // BUNDLE_NEWSITEM_ID, are returned unchanged.
    getCurrentNewsItem()?.let {
      val newsItemId = it.id
      intent.putExtra("BUNDLE_PAGE_ID", it.pageId)
      intent.putExtra("BUNDLE_NEWSITEM_ID", newsItemId)
      val pageId = it.pageId
      AppLog.debug("ArticleReader ($currentIssueId) -> finish: currentNewsItemId=" + newsItemId + ", pageId=" + pageId)
    }
    // The result is always RESULT_OK, also on the up arrow and when closeArticleReader added a
    // message.
    setResult(RESULT_OK, intent)
    super.finish()
  }

  override fun onDestroy() {
      super.onDestroy()
      AppLog.debug("ArticleReader ($currentIssueId) -> onDestroy")
      articleReaderAdapter?.let {
        // Cancelling the adapter's scope stops its coroutines before the web views are released.
        it.scope.cancel()
        for (value in it.visibleWebViews.values) {
          // Entries are weak references; views already collected are skipped.
          val webView = value.get() ?: continue
          // For each remaining web view whose WebView supports the message listener feature, the
          // mpsSlideshowScrolling listener is removed.
          if (WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
            if (WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
              WebViewGlueCommunicator.getFactory().createWebView(webView).removeWebMessageListener("mpsSlideshowScrolling")
              continue
            }
            throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
            return
          }
        }
      }
      // Detaching the presenter after the adapter cleanup ends its callbacks into this activity.
      articleReaderPresenter.detachView()

      // Blanks the HTML_* article reader keys set in onCreate, so crash reports from other screens
      // do not carry this reader's state; it only runs when Crashlytics logging is on and Firebase
      // is initialized.
      if (firebaseUtil.settings.isCrashlyticsEnabled() && CrashlyticsReporter.isFirebaseInitialized()) {
          AppLog.logDebug("Firebase -> Crashlytics -> resetArticleReaderCustomKeys")
          FirebaseCrashlytics.getInstance().apply {
            setCustomKey("HTML_issueId", "")
            setCustomKey("HTML_issueFullyDownloaded", false)
            setCustomKey("HTML_newsItemId", "")
            setCustomKey("HTML_currentPosition", "")
            setCustomKey("HTML_oldPositionOfViewpager", "")
            setCustomKey("HTML_callingSource", "")
          }

      }
  }
  
}

/** The domain the article assets are served under ([ClientSettings.articleReaderAssetsDomain]). */
private val ClientSettings.domain: String
  get() = articleReaderAssetsDomain

/** Whether Crashlytics logging is on ([AppPreferences.isCrashlyticsLoggingEnabled]). */
private fun AppPreferences.isCrashlyticsEnabled(): Boolean = isCrashlyticsLoggingEnabled()
