/*
 * Turns each PdfUiEvent from a flow into actions on PdfActivity. Simple events close the issue,
 * open add-ons or the article reader, show errors, toggle the spinner, update loading progress or
 * report a failed download. The largest branch, IssueIsReady, builds a ViewPager2 inside the
 * activity's pdfView, adds optional navigation and debug buttons, lays them out with a
 * ConstraintSet and attaches a PdfAdapter. It then fills the bottom-sheet navigation with page
 * thumbnails and ressort groups, and picks at most one user-guidance dialog from shared-preference
 * flags. The start page comes from calculateTargetIndex, which tries the constructor's page number
 * first, then the page id, then the event's own index.
 */
package app.pdf2

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import at.apa.pdfwlclient.pdfreader.PdfActivity
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.calvitra.SnapToEdgeHelper
import app.navigation.RecyclerTouchListener
import app.navigation.SpacingDecoration
import app.navigation2.PageAdapter
import app.navigation2.RessortAdapter
import app.navigation3.NavigationPage
import app.navigation3.NavigationRessort
import app.issue2.Page
import app.issues2.dorlaNorEnabled
import app.pdf.PdfPageDocument
import app.pdf.PdfViewDefaults
import app.audioui.AudioUiUtils
import app.util3.AppUtils
import app.audio.player.PlayerSheetCallback
import logging.AppLog
import app.settings2.UserGuidanceDialogFragment
import app.settings2.UserGuidanceType
import pdfreader.controls.PdfClickListener
import ads.webview.PdfAdapter
import java.io.File
import java.util.Objects

/**
 * Collects the PDF reader's UI events and applies them to the activity, its PDF view and navigation.
 */
class PdfEventHandler(
    private val pdfActivity: PdfActivity,
    private val startPageNumber: Int,
    private val startPageId: String
) : FlowCollector<PdfUiEvent> {

    /**
     * Called once per collected event, in emission order; because every branch touches views or
     * the activity directly, the flow must be collected on the main thread, and a second
     * IssueIsReady builds a new pager and refills the navigation lists.
     */
    override suspend fun emit(event: PdfUiEvent) {
        when (event) {
            CloseIssue -> {
                // Logs the issue id before finishing so the close can be traced against later
                // download events.
                AppLog.logger.log("PDF/PdfActivity -> CloseIssue " + pdfActivity.viewModel.issueId)
                pdfActivity.finish()
            }

            is OpenAddon -> {
                // Hands the add-on, the current connectivity flag and a callback to the activity's
                // URL helper; the callback passes this same event back to the activity's
                // openAddonCallback.
                pdfActivity.urlHelper.openAddonLink(pdfActivity, event.addOn, pdfActivity.isInternetConnected) { pdfActivity.openAddonCallback(event) }
            }

            is ShowErrorMessage -> {
                AppUtils.createSnackbar(pdfActivity, event.message).show()
            }

            is OpenArticleReader -> {
                val issueId = event.issueId
                val newsItemId = event.newsItemId
                // The reader is started for one news item of the issue in PDF-backed mode, with
                // the ePaper button and article tiles mode turned off.
                val intent = Intent(pdfActivity, ArticleReaderActivity::class.java)
                val bundle = Bundle()
                bundle.putString("BUNDLE_ISSUE_ID", issueId)
                bundle.putString("BUNDLE_NEWSITEM_ID", newsItemId)
                bundle.putBoolean("BUNDLE_IS_HTMLONLY", false)
                bundle.putBoolean("BUNDLE_SHOWEPAPERBUTTON", false)
                bundle.putBoolean("BUNDLE_ARTICLE_TILES_MODE", false)
                bundle.putString("BUNLDE_CALLING_SOURCE", "PDFReader")
                intent.putExtras(bundle)
                // Launching through the activity's result launcher returns the reader's result to
                // PdfActivity rather than ending the flow here.
                pdfActivity.articleReaderLauncher.launch(intent)
            }

            is TriggerProgressSpinner -> {
                if (event.show) {
                    pdfActivity.showProgress()
                } else {
                    pdfActivity.hideProgress()
                }
            }

            is IssueIsReady -> {
                // Resolved before the pager exists, so an index of 0 can mean either an explicit
                // first page or a fallback when no page matched.
                var targetIndex = calculateTargetIndex(pdfActivity, startPageNumber, startPageId, event)
                AppLog.logger.log("PDF/PdfActivity -> IssueIsReady -> open pdf on index: $targetIndex")
                // Stats for the first page are logged here because opening on index 0 does not go
                // through setCurrentPageClamped below.
                if (targetIndex == 0) {
                    val s = pdfActivity.viewModel
                    s.logPageStats(0)
                    s.sendTimedStats(true)
                    val preferencesHelper = pdfActivity.preferencesHelper
                    val currentIssueId = pdfActivity.issueId
                    // The id of the left page shown now.
                    val currentLocalId = pdfActivity.viewModel.currentPages.first
                    // Records the left page currently shown as the last clicked article, tagged
                    // with the "PDF" prefix and the issue id.
                    preferencesHelper.setLastClickedArticleId2("PDF", currentIssueId, currentLocalId)
                }

                pdfActivity.binding.pdfView.webViewModifier =
                    null
                // Initialize PDF view
                val pdfView = pdfActivity.binding.pdfView
                val pdfDocuments = event.pdfDocuments
                AppLog.logger.info("PDF/PdfView -> initPdfView (PDFReaderVersion=1.0.1, PdfiumVersion=148.0.7763.0)")
                val context = pdfView.context
                pdfView.background = ColorDrawable(PdfViewDefaults.backgroundColor)
                // A fresh pager is created for every IssueIsReady and added to pdfView, so
                // pdfView's viewPager field always points at the newest one.
                val viewPager = ViewPager2(context)
                // Generated ids are required for the ConstraintSet connections below, which
                // address children by id.
                viewPager.id = View.generateViewId()
                viewPager.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                pdfView.viewPager = viewPager
                val pageChangeCallback = pdfView.pageChangeCallback
                // Unregistering first keeps the shared callback from being registered twice on
                // this pager.
                viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
                pdfView.viewPager.registerOnPageChangeCallback(pageChangeCallback)
                // Keeps one page on each side of the current one built so neighbouring pages are
                // ready when swiping.
                pdfView.viewPager.offscreenPageLimit = 1
                pdfView.addView(pdfView.viewPager)
                // When this flag is off, prevButton and nextButton are not assigned here, and the
                // null checks in the constraint step skip them.
                if (PdfViewDefaults.showNavigationButtons) {
                    val prevButton = LinearLayout(context)
                    prevButton.id = View.generateViewId()
                    prevButton.layoutParams = ConstraintLayout.LayoutParams(pdfView.dpToPx(50), pdfView.dpToPx(100))
                    val prevIcon = ImageView(context)
                    prevIcon.setImageResource(R.drawable.ic_pdf_prev_24)
                    prevIcon.setColorFilter(PdfViewDefaults.navigationButtonIconColor)
                    prevIcon.layoutParams = ConstraintLayout.LayoutParams(pdfView.dpToPx(50), pdfView.dpToPx(50))
                    prevButton.gravity = Gravity.CENTER
                    prevButton.addView(prevIcon)
                    val prevBackground = StateListDrawable()
                    // The pressed state has to be added before the empty state set, because
                    // StateListDrawable uses the first entry that matches and an empty set matches
                    // every state.
                    prevBackground.addState(
                        intArrayOf(android.R.attr.state_pressed),
                        ColorDrawable(PdfViewDefaults.navigationButtonPressedColor)
                    )
                    // The empty state set is the fallback color for the button when it is not
                    // pressed.
                    prevBackground.addState(IntArray(0), ColorDrawable(PdfViewDefaults.navigationButtonColor))
                    prevButton.background = prevBackground
                    // The same PdfClickListener class serves three buttons, told apart by the
                    // number passed in: 0 for this one, 1 for next and 2 for the debug button.
                    prevButton.setOnClickListener(PdfClickListener(pdfView, 0))
                    pdfView.prevButton = prevButton
                    pdfView.addView(prevButton)

                    val nextButton = LinearLayout(context)
                    nextButton.id = View.generateViewId()
                    nextButton.layoutParams = ConstraintLayout.LayoutParams(pdfView.dpToPx(50), pdfView.dpToPx(100))
                    val nextIcon = ImageView(context)
                    nextIcon.setImageResource(R.drawable.ic_pdf_next_24)
                    nextIcon.setColorFilter(PdfViewDefaults.navigationButtonIconColor)
                    nextIcon.layoutParams = ConstraintLayout.LayoutParams(pdfView.dpToPx(50), pdfView.dpToPx(50))
                    nextButton.gravity = Gravity.CENTER
                    nextButton.addView(nextIcon)
                    val nextBackground = StateListDrawable()
                    nextBackground.addState(
                        intArrayOf(android.R.attr.state_pressed),
                        ColorDrawable(PdfViewDefaults.navigationButtonPressedColor)
                    )
                    nextBackground.addState(IntArray(0), ColorDrawable(PdfViewDefaults.navigationButtonColor))
                    nextButton.background = nextBackground
                    nextButton.setOnClickListener(PdfClickListener(pdfView, 1))
                    pdfView.nextButton = nextButton
                    pdfView.addView(nextButton)
                }
                // The debug button is only created and only constrained below when
                // PdfViewDefaults.debug is on, so both checks must stay in step.
                if (PdfViewDefaults.debug) {
                    val debugActionsBtn = FloatingActionButton(context)
                    debugActionsBtn.id = View.generateViewId()
                    debugActionsBtn.setImageResource(R.drawable.ic_pdf_debug)
                    debugActionsBtn.backgroundTintList = ColorStateList.valueOf(Color.DKGRAY)
                    debugActionsBtn.setRippleColor(ColorStateList.valueOf(Color.LTGRAY))
                    debugActionsBtn.setColorFilter(Color.WHITE)
                    debugActionsBtn.setOnClickListener(PdfClickListener(pdfView, 2))
                    pdfView.debugActionsBtn = debugActionsBtn
                    pdfView.addView(debugActionsBtn)
                }
                val constraintSet = ConstraintSet()
                // Cloning copies the constraints of every child already in pdfView, so the
                // connections below add to the existing layout instead of replacing it.
                constraintSet.clone(pdfView)
                // The pager is pinned to all four parent edges and fills pdfView.
                constraintSet.connect(pdfView.viewPager.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(pdfView.viewPager.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.connect(pdfView.viewPager.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(pdfView.viewPager.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // Top and bottom constraints together center the 100 dp button vertically; start
                // pins it to the left edge, and the next button mirrors this on the end edge.
                pdfView.prevButton?.let {
                    constraintSet.connect(it.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    constraintSet.connect(it.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    constraintSet.connect(it.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }
                pdfView.nextButton?.let {
                    constraintSet.connect(it.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    constraintSet.connect(it.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    constraintSet.connect(it.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }
                if (PdfViewDefaults.debug) {
                    // The last argument is a margin in pixels, keeping the debug button 24 px in
                    // from the bottom-end corner.
                    constraintSet.connect(
                        pdfView.debugActionsBtn.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 24
                    )
                    constraintSet.connect(
                        pdfView.debugActionsBtn.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 24
                    )
                }
                // Constraints only take effect once applied, so this has to follow every connect
                // call.
                constraintSet.applyTo(pdfView)
                pdfView.setConstraintSet(null)
                pdfView.requestLayout()
                pdfView.updateNavigationButtons()
                pdfView.listener = pdfActivity
                // One adapter instance is stored on pdfView and also set on the pager, so both
                // refer to the same page list.
                val pagerAdapter = PdfAdapter(pdfDocuments, pdfActivity, pdfView.pageClickHandler)
                pdfView.adapter = pagerAdapter
                pdfView.viewPager.adapter = pagerAdapter
                // Jumping to a page needs the adapter already attached, since the pager has no
                // items before that.
                if (targetIndex > 0) {
                    pdfActivity.binding.pdfView.setCurrentPageClamped(targetIndex)
                }
                pdfActivity.preferencesHelper.setCurrentlyOpenIssueId(pdfActivity.issueId)

                // Set up navigation after PDF adapter is attached
                AppLog.logger.log("PDF/PdfActivity -> initNavigationGallery")
                val issue = pdfActivity.viewModel.currentIssue
                // Without a loaded issue the navigation lists are left untouched, but the bottom
                // sheet, overlay and guidance steps below still run.
                if (issue != null) {
                    val navigationView = pdfActivity.binding.navigation.navigationView
                    val currentPageId = pdfActivity.viewModel.currentPageId
                    val issueId = issue.id
                    navigationView.listener = pdfActivity
                    AppLog.logger.log("PDF/Navigation -> initNavigation with pageId $currentPageId")
                    val pages = navigationView.pages
                    // Both lists are cleared before refilling so a repeated IssueIsReady does not
                    // append duplicate pages or ressorts.
                    pages.clear()
                    val ressorts = navigationView.ressorts
                    ressorts.clear()
                    // pageIndex runs across every sub-issue, ressortIndex starts at -1 so the
                    // first ressort added gets 0, and lastRessortName tracks the previous page's
                    // group.
                    var pageIndex = 0
                    var lastRessortName: String? = null
                    var ressortIndex = -1
                    for (subIssue in issue.subIssues) {
                        // Thumbnails are looked up in the directory of the sub-issue that owns the
                        // page, not of the whole issue.
                        val issueFolder: File = navigationView.fileUtil.getIssueDirectory(subIssue.id)
                        subIssue.pages.forEachIndexed { subIssuePageIndex, page ->
                            val thumbnailPath = issueFolder.toString() + File.separator + page.directory +
                                File.separator + page.thumbnailName
                            // Marks the last page of each sub-issue, not only the last page of the
                            // whole issue.
                            val isLastPage = subIssuePageIndex == subIssue.pages.size - 1
                            // Pages with a null or empty ressort name are grouped under a dash
                            // placeholder instead of being left unnamed.
                            val ressortName =
                                if (TextUtils.isEmpty(page.ressortName)) "   -   " else page.ressortName ?: ""
                            // A new ressort starts only when the name changes from the previous
                            // page, so pages with ressorts A, A, B, A give ressorts A at 0, B at 2
                            // and A at 3, with page ressort indices 0, 0, 1, 2.
                            if (ressortName != lastRessortName) {
                                ressorts.add(NavigationRessort(page.id, ressortName, pageIndex))
                                ressortIndex++
                                lastRessortName = ressortName
                            }
                            val width = page.width
                            val height = page.height
                            // The ratio is width divided by height, and 1.0 when either size is
                            // missing.
                            val aspectRatio = if (width != null && height != null) width / height else 1.0
                            // Pages without a label are numbered from 1 by their position across
                            // the whole issue.
                            val label = page.label ?: (pageIndex + 1).toString()
                            pages.add(
                                NavigationPage(
                                    page.id, label, thumbnailPath, isLastPage, pageIndex, subIssuePageIndex,
                                    ressortIndex, aspectRatio
                                )
                            )
                            pageIndex++
                        }
                    }
                    // The asset flag defaults to true; when it is off, the ressort row is hidden
                    // and gets no adapter or layout manager here, although its decoration and
                    // touch listener are still set below.
                    if (navigationView.assetHelper.getBoolean("EPAPER_SHOW_RESSORTS_IN_NAVIGATION", "true")) {
                        navigationView.ressortLayoutManager =
                            LinearLayoutManager(navigationView.context, LinearLayoutManager.HORIZONTAL, false)
                        navigationView.ressortAdapter =
                            RessortAdapter(Objects.requireNonNull(navigationView.context), issueId, ressorts, navigationView)
                        val ressortRecyclerView = navigationView.binding.ressortRecyclerView
                        ressortRecyclerView.setHasFixedSize(true)
                        ressortRecyclerView.layoutManager = navigationView.ressortLayoutManager
                        ressortRecyclerView.adapter = navigationView.ressortAdapter
                        // Any existing fling listener is cleared before the snap helper attaches
                        // to this list.
                        ressortRecyclerView.onFlingListener = null
                        SnapToEdgeHelper(6).attachToRecyclerView(navigationView.binding.ressortRecyclerView)
                    } else {
                        navigationView.binding.ressortRecyclerView.visibility = View.GONE
                    }
                    navigationView.outlineLayoutManager =
                        LinearLayoutManager(navigationView.context, LinearLayoutManager.HORIZONTAL, false)
                    val pageAdapter =
                        PageAdapter(Objects.requireNonNull(navigationView.context), issueId, pages, navigationView)
                    navigationView.highlightController = pageAdapter
                    // Index 1 of the returned screen size is used as the height.
                    val screenHeight = navigationView.viewUtil.getScreenSize(navigationView.context)[1]
                    val deviceHelper = navigationView.deviceHelper
                    // Thumbnail height as a share of the screen height
                    val heightFactor = when {
                        // Only a tablet in landscape gets 0.3; every other combination, including
                        // the else branch, gives 0.38.
                        deviceHelper.isTablet() &&
                            deviceHelper.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> 0.3
                        deviceHelper.isTablet() &&
                            deviceHelper.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT -> 0.38
                        !deviceHelper.isTablet() &&
                            deviceHelper.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> 0.38
                        !deviceHelper.isTablet() &&
                            deviceHelper.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT -> 0.38
                        else -> 0.38
                    }
                    // For a screen 2000 px high this gives 760 px thumbnails, or 600 px on a
                    // tablet in landscape.
                    pageAdapter.thumbnailHeight = (screenHeight * heightFactor).toInt()
                    val pageRecyclerView = navigationView.binding.pageRecyclerView
                    pageRecyclerView.setHasFixedSize(true)
                    pageRecyclerView.layoutManager = navigationView.outlineLayoutManager
                    pageRecyclerView.adapter = navigationView.highlightController
                    // The previous decoration is removed first so repeated setups do not stack
                    // extra spacing on the list.
                    navigationView.pageDecoration?.let {
                        navigationView.binding.pageRecyclerView.removeItemDecoration(it)
                    }
                    val pageDecoration = SpacingDecoration(0)
                    navigationView.pageDecoration = pageDecoration
                    navigationView.binding.pageRecyclerView.addItemDecoration(pageDecoration)
                    navigationView.ressortDecoration?.let {
                        navigationView.binding.ressortRecyclerView.removeItemDecoration(it)
                    }
                    val ressortDecoration = SpacingDecoration(1)
                    navigationView.ressortDecoration = ressortDecoration
                    navigationView.binding.ressortRecyclerView.addItemDecoration(ressortDecoration)
                    // Each list gets its own touch listener on the navigation view, told apart by
                    // 0 for pages and 1 for ressorts.
                    navigationView.binding.pageRecyclerView.setOnTouchListener(RecyclerTouchListener(navigationView, 0))
                    navigationView.binding.ressortRecyclerView.setOnTouchListener(RecyclerTouchListener(navigationView, 1))
                    navigationView.binding.pageRecyclerView.addOnScrollListener(PageListScrollListener(navigationView))
                    // Selecting the page last ensures both adapters are attached before the
                    // current page is highlighted.
                    navigationView.selectPage(currentPageId)
                }
                // BottomSheetBehavior.from requires the navigation view to be a direct child of a
                // CoordinatorLayout with a bottom-sheet behavior, and throws otherwise.
                val sheet: BottomSheetBehavior<View> =
                    BottomSheetBehavior.from<View>(pdfActivity.binding.navigation.navigationView)
                pdfActivity.bottomSheetBehavior = sheet
                @Suppress("DEPRECATION")
                sheet.setBottomSheetCallback(PlayerSheetCallback(pdfActivity, 1))
                // Tapping the overlay hides the article overlay.
                pdfActivity.binding.overlay.setOnClickListener { pdfActivity.hideArticleOverlay() }
                pdfActivity.binding.navigation.navigationView.setVisibility(View.VISIBLE)
                pdfActivity.invalidateOptionsMenu()
                // Only one guidance dialog can appear per IssueIsReady: the gesture guide, else
                // the reminder, else the article reader tooltip.
                if (pdfActivity.preferencesHelper.prefs.getBoolean("USERGUIDANCE_SHOW_PDFREADER_GESTURES", true)) {
                    // The flag is written before the dialog is shown, so the gesture guide appears
                    // at most once, even if the dialog is never seen.
                    pdfActivity.preferencesHelper.prefs.edit()
                        .putBoolean("USERGUIDANCE_SHOW_PDFREADER_GESTURES", false).apply()
                    val dialog =
                        UserGuidanceDialogFragment.newInstance(UserGuidanceType.USERGUIDANCE_SHOW_PDFREADER_GESTURES, 0, 0L)
                    dialog.show(pdfActivity.supportFragmentManager)
                } else if ((pdfActivity.preferencesHelper.prefs.getBoolean(
                        "USERGUIDANCE_SHOW_DORLANOR_REMINDER",
                        true
                    ) && pdfActivity.clientSettingsHelper.settings.dorlaNorEnabled && !pdfActivity.preferencesHelper.prefs.getBoolean(
                        "ARTICLE_TILES_ALREADY_SHOWN",
                        false
                    ))
                    && pdfActivity.preferencesHelper.prefs.getInt(
                        "ARTICLE_TILES_COUNT_PDFREADER_OPENING",
                        0
                    ) >= 10
                ) {
                    // Reached only when the reminder flag is still set, dorlaNor is enabled in the
                    // client settings, article tiles were never shown and the reader opening count
                    // is at least 10.
                    pdfActivity.preferencesHelper.prefs.edit()
                        .putBoolean("USERGUIDANCE_SHOW_DORLANOR_REMINDER", false).apply()
                    val dialog =
                        UserGuidanceDialogFragment.newInstance(UserGuidanceType.USERGUIDANCE_SHOW_DORLANOR, 0, 0L)
                    dialog.show(pdfActivity.supportFragmentManager)
                } else if (!pdfActivity.viewModel.sendTimedStatsFlag && System.currentTimeMillis() - pdfActivity.preferencesHelper.prefs.getLong(
                        "USERGUIDANCE_SHOW_HTMLREADER_LAST_TIMESTAMP",
                        0
                    ) > 7889238000L
                ) {
                    // The tooltip branch needs the timed-stats flag to be false and the gap since
                    // the stored timestamp to exceed the threshold; with no stored timestamp the
                    // gap is measured from 0.
                    val currentPage: Page? = pdfActivity.viewModel.getCurrentPages().first
                    val newsItems = currentPage?.pageFragments
                    // A page whose fragment list exists but is empty ends the event here; a null
                    // page or null list still goes on to the count below.
                    if (currentPage != null && newsItems != null && newsItems.isEmpty()) {
                        AppLog.logger.log("PDF/PdfActivity -> showArticleReaderToolTip -> page has no newsItems")
                        return
                    }
                    // Entries are counted only by their "HTML" or "PDF" prefix; entries with any
                    // other prefix are ignored.
                    val lastClickedArticles =
                        pdfActivity.preferencesHelper.prefs.getStringSet("LAST_CLICKED_ARTICLE_SET", HashSet())
                    var pdf = 0
                    var html = 0
                    for (article in lastClickedArticles!!) {
                        if (article.startsWith("HTML")) {
                            html++
                        } else if (article.startsWith("PDF")) {
                            pdf++
                        }
                    }
                    val differenceBetweenPdfAndHtmlOpenings = pdf - html
                    AppLog.logger.log("PDF/PdfActivity -> showArticleReaderToolTip differenceBetweenPdfAndHtmlOpenings: $differenceBetweenPdfAndHtmlOpenings")

                    // For example, 7 PDF entries and 2 HTML entries give a difference of 5, which
                    // shows the tooltip.
                    if (differenceBetweenPdfAndHtmlOpenings >= 5) {
                        val preferencesHelper = pdfActivity.preferencesHelper
                        val currentTimeMillis = System.currentTimeMillis()
                        val editor: SharedPreferences.Editor = preferencesHelper.prefs.edit()
                        // Storing the time before showing the dialog restarts the waiting period,
                        // so the tooltip cannot show again until the threshold passes.
                        editor.putLong("USERGUIDANCE_SHOW_HTMLREADER_LAST_TIMESTAMP", currentTimeMillis)
                        editor.apply()
                        val dialog =
                            UserGuidanceDialogFragment.newInstance(UserGuidanceType.USERGUIDANCE_SHOW_ARTICLEREADER, 0, 0L)
                        dialog.show(pdfActivity.supportFragmentManager)
                    }
                    // Leaves emit; nothing else in the IssueIsReady branch follows this point.
                    return
                }
            }

            is SetLoadingProgress -> {
                val progress: Float = event.progress
                AppLog.logger.log("PDF/PdfActivity -> setLoadingProgress: $progress")
                with(pdfActivity) {
                    // At 100 or more the bar is hidden and the current issue is marked as loaded;
                    // below that the bar is made visible first if needed and then given the new
                    // value.
                    if (progress >= 100) {
                        binding.progressBar.setVisibility(View.GONE)
                        viewModel.currentIssue?.loaded = true
                    } else {
                        if (binding.progressBar.getVisibility() != View.VISIBLE) binding.progressBar.visibility =
                            View.VISIBLE
                        binding.progressBar.setAnimatedProgress(progress.toInt() * 10)
                    }
                }

            }

            is PageIsReady -> {
                val pageId = event.pageId
                AppLog.logger.log("PDF/PdfActivity -> onPageDownload: $pageId")
                // The download handler runs in a coroutine tied to the activity's lifecycle, so
                // emit returns at once and the work is cancelled if the activity is destroyed.
                pdfActivity.lifecycleScope.launch {
                    pdfActivity.onPageDownload(pageId)
                }
            }

            DownloadFailedEvent -> {
                AppLog.logger.log("PDF/PdfActivity -> PDFDownloadFailed " + pdfActivity.viewModel.issueId)
                // hasPendingLoad acts as a one-shot guard: only the first failure shows the
                // dialog, and every later failure is only logged.
                if (!pdfActivity.hasPendingLoad) {
                    val builder = AlertDialog.Builder(pdfActivity, R.style.AppCompatAlertDialogStyle)
                    builder.setTitle(R.string.pdf_viewer_timeout_dialog_title)
                    builder.setMessage(R.string.pdf_viewer_timeout_dialog_text)
                    // The OK button does nothing itself; dismissing the dialog, by OK or
                    // otherwise, finishes the activity.
                    builder.setPositiveButton(R.string.ok) { _, _ -> }
                        .setOnDismissListener { pdfActivity.finish() }
                        .create().show()
                    pdfActivity.hasPendingLoad = true
                }
            }
        }
    }

    /**
     * Maps the requested start page to an index in the pager's item list, which can also hold
     * items that are not PdfPageDocument.
     */
    private fun calculateTargetIndex(
        pdfActivity: PdfActivity,
        startPageNumber: Int,
        startPageId: String,
        event: IssueIsReady
    ): Int {
        if (startPageNumber > 0) {
            // Counts pages across every sub-issue, and 0 when no issue is loaded, so a page number
            // given before the issue exists falls through to the page id.
            val pageCount = pdfActivity.viewModel.currentIssue?.subIssues?.flatMap { it.pages }?.size ?: 0
            // Only numbers up to the page count are resolved here. Any other number falls through
            // to the page id or the event's index.
            if (startPageNumber <= pageCount) {
                val viewModel = pdfActivity.viewModel
                // Page numbers advance by two per item while double pages are shown
                var pageNumber = 1
                // Items that are not PdfPageDocument keep their index slot but do not advance
                // pageNumber; returning from inside forEachIndexed leaves calculateTargetIndex at
                // once.
                viewModel.pdfItems.forEachIndexed { index, item ->
                    if (item is PdfPageDocument) {
                        // In double-page mode an item numbered p covers requests p-1 and p: with
                        // items numbered 1, 3, 5, a request for 2 or 3 gives the item numbered 3,
                        // and 4 or 5 gives the item numbered 5.
                        if (AudioUiUtils.isTablet(viewModel.context) && !PdfViewDefaults.forceSinglePage) {
                            if (pageNumber == startPageNumber || pageNumber == startPageNumber + 1) {
                                return index
                            }
                            pageNumber += 2
                        } else {
                            // In single-page mode each page item takes exactly one number, so
                            // request n gives the n-th PdfPageDocument.
                            if (pageNumber == startPageNumber) {
                                return index
                            }
                            pageNumber++
                        }
                    }
                }
                // No item matched the number, so the logged last pageNumber helps trace the
                // mismatch, and the first item is used.
                AppLog.logger.log("PDF/PdfViewModel -> getPageIndexForPageNumber: $pageNumber for pageNumber $startPageNumber")
                return 0
            }
        }
        // A non-empty page id is resolved by the view model; with no id the index carried by the
        // event is used.
        return if (startPageId.isNotEmpty()) {
            pdfActivity.viewModel.indexOfPage(startPageId)
        } else {
            event.currentIndex
        }
    }
}
