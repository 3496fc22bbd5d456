package app.audio.player

import app.base2.appComponent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import app.audioplayer.TtsPlayerFragment
import app.audioui.AudioPlayerFragment
import app.base2.BaseFragment
import app.di.AppComponent2
import coil3.ImageLoader as AppGraph
import coil3.SingletonImageLoader as InstanceProvider
import at.apa.pdfwlclient.straubing_tagblatt.databinding.FragmentAudioplayerExpandedPlayerBinding as PlayerBinding
import app.util3.DateUtil
import at.apa.pdfwlclient.straubing_tagblatt.R
import errors.ErrorReporter
import coil3.request.ImageRequest.Builder as ImageRequestBuilder
import coil3.request.target
import androidx.media3.common.MediaMetadata as SearchScope
import androidx.viewbinding.ViewBindings as ViewLookup

/**
 * Base class for audio player fragments that provides common functionality.
 *
 * This abstract class contains shared click listeners, view binding, and utility methods
 * used by both [app.audioplayer.TtsPlayerFragment] and
 * [app.audioui.AudioPlayerFragment].
 */
abstract class BaseExpandedPlayerFragment : BaseFragment() {

    companion object {
        const val ROLE_NONE = 0
    }

    lateinit var dateUtil: DateUtil

    /**
     * Assigned only by onCreateView once every required view is found. Reading it before that, or
     * after a failed lookup, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PlayerBinding

    /**
     * Abstract method that derived classes must implement to pause playback.
     */
    abstract fun pause()

    /**
     * Abstract method that derived classes must implement to start playback.
     */
    abstract fun play()

    /**
     * Abstract method that derived classes must implement to stop playback.
     */
    abstract fun stop()

    /**
     * Abstract method that derived classes must implement to skip to the next item.
     */
    abstract fun seekToNextItem()

    /**
     * Abstract method that derived classes must implement to skip to the previous item.
     */
    abstract fun seekToPreviousItem()

    /**
     * Abstract method that derived classes must implement to handle forward action.
     */
    abstract fun seekForward()

    /**
     * Abstract method that derived classes must implement to handle rewind action.
     */
    abstract fun seekBackward()

    /**
     * Shows the title, subtitle and cover image of the given track.
     *
     * @param track
     */
    fun bindTrack(track: SearchScope) {
        binding.audioPlayerCurrentTitle.text = track.title
        binding.audioPlayerSubTitle.text = track.subtitle

        val imageView = binding.coverImageView
        // Surrounding whitespace is trimmed before the URL becomes the request data. Unlike
        // showTitles, this method enqueues a request on every call.
        val imageUrl = track.artworkUri.toString().trim()
        val requestManager: AppGraph = InstanceProvider.get(imageView.context)
        val request = ImageRequestBuilder(imageView.context)
            .data(imageUrl)
            .target(imageView)
            .build()

        requestManager.enqueue(request)
    }

    /**
     * Shows the given titles and, if an image URL is given, loads the cover image.
     *
     * @param title
     * @param subTitle
     * @param imageUrl
     */
    fun showTitles(title: String, subTitle: String?, imageUrl: String?) {
        // A null imageUrl leaves whatever cover the view already shows. The URL is not trimmed
        // here.
        imageUrl?.let {
            val imageView = binding.coverImageView
            val requestManager = InstanceProvider.get(imageView.context)
            val request = ImageRequestBuilder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .build()

            requestManager.enqueue(request)
        }

        binding.audioPlayerCurrentTitle.text = title
        // A null subTitle shows an empty subtitle line.
        binding.audioPlayerSubTitle.text = subTitle
    }

    /**
     * Shows the pause button and hides the play button.
     */
    fun showPlayingState() {
        // Each toggle changes both buttons, so after any call exactly one of play and pause is
        // visible.
        binding.audioBtnPause.visibility = View.VISIBLE
        binding.audioBtnPlay.visibility = View.GONE
    }

    /**
     * Shows the play button and hides the pause button.
     */
    fun showPausedState() {
        binding.audioBtnPlay.visibility = View.VISIBLE
        binding.audioBtnPause.visibility = View.GONE
    }

    /**
     * onCreate
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the component is of any other type.
        val component = fragmentComponent.appComponent as AppComponent2
        viewUtil = component.viewUtilProvider.get()
        dateUtil = component.dateUtilProvider.get()
        component.preferencesProvider.get()
        component.deviceHelperProvider.get()
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any views in the
     *        fragment
     * @param container If non-null, this is the parent view that the fragment's UI should be
     *        attached to
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
     *        saved state
     * @return The root view of the fragment's layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_audioplayer_expanded_player, container, false)

        // Look up the required views; the ID of the first missing one is reported
        var missingId = R.id.audio_btn_forward
        // The run block yields null at the first lookup that fails, and the lookups after it are
        // skipped. Because missingId is updated before each lookup, it holds the ID of that failed
        // view. The two LinearLayout containers are only checked for presence and are not kept in
        // the binding.
        val playerBinding = run {
            // A view that exists but has another type throws ClassCastException and is not
            // reported as missing.
            val audioBtnForward = ViewLookup.findChildViewById(view, R.id.audio_btn_forward) as ImageButton?
                ?: return@run null
            missingId = R.id.audio_btn_pause
            val audioBtnPause = ViewLookup.findChildViewById(view, R.id.audio_btn_pause) as ImageView?
                ?: return@run null
            missingId = R.id.audio_btn_play
            val audioBtnPlay = ViewLookup.findChildViewById(view, R.id.audio_btn_play) as ImageView?
                ?: return@run null
            missingId = R.id.audio_btn_rewind
            val audioBtnRewind = ViewLookup.findChildViewById(view, R.id.audio_btn_rewind) as ImageButton?
                ?: return@run null
            missingId = R.id.audio_btn_skip_next
            val audioBtnSkipNext = ViewLookup.findChildViewById(view, R.id.audio_btn_skip_next) as ImageButton?
                ?: return@run null
            missingId = R.id.audio_btn_skip_previous
            val audioBtnSkipPrevious =
                ViewLookup.findChildViewById(view, R.id.audio_btn_skip_previous) as ImageButton?
                    ?: return@run null
            missingId = R.id.audioPlayerControlsContainer
            ViewLookup.findChildViewById(view, R.id.audioPlayerControlsContainer) as LinearLayout?
                ?: return@run null
            missingId = R.id.audioPlayerCurrentTitle
            val audioPlayerCurrentTitle =
                ViewLookup.findChildViewById(view, R.id.audioPlayerCurrentTitle) as TextView?
                    ?: return@run null
            missingId = R.id.audioPlayerSubTitle
            val audioPlayerSubTitle = ViewLookup.findChildViewById(view, R.id.audioPlayerSubTitle) as TextView?
                ?: return@run null
            missingId = R.id.audioPlayerTitleContainer
            ViewLookup.findChildViewById(view, R.id.audioPlayerTitleContainer) as LinearLayout?
                ?: return@run null
            missingId = R.id.closeButton
            val closeButton = ViewLookup.findChildViewById(view, R.id.closeButton) as ImageButton?
                ?: return@run null
            missingId = R.id.collapseImageView
            val collapseImageView = ViewLookup.findChildViewById(view, R.id.collapseImageView) as ImageButton?
                ?: return@run null
            missingId = R.id.coverImageView
            val coverImageView = ViewLookup.findChildViewById(view, R.id.coverImageView) as ImageView?
                ?: return@run null
            // This cast is not covered by missingId. A root that is not a ConstraintLayout throws
            // instead of being reported.
            val root = view as ConstraintLayout
            missingId = R.id.playerView
            val playerView = ViewLookup.findChildViewById(view, R.id.playerView) as PlayerView?
                ?: return@run null
            missingId = R.id.playlistButton
            val playlistButton = ViewLookup.findChildViewById(view, R.id.playlistButton) as ImageButton?
                ?: return@run null
            missingId = R.id.settingsButton
            val settingsButton = ViewLookup.findChildViewById(view, R.id.settingsButton) as ImageButton?
                ?: return@run null
            missingId = R.id.tts_seekbar
            val ttsSeekbar = ViewLookup.findChildViewById(view, R.id.tts_seekbar) as AppCompatSeekBar?
                ?: return@run null

            // Arguments are positional and many share the ImageButton type, so swapping two of
            // them still compiles but binds the wrong view.
            PlayerBinding(
                root,
                audioBtnForward,
                audioBtnPause,
                audioBtnPlay,
                audioBtnRewind,
                audioBtnSkipNext,
                audioBtnSkipPrevious,
                audioPlayerCurrentTitle,
                audioPlayerSubTitle,
                closeButton,
                collapseImageView,
                coverImageView,
                playerView,
                playlistButton,
                settingsButton,
                ttsSeekbar,
            )
        }

        if (playerBinding == null) {
            // Returning null leaves the fragment without a view and leaves binding uninitialized.
            ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
            return null
        }

        binding = playerBinding

        // Play is shown first because no playback state is known when the view is created.
        showPausedState()

        // Configure player controls UI based on the implementation
        val isAudioPlayer = this is AudioPlayerFragment
        // For other subclasses both flags are false, and the layout's own icons, descriptions and
        // visibilities are kept.
        val isTtsPlayer = this is TtsPlayerFragment

        if (isAudioPlayer) {
            binding.audioBtnForward.setImageResource(R.drawable.ic_audio_forward_10)
            binding.audioBtnForward.contentDescription = getString(R.string.audio_notification_forward_ten)
            binding.audioBtnRewind.setImageResource(R.drawable.ic_audio_replay_10)
            binding.audioBtnRewind.contentDescription = getString(R.string.audio_notification_replay_ten)
        } else if (isTtsPlayer) {
            binding.audioBtnForward.setImageResource(R.drawable.ic_baseline_fast_forward_24)
            binding.audioBtnForward.contentDescription = getString(R.string.audio_contentdescription_skip_50_chars)
            binding.audioBtnRewind.setImageResource(R.drawable.ic_baseline_fast_rewind_24)
            binding.audioBtnRewind.contentDescription = getString(R.string.audio_contentdescription_50_chars_backwards)
        }

        // The second argument selects the action the listener performs
        binding.audioBtnPlay.setOnClickListener(NavigationClickListener(this, 0))

        binding.audioBtnPause.setOnClickListener(NavigationClickListener(this, 1))

        binding.audioBtnForward.setOnClickListener(NavigationClickListener(this, 5))

        binding.audioBtnRewind.setOnClickListener(NavigationClickListener(this, 4))

        binding.audioBtnSkipNext.setOnClickListener(NavigationClickListener(this, 3))

        binding.audioBtnSkipPrevious.setOnClickListener(NavigationClickListener(this, 2))

        binding.settingsButton.setOnClickListener(NavigationClickListener(this, 6))

        binding.closeButton.setOnClickListener(NavigationClickListener(this, 9))

        binding.collapseImageView.setOnClickListener(NavigationClickListener(this, 8))

        binding.playlistButton.setOnClickListener(NavigationClickListener(this, 7))

        // Adjust UI visibility based on player implementation
        if (isAudioPlayer) {
            // Audio uses the player view; seek bar and settings button are hidden
            binding.ttsSeekbar.visibility = View.GONE
            binding.playerView.visibility = View.VISIBLE
            binding.settingsButton.visibility = View.GONE
        } else if (isTtsPlayer) {
            // TTS uses the seek bar and settings button; the player view is hidden
            binding.ttsSeekbar.visibility = View.VISIBLE
            binding.playerView.visibility = View.GONE
            binding.settingsButton.visibility = View.VISIBLE
        }

        // This is the same view that was inflated above.
        return binding.root
    }
}
