/*
 * Drives the collapsed audio bar that sits in a bottom sheet and expands into a full player
 * fragment. Construction inflates the shared overlay layout and binds its required children,
 * reporting the first missing one through ErrorReporter. On each attach it derives Podcast or TTS
 * from the concrete subclass, hooks a PlayerSheetCallback of kind 0 onto the sheet's
 * BottomSheetBehavior, and puts a fresh ExpandedPlayerWrapperFragment into the fragment container.
 * Button clicks branch on audioType. Podcast actions go to helper listeners or the host activity,
 * and TTS actions go to the host's audioTTSViewModel. Subclasses supply play, pause, releasePlayer
 * and the tag used in log lines.
 */
package app.audio.player

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.media3.ui.PlayerView
import app.base2.BaseActivity
import app.di.AppComponent2
import app.ui.binding.MinifiedPlayerBinding
import app.util3.AppUiHelper
import app.util3.DeviceHelper
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.audio.AudioPodcastPlaylistActivity
import at.apa.pdfwlclient.ui.audio.player.podcast.AudioPodcastMinifiedView
import at.apa.pdfwlclient.ui.audio.player.tts.AudioTTSMinifiedView
import at.apa.pdfwlclient.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.viewbinding.ViewBindings as ViewFinder
import errors.ErrorReporter
import logging.AppLog

/**
 * The host context must be a BaseActivity, because init and attach cast it. On attach the view
 * needs a BottomSheetBehavior, since BottomSheetBehavior.from throws otherwise. TTS actions go to
 * the host's AudioTTSViewModel, and podcast close requires AudioPodcastPlaylistActivity.
 */
abstract class BaseMinifiedPlayerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Both helpers are taken from the activity's app component in init, so they are set before any
     * other member can use them.
     */
    lateinit var viewUtil: AppUiHelper
    lateinit var deviceHelper: DeviceHelper
    /**
     * Built once in init from the inflated overlay. PlayerSheetCallback reads its container views
     * directly to fade them and switch their visibility.
     */
    var binding: MinifiedPlayerBinding
    /**
     * Stays null until onAttachedToWindow matches a known subclass. While it is null, no wrapper
     * fragment is added, neither seek bar nor player view is toggled, and every button click falls
     * through to a no-op.
     */
    var audioType: AudioType? = null
    @JvmField
    var bottomSheet: BottomSheetBehavior<BaseMinifiedPlayerView>? = null
    /**
     * Held so that a later attach can unregister the previous callback.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    abstract fun play()
    abstract fun pause()


    /**
     * Found in the host activity on attach. PlayerSheetCallback fades it in with the slide offset
     * and hides it on collapse, and a tap on it collapses the sheet.
     */
    var darkeningView: View? = null
    /**
     * Assigned from outside this class. When set, PlayerSheetCallback fades it out and moves it
     * down as the sheet opens.
     */
    var bottomNavigation: BottomNavigationView? = null
    /**
     * Back-press callback that exists only while the sheet is expanded. It is removed on collapse,
     * before a new one is registered, and on detach.
     */
    var pendingJob: OnBackPressedCallback? = null

    //if player is collapsed make sure to stop the played audio
    @JvmField
    var stopOnCollapse: Boolean = false
    /**
     * Called by PlayerSheetCallback after the sheet settles, once the bar and container
     * visibilities have been switched.
     */
    var onPlayerExpanded: (() -> Unit)? = null
    var onPlayerCollapsed: (() -> Unit)? = null

    /**
     * Runs on collapse when stopOnCollapse is set, and directly after a TTS close.
     */
    @JvmField
    var onStopAudioPlayerClicked: (() -> Unit)? = null

    /**
     * The cast throws ClassCastException unless the view is inflated with a BaseActivity as its
     * context.
     */
    init {
        val component = (context as BaseActivity).activityComponent.appComponent
        viewUtil = component.viewUtilProvider.get()
        deviceHelper = component.deviceHelperProvider.get()
        // Inflated without attaching so that the root view can be kept and searched, and then
        // added explicitly as a child.
        val view = LayoutInflater.from(context).inflate(R.layout.view_baseplayer_collapsed_overlay, this, false)
        addView(view)
        // id of the first required child view that could not be found
        var missingId = R.id.audioCurrentTitleTextView
        // Each step moves missingId to the next id before that lookup, so a null result leaves
        // missingId naming the view that was not found. Only when all ten lookups succeed is the
        // nine-view binding returned.
        binding = run {
            val audioCurrentTitleTextView = ViewFinder.findChildViewById(view, R.id.audioCurrentTitleTextView) as TextView?
            if (audioCurrentTitleTextView != null) {
                missingId = R.id.audioSubTitleTextView
                val audioSubTitleTextView = ViewFinder.findChildViewById(view, R.id.audioSubTitleTextView) as TextView?
                if (audioSubTitleTextView != null) {
                    val rootLayout = view as FrameLayout
                    missingId = R.id.closeButton
                    val closeButton = ViewFinder.findChildViewById(view, R.id.closeButton) as ImageButton?
                    if (closeButton != null) {
                        missingId = R.id.collapsedAudioPlayerRoot
                        val collapsedAudioPlayerRoot = ViewFinder.findChildViewById(view, R.id.collapsedAudioPlayerRoot) as ConstraintLayout?
                        if (collapsedAudioPlayerRoot != null) {
                            missingId = R.id.fragmentContainer
                            val fragmentContainer = ViewFinder.findChildViewById(view, R.id.fragmentContainer) as FragmentContainerView?
                            if (fragmentContainer != null) {
                                missingId = R.id.pauseImageButton
                                val pauseImageButton = ViewFinder.findChildViewById(view, R.id.pauseImageButton) as ImageButton?
                                if (pauseImageButton != null) {
                                    missingId = R.id.playImageButton
                                    val playImageButton = ViewFinder.findChildViewById(view, R.id.playImageButton) as ImageButton?
                                    if (playImageButton != null) {
                                        missingId = R.id.playPauseBarrier
                                        // The barrier must exist, but it is not kept in the
                                        // binding.
                                        if (ViewFinder.findChildViewById(view, R.id.playPauseBarrier) as Barrier? != null) {
                                            missingId = R.id.playerView
                                            val playerView = ViewFinder.findChildViewById(view, R.id.playerView) as PlayerView?
                                            if (playerView != null) {
                                                missingId = R.id.tts_seekbar
                                                val ttsSeekbar = ViewFinder.findChildViewById(view, R.id.tts_seekbar) as AppCompatSeekBar?
                                                if (ttsSeekbar != null) {
                                                    return@run MinifiedPlayerBinding(
                                                        audioCurrentTitleTextView,
                                                        audioSubTitleTextView,
                                                        closeButton,
                                                        collapsedAudioPlayerRoot,
                                                        fragmentContainer,
                                                        pauseImageButton,
                                                        playImageButton,
                                                        playerView,
                                                        ttsSeekbar,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after some lookup returned null. getResourceName turns the numeric id
            // into its full resource name for the report.
            ErrorReporter.raise("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    fun setTitles(title: String, subTitle: String) {
        binding.audioCurrentTitleTextView.text = title
        binding.audioSubTitleTextView.text = subTitle
    }

    abstract fun releasePlayer()

    abstract val tagForController: String

    /**
     * After either call, exactly one of the play and pause buttons is visible.
     */
    fun showPauseButton() {
        binding.pauseImageButton.visibility = View.VISIBLE
        binding.playImageButton.visibility = View.GONE
    }

    fun showPlayButton() {
        binding.playImageButton.visibility = View.VISIBLE
        binding.pauseImageButton.visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLog.logger.log("Audio -> onAttachedToWindow $tagForController")
        // Every attach starts with the play button showing, whatever state the player was in
        // before.
        showPlayButton()
        // Only these two subclasses set a type. Any other subclass keeps its previous audioType.
        when (this) {
            is AudioPodcastMinifiedView -> {
                audioType = AudioType.Podcast
            }
            is AudioTTSMinifiedView -> {
                audioType = AudioType.TTS
            }
        }

        darkeningView = (context as BaseActivity).findViewById(R.id.audioplayer_darkening_view)
        darkeningView?.setOnClickListener {
            bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // Cleared on each attach so a stop request from an earlier session cannot fire on the next
        // collapse.
        stopOnCollapse = false
        // BottomSheetBehavior.from throws unless this view's layout params carry a
        // BottomSheetBehavior.
        bottomSheet = BottomSheetBehavior.from(this)
        // Inside MainActivity, the peek height is the bottom bar plus the overlay strip. For
        // example, 56 px and 24 px give a peek of 80 px.
        if(context is MainActivity) {
            val bottomNavigationHeight = context.resources.getDimensionPixelSize(R.dimen.bottombar_height)
            val outsideOverlayHeight = context.resources.getDimensionPixelSize(R.dimen.audioplayer_bottomoverlay_height)
            bottomSheet?.setPeekHeight(bottomNavigationHeight + outsideOverlayHeight)
        }

        // On tablets the overlay is narrowed to a fixed width and centred. Inside the playlist
        // activity, the overlay root also gets a 10 dp elevation.
        if (resources.getBoolean(R.bool.isTablet)) {
            val overlay = (context as BaseActivity).findViewById<View>(R.id.audioplayeroverlay_overlay) as FrameLayout
            val lp = overlay.layoutParams as FrameLayout.LayoutParams
            lp.width = resources.getDimension(R.dimen.audioplayer_tablet_player_width).toInt()
            lp.gravity = Gravity.CENTER_HORIZONTAL
            overlay.layoutParams = lp
            if (context is AudioPodcastPlaylistActivity) {
                val root = (context as BaseActivity).findViewById<View>(R.id.audioplayeroverlay_root) as CoordinatorLayout
                root.elevation = AppUiHelper.dpToPx(10f).toFloat()
            }
        }
        // Removing the previous callback first keeps a single PlayerSheetCallback on the sheet
        // when the view is attached more than once.
        sheetCallback?.let { bottomSheet?.removeBottomSheetCallback(it) }
        val callback = PlayerSheetCallback(this, 0)
        sheetCallback = callback
        bottomSheet?.addBottomSheetCallback(callback)

        // A tap anywhere on the collapsed bar opens the full player.
        binding.collapsedAudioPlayerRoot.setOnClickListener {
            AppLog.logger.log("Audio -> AudioSharedMinifiedPlayerView -> switch to expanded mode")
            bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Podcast shows the media PlayerView and TTS shows the seek bar. The other one is hidden.
        when (audioType) {
            AudioType.Podcast -> {
                binding.ttsSeekbar.visibility = View.GONE
                binding.playerView.visibility = View.VISIBLE
            }
            AudioType.TTS -> {
                binding.ttsSeekbar.visibility = View.VISIBLE
                binding.playerView.visibility = View.GONE
            }
            null -> {}
        }
        // A new wrapper fragment is built on every attach, with the audio type under
        // BUNDLE_AUDIOTYPE. It is added when the container holds no wrapper and replaces the
        // existing one otherwise. In both cases it is tagged with the type's string.
        audioType?.let {
            AppLog.logger.log(("Audio -> add AudioSharedWrapperFragment from: " + (context as BaseActivity)))
            val fragmentManager = (context as BaseActivity).supportFragmentManager
            val ft = fragmentManager.beginTransaction()
            val fragment = fragmentManager.findFragmentById(R.id.fragmentContainer)
            val expandedPlayerWrapperFragment = fragment as? ExpandedPlayerWrapperFragment
            val shared = ExpandedPlayerWrapperFragment()
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_AUDIOTYPE", it)
            shared.arguments = bundle
            // Stop collapses the sheet first, with the host's stopped action to run once it is
            // collapsed. Only TTS then forwards the stop to the view model.
            shared.onStopClick = {
                PlayerActionCallback(this, 1).invoke()
                when (audioType) {
                    AudioType.Podcast -> {}
                    AudioType.TTS -> {
                        (context as BaseActivity).audioTTSViewModel.onStopClick()
                    }
                    else -> {}
                }
            }
            shared.onCloseClick = {
                PlayerActionCallback(this, 0).invoke()
            }
            // Lets the fragment manager reorder and merge this transaction with other pending
            // ones.
            ft.setReorderingAllowed(true)
            if (expandedPlayerWrapperFragment == null) {
                ft.add(R.id.fragmentContainer, shared, it.toString())
            } else {
                ft.replace(R.id.fragmentContainer, shared, it.toString())
            }
            // commit only schedules the transaction, so the container is filled later on the main
            // thread rather than before this method returns.
            ft.commit()
        }

        // Podcast play and pause are handed to BottomSheetClickListener instances, while TTS calls
        // the view model directly.
        binding.playImageButton.setOnClickListener {
            when (audioType) {
                AudioType.Podcast -> BottomSheetClickListener(this, 2).onClick(it)
                AudioType.TTS -> {
                    (context as BaseActivity).audioTTSViewModel.onPlayClick()
                }
                else -> {}
            }
        }
        binding.pauseImageButton.setOnClickListener {
            when (audioType) {
                AudioType.Podcast -> BottomSheetClickListener(this, 3).onClick(it)
                AudioType.TTS -> {
                    (context as BaseActivity).audioTTSViewModel.onPauseClick()
                }
                else -> {}
            }
        }
        // Podcast close casts the host to AudioPodcastPlaylistActivity and throws
        // ClassCastException inside any other activity.
        binding.closeButton.setOnClickListener {
            when (audioType) {
                AudioType.Podcast -> {
                    (context as AudioPodcastPlaylistActivity).onCloseClick()
                }
                AudioType.TTS -> {
                    (context as BaseActivity).audioTTSViewModel.onCloseClick()
                    // The bar is collapsed already, so no collapse would run the stopped action.
                    onStopAudioPlayerClicked?.invoke()
                }
                else -> {}
            }
        }
    }

    /**
     * Only the back-press callback is dropped here. The sheet callback stays registered until the
     * next attach replaces it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppLog.logger.log("Audio -> onDetachedFromWindow $tagForController")
        pendingJob?.remove()
    }
}
