package at.apa.pdfwlclient.ui.video

import app.tasks3.SwitchTask
import android.app.PictureInPictureParams
import android.app.PictureInPictureUiState
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.MediaSessionCompat.MediaSessionImplApi21
import android.support.v4.media.session.s_2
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
import collect.FlowUtils
import common.PlatformInfo
import common.StateChecks
import compat.PipCompat
import app.coroutines2.CoroutineLauncher
import di.ActivityComponent
import app.di.AppComponent
import errors.ErrorReporter
import androidx.media3.common.MediaItem
import listeners.ControllerVisibilityHandler
import logging.AppLog
import mediaui.ControlsVisibilityListener
import player.ExoPlayerInstance
import player.PlayerBuilder
import app.tasks2.AppTaskLambda
import app.util3.ActionBackCallback
import app.util3.AppUtils
import app.video.PlaybackCallbacks
import app.video.VideoActivityClickListener
import app.video.VideoLoader
import app.video.VideoPlayerListener
import viewutil.ViewFinder

class VideoActivity : BaseActivity(), PlaybackCallbacks {

    lateinit var binding: BindingHolder
    lateinit var mVideoPresenter: VideoLoader

    var player: ExoPlayerInstance? = null
    val playerListener = VideoPlayerListener(this)
    lateinit var videoMediaItem: MediaItem
	var playOnResume: Boolean = false

    var stateSubscription: ActionBackCallback? = null
    val pipEnabled = MutableLiveData(false)

    lateinit var session: s_2

    fun initializePlayer() {
        val builder = PlayerBuilder(this)
        StateChecks.checkState(!builder.buildCalled)
        builder.buildCalled = true
        // read but not used
        val sdkLevel = PlatformInfo.sdkInt
        player = ExoPlayerInstance(builder).apply {
                    (binding.videoPlayerView as PlayerView).player = this
                    setMediaItems(FlowUtils.of(videoMediaItem))
                    addListener(playerListener)
                    setPlayWhenReady(true)
                    seekTo(currentMediaItemIndex, 0L, false)
                    prepare()
                }
    }

    fun updatePlaybackState(playing: Boolean) {
        val state = if (playing) {
            PlaybackStateCompat.STATE_PLAYING
        } else {
            PlaybackStateCompat.STATE_PAUSED
        }

        val currentPosition = player?.currentPosition ?: 0L
        val currentTime = SystemClock.elapsedRealtime()
        val customActions = mutableListOf<PlaybackStateCompat.CustomAction>()
        session.B(PlaybackStateCompat(state, currentPosition, 0L, 1.0f, PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE, 0, null, currentTime,
            customActions, -1L, null))
    }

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
        var missingViewId = R.id.picture_in_picture
        val pictureInPicture = ViewFinder.findChild(view, R.id.picture_in_picture) as ImageView?
        if (pictureInPicture != null) {
            missingViewId = R.id.progress_loading
            val progressLoading = ViewFinder.findChild(view, R.id.progress_loading) as TintedProgressBar?
            if (progressLoading != null) {
                missingViewId = R.id.video_btn_close
                val videoBtnClose = ViewFinder.findChild(view, R.id.video_btn_close) as ImageView?
                if (videoBtnClose != null) {
                    missingViewId = R.id.video_extra_ui_wrapper
                    val videoExtraUiWrapper = ViewFinder.findChild(view, R.id.video_extra_ui_wrapper) as LinearLayout?
                    if (videoExtraUiWrapper != null) {
                        missingViewId = R.id.video_player_view
                        val videoPlayerView = ViewFinder.findChild(view, R.id.video_player_view) as PlayerView?
                        if (videoPlayerView != null) {
                            binding = BindingHolder(view as ConstraintLayout, pictureInPicture, progressLoading, videoBtnClose, videoExtraUiWrapper, videoPlayerView)

                            // inject dependencies
                            val component = componentHolder()
                            val appComponent = component.appComponent as AppComponent
                            appPreferences = appComponent.appPreferencesProvider.get()
                            loginManager = appComponent.loginManagerProvider.get()
                            authViewController = appComponent.authViewControllerProvider.get()
                            appUiHelper = appComponent.appUiHelperProvider.get()
                            mVideoPresenter = (component.activityComponent as ActivityComponent).videoPresenterProvider.get()
                            appComponent.accountManagerProvider.get()
                            appComponent.issueManagerProvider.get()
                            appComponent.appUiHelperProvider.get()

                            setContentView(binding.root as ConstraintLayout)

                            mVideoPresenter.attachView(this)

                            val window = window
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

                            val url = intent.getStringExtra("BUNDLE_VIDEO_URL")
                            if (!url.isNullOrEmpty()) {
                                videoMediaItem = MediaItem.fromUri(url)
                                initializePlayer()
                            } else {
                                val addonId = intent.getStringExtra("BUNLDE_ADDONID")
                                val articleId = intent.getStringExtra("BUNDLE_ISSUE_ID")
                                if (addonId != null && articleId != null) {
                                    CoroutineLauncher.launch(lifecycleScope(this), null, null, AppTaskLambda(this, addonId, articleId, null, 11), 3)
                                }
                            }

                            val playerView = binding.videoPlayerView as PlayerView
                            if (playerView.isLaidOut && !playerView.isLayoutRequested) {
                                updatePictureInPictureParams()
                            } else {
                                playerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updatePictureInPictureParams() }
                            }

                            stateSubscription = AppUtils.registerBackCallback(this, pipEnabled, SwitchTask(13, this))
                            return
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.removeListener(playerListener)
        player?.release()
        player = null
        (binding.videoPlayerView as PlayerView).setControllerVisibilityListener(null as ControlsVisibilityListener?)
        val window = window
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.insetsController?.let { insetsController ->
            insetsController.hide(WindowInsets.Type.systemBars())
            insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        mVideoPresenter.detachView()
        stateSubscription?.remove()
        stateSubscription = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        AppLog.instance.d("VideoActivity -> onNewIntent intent")

        intent.getStringExtra("BUNDLE_VIDEO_URL")?.let { url ->
            videoMediaItem = MediaItem.fromUri(url)
            player?.setMediaItems(FlowUtils.of(videoMediaItem))
        }
    }

    override fun onPause() {
        super.onPause()
        if (this.playOnResume && !isInPictureInPictureMode) {
            player?.setPlayWhenReady(false)
            this.playOnResume = true
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        AppLog.instance.d("VideoActivity -> PIP mode changed, is PIP enabled: $isInPictureInPictureMode, ${this.isInPictureInPictureMode}")

        if (isInPictureInPictureMode) {
            (binding.videoPlayerView as PlayerView).E?.hide()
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

    override fun onStart() {
        super.onStart()

        session = s_2(this, "video_playback")
        session.x(true)
        s_2.z(this, session.v as s_2)
        session.y(PlaybackCallback(this, 1), null)

        updatePlaybackState(false)
    }

    override fun onStop() {
        super.onStop()

        // release the media session
        val sessionImpl = session.u as MediaSessionImplApi21
        sessionImpl.mExtraControllerCallbacks.kill()
        val frameworkSession = sessionImpl.mSessionFwk
        frameworkSession.setCallback(null)
        sessionImpl.mExtraSession.g.set(null)
        frameworkSession.release()

        if (isInPictureInPictureMode) {
            finishAndRemoveTask()
        }
    }
}
