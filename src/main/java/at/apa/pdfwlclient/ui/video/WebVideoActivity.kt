/*
 * Plays a video inside a WebView page and mirrors its play state into a media session so it can go
 * picture-in-picture. onCreate binds the views, enables JavaScript, exposes JsVideoBridge under
 * the name the page's script calls, and loads the URL extra. Native code then drives the page by
 * evaluating its global functions commandPlayer and togglePlayerUiVisibility. updatePlaybackState
 * sets pipEnabled, which bindFlagToOwner ties to EnterWebVideoPipAction, and publishes the state
 * to a session that lives from onStart to onStop. A lifecycleScope job started in onCreate runs
 * HideVideoControlsJob.
 */
package at.apa.pdfwlclient.ui.video

import android.app.PictureInPictureParams
import android.app.PictureInPictureUiState
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.MediaControllerCompat
import android.util.Rational
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import at.apa.pdfwlclient.straubing_tagblatt.R
import app.audio.PlaybackCallback
import app.base2.BaseActivity
import compat.PipCompat
import app.coroutines2.CoroutineLauncher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.di.AppComponent
import errors.ErrorReporter
import holders.ViewHolderSet
import logging.AppLog
import app.util3.ActionBackCallback
import app.util3.AppUtils
import app.util3.bindFlagToOwner
import app.video.JsVideoBridge
import app.video.PlayerAction
import app.video.WebVideoClickListener
import app.video.WebVideoJsResultCallback
import androidx.viewbinding.ViewBindings
import android.view.View

class WebVideoActivity : BaseActivity() {

    lateinit var binding: ViewHolderSet
    lateinit var session: MediaSessionCompat
    var stateSubscription: ActionBackCallback? = null
    /**
     * Cancelled before each relaunch in onCreate, so at most one such job from this activity is
     * running at a time.
     */
    var loadJob: Job? = null
    val pipEnabled = MutableLiveData(false)

    /**
     * Feeds pipEnabled as well as the session. The position is always 0 because the page's
     * playback position is not read here. For example, playing=true sets pipEnabled to true and
     * publishes STATE_PLAYING at position 0.
     */
    fun updatePlaybackState(playing: Boolean) {
        // LiveData.setValue must run on the main thread, so a caller on another thread has to
        // switch to the main thread first.
        pipEnabled.setValue(playing)

        val state = if (playing) {
            PlaybackStateCompat.STATE_PLAYING
        } else {
            PlaybackStateCompat.STATE_PAUSED
        }

        val currentTime = SystemClock.elapsedRealtime()
        val customActions = mutableListOf<PlaybackStateCompat.CustomAction>()
        session.setPlaybackState(PlaybackStateCompat.Builder().setState(state, 0L, 1.0f, currentTime).setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE)
            .build())
    }

    fun sendCommandToPlayer(command: PlayerAction) {
        // The enum entry's name is lowercased into the script call; an entry named PAUSE would run
        // commandPlayer('pause'). The page must define commandPlayer globally.
        binding.webView.evaluateJavascript("javascript:commandPlayer('${command.name.lowercase()}')", WebVideoJsResultCallback(0))
    }

    /**
     * Unlike the native player, no source rect hint is set, so only the fixed 16:9 ratio and the
     * API 31 features shape the PiP window.
     */
    fun buildPipParams(): PictureInPictureParams {
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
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

        // bind the views; the first one that is missing gets reported
        val view = layoutInflater.inflate(R.layout.activity_web_video, null, false)
        // missingViewId tracks the lookup in progress. If only video_web_view is missing, the
        // report names that id.
        var missingViewId = R.id.picture_in_picture
        val pictureInPicture = ViewBindings.findChildViewById<View>(view, R.id.picture_in_picture) as ImageView?
        if (pictureInPicture != null) {
            missingViewId = R.id.video_btn_close
            val videoBtnClose = ViewBindings.findChildViewById<View>(view, R.id.video_btn_close) as ImageView?
            if (videoBtnClose != null) {
                missingViewId = R.id.video_extra_ui_wrapper
                val videoExtraUiWrapper = ViewBindings.findChildViewById<View>(view, R.id.video_extra_ui_wrapper) as LinearLayout?
                if (videoExtraUiWrapper != null) {
                    missingViewId = R.id.video_web_view
                    val videoWebView = ViewBindings.findChildViewById<View>(view, R.id.video_web_view) as WebView?
                    if (videoWebView != null) {
                        val root = view as ConstraintLayout
                        // The holder is filled field by field and is usable only after all four
                        // views were found.
                        binding = ViewHolderSet().apply {
                            this.root = root
                            this.pictureInPicture = pictureInPicture
                            this.videoBtnClose = videoBtnClose
                            this.videoExtraUiWrapper = videoExtraUiWrapper
                            this.webView = videoWebView
                        }

                        // inject dependencies
                        val appComponent = componentHolder().appComponent
                        dateUtil = appComponent.dateUtilProvider.get()
                        loginHelper = appComponent.loginHelperProvider.get()
                        authViewManager = appComponent.authViewManagerProvider.get()
                        viewUtil = appComponent.viewUtilProvider.get()

                        setContentView(binding.root)

                        // The action bar is hidden along with the system bars so the web player
                        // fills the screen.
                        supportActionBar?.hide()
                        val window = window
                        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                        window.insetsController?.let { insetsController ->
                            insetsController.hide(WindowInsets.Type.systemBars())
                            insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                        }

                        // click events
                        binding.videoBtnClose.setOnClickListener(WebVideoClickListener(this, 0))
                        // Both buttons use the same listener class and are told apart by the
                        // second argument.
                        binding.pictureInPicture.setOnClickListener(WebVideoClickListener(this, 1))

                        // get url and load it
                        intent.getStringExtra("BUNDLE_VIDEO_URL")?.let { url ->
                            if (url.isNotEmpty()) {
                                binding.webView.apply {
                                    settings.javaScriptEnabled = true
                                    // Lets the page start playback without a tap, so autoplay
                                    // works once the page loads.
                                    settings.mediaPlaybackRequiresUserGesture = false
                                    // The page's script reaches native code through this name, so
                                    // it must match what the page calls.
                                    addJavascriptInterface(JsVideoBridge(this@WebVideoActivity), "VSPlayerMobileInterface")
                                    // Only a non-null, non-empty URL is loaded; otherwise the
                                    // WebView stays blank and JavaScript stays disabled.
                                    loadUrl(url)
                                }
                            }
                        }

                        stateSubscription = bindFlagToOwner(pipEnabled) { EnterWebVideoPipAction(this).invoke() }

                        binding.webView.setOnTouchListener(VideoControlsTouchListener(this))

                        loadJob?.cancel(null)
                        // Runs in lifecycleScope, so the job is cancelled with the activity.
                        loadJob = lifecycleScope.launch { HideVideoControlsJob(this@WebVideoActivity)(this) }
                        return
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
    }

    override fun onDestroy() {
        super.onDestroy()
        val window = window
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.insetsController?.let { insetsController ->
            insetsController.hide(WindowInsets.Type.systemBars())
            insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        // Removing the subscription stops pipEnabled changes from triggering the PiP action after
        // destruction.
        stateSubscription?.remove()
        stateSubscription = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        AppLog.instance.d("WebVideoActivity -> onNewIntent intent")

        intent.getStringExtra("BUNDLE_VIDEO_URL")?.let { url ->
            if (url.isNotEmpty()) {
                binding.webView.apply {
                    // Reloads in the same WebView, so the JavaScript settings and bridge set up in
                    // onCreate carry over.
                    loadUrl(url)
                }
            }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        AppLog.instance.d("WebVideoActivity -> PIP mode changed, is PIP enabled: $isInPictureInPictureMode, ${this.isInPictureInPictureMode}")
        // Passes true on entering picture-in-picture and false on leaving, so the page can hide or
        // restore its own controls.
        binding.webView.evaluateJavascript("javascript:togglePlayerUiVisibility($isInPictureInPictureMode)", WebVideoJsResultCallback(1))
    }

    override fun onPictureInPictureUiStateChanged(pipState: PictureInPictureUiState) {
        super.onPictureInPictureUiStateChanged(pipState)
        AppLog.instance.d("WebVideoActivity -> PIP UI state changed, is PIP enabled: ${isInPictureInPictureMode}")
    }

    override fun onStart() {
        super.onStart()

        // Recreated on each start because onStop releases it. No initial playback state is
        // published here; it first appears when updatePlaybackState runs.
        session = MediaSessionCompat(this, "video_playback")
        session.setActive(true)
        MediaControllerCompat.setMediaController(this, session.controller)
        session.setCallback(PlaybackCallback(this, 2), null)
    }

    override fun onStop() {
        // The session is deactivated and released before super.onStop, so it is gone before the
        // activity finishes stopping.
        session.setActive(false)
        session.release()
        super.onStop()
    }

    /**
     * Shows or hides the loading indicator over the web player; the page's player reports through
     * JsVideoBridge when playback starts (hide) or pauses (show).
     */
    fun setVisibleLoading(visible: Boolean) {
        if (visible) showProgress() else hideProgress()
    }

    companion object {
        /** Read by the listeners and SwitchTask before they act on the activity; always 0. */
        const val defaultFlags = 0
    }
}
