/*
 * Shows a podcast's episode list on a screen that shares the app's audio player. onCreate pulls
 * its dependencies from the activity and app components and binds each required view by ID,
 * reporting the first missing one by name. Once binding succeeds it attaches the presenter and
 * launches openPodcast for the URL passed in the intent. State, metadata, stop and saved-progress
 * callbacks from the player are forwarded into playlistAdapter through safe calls. The minified
 * player is added again on every onResume and removed by onCloseClick, and
 * setMinifiedPlayerVisible moves the list's bottom margin to match.
 */
package at.apa.pdfwlclient.ui.audio

import android.content.Intent
import android.os.Bundle
import widget.model.AudioListItem
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.TintedProgressBar
import app.audio.AudioPlayer
import app.base2.BaseActivity
import bindings.BindingHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import errors.ErrorReporter
import kotlinx.coroutines.launch
import logging.AppLog
import widget.model.AudioPlaylist
import app.player.AudioPlayerUiState
import app.player.PlaybackCallback
import app.player.PlayerController
import app.audio.playlist.AudioListAdapter
import app.audio.playlist.AudioPlayerClickHandler
import app.audio.playlist.AudioPodcastPlaylistPresenter
import app.audio.playlist.PodcastPlaylistCallback
import app.audio.playlist.PodcastPlaylistRunnable
import app.statistics3.StatisticsManager
import app.statistics3.StatsEvent
import toolbar.ToolbarBinding
import bb.StatsEvent as StatsEventType
import app.util3.DateUtil
import app.util3.DeviceHelper
import app.util3.AppUiHelper
import app.data.DataManager
import util.applyMarginsOptional
import util.logDebug
import androidx.viewbinding.ViewBindings as ViewFinder

class AudioPodcastPlaylistActivity : BaseActivity(),
    PlaybackCallback {

    /**
     * Assigned in onCreate; it is attached there before openPodcast runs and detached in
     * onDestroy.
     */
    lateinit var audioPodcastPlaylistPresenter: AudioPodcastPlaylistPresenter

    lateinit var localDateUtil: DateUtil

    lateinit var mDeviceHelper: DeviceHelper

    lateinit var dataManager: DataManager

    lateinit var statsManager: StatisticsManager

    /**
     * Shared player connection; it is released in onCloseClick and, only when TalkBack is on, in
     * onDestroy.
     */
    lateinit var audioPlayer: PlayerController

    lateinit var audioPlayerEngine: AudioPlayer

    /**
     * Set in onCreate only after every required view has been found; onResume and
     * setMinifiedPlayerVisible read it without a check.
     */
    lateinit var binding: BindingHolder

    /**
     * Starts null and every callback reaches it with ?., so player events that arrive before it is
     * set are dropped.
     */
    var playlistAdapter: AudioListAdapter? = null

    var playlist: AudioPlaylist? = null
    /**
     * Built when the activity object is constructed, before onCreate, so it receives the activity
     * before any lateinit field here is set.
     */
    val clickHandler = AudioPlayerClickHandler(this)
    /**
     * Read from the BUNDLE_PODCAST_URL extra; when it is null no podcast is opened.
     */
    var podcastUrl: String? = null

    companion object {

        /**
         * Used as the zero bottom margin when the minified player is hidden.
         */
        const val PLACEHOLDER_UNUSED_ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = activityComponent
        val appComponent = component.appComponent
        // dateUtil, loginHelper and viewUtil are not declared in this class; viewUtil is needed
        // below for the tablet margins.
        dateUtil = appComponent.dateUtilProvider.get()
        dataManager = appComponent.dataManagerProvider.get()
        loginHelper = appComponent.loginManagerProvider.get()
        viewUtil = appComponent.viewUtilProvider.get()
        // The cast throws ClassCastException if the provider yields any other type.
        audioPodcastPlaylistPresenter =
            componentHolder().audioPodcastPlaylistPresenterProvider.get() as AudioPodcastPlaylistPresenter
        localDateUtil = appComponent.dateUtilProvider.get()
        mDeviceHelper = appComponent.deviceHelperProvider.get()
        statsManager = appComponent.statsManagerProvider.get()
        // obtained from the component but not kept
        appComponent.authViewControllerProvider.get()
        audioPlayer = appComponent.audioPlayerProvider.get()
        audioPlayerEngine = appComponent.audioPlayerEngineProvider.get()

        // Inflated without a parent; it becomes the content view only after every lookup below
        // succeeds.
        val view = layoutInflater.inflate(R.layout.activity_audiopodcastplaylist, null, false)
        // id of the view currently looked up, reported if it is missing
        var id = R.id.audio_appbar
        // Each level sets id before its lookup, so a failed lookup leaves id naming that view for
        // the report at the end. For example, if audio_recyclerview is missing, id is
        // audio_recyclerview when control falls through. The app bar, collapsing toolbar,
        // coordinator and progress bar are only checked for presence and are not kept in the
        // holder.
        if (ViewFinder.findChildViewById<AppBarLayout>(view, R.id.audio_appbar) != null) {
            id = R.id.audio_collapsing
            if (ViewFinder.findChildViewById<CollapsingToolbarLayout>(view, R.id.audio_collapsing) != null) {
                id = R.id.audio_coordinatorlayout
                if (ViewFinder.findChildViewById<CoordinatorLayout>(view, R.id.audio_coordinatorlayout) != null) {
                    id = R.id.audio_recyclerview
                    val recyclerView = ViewFinder.findChildViewById<RecyclerView>(view, R.id.audio_recyclerview)
                    if (recyclerView != null) {
                        id = R.id.audio_root
                        val audioRoot = ViewFinder.findChildViewById<FrameLayout>(view, R.id.audio_root)
                        if (audioRoot != null) {
                            // The inflated root is cast to FrameLayout, which throws
                            // ClassCastException if the layout root is another type.
                            val rootView = view as FrameLayout
                            id = R.id.audio_tv_listheader_subtitle
                            val subtitleView =
                                ViewFinder.findChildViewById<TextView>(view, R.id.audio_tv_listheader_subtitle)
                            if (subtitleView != null) {
                                id = R.id.audio_tv_listheader_title
                                val titleView =
                                    ViewFinder.findChildViewById<TextView>(view, R.id.audio_tv_listheader_title)
                                if (titleView != null) {
                                    id = R.id.minifiedPlayerContainer
                                    val minifiedPlayerContainer =
                                        ViewFinder.findChildViewById<FrameLayout>(view, R.id.minifiedPlayerContainer)
                                    if (minifiedPlayerContainer != null) {
                                        id = R.id.progress_loading
                                        if (ViewFinder.findChildViewById<TintedProgressBar>(view, R.id.progress_loading) != null) {
                                            id = R.id.toolbarinclude
                                            val toolbarView = ViewFinder.findChildViewById<View>(view, R.id.toolbarinclude)
                                            if (toolbarView != null) {
                                                val toolbarInclude = ToolbarBinding.bind(toolbarView)
                                                val holder = BindingHolder()
                                                holder.recyclerView = recyclerView
                                                holder.audioRoot = audioRoot
                                                holder.subtitleView = subtitleView
                                                holder.titleView = titleView
                                                holder.minifiedPlayerContainer = minifiedPlayerContainer
                                                holder.toolbarInclude = toolbarInclude
                                                this.binding = holder

                                                // setContentView runs only after binding holds all
                                                // views.
                                                setContentView(rootView)

                                                applyStatusBarStyle(binding.toolbarInclude.primary, binding.audioRoot)

                                                // Attaching here, before the launch below, gives the
                                                // presenter its view before openPodcast runs.
                                                audioPodcastPlaylistPresenter.attachView(this)
                                                setSupportActionBar(binding.toolbarInclude.primary)

                                                // The !! holds because setSupportActionBar was
                                                // called just above; the up arrow enabled here is
                                                // handled in onOptionsItemSelected.
                                                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                                                supportActionBar!!.setTitle("")

                                                hideProgress()

                                                // The list container starts invisible.
                                                binding.audioRoot.visibility = View.INVISIBLE

                                                // On tablets the list becomes an elevated panel:
                                                // entries 0 and 1 of the content padding are its
                                                // left and right margins, and its top margin is the
                                                // action bar height.
                                                if (resources.getBoolean(R.bool.isTablet)) {
                                                    val contentPadding = viewUtil.calculateContentPadding()
                                                    val lp = (binding.audioRoot.layoutParams) as FrameLayout.LayoutParams
                                                    lp.setMargins(
                                                        contentPadding[0],
                                                        viewUtil.actionBarHeight,
                                                        contentPadding[1],
                                                        0
                                                    )
                                                    binding.audioRoot.setBackgroundColor(getColor(R.color.main_background))
                                                    binding.audioRoot.elevation = AppUiHelper.dpToPx(8f).toFloat()
                                                    // At 12dp the minified player sits higher than the
                                                    // 8dp list, so it draws above the list.
                                                    binding.minifiedPlayerContainer.elevation = AppUiHelper.dpToPx(12f).toFloat()
                                                }
                                                podcastUrl = intent.getStringExtra("BUNDLE_PODCAST_URL")

                                                val statsEvent = StatsEvent()
                                                statsEvent.type = StatsEventType.AudioPlayerPodcast
                                                // Sent on every onCreate, so a recreated activity
                                                // reports the event again.
                                                statsManager.sendEvent(statsEvent)

                                                podcastUrl?.let { url ->
                                                    lifecycleScope.launch {
                                                        // Runs in lifecycleScope, so the work is cancelled
                                                        // when the activity is destroyed.
                                                        audioPodcastPlaylistPresenter.openPodcast(url)
                                                    }
                                                }
                                                // Returning here skips the missing-view report
                                                // below.
                                                return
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
        // Reached only when a lookup failed; getResourceName turns id into the full resource name
        // of the missing view.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tag names this screen; releasing the player as well happens only while TalkBack is
        // enabled.
        audioPlayer.disconnectPlayerView("AudioPodcastPlaylistActivity")
        if (DeviceHelper.isTalkBackEnabled(this)) {
            audioPlayer.release()
        }
        audioPodcastPlaylistPresenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is the up arrow enabled in onCreate; it simply finishes this screen.
        if (item?.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Re-added on every resume with callback and runnable objects built with 0.
        addMinifiedPlayer(
            binding.minifiedPlayerContainer,
            PodcastPlaylistCallback(this, 0),
            PodcastPlaylistRunnable(this, 0)
        )
    }

    override fun onPlayerConnected(audioPlayerUiState: AudioPlayerUiState) {
        AppLog.logDebug(
            "Audio -> onPlayerConnected AudioPodcastPlaylistActivity, audioPlayerUiState=$audioPlayerUiState"
        )
        // onPlayerConnected, onPlaybackStateChanged and onMediaMetadataChange all hand the same
        // state to the adapter.
        playlistAdapter?.onAudioPlayerStateChanged(audioPlayerUiState)
    }

    /**
     * Playback events and error flags are ignored on this screen.
     */
    override fun onPlaybackEvent(event: String, isError: Boolean) {
    }

    override fun onPlaybackStateChanged(audioPlayerUiState: AudioPlayerUiState) {
        AppLog.debug(
            "Audio -> onPlaybackStateChanged AudioPodcastPlaylistActivity, audioPlayerUiState=$audioPlayerUiState"
        )
        playlistAdapter?.onAudioPlayerStateChanged(audioPlayerUiState)
    }

    override fun onMediaMetadataChange(audioPlayerUiState: AudioPlayerUiState) {

        AppLog.logDebug(
            "Audio -> onMediaMetadataChange AudioPodcastPlaylistActivity, audioPlayerUiState=$audioPlayerUiState"
        )
        playlistAdapter?.onAudioPlayerStateChanged(audioPlayerUiState)
    }

    override fun onPodcastStop() {
        AppLog.debug("Audio -> onPodcastStop AudioPodcastPlaylistActivity")
        playlistAdapter?.let { adapter ->
            val position = adapter.playingPosition
            if (position != null) {
                val item = adapter.items[position]
                // Both flags are cleared and only that row is redrawn.
                item.isPlaying = false
                item.isPaused = false
                adapter.notifyItemChanged(position)
            }
        }
    }

    override fun onProgressSaved(currentPosition: Long, id: String) {
        AppLog.logDebug(
            "Audio -> onProgressSaved AudioPodcastPlaylistActivity, playlistItemId=$id, progressInMillis: $currentPosition"
        )
        playlistAdapter?.let { adapter ->
            val position = adapter.positionsById[id]
            if (position != null) {
                // The progress is stored without notifyItemChanged, so the row shows it only when
                // it is next bound.
                adapter.items[position].progressInMillis = currentPosition
            }
        }
    }

    /**
     * Info button of a playlist row: shows the episode's title and description on the details
     * screen.
     */
    fun onItemInfoClick(item: AudioListItem) {
        // Only the title and description are passed; the details screen reads them under these
        // keys.
        val intent = Intent(this, AudioPodcastDetailsActivity::class.java)
        intent.putExtra("BUNDLE_PLAYLISTITEM_TITLE", item.title)
        intent.putExtra("BUNDLE_PLAYLISTITEM_LEAD", item.description)
        startActivity(intent)
    }

    /**
     * Close button of the minified podcast player: playback stops, the shared player is released
     * and the minified player is removed.
     */
    fun onCloseClick() {
        // Stops playback if a player exists, then releases the connection before hiding the
        // minified player.
        audioPlayer.getPlayer()?.stop()
        audioPlayer.release()
        setMinifiedPlayerVisible(false)
    }

    /**
     * Showing reserves room below the list for the overlay; hiding also removes the player's views
     * from the container.
     */
    fun setMinifiedPlayerVisible(isVisible: Boolean) {
        if (isVisible) {
            // The bottom margin equals the overlay height, so the last rows are not covered by the
            // minified player.
            binding.audioRoot.applyMarginsOptional(
                bottom = resources.getDimension(R.dimen.audioplayer_bottomoverlay_height)
            )
        } else {
            binding.minifiedPlayerContainer.removeAllViews()
            // Resets the bottom margin to zero so the list fills the space the player used.
            binding.audioRoot.applyMarginsOptional(bottom = PLACEHOLDER_UNUSED_ZERO.toFloat())
        }
    }
}
