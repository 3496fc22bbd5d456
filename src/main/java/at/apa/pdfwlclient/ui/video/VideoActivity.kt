/*
 * Plays one video full screen with a Media3 ExoPlayer and can move it into picture-in-picture.
 * onCreate binds the layout views, fetches dependencies from the component, hides the system bars,
 * and then takes one of two paths: it builds the player directly from a URL extra, or it asks the
 * VideoLoader presenter to load the video by article and addon id. A MediaSessionCompat is created
 * in each onStart and released in each onStop, and updatePlaybackState publishes play or pause
 * state into it. The player is released in onDestroy. Picture-in-picture parameters are registered
 * once the player view has bounds, and bindFlagToOwner ties pipEnabled to EnterVideoPipAction.
 */
package at.apa.pdfwlclient.ui.video

import android.app.PictureInPictureParams
import android.app.PictureInPictureUiState
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Rational
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.TintedProgressBar
import app.audio.PlaybackCallback
import app.base2.BaseActivity
import bindings.BindingHolder
import com.google.common.collect.ImmutableList
import android.support.v4.media.session.MediaControllerCompat
import androidx.media3.exoplayer.ExoPlayer
import compat.PipCompat
import app.coroutines2.CoroutineLauncher
import app.di.ActivityComponent
import app.di.AppComponent
import errors.ErrorReporter
import androidx.media3.common.MediaItem
import listeners.ControllerVisibilityHandler
import logging.AppLog
import androidx.media3.ui.PlayerView.ControllerVisibilityListener
import kotlinx.coroutines.launch
import app.util3.ActionBackCallback
import app.util3.AppUtils
import app.util3.bindFlagToOwner
import app.video.PlaybackCallbacks
import app.video.VideoActivityClickListener
import app.video.VideoLoader
import app.video.VideoPlayerListener
import androidx.viewbinding.ViewBindings

/**
 * updatePlaybackState reads session, which is lateinit and only assigned in onStart, so calling it
 * before the first onStart throws UninitializedPropertyAccessException.
 */
class VideoActivity : BaseActivity(), PlaybackCallbacks {

    lateinit var binding: BindingHolder
    /**
     * Assigned in onCreate. It is attached to this activity there and detached in onDestroy.
     */
    lateinit var mVideoPresenter: VideoLoader

    /**
     * Stays null until initializePlayer runs, and is set back to null after release in onDestroy,
     * so the later ?. calls become no-ops.
     */
    var player: ExoPlayer? = null
    /**
     * One listener instance for the activity's lifetime. It is added to the player in
     * initializePlayer and removed in onDestroy before the player is released.
     */
    val playerListener = VideoPlayerListener(this)
    /**
     * Assigned from the URL extra in onCreate or onNewIntent. initializePlayer reads it, so it
     * must only run after one of those has set it.
     */
    lateinit var videoMediaItem: MediaItem
	/**
	 * onResume restarts playback only when this is true, and onPause pauses only while it is true
	 * and the activity is not in picture-in-picture.
	 */
	var playOnResume: Boolean = false

    /**
     * Handle returned by bindFlagToOwner. onDestroy removes it and clears it so the PiP action no
     * longer fires.
     */
    var stateSubscription: ActionBackCallback? = null
    val pipEnabled = MutableLiveData(false)

    /**
     * Recreated in every onStart and released in every onStop, so it is only usable between those
     * two callbacks.
     */
    lateinit var session: MediaSessionCompat

    /**
     * Needs binding and videoMediaItem in place. It builds a fresh player, attaches it to the
     * player view and queues the single item, so playback begins as soon as the player is ready.
     */
    fun initializePlayer() {
        val builder = ExoPlayer.Builder(this)
        player = builder.build().apply {
                    (binding.videoPlayerView as PlayerView).player = this
                    setMediaItems(ImmutableList.of(videoMediaItem))
                    addListener(playerListener)
                    setPlayWhenReady(true)
                    // With a one-item playlist currentMediaItemIndex is 0, so this starts the item
                    // from position 0.
                    seekTo(currentMediaItemIndex, 0L)
                    // prepare comes last, so the listener and playWhenReady are already set before
                    // loading begins and the listener sees every state change from the start.
                    prepare()
                }
    }

    /**
     * Maps the flag to STATE_PLAYING or STATE_PAUSED and stamps it with the current position,
     * speed 1.0 and elapsedRealtime. For example, playing at 12000 ms lets controllers extrapolate
     * the position from that timestamp at normal speed.
     */
    fun updatePlaybackState(playing: Boolean) {
        val state = if (playing) {
            PlaybackStateCompat.STATE_PLAYING
        } else {
            PlaybackStateCompat.STATE_PAUSED
        }

        // Falls back to 0 when no player exists, for example while the presenter is still loading
        // or after onDestroy.
        val currentPosition = player?.currentPosition ?: 0L
        val currentTime = SystemClock.elapsedRealtime()
        val customActions = mutableListOf<PlaybackStateCompat.CustomAction>()
        // Only play, pause and play/pause toggle are advertised, so media controls offer no
        // seeking or skipping.
        session.setPlaybackState(PlaybackStateCompat.Builder().setState(state, currentPosition, 1.0f, currentTime).setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE)
            .build())
    }

    /**
     * Uses the player view's on-screen bounds as the source rect hint, so the PiP transition
     * starts from where the video is. The ratio is fixed at 16:9 whatever the video's own size.
     * The params are registered on the activity and also returned.
     */
    fun updatePictureInPictureParams(): PictureInPictureParams {
        val rect = Rect()
        (binding.videoPlayerView as PlayerView).getGlobalVisibleRect(rect)

        val params = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
            .setSourceRectHint(rect)
            .let { builder ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PipCompat.enableApi31Features(builder)
                    builder
                } else {
                    builder
                }
            }
            .build()

        setPictureInPictureParams(params)

        return params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.instance.d("onCreate")

        // bind the views; the first one that is missing gets reported
        val view = layoutInflater.inflate(R.layout.activity_video, null, false)
        // Each lookup first records its id in missingViewId. For example, if progress_loading is
        // absent, missingViewId still holds R.id.progress_loading when control falls through to
        // the ErrorReporter call.
        var missingViewId = R.id.picture_in_picture
        val pictureInPicture = ViewBindings.findChildViewById<View>(view, R.id.picture_in_picture) as ImageView?
        if (pictureInPicture != null) {
            missingViewId = R.id.progress_loading
            val progressLoading = ViewBindings.findChildViewById<View>(view, R.id.progress_loading) as TintedProgressBar?
            if (progressLoading != null) {
                missingViewId = R.id.video_btn_close
                val videoBtnClose = ViewBindings.findChildViewById<View>(view, R.id.video_btn_close) as ImageView?
                if (videoBtnClose != null) {
                    missingViewId = R.id.video_extra_ui_wrapper
                    val videoExtraUiWrapper = ViewBindings.findChildViewById<View>(view, R.id.video_extra_ui_wrapper) as LinearLayout?
                    if (videoExtraUiWrapper != null) {
                        missingViewId = R.id.video_player_view
                        val videoPlayerView = ViewBindings.findChildViewById<View>(view, R.id.video_player_view) as PlayerView?
                        if (videoPlayerView != null) {
                            binding = BindingHolder(view as ConstraintLayout, pictureInPicture, progressLoading, videoBtnClose, videoExtraUiWrapper, videoPlayerView)

                            // inject dependencies
                            val component = componentHolder()
                            val appComponent = component.appComponent
                            dateUtil = appComponent.dateUtilProvider.get()
                            loginHelper = appComponent.loginHelperProvider.get()
                            authViewManager = appComponent.authViewManagerProvider.get()
                            viewUtil = appComponent.viewUtilProvider.get()
                            // The provider's result is cast to VideoLoader, so a provider
                            // returning another type fails here with ClassCastException.
                            mVideoPresenter = component.videoPresenterProvider.get() as VideoLoader
                            appComponent.accountManagerProvider.get()
                            appComponent.issueManagerProvider.get()
                            appComponent.appUiHelperProvider.get()

                            setContentView(binding.root as ConstraintLayout)

                            mVideoPresenter.attachView(this)

                            val window = window
                            // Lets content extend into short-edge display cutouts, and with the
                            // bars hidden the video fills the screen. A swipe brings the bars back
                            // only temporarily. If insetsController is null, the bars are left as
                            // they are.
                            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                            window.insetsController?.let { insetsController ->
                                insetsController.hide(WindowInsets.Type.systemBars())
                                insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                            }

                            // clicklistener
                            (binding.progressLoading as TintedProgressBar).visibility = View.VISIBLE
                            (binding.videoBtnClose as ImageView).setOnClickListener(VideoActivityClickListener(this, 0))
                            (binding.pictureInPicture as ImageView).setOnClickListener(VideoActivityClickListener(this, 1))

                            // video event listener
                            (binding.videoPlayerView as PlayerView).setControllerVisibilityListener(ControllerVisibilityHandler(13, this))

                            // A non-empty URL is played directly. Otherwise both ids must be
                            // present for the presenter to load; if either is missing nothing
                            // loads and the progress indicator stays visible.
                            val url = intent.getStringExtra("BUNDLE_VIDEO_URL")
                            if (!url.isNullOrEmpty()) {
                                videoMediaItem = MediaItem.fromUri(url)
                                initializePlayer()
                            } else {
                                val addonId = intent.getStringExtra("BUNLDE_ADDONID")
                                val articleId = intent.getStringExtra("BUNDLE_ISSUE_ID")
                                if (addonId != null && articleId != null) {
                                    // Launched in lifecycleScope, so the load is cancelled if the
                                    // activity is destroyed first.
                                    lifecycleScope.launch { mVideoPresenter.loadVideo(articleId, addonId) }
                                }
                            }

                            val playerView = binding.videoPlayerView as PlayerView
                            // If the view already has valid bounds they can be read now. Otherwise
                            // the params wait for layout, and because the listener stays
                            // registered, every later layout change such as a rotation refreshes
                            // the source rect hint.
                            if (playerView.isLaidOut && !playerView.isLayoutRequested) {
                                updatePictureInPictureParams()
                            } else {
                                playerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updatePictureInPictureParams() }
                            }

                            stateSubscription = bindFlagToOwner(pipEnabled) { EnterVideoPipAction(this).invoke() }
                            return
                        }
                    }
                }
            }
        }
        // Only reached when a lookup above returned null; the activity then has no content view
        // and no player.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed before release so it receives no callbacks from a player being
        // torn down.
        player?.removeListener(playerListener)
        player?.release()
        player = null
        (binding.videoPlayerView as PlayerView).setControllerVisibilityListener(null as ControllerVisibilityListener?)
        val window = window
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.insetsController?.let { insetsController ->
            insetsController.hide(WindowInsets.Type.systemBars())
            insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        // Pairs with attachView in onCreate, so the presenter no longer calls back into this
        // destroyed activity.
        mVideoPresenter.detachView()
        stateSubscription?.remove()
        stateSubscription = null
    }

    /**
     * Only the URL extra is handled here. It replaces the queued item in the existing player; if
     * no player was created yet, only videoMediaItem is updated.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        AppLog.instance.d("VideoActivity -> onNewIntent intent")

        intent.getStringExtra("BUNDLE_VIDEO_URL")?.let { url ->
            videoMediaItem = MediaItem.fromUri(url)
            player?.setMediaItems(ImmutableList.of(videoMediaItem))
        }
    }

    /**
     * In picture-in-picture the activity is paused but still visible, so playback is deliberately
     * left running in that case.
     */
    override fun onPause() {
        super.onPause()
        if (this.playOnResume && !isInPictureInPictureMode) {
            player?.setPlayWhenReady(false)
            this.playOnResume = true
        }
    }

    /**
     * On entering picture-in-picture the on-screen controller is hidden and auto-show is turned
     * off so it cannot reappear in the small window. Leaving picture-in-picture turns auto-show
     * back on.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        AppLog.instance.d("VideoActivity -> PIP mode changed, is PIP enabled: $isInPictureInPictureMode, ${this.isInPictureInPictureMode}")

        if (isInPictureInPictureMode) {
            (binding.videoPlayerView as PlayerView).hideController()
        }

        (binding.videoPlayerView as PlayerView).setControllerAutoShow(!isInPictureInPictureMode)
    }


    override fun onPictureInPictureUiStateChanged(pipState: PictureInPictureUiState) {
        super.onPictureInPictureUiStateChanged(pipState)

        AppLog.instance.d("VideoActivity -> PIP UI state changed, is PIP enabled: ${isInPictureInPictureMode}")
    }

    override fun onResume() {
        super.onResume()
        if (this.playOnResume) {
            player?.setPlayWhenReady(true)
        }
    }

    /**
     * A new session is needed on each start because onStop releases the previous one.
     */
    override fun onStart() {
        super.onStart()

        session = MediaSessionCompat(this, "video_playback")
        session.setActive(true)
        // Registering the session's controller on the activity routes media button events to this
        // session.
        MediaControllerCompat.setMediaController(this, session.controller)
        session.setCallback(PlaybackCallback(this, 1), null)

        // The session starts out reporting paused until playback state is pushed again.
        updatePlaybackState(false)
    }

    override fun onStop() {
        super.onStop()

        // release the media session
        session.release()

        // If the activity is stopped while in picture-in-picture, for example because the PiP
        // window was dismissed, the activity and its task are closed rather than left in the
        // background.
        if (isInPictureInPictureMode) {
            finishAndRemoveTask()
        }
    }

    companion object {
        /** Read by the listeners and SwitchTask before they act on the activity; always 0. */
        const val defaultFlags = 0
    }
}
