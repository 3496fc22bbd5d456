/*
 * Shows a full-screen slideshow of images that the user swipes through, with a page counter at the
 * top and a caption bar. onCreate builds the binding by looking up each required view in turn and
 * reports the first missing one through ErrorReporter. It then hides the system bars and starts
 * one loading task, chosen by which intent extras are present. adjustTextLayoutHeight,
 * updatePageIndicator and showOrHideControlsAndText all work on the shared binding, the adapter
 * and controlsVisible. The lazily built component manager and the injector in the init block fit
 * Hilt injection into onCreate and onDestroy.
 */
package at.apa.pdfwlclient.ui.slideshow

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.TintedProgressBar
import app.issues.BaseActivity
import app.issues.StateViewModel
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import slideshow.ShowSlideshowTask
import databinding.BindingHolder
import errors.ErrorReporter
import bb.StatsEvent
import dagger.hilt.android.internal.managers.ActivityComponentManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.dorlanor.ActivityInjector
import logging.AppLog
import media.SlideshowImage
import slideshow.AddonSlideshowTask
import slideshow.ButtonHolder
import slideshow.SlideshowViewModel
import app.statistics3.AnalyticsEvent
import app.statistics3.StatisticsManager
import slideshow.LoadImageAddonsTask
import app.issues2.AssetsHelper
import app.util3.AppUiHelper
import app.util3.FileHelper

/**
 * The activity is also its own Hilt component holder: generatedComponent delegates to the
 * ActivityComponentManager created on first use.
 */
class SlideshowActivity : BaseActivity(), GeneratedComponentManager<Any> {

    init {
        // Triggers member injection once the context is available
        addOnContextAvailableListener(ActivityInjector(this, 5))
    }

    @Suppress("unused")
    @Inject
    lateinit var bottomSheetPaddingCallback: AssetsHelper

    /**
     * Assigned in onCreate only after every required view was found. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BindingHolder

    /**
     * Not assigned in this class. adjustTextLayoutHeight checks isInitialized before using it, but
     * updatePageIndicator does not, so the adapter must be set before that method is called.
     */
    lateinit var adapter: ButtonHolder
    /**
     * Resolved lazily through the defaultViewModelProviderFactory override below, so Hilt's
     * factory creates it. It is first accessed in onCreate, after the components are set up.
     */
    private val viewModel: SlideshowViewModel by viewModels()
    /**
     * Records whether the page indicator and text bar are on screen. showOrHideControlsAndText
     * reads it so that it never animates into the state that is already shown.
     */
    var controlsVisible = true
    var savedPosition = 0
    var currentPosition = -1

    /** Set by ActivityInjector kind 5 so the member injection runs only once. */
    @JvmField
    var injected = false

    /**
     * Used only when a newsItemId extra is present, to send the slideshow-open event.
     */
    @Inject
    lateinit var statsManager: StatisticsManager

    /** Set by the member injection (ActivityInjector kind 5), with the other @Inject fields. */
    @Inject
    lateinit var fileHelper: FileHelper

    /**
     * Gives BaseActivity the slideshow view model as its StateViewModel.
     */
    override fun getViewModel(): StateViewModel {
        return viewModel
    }

    /**
     * Hides the system bars; they reappear transiently on swipe.
     */
    private fun configureKioskMode() {
        // Lets the window's content extend into the display cutout on the short edges, so the
        // images can use that area while the bars are hidden.
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

        // These WindowInsets calls exist from API level 30. When insetsController is null, the
        // block is skipped and the bars stay visible.
        window.insetsController?.apply {
            hide(WindowInsets.Type.systemBars())
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * Restore system bars when leaving the activity
     */
    private fun restoreSystemBars() {
        // Reverses configureKioskMode. It runs from onDestroy after the Hilt holder has been
        // cleared.
        window.insetsController?.apply {
            show(WindowInsets.Type.systemBars())
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * The order matters here: onCreateWithComponents runs super.onCreate and prepares Hilt's saved
     * state before the view model or any injected field is used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateWithComponents(savedInstanceState)
        // The layout is inflated without a parent, so its root becomes the content view as it is.
        val view = layoutInflater.inflate(R.layout.activity_slideshow, null, false)
        // Id of the view that is looked up next, reported if it is missing
        var missingId = R.id.btn_close
        // Each lookup must succeed before the next one runs. On the first null, the nesting falls
        // through to the error report with missingId naming that view. For example, if
        // progress_loading is absent, the report names R.id.progress_loading.
        val closeButtonView = ViewBindings.findChildViewById<View>(view, R.id.btn_close) as ImageView?
        if (closeButtonView != null) {
            missingId = R.id.progress_loading
            if ((ViewBindings.findChildViewById<View>(view, R.id.progress_loading) as TintedProgressBar?) != null) {
                // The layout's root must be a FrameLayout; any other root type throws
                // ClassCastException here.
                val rootLayout = view as FrameLayout
                missingId = R.id.slideshow_pageindicatorlayout
                val pageIndicatorView =
                    ViewBindings.findChildViewById<View>(view, R.id.slideshow_pageindicatorlayout) as ConstraintLayout?
                if (pageIndicatorView != null) {
                    missingId = R.id.slideshow_pagenumber
                    val pageNumberView = ViewBindings.findChildViewById<View>(view, R.id.slideshow_pagenumber) as TextView?
                    if (pageNumberView != null) {
                        missingId = R.id.slideshow_textlayout
                        val textLayoutView =
                            ViewBindings.findChildViewById<View>(view, R.id.slideshow_textlayout) as LinearLayout?
                        if (textLayoutView != null) {
                            missingId = R.id.slideshow_textview
                            val slideTextView =
                                ViewBindings.findChildViewById<View>(view, R.id.slideshow_textview) as TextView?
                            if (slideTextView != null) {
                                missingId = R.id.slideshow_view_pager
                                val viewPagerView =
                                    ViewBindings.findChildViewById<View>(view, R.id.slideshow_view_pager) as ViewPager2?
                                if (viewPagerView != null) {
                                    // This point is reached only when all six views exist, so
                                    // every holder field is non-null.
                                    val holder = BindingHolder()
                                    holder.closeButton = closeButtonView
                                    holder.pageIndicatorLayout = pageIndicatorView
                                    holder.pageNumber = pageNumberView
                                    holder.textLayout = textLayoutView
                                    holder.textView = slideTextView
                                    holder.viewPager = viewPagerView
                                    binding = holder
                                    setContentView(rootLayout)

                                    configureKioskMode()// Kiosk mode: hide status bar and navigation bar, transient bars on swipe.

                                    // Extract data from intent
                                    val directory = intent.getStringExtra("directory")
                                    val issueId = intent.getStringExtra("issueId")
                                    val newsitemid = intent.getStringExtra("newsItemId")
                                    val singleAddonId = intent.getStringExtra("addonId")
                                    // A missing list becomes empty, so the addonIds branch below
                                    // is skipped instead of failing.
                                    val addonIds: Collection<String> =
                                        intent.getStringArrayListExtra("addonIdList") ?: emptyList()
                                    val slideshowImages = intent.getStringArrayListExtra("slideshowImages")

                                    // This task starts whichever extras were sent, and it starts
                                    // before any loading task is launched.
                                    lifecycleScope.launch(block = ShowSlideshowTask(this))

                                    // An issueAppId is always necessary here
                                    if (issueId != null) {
                                        // Only the first matching branch runs. Paths with a
                                        // directory take priority over a single add-on id, which
                                        // takes priority over the id list. For example, an intent
                                        // with both addonId and addonIdList loads only addonId
                                        // through AddonSlideshowTask. If none of the three is
                                        // present, nothing is loaded.
                                        when {
                                            slideshowImages != null && directory != null -> {

                                                // File names carry no caption or credit, so each
                                                // path becomes an image with blank text and credit
                                                // and the path as its file name.
                                                val pathEntries = slideshowImages.map { path ->
                                                    SlideshowImage(text = "", credit = "", fileName = path)
                                                }

                                                AppLog.d("SlideShowViewModel -> loadSlideShowFromPaths paths: $slideshowImages")
                                                // The task runs in the view model's scope, so it is
                                                // tied to the view model's lifetime rather than to
                                                // this activity's lifecycle.
                                                viewModel.viewModelScope.launch(
                                                    block = slideshow.LoadSlideshowFromPathsTask(pathEntries, viewModel, issueId, directory)
                                                )

                                            }

                                            /**
                                             * Search by addonId if present
                                             */
                                            singleAddonId != null -> viewModel.viewModelScope.launch(
                                                block = AddonSlideshowTask(viewModel, singleAddonId, issueId, null)
                                            )

                                            // Reached only when neither image paths with a
                                            // directory nor a single add-on id were given.
                                            addonIds.isNotEmpty() -> {
                                                viewModel.viewModelScope.launch(
                                                    block = LoadImageAddonsTask(viewModel, addonIds, issueId)
                                                )
                                            }
                                        }
                                        // The open event is sent only when a news item id came
                                        // with the intent, and only inside the issueId check.
                                        newsitemid?.let {
                                            statsManager.sendEvent(
                                                AnalyticsEvent(
                                                    eventType = StatsEvent.ArticleOpenAddonSlideshow,
                                                    issueId = issueId,
                                                    articleId = it
                                                )
                                            )
                                        }

                                    }

                                    // Closing only finishes the activity; onDestroy then restores
                                    // the system bars.
                                    binding.closeButton.setOnClickListener {
                                        finish()
                                    }
                                    // Returning here skips the error report below, which runs only
                                    // when a lookup failed.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name form for the message.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Sets the caption bar to the height of the tallest caption, so the bar keeps one height while
     * the user pages through the images.
     */
    fun adjustTextLayoutHeight() {
        // The height is zero when the adapter is not yet set or holds no images, which collapses
        // the bar.
        val maxHeight = if (::adapter.isInitialized && adapter.slideshowImages.isNotEmpty()) {
            // Get the text size in pixels from sp
            val textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, this.resources.displayMetrics).toInt()

            // Get padding in pixels from dp
            val padding = AppUiHelper.dpToPx(18f) * 2

            // Get available screen width in pixels
            val screenWidth = AppUiHelper.getDisplaySize(this)[0] - padding

            // Iterate through each item in adapter.texts and find the maximum height
            val height = adapter.slideshowImages.maxOf { item ->
                val _textView = TextView(viewUtil.context).apply {
                    text = item.text
                    // The sp size has already been converted to pixels, so it is applied as
                    // COMPLEX_UNIT_PX to avoid scaling it twice.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.toFloat() )

                    // measure BEFORE accessing measuredHeight !
                    measure(
                        View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                }
                // Each caption is measured at 18sp with no height limit, wrapping at the screen
                // width minus the padding total, and the padding total is then added to the
                // height. For example, if dpToPx(18f) gives 54 on a 1080 px wide screen, the text
                // wraps within 972 px, and a caption measuring 150 px tall yields 258.
                _textView.measuredHeight + padding
            }
            // The logged value is the tallest caption plus padding, which then becomes the bar
            // height.
            AppLog.d("Slideshow -> calculateTextViewHeight: maxHeight=$height")
            height
        } else {
            // Return 0 if there are no texts
            0
        }

        // Set the calculated maxHeight as the layout height
        val textLayout = binding.textLayout
        // The cast requires textLayout's parent to be a FrameLayout. Assigning layoutParams again
        // makes the view request a new layout.
        textLayout.layoutParams = (textLayout.layoutParams as FrameLayout.LayoutParams).apply {
            height = maxHeight
        }
    }

    /**
     * position is zero-based while the counter is one-based, so position 2 of 5 images shows 3/5.
     * An index outside the image list throws.
     */
    fun updatePageIndicator(position: Int) {
        binding.pageNumber.text = "${position + 1}/${adapter.slideshowImages.size}"
        binding.textView.text = adapter.slideshowImages[position].text
    }

    fun showOrHideControlsAndText(show: Boolean) {
        AppLog.d("Slideshow -> showOrHideControlsAndText: show=$show, controlsVisible=$controlsVisible")

        // Each branch acts only on a change of state, so repeated calls with the same value start
        // no new animation and leave controlsVisible unchanged.
        if (show) {
            // Show controls and text if not currently visible
            if (!controlsVisible) {

                // The top page indicator and the bottom text bar each get their own animation
                // resource, started before their visibility changes.
                val slideInFromBottom = AnimationUtils.loadAnimation(this, R.anim.movedownfromtopscreen)
                binding.pageIndicatorLayout.startAnimation(slideInFromBottom)
                val slideInFromTop = AnimationUtils.loadAnimation(this, R.anim.moveupfrombottomscreen)
                binding.textLayout.startAnimation(slideInFromTop)

                binding.pageIndicatorLayout.visibility = View.VISIBLE
                binding.textLayout.visibility = View.VISIBLE
                controlsVisible = true
            }
        } else {
            // Hide controls and text if currently visible
            if (controlsVisible) {

                val slideOutToTop = AnimationUtils.loadAnimation(this, R.anim.moveouttotopscreen)
                binding.pageIndicatorLayout.startAnimation(slideOutToTop)
                val slideOutToBottom = AnimationUtils.loadAnimation(this, R.anim.moveouttobottomscreen)
                binding.textLayout.startAnimation(slideOutToBottom)

                // GONE removes both views from layout, so the images can use their space while the
                // controls are hidden.
                binding.pageIndicatorLayout.visibility = View.GONE
                binding.textLayout.visibility = View.GONE
                controlsVisible = false
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Opens the slideshow of the reader's current article: the image add-on list [addonIds],
         * the one slideshow add-on [addonId], or the article's own images [imagePaths] (file names
         * in the folder of the reader's current news item). [position] is the image to open first
         * (an unknown one opens the first image); [title] is the article's title.
         */
        @JvmStatic
        fun start(
            activity: at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity,
            issueId: String,
            newsItemId: String?,
            position: Int,
            addonId: String? = null,
            imagePaths: ArrayList<String>? = null,
            title: String? = null,
            addonIds: ArrayList<String>? = null,
        ) {
            // These keys must match the ones onCreate reads, including addonIdList for addonIds
            // and slideshowImages for imagePaths.
            val intent = android.content.Intent(activity, SlideshowActivity::class.java)
            intent.putExtra("issueId", issueId)
            intent.putExtra("newsItemId", newsItemId)
            intent.putExtra("position", position)
            // A null optional argument adds no extra, so onCreate sees it as absent.
            addonId?.let { intent.putExtra("addonId", it) }
            addonIds?.let { intent.putStringArrayListExtra("addonIdList", it) }
            // The directory is sent only together with the image paths, matching onCreate's path
            // branch, which needs both. If the reader has no current news item, the directory is
            // null and that branch is skipped.
            imagePaths?.let {
                intent.putStringArrayListExtra("slideshowImages", it)
                // The article's images lie in the folder of its news item.
                intent.putExtra("directory", activity.getCurrentNewsItem()?.directory)
            }
            title?.let { intent.putExtra("title", it) }
            activity.startActivity(intent)
        }
    }

    /**
     * onDestroyWithComponents calls super.onDestroy and clears Hilt's saved-state holder before
     * the system bars come back.
     */
    override fun onDestroy() {
        onDestroyWithComponents()

        // Clean up kiosk mode
        restoreSystemBars()

    }

    /**
     * The screen width can change here, for example on rotation, so caption heights are measured
     * again. This runs only when the activity handles the change itself instead of being
     * recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration){
        super.onConfigurationChanged(newConfig)
        adjustTextLayoutHeight()
    }

    /**
     * Read without the lock on the fast path. Volatile makes a manager built by one thread visible
     * to the others.
     */
    @Volatile
    var componentManagerField: ActivityComponentManager? = null
    val componentLock = Any()
    var componentInjected = false

    /**
     * Delegates to the manager, which is created on the first call.
     */
    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    // Lazily created with double-checked locking
    val componentManager: ActivityComponentManager
        get() {
            // Fast path: once the manager exists, no lock is taken.
            componentManagerField?.let { return it }
            synchronized(componentLock) {
                // The second null check inside the lock stops two threads that both passed the
                // fast path from each creating a manager.
                if (componentManagerField == null) {
                    componentManagerField = ActivityComponentManager(this)
                }
            }
            // Non-null here, because the locked block has either found or assigned the manager.
            return componentManagerField!!
        }

    /**
     * Called first in onCreate, so Hilt's holder is prepared before the view model is first
     * requested.
     */
    fun onCreateWithComponents(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentManager.initialize()
    }

    /**
     * super.onDestroy runs before Hilt's holder is cleared.
     */
    fun onDestroyWithComponents() {
        super.onDestroy()
        componentManager.clear()
    }

    /**
     * Hilt's saved-state set-up after super.onCreate: the holder gets this activity's creation
     * extras while it has none. Only done when the application is Hilt's component holder.
     */
    private fun ActivityComponentManager.initialize() {
        if (application is GeneratedComponentManager<*>) {
            val holder = getSavedStateHandleHolder()
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /** Hilt's saved-state clean-up in onDestroy. */
    private fun ActivityComponentManager.clear() {
        if (application is GeneratedComponentManager<*>) {
            getSavedStateHandleHolder().clear()
        }
    }

    /** The application the UI helper was built with (the app's Application). */
    private val AppUiHelper.context: Context
        get() = application

    /**
     * Wraps the activity's default factory in Hilt's activity factory, which the viewModels()
     * delegate for viewModel uses.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
