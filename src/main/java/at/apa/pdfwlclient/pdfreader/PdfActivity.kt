package at.apa.pdfwlclient.pdfreader

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import at.apa.pdfreader.PDFView
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.AnimatedProgressBar
import at.apa.pdfwlclient.views.TintedProgressBar
import audio.AudioPlayerLauncher
import app.base2.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import com.google.android.material.bottomsheet.BottomSheetBehavior
import toolbar.ToolbarBinding
import dagger.hilt.android.internal.managers.ActivityComponentManager
import androidx.activity.result.contract.ActivityResultContracts
import app.data.DataManager
import databinding.ActivityBinding
import errors.ErrorReporter
import helpers.ActivityClientSettingsTestBinding
import app.dorlanor.ActivityInjector
import kotlinx.coroutines.launch
import logging.AppLog
import managers.AppState
import databinding.ReaderNavigationBinding
import app.pdf.PdfViewDefaults
import app.audio.playlist.PlayerMode
import app.issues2.AppPreferences
import app.issues2.AssetsHelper
import app.issues2.ClientSettingsHelper
import app.privacy2.PrivacyManager
import app.pdf2.ActivityEventConsumer
import app.pdf2.ActivityResultHandler
import app.pdf2.PdfViewModel
import render.RenderCache
import app.statistics3.StatisticsManager
import app.statistics3.StatsEvent
import bb.StatsEvent as ScreenType
import app.util3.AppUiHelper
import app.util3.AppUtils
import app.util3.bindFlagToOwner
import app.util3.isPlaybackServiceRunning
import app.util3.isTtsServiceRunning2
import android.content.Context
import app.util3.FileHelper
import app.util3.UrlHelper
import androidx.viewbinding.ViewBindings
import app.model2.ClientSettings
import app.reader.ui.ReaderMenuJob
import app.util3.DeviceHelper
import dagger.hilt.internal.GeneratedComponentManager
import app.data.DbTaskCoroutine
import app.data.runWithDispatcher
import app.issue2.Issue
import app.issues2.config
import app.issues2.dorlaNorEnabled
import app.pdf2.ObserveIssuesCoroutine
import app.pdf2.PdfEventHandler
import app.pdf2.OpenAddon
import app.pdf2.updatePdfModelAfterDownload
import app.statistics3.AnalyticsEvent

/**
 * Reader screen for one issue, identified by the BUNDLE_ISSUE_ID extra, which must be present or
 * onCreate throws.
 */
class PdfActivity : BaseActivity(), AppState, GeneratedComponentManager<Any> {


    //#region variables
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    var injected: Boolean = false

    init {
        // Registered in the constructor so it is in place before onCreate runs, where the lateinit
        // helpers below are first read.
        addOnContextAvailableListener(ActivityInjector(this, 2))
    }

    val viewModel: PdfViewModel by viewModels()
    lateinit var binding: ActivityBinding

    lateinit var preferencesHelper: AppPreferences
    lateinit var clientSettingsHelper: ClientSettingsHelper
    lateinit var settingsStore: AssetsHelper
    lateinit var navigationState: DataManager

    /** The injected [DataManager] ([navigationState]), under the name the reader menu reads it by. */
    val dataManager: DataManager
        get() = navigationState

    lateinit var readerSettings: UrlHelper
    lateinit var pdfDocumentHelper: FileHelper
    lateinit var statsManager: StatisticsManager
    lateinit var pageTracker: PrivacyManager
    lateinit var articleHelper: ActivityClientSettingsTestBinding

    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var isContentSheetOpen: Boolean = false
    @JvmField
    var hasPendingLoad: Boolean = false

    // true while the pdf is zoomed in
    val zoomState = MutableLiveData(false)
    lateinit var issueId : String
    var issueLoadStarted: Boolean = false


    //#region result handlers
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    val pageSelectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    val backPressCallback = PdfMenuActionHandler(this)
    //#endregion
    //#endregion

    //#region base

    fun initBaseCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first so the component manager is initialised on a created activity.
        super.onCreate(savedInstanceState)
        getComponentManager().init()
    }

    override fun getGeneratedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    /** Hilt's entry points (the view-model factory) read the component under this name. */
    override fun generatedComponent(): Any = getGeneratedComponent()

    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    fun onDestroyBase() {
        super.onDestroy()
        getComponentManager().unref()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    }

    //#endregion

    //#region helper
    fun gotoPage(pageId: String, collapse: Boolean) {
        AppLog.log.debug("PDF/PdfActivity -> gotoPageSelectedByNavigation pageId: $pageId")
        val pageIndex = viewModel.indexOfPage(pageId)
        // The bottom sheet is collapsed only when the caller asks, so the sheet can stay open
        // while browsing pages.
        PDFView.setCurrentPageClamped(binding.pdfView, pageIndex)
        if (collapse) bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Bottom padding reserves room for the mini player; hiding also drops the player views so none
     * stay behind a zero padding.
     */
    fun setBottomOverlayVisible(visible: Boolean) {
        when {
            visible -> AppUtils.setPaddings(
                binding.pdfContent,
                bottom = resources.getDimension(R.dimen.audioplayer_bottomoverlay_height)
            )
            else -> {
                binding.minifiedPlayerContainer.removeAllViews()
                AppUtils.setPaddings(binding.pdfContent, bottom = 0.0f)
            }
        }
    }

    /**
     * Detaches the old document and listener and clears the static render cache before the new
     * issue loads, so no page of the previous issue is drawn or reported.
     */
    fun switchIssue(newIssueId: String) {
        val pdfView = binding.pdfView
        pdfView.removeAllViews()
        pdfView.currentDocument = null
        pdfView.pageListener = null
        RenderCache.current = null
        // reset the page state of the previously shown issue
        val pdfViewModel = viewModel
        pdfViewModel.loadedIssueId = ""
        pdfViewModel.currentPagePosition = 0
        pdfViewModel.currentPageInfo = Pair("", null)
        lifecycleScope.launch {
            viewModel.prepareLoadPdfIssue(newIssueId)
        }
    }

    fun onZoomedChanged(isInInitialZoomState: Boolean) {
        AppLog.log.debug("PDF/PdfActivity -> onZoomedChanged isInInitialZoomState: $isInInitialZoomState")
        // zoomState holds true while zoomed in, the inverse of the callback flag.
        val nexValue = !isInInitialZoomState
        zoomState.setValue( nexValue)
        if (isInInitialZoomState) binding.pdfView.resetFlingVelocity()
        else PDFView.scaleFlingVelocity(binding.pdfView)
    }
    //#endregion


    override fun onInternetConnectionChanged(hasInternetConnection: Boolean, hasServerConnection: Boolean ) {
        super.onInternetConnectionChanged(hasInternetConnection, hasServerConnection)
        // Only the first connectivity callback starts the load; later changes never reload the
        // issue.
        if(!issueLoadStarted) {
            issueLoadStarted = true
            // Copied to a local so the coroutine loads the issue current at this moment.
            val issue = issueId
            lifecycleScope.launch {
                viewModel.prepareLoadPdfIssue(issue)
            }
        }
    }


    //#region android overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        val log = AppLog.log
        log.info("PDF/PdfActivity -> onCreate")
        //#region base

        initBaseCreate(savedInstanceState)

        // inflate activity_pdf and look up all views the binding requires
        val root = layoutInflater.inflate(R.layout.activity_pdf, null, false)
        // missingId is set before each lookup, so on an early null return it names the first view
        // that was not found.
        var missingId = R.id.ereader_darkening_view
        val pdfBinding = run {
            val darkeningView = ViewBindings.findChildViewById<View>(root, R.id.ereader_darkening_view) ?: return@run null
            missingId = R.id.ereader_navigation_include
            val navigationView = ViewBindings.findChildViewById<View>(root, R.id.ereader_navigation_include) ?: return@run null
            val navigation = ReaderNavigationBinding.bind(navigationView)
            missingId = R.id.ereader_pdf_progress_bar
            val progressBar = ViewBindings.findChildViewById<View>(root, R.id.ereader_pdf_progress_bar) as AnimatedProgressBar?
                ?: return@run null
            missingId = R.id.minifiedPlayerContainer
            val playerContainer = ViewBindings.findChildViewById<View>(root, R.id.minifiedPlayerContainer) as FrameLayout?
                ?: return@run null
            missingId = R.id.pdf_content
            val pdfContent = ViewBindings.findChildViewById<View>(root, R.id.pdf_content) as ConstraintLayout?
                ?: return@run null
            missingId = R.id.pdf_coordinatorlayout
            ViewBindings.findChildViewById<View>(root, R.id.pdf_coordinatorlayout) as CoordinatorLayout? ?: return@run null
            missingId = R.id.pdf_view
            val pdfView = ViewBindings.findChildViewById<View>(root, R.id.pdf_view) as PDFView? ?: return@run null
            missingId = R.id.progress_loading
            ViewBindings.findChildViewById<View>(root, R.id.progress_loading) as TintedProgressBar? ?: return@run null
            missingId = R.id.toolbarinclude
            val toolbarView = ViewBindings.findChildViewById<View>(root, R.id.toolbarinclude) ?: return@run null
            val toolbarInclude = ToolbarBinding.bind(toolbarView)
            ActivityBinding(
                root as FrameLayout, darkeningView, navigation, progressBar, playerContainer,
                pdfContent, pdfView, toolbarInclude
            )
        }
        // Without every view the activity reports the missing ID and stops before setContentView.
        if (pdfBinding == null) {
            ErrorReporter.fail("Missing required view with ID: " + root.resources.getResourceName(missingId))
            return
        }
        binding = pdfBinding
        setContentView(root)

        setSupportActionBar((binding.toolbarinclude as ToolbarBinding).toolbar)

        if(preferencesHelper.preferences.getBoolean("DISABLE_SCREENLOCK_IN_READER", false))
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Reader openings are counted only while multi-tile data exists and the tiles have not
        // been shown yet.
        if(clientSettingsHelper.clientSettingsReader.dataAvailableMultiTile && !preferencesHelper.preferences.getBoolean("ARTICLE_TILES_ALREADY_SHOWN", false)) {
            val preferences = preferencesHelper.preferences
            // A stored count of 2 becomes 3; with no stored value it becomes 1.
            val openingCount = preferences.getInt("ARTICLE_TILES_COUNT_PDFREADER_OPENING", 0) + 1
            val editor = preferences.edit()
            editor.putInt("ARTICLE_TILES_COUNT_PDFREADER_OPENING", openingCount)
            editor.apply()
        }
        //#endregion

        issueId = intent.getStringExtra("BUNDLE_ISSUE_ID")!!
        // After recreation the page id saved in onSaveInstanceState wins over the intent extra.
        val pageId = when {
            savedInstanceState == null -> intent.getStringExtra("BUNDLE_PAGE_ID") ?: ""
            else -> savedInstanceState.getString("pageId") ?: ""
        }
        // The deep-link position applies only on a fresh start; after recreation it is 0 so the
        // restored page id decides.
        val deepLinkPagePosition =
            if (savedInstanceState == null) intent.getIntExtra("BUNDLE_PAGE_POSITION", 0) else 0
        log.info(
            "PDF/PdfActivity -> onCreate -> " +
                    "issue=${issueId}, pageId=$pageId, deepLinkPagePosition=$deepLinkPagePosition"
        )

        // copy the reader settings into the static pdf view defaults
        val pdfViewModel = viewModel
        val context = pdfViewModel.context
        val viewModelPreferences = pdfViewModel.preferencesHelper
        val nightMode = viewModelPreferences.isNightMode()
        val sharedPreferences = viewModelPreferences.preferences
        PdfViewDefaults.nightMode = nightMode
        PdfViewDefaults.showBlocks = sharedPreferences.getBoolean("SETTINGS_SHOW_BLOCKS_ON_EREADER", false)
        val settings = pdfViewModel.settingsStore
        PdfViewDefaults.showNavigationArrows = !settings.getBoolean("EPAPER_HIDE_NAVIGATION_ARROWS", "false")
        val scaleToWidth = settings.getBoolean("EPAPER_LANDSCAPE_SCALE_TO_WIDTH", "false")
        // A user preference, if stored, overrides the setting. On phones it is forced true unless
        // two pages in landscape are enabled, because && binds tighter than ||.
        PdfViewDefaults.landscapeScaleToWidth =
            (if (sharedPreferences.contains("EPAPER_LANDSCAPE_SCALE_TO_WIDTH"))
                sharedPreferences.getBoolean("EPAPER_LANDSCAPE_SCALE_TO_WIDTH", false) else scaleToWidth)
                    || pdfViewModel.deviceInfo.isPhone() && !settings.getBoolean("EPAPER_TWO_PAGES_ON_PHONE_LANDSCAPE", "false")
        PdfViewDefaults.previousNextBackgroundColor = context.getColor(R.color.ereader_previousnext_background)
        PdfViewDefaults.previousNextArrowTint = context.getColor(R.color.ereader_previousnext_arrow_tint)
        PdfViewDefaults.previousNextBackgroundSelectedColor = context.getColor(R.color.ereader_previousnext_background_selected)
        PdfViewDefaults.viewerBackgroundColor = context.getColor(R.color.ereader_viewer_background)
        PdfViewDefaults.addonOverlayIconPosition = settings.getString("ADDON_OVERLAY_ICON_POS")
        PdfViewDefaults.showSlideshowIcon = settings.getBoolean("ADDON_ARTICLE_SLIDESHOW_SHOW_ICON", "true")
        PdfViewDefaults.showImageIcon = settings.getBoolean("ADDON_ARTICLE_IMAGE_SHOW_ICON", "true")
        PdfViewDefaults.showVideoIcon = settings.getBoolean("ADDON_ARTICLE_VIDEO_SHOW_ICON", "true")
        PdfViewDefaults.showArticleWeblinkIcon = settings.getBoolean("ADDON_ARTICLE_WEBLINK_SHOW_ICON", "true")
        PdfViewDefaults.showBlockWeblinkIcon = settings.getBoolean("ADDON_BLOCK_WEBLINK_SHOW_ICON", "true")
        PdfViewDefaults.multipleAddonsDisplayJustFirst = settings.getBoolean("MULTIPLE_ADDONS_DISPLAY_JUST_FIRST", "false")
        PdfViewDefaults.imageToSlideshowThreshold = settings.getInt("ADDON_TRANSFORM_IMAGE_TO_SLIDESHOW_THRESHOLD", "0")
        PdfViewDefaults.addonSize = context.resources.getDimension(R.dimen.ereader_addon_size).toInt()
        val addonTint = context.getColor(R.color.ereader_addonicons_tint)
        // Alpha comes from the opacity setting (0 to 255, default 0), RGB from the tint colour,
        // whose own alpha is dropped. Tint 0xFF336699 with opacity 128 gives 0x80336699.
        PdfViewDefaults.addonIconTint = Color.argb(
            settings.getInt("ADDON_OVERLAY_ICON_OPACITY", "0"),
            addonTint shr 16 and 0xff, addonTint shr 8 and 0xff, addonTint and 0xff
        )

        val issue = issueId
        val issueViewModel = viewModel
        // Observing uses lifecycleScope like the page load below; both are cancelled with the
        // activity and started again by the recreated one.
        lifecycleScope.launch {
            issueViewModel.observeIssuesFromCacheOrApi(issue)
        }

        lifecycleScope.launch {
            viewModel.loadPages(deepLinkPagePosition, pageId)
        }

        //region toolbar
        setSupportActionBar((binding.toolbarinclude as ToolbarBinding).toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        //endregion

        bindFlagToOwner(zoomState, ResetZoomOnBackAction(this))
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        AppLog.log.debug("PDF/PdfActivity -> onCreateOptionsMenu")
        menuInflater.inflate(R.menu.menu_ereaderpdf, menu)
        return true
    }

    override fun onDestroy() {
        AppLog.log.info("PDF/PdfActivity -> onDestroy")
        onDestroyBase()
        // RenderCache.current is static, so it is cleared here as well as on an issue switch,
        // letting the cache and view go with the activity.
        val pdfView = binding.pdfView
        pdfView.removeAllViews()
        pdfView.currentDocument = null
        pdfView.pageListener = null
        RenderCache.current = null

        // The reader no longer holds the issue open, so the automatic deletion may remove it again.
        with(preferencesHelper) {
            setCurrentlyOpenIssueId("")
        }

        viewModel.updateCrashlyticsKeys(true)
    }
    //#endregion

    //#region base
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            // The popup opens asynchronously; this branch falls through to
            // super.onOptionsItemSelected for the return value.
            R.id.menu_popupmenu -> lifecycleScope.launch { showPopupMenu() }
            R.id.menu_audioreader -> {
                val currentIssue = viewModel.currentIssue
                // A null issue is not blocked; only a known issue that is not yet loaded shows the
                // snackbar.
                if(currentIssue != null && !currentIssue.isFullyDownloaded) {
                    showSnackbar(
                        R.string.audio_tts_articlereader_issue_notloadedyet)
                    return true
                }

                val pdfViewModel = viewModel
                // Uses the first article of the first page, falling back to the second page of the
                // pair.
                val mediaId = pdfViewModel.getCurrentPages().first?.pageFragments?.firstOrNull()?.id
                    ?: pdfViewModel.getCurrentPages().second?.pageFragments?.firstOrNull()?.id

                if(mediaId != null) {
                    AudioPlayerLauncher.start(
                        this@PdfActivity,
                        PlayerMode.PdfReader,
                        viewModel.loadedIssueId, mediaId)
                    return true
                }
                showSnackbar(R.string.audio_tts_pdfreader_page_noarticle)
                return true
            }
            R.id.menu_content -> {
                val behavior = bottomSheetBehavior
                // Toggles between expanded and collapsed; with no bottom sheet nothing changes but
                // the item is still consumed.
                if(behavior != null && behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    return true
                }
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    public override fun onPause() {
        super.onPause()
        AppLog.log.info("PDF/PdfActivity -> onPause")
        viewModel.sendTimedStats(false)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        AppLog.log.debug("PDF/PdfActivity -> onPrepareOptionsMenu")

        //#region base
        uiHelper.setVisibilityAndEnabled(menu.findItem(R.id.menu_audioreader), false)
        uiHelper.setVisibilityAndEnabled(menu.findItem(R.id.menu_popupmenu), false)
        //endregion

        val currentIssue = viewModel.currentIssue
        if (currentIssue != null) {
            lifecycleScope.launch {
                prepareMenu(currentIssue, menu)
            }
        }

        //#region base
        AppUiHelper.tintToolbarIcons(this, menu)
        //#endregion

        return true
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        AppLog.log.info("PDF/PdfActivity -> onRestoreInstanceState")
        super.onRestoreInstanceState(savedInstanceState)
    }


    public override fun onResume() {
        super.onResume()
        AppLog.log.info("PDF/PdfActivity -> onResume")
        val context = viewModel.context
        // If the mini player counts as active but audio is neither playing nor paused, the overlay
        // is removed before the player is set up again.
        if (!AppUtils.isAudioPlaying(context) && !AppUtils.isAudioPaused(context) && viewModel.miniPlayerActive)
            setBottomOverlayVisible(false)
        addMinifiedPlayer(
            binding.minifiedPlayerContainer,
            ActivityEventConsumer(this, 0),
            MiniPlayerStoppedAction(this)
        )

        // A screen event is sent on every resume; timed stats are paired with
        // sendTimedStats(false) in onPause.
        val event = StatsEvent()
        event.screen = ScreenType.EPaperViewer
        statsManager.sendEvent(event)
        viewModel.sendTimedStats(true)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        AppLog.log.info("PDF/PdfActivity -> onSaveInstanceState")
        // Written before super so onCreate can read "pageId" from the restored bundle.
        savedInstanceState.putString("pageId", viewModel.currentPageInfo.first)
        super.onSaveInstanceState(savedInstanceState)
    }

    //#endregion

    //#region helpers

    /** The UI helper the activity injector sets as [viewUtil], under the name the menu code uses. */
    val uiHelper: AppUiHelper
        get() = viewUtil

    /** The reader's popup menu (the helper the activity injector builds as [articleHelper]). */
    val popupWindowMenu: ActivityClientSettingsTestBinding
        get() = articleHelper

    /** Opens the reader's popup menu (pure e-paper, article tiles, search). */
    suspend fun showPopupMenu() {
        ReaderMenuJob(this).run()
    }

    /**
     * Hilt's saved-state set-up after super.onCreate: the holder gets this activity's creation
     * extras while it has none. Only done when the application is Hilt's component holder.
     */
    private fun ActivityComponentManager.init() {
        if (application is GeneratedComponentManager<*>) {
            val holder = getSavedStateHandleHolder()
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /** Hilt's saved-state clean-up in onDestroy. */
    private fun ActivityComponentManager.unref() {
        if (application is GeneratedComponentManager<*>) {
            getSavedStateHandleHolder().clear()
        }
    }

    /** Night mode as the preferred theme gives it (Dark, or OS while the system is in night mode). */
    private fun AppPreferences.isNightMode(): Boolean = uiHelper.isNightModeActive(preferredTheme)

    /** The stored client settings. */
    private val ClientSettingsHelper.clientSettingsReader: ClientSettings
        get() = clientSettings

    /** Whether the issue has data for the article tiles (DorlaNor). */
    private val ClientSettings.dataAvailableMultiTile: Boolean
        get() = dorlaNorAvailable

    private fun DeviceHelper.isPhone(): Boolean = isSmartPhone

    /** Shows and enables [item], or hides and disables it; a null item is ignored. */
    private fun AppUiHelper.setVisibilityAndEnabled(item: MenuItem?, visible: Boolean) {
        AppUiHelper.setMenuItemVisible(item, visible)
        item?.isEnabled = visible
    }

    /** The screen a screen-view event names (its [StatsEvent.type]). */
    private var StatsEvent.screen: ScreenType?
        get() = type
        set(value) { type = value }

    // onResume asks both together: when neither audio service runs any more, the mini player
    // has gone and its overlay is removed.

    /** Whether the podcast playback service runs. */
    private fun AppUtils.isAudioPlaying(context: Context): Boolean = isPlaybackServiceRunning(context)

    /** Whether the read-aloud (TTS) service runs; it keeps running while reading is paused. */
    private fun AppUtils.isAudioPaused(context: Context): Boolean = context.isTtsServiceRunning2()

    // The members under the names the reader's page set-up (pdf2.PdfEventHandler) uses.

    /** The injected URL helper ([readerSettings]), which opens the add-on links. */
    val urlHelper: UrlHelper
        get() = readerSettings

    /** The last connection state BaseActivity was told ([hasInternetConnection]). */
    val isInternetConnected: Boolean
        get() = hasInternetConnection

    /**
     * Opens the article reader; its result (a page to move to, a message) comes back through
     * [pageSelectLauncher].
     */
    val articleReaderLauncher
        get() = pageSelectLauncher

    /**
     * Called once the web-link add-on of [event] was opened: sends the "page add-on weblink
     * opened" statistics event for the current issue with the page and the add-on's url (its file
     * name when it has none), as the article reader does for an article's add-on.
     */
    fun openAddonCallback(event: OpenAddon) {
        val addon = event.addOn
        statsManager.sendEvent(
            AnalyticsEvent(
                bb.StatsEvent.PageOpenAddonWeblink,
                viewModel.issueId,
                pageName = event.pageId,
                url = addon.url ?: addon.filename,
            )
        )
    }

    /** A tap on the darkened page behind the open page navigation closes the navigation. */
    fun hideArticleOverlay() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /** The injected file helper ([pdfDocumentHelper]), as the debug dialog lists the page files with it. */
    val fileUtil: FileHelper
        get() = pdfDocumentHelper

    /** Loads issue [issueId] into the reader again from the start (see [switchIssue]), as the debug dialog does after a layout switch. */
    fun reloadIssue(issueId: String) = switchIssue(issueId)

    /** Whether the server is reachable now, as the issue load logs it ([hasInternetConnection]). */
    val shouldReload: Boolean
        get() = hasInternetConnection

    /** Shows page [pageId] once its download finished (see [updatePdfModelAfterDownload]). */
    suspend fun onPageDownload(pageId: String) {
        updatePdfModelAfterDownload(pageId)
    }

    /**
     * Follows issue [issueId] for as long as the calling scope lives: its issue events (close, page
     * ready, download failed) and its download progress (see [ObserveIssuesCoroutine]).
     */
    private suspend fun PdfViewModel.observeIssuesFromCacheOrApi(issueId: String) {
        ObserveIssuesCoroutine(issueId, this).sync()
    }

    /**
     * Applies the view model's UI events to this screen (see [PdfEventHandler]); the pages are
     * shown once IssueIsReady arrives, at [startPageNumber] or [startPageId] when given. Suspends
     * for as long as the events are collected.
     */
    private suspend fun PdfViewModel.loadPages(startPageNumber: Int, startPageId: String) {
        eventFlow.collect(PdfEventHandler(this@PdfActivity, startPageNumber, startPageId))
    }

    /**
     * Shows the toolbar entries that onPrepareOptionsMenu hid, once [issue] is known: the audio
     * reader when the client shows it (READER_SHOW_AUDIO_BUTTON) and the issue has news items to
     * read, and the popup menu when it has an entry to offer (pure e-paper, article tiles or
     * search, the same checks the popup itself makes when it opens).
     */
    private suspend fun prepareMenu(issue: Issue, menu: Menu) {
        val issueKey = issue.id ?: ""
        val database = dataManager.settingsRepository
        val hasNewsItems = database.runWithDispatcher(DbTaskCoroutine(issueKey, database, 14)) as Boolean
        uiHelper.setVisibilityAndEnabled(
            menu.findItem(R.id.menu_audioreader),
            settingsStore.getBoolean("READER_SHOW_AUDIO_BUTTON", "true") && hasNewsItems
        )

        val hasPureEPaper = settingsStore.getBoolean("EPAPER_SHOW_PUREEPAPER_BUTTON", "false")
        val hasDorlaNor = clientSettingsHelper.config.dorlaNorEnabled &&
            database.runWithDispatcher(DbTaskCoroutine(issueKey, database, 13)) as Boolean
        val hasSearch = database.runWithDispatcher(DbTaskCoroutine(issueKey, database, 5)) as Long > 0
        uiHelper.setVisibilityAndEnabled(menu.findItem(R.id.menu_popupmenu), hasPureEPaper || hasDorlaNor || hasSearch)
    }
    //#endregion
}
