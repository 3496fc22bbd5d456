/*
 * Shows the articles of one issue as a list and hands the chosen article to the text-to-speech
 * player, with extra accessibility handling in Accessibility mode. onCreate gets its collaborators
 * from the components, binds the views by hand, reads the issue, section, mode and article from
 * the intent, and starts the presenter's playlist loading in lifecycleScope.
 * onAudioPlayerObjectCreated stores the loaded playlist and registers the activity with ttsPlayer
 * as a player view. The PlaybackListener callbacks then build the list, keep the rows' play state
 * in step, and may auto-start the requested article. The playlist must be stored before
 * onPlayerConnected runs, or the list is not built.
 */
package at.apa.pdfwlclient.ui.audio

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.audio.player.tts.AudioTTSAccessibilitySettingsActivity
import at.apa.pdfwlclient.views.TintedProgressBar
import app.audio.AudioPlayer
import app.audio.PlaybackListener
import app.audio.TtsPlayerUiState
import app.base2.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import androidx.core.content.IntentCompat as ParcelableExtras
import app.ui.binding.AudioTTSPlaylistBinding
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import toolbar.ToolbarBinding
import kotlinx.coroutines.launch
import app.dorlanor.SpeechCallback
import logging.AppLog
import androidx.viewbinding.ViewBindings as ViewLookup
import widget.model.AudioListItem
import widget.model.AudioPlaylist
import app.audioplayer.AudioPlaybackHandler
import app.player.PlayerController
import app.audio.playlist.AudioListAdapter
import app.audio.playlist.AudioPlaylistInitializer
import app.audio.playlist.AudioTTSPlaylistClickHandler
import app.audio.playlist.PlayerMode
import app.audio.playlist.PlaylistAccessibilityDelegate
import app.audio.playlist.PlaylistRecyclerAccessibilityDelegate
import app.audio.playlist.TtsDialogClickListener
import app.audio.playlist.TtsPlaylistCallback
import app.audio.playlist.TtsPlaylistRunnable
import app.statistics3.StatsEvent as StatisticsEvent
import app.statistics3.StatisticsManager
import bb.StatsEvent
import app.util3.AppUiHelper
import app.util3.AppUtils
import app.util3.DateUtil
import app.util3.DeviceHelper
import app.util3.isPlaybackServiceRunning

/**
 * Activity to display a complete list of all available articles and start TTS playback of the selected article
 */
class AudioTTSPlaylistActivity : BaseActivity(), PlaybackListener {

    // injected
    lateinit var audioTTSPlaylistPresenter: AudioPlaylistInitializer
    /**
     * The text-to-speech player; this activity fills in its playlist state in
     * initAudioPlayerObject, registers itself as a view on it and releases it in onDestroy.
     */
    lateinit var ttsPlayer: AudioPlayer
    /**
     * Separate audio player, released before TTS playback starts when its playback service is
     * running.
     */
    lateinit var audioPlayer: PlayerController
    /**
     * Used only for the tablet content padding and action bar height.
     */
    lateinit var mViewUtil: AppUiHelper
    lateinit var statsManager: StatisticsManager
    /**
     * Passed into the list adapter together with mDateUtil.
     */
    lateinit var mDeviceHelper: DeviceHelper
    lateinit var mDateUtil: DateUtil

    // view binding
    private lateinit var binding: AudioTTSPlaylistBinding

    // attributes
    private var playlistAdapter: AudioListAdapter? = null
    /**
     * Null until onAudioPlayerObjectCreated stores it; onPlayerConnected builds the list only when
     * it is set.
     */
    @JvmField
    var playlist: AudioPlaylist? = null
    /**
     * The "" default is replaced in onCreate by the intent extra, which is null when the extra is
     * absent; a null id skips playlist loading and auto-start.
     */
    var issueId: String? = ""
    private var sectionId: String? = ""
    /**
     * Null when the intent carries no mode; every PlayerMode comparison is then false, so no
     * reader or accessibility handling runs.
     */
    private var ttsMode: PlayerMode? = null
    /**
     * Article to start once the player connects; null disables auto-start.
     */
    private var newsItemId: String? = null

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    /**
     * click callbacks for the playlist items
     */
    private val playlistCallbacks = AudioTTSPlaylistClickHandler(this)


    /**
     * Order matters: collaborators first, then views, then intent extras, and the load only after
     * the view is attached to the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = activityComponent
        val appComponent = component.appComponent
        // These four are properties declared outside this class and are filled from the same app
        // component.
        dateUtil = appComponent.dateUtilProvider.get()
        loginHelper = appComponent.loginHelperProvider.get()
        authViewManager = appComponent.authViewManagerProvider.get()
        viewUtil = appComponent.viewUtilProvider.get()
        // The provider result is cast, so a provider returning another type fails here with a
        // ClassCastException.
        audioTTSPlaylistPresenter = componentHolder().audioTTSPlaylistPresenterProvider.get() as AudioPlaylistInitializer
        ttsPlayer = appComponent.ttsPlayerProvider.get()
        audioPlayer = appComponent.audioPlayerProvider.get()

        mViewUtil = appComponent.viewUtilProvider.get()
        val fileHelper = appComponent.fileHelperProvider.get()
        val appPreferences = appComponent.appPreferencesProvider.get()

        statsManager = appComponent.statsManagerProvider.get()
        val dataManager = appComponent.dataManagerProvider.get()
        mDeviceHelper = appComponent.deviceHelperProvider.get()
        mDateUtil = appComponent.dateUtilProvider.get()

        // bind layout
        val view = layoutInflater.inflate(R.layout.activity_audiottsplaylist, null, false)
        // Holds the ID currently being looked up; when a lookup returns null, the block yields
        // null and the exception below names that ID. Example: if audio_recyclerview is missing,
        // missingId already points to it when the exception is thrown.
        var missingId = R.id.accessibilityPlayerContainer
        // Each failed lookup exits this labelled block with null through return@bind instead of
        // leaving onCreate.
        val audioBinding = run bind@{
            val accessibilityPlayerContainer =
                ViewLookup.findChildViewById(view, R.id.accessibilityPlayerContainer) as FrameLayout?
                    ?: return@bind null
            missingId = R.id.audio_appbar
            // The app bar, collapsing toolbar, coordinator and progress bar are only checked for
            // presence; their results are dropped.
            ViewLookup.findChildViewById(view, R.id.audio_appbar) as AppBarLayout? ?: return@bind null
            missingId = R.id.audio_collapsing
            ViewLookup.findChildViewById(view, R.id.audio_collapsing) as CollapsingToolbarLayout?
                ?: return@bind null
            missingId = R.id.audio_coordinatorlayout
            ViewLookup.findChildViewById(view, R.id.audio_coordinatorlayout) as CoordinatorLayout?
                ?: return@bind null
            missingId = R.id.audio_recyclerview
            val audioRecyclerview =
                ViewLookup.findChildViewById(view, R.id.audio_recyclerview) as RecyclerView?
                    ?: return@bind null
            missingId = R.id.audio_root
            val audioRoot =
                ViewLookup.findChildViewById(view, R.id.audio_root) as LinearLayout?
                    ?: return@bind null
            // The inflated layout itself must be a FrameLayout; it becomes the binding root.
            val rootLayout = view as FrameLayout
            missingId = R.id.audio_tv_current_date
            val tvCurrentDate =
                ViewLookup.findChildViewById(view, R.id.audio_tv_current_date) as TextView?
                    ?: return@bind null
            missingId = R.id.audio_tv_current_mutation
            val tvCurrentMutation =
                ViewLookup.findChildViewById(view, R.id.audio_tv_current_mutation) as TextView?
                    ?: return@bind null
            missingId = R.id.minifiedPlayerContainer
            val minifiedPlayerContainer =
                ViewLookup.findChildViewById(view, R.id.minifiedPlayerContainer) as FrameLayout?
                    ?: return@bind null
            missingId = R.id.progress_loading
            ViewLookup.findChildViewById(view, R.id.progress_loading) as TintedProgressBar?
                ?: return@bind null
            missingId = R.id.toolbarinclude
            val toolbarView = ViewLookup.findChildViewById<View>(view, R.id.toolbarinclude) ?: return@bind null
            // The included toolbar gets its own binding, reached later as toolbarinclude.primary.
            val toolbarBinding = ToolbarBinding.bind(toolbarView)
            val newBinding = AudioTTSPlaylistBinding()
            newBinding.root = rootLayout
            newBinding.accessibilityPlayerContainer = accessibilityPlayerContainer
            newBinding.audioRecyclerview = audioRecyclerview
            newBinding.audioRoot = audioRoot
            newBinding.tvCurrentDate = tvCurrentDate
            newBinding.tvCurrentMutation = tvCurrentMutation
            newBinding.minifiedPlayerContainer = minifiedPlayerContainer
            newBinding.toolbarinclude = toolbarBinding
            newBinding
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        // Both the binding and the content view use the same instance, so later binding access
        // reaches the views on screen.
        binding = audioBinding
        setContentView(audioBinding.root)

        // apply custom status bar style
        applyStatusBarStyle(binding.toolbarinclude.primary, binding.audioRoot)

        // attach view to presenter
        audioTTSPlaylistPresenter.attachView(this)
        setSupportActionBar(binding.toolbarinclude.primary)
        // Safe to force after setSupportActionBar; the title stays blank because the header views
        // show the title and dateline.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = ""

        // set content
        issueId = intent.getStringExtra("BUNDLE_ISSUE_ID")
        sectionId = intent.getStringExtra("BUNDLE_SECTION_ID")
        // Null when the extra is missing, which leaves ttsMode null.
        ttsMode = ParcelableExtras.getParcelableExtra(intent, "BUNLDE_TTSMODE", PlayerMode::class.java)
        newsItemId = intent.getStringExtra("BUNDLE_NEWSITEM_ID")

        // show progress while the playlist is loading
        showProgress()
        // Stays hidden until onPlayerConnected makes it visible together with hideProgress;
        // onInitError only hides the progress.
        binding.audioRoot.visibility = View.INVISIBLE

        // set layout width if device is a tablet
        if (resources.getBoolean(R.bool.isTablet)) {
            // add margins for the contents
            val padding = mViewUtil.calculateContentPadding()
            // The cast expects audioRoot inside a FrameLayout; padding[0] and padding[1] become
            // the side margins and the action bar height becomes the top margin.
            val layoutParams = binding.audioRoot.layoutParams
            (layoutParams as FrameLayout.LayoutParams).setMargins(
                padding[0],
                mViewUtil.getActionBarHeight(),
                padding[1],
                0
            )
            // A solid background so the elevated list stands out from the area around it on
            // tablets.
            binding.audioRoot.setBackgroundColor(getColor(R.color.main_background))

            // TTS in normal reader mode
            if (ttsMode == PlayerMode.ArticleReader || ttsMode == PlayerMode.PdfReader) {
                // set playlist elevation
                binding.audioRoot.elevation = AppUiHelper.dpToPx(8f).toFloat()
                // set player elevation (always overlay playlist)
                binding.minifiedPlayerContainer.elevation = AppUiHelper.dpToPx(12f).toFloat()
            }
        }

        // log statistics event
        val statisticsEvent = StatisticsEvent()
        // Sent once per onCreate, so a recreated activity sends it again.
        statisticsEvent.type = StatsEvent.AudioPlayerTTS
        statsManager.sendEvent(statisticsEvent)

        // load playlist
        val issueId = issueId
        // Local copies let the mutable properties be smart-cast to non-null for the coroutine.
        val ttsMode = ttsMode
        if (issueId != null && ttsMode != null) {
            // lifecycleScope cancels the load if the activity is destroyed before it finishes.
            lifecycleScope.launch {
                audioTTSPlaylistPresenter.initAudioPlayerObject(issueId, sectionId, ttsMode)
            }
        }
    }

    /**
     * Re-attaches the minified player on every resume in reader modes; handleTtsStart does the
     * same when playback starts.
     */
    override fun onResume() {
        super.onResume()
        // attach minified player in reader modes
        if (ttsMode == PlayerMode.ArticleReader || ttsMode == PlayerMode.PdfReader) {
            addMinifiedPlayer(
                binding.minifiedPlayerContainer,
                TtsPlaylistCallback(this, 0),
                TtsPlaylistRunnable(this, 0)
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // inflate the menu; this adds items to the action bar if it is
        // present.
        menuInflater.inflate(R.menu.menu_accessibilityplayer, menu)
        // Returning true shows the inflated menu; onPrepareOptionsMenu then decides which items
        // are visible.
        return true
    }

    /**
     * Configure menu item visibility and colors.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // tint menu icons
        AppUiHelper.tintToolbarIcons(this, menu)

        // show settings button only in accessibility mode
        AppUiHelper.setMenuItemVisible(
            menu.findItem(R.id.menu_settings),
            ttsMode == PlayerMode.Accessibility
        )
        // Runs again whenever the menu is invalidated, so visibility follows the current ttsMode.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tag matches the one used in onAudioPlayerObjectCreated, so exactly this registration
        // is removed.
        ttsPlayer.releasePlayerView("AudioTTSPlaylistActivity")

        // release the player service in accessibility mode
        if (ttsMode == PlayerMode.Accessibility) {
            // Only Accessibility mode releases the service; the reader modes leave it to other
            // code.
            ttsPlayer.releaseService()
        }

        // detach view from presenter
        audioTTSPlaylistPresenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        // Only Accessibility mode pauses speech when the activity leaves the foreground.
        if (ttsMode == PlayerMode.Accessibility) {
            ttsPlayer.pause()
        }
    }

    /**
     * Called when an item in the toolbar is selected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The toolbar's up arrow just closes this activity.
        if (id == android.R.id.home) {
            finish()
            return true
        } else if (id == R.id.menu_settings) {
            // show audio player settings
            val intent = Intent(this, AudioTTSAccessibilitySettingsActivity::class.java)
            startActivity(intent)
            return true
        }

        // Unhandled items go to the base class.
        return super.onOptionsItemSelected(item)
    }


    /*
    Audio player event handling
    */
    override fun onProgressChanged(currentPos: Int, duration: Int) {
    }

    /**
     * The positive and negative buttons get the same listener class, told apart by the values 1
     * and 2.
     */
    override fun onVoiceNotInstalled() {
        // ask the user to install the missing TTS voice
        val builder = AlertBuilder(this, R.style.AppCompatAlertDialogStyle)
        builder.setMessage(R.string.audio_tts_init_voice_not_installed)
        val dialogBuilder = builder.setPositiveButton(
            R.string.audio_tts_init_voice_not_installed_ok,
            TtsDialogClickListener(this, 1)
        )
        val cancelListener = TtsDialogClickListener(this, 2)
        // The negative button is set after the positive button.
        dialogBuilder.setNegativeButton(R.string.audio_tts_init_voice_not_installed_cancel, cancelListener)
        dialogBuilder.show()
    }

    /**
     * Clears the play and pause flags on the row that was playing and redraws only that row;
     * nothing happens without an adapter or a current position.
     */
    override fun onReset() {
        if (playlistAdapter != null) {
            val currentTtsPlayItemPos = playlistAdapter!!.currentPlayingPosition
            if (currentTtsPlayItemPos != null) {
                // The position from the adapter is used directly as an index into its items.
                val playlistItem: AudioListItem = playlistAdapter!!.items[currentTtsPlayItemPos]
                playlistItem.isPlaying = false
                playlistItem.isPaused = false
                playlistAdapter!!.refreshItem(currentTtsPlayItemPos)
            }
        }
    }

    /**
     * Hides the progress and shows an error dialog; audioRoot is not made visible here.
     */
    override fun onInitError() {
        hideProgress()
        val builder = AlertBuilder(this, R.style.AppCompatAlertDialogStyle)
        builder.setMessage(R.string.audio_tts_init_error)
        builder.setPositiveButton(R.string.ok, TtsDialogClickListener(this, 0)).show()
    }

    /**
     * Sets up the playlist once the player is connected and starts the requested item.
     */
    override fun onPlayerConnected(ttsPlayerUiState: TtsPlayerUiState) {
        AppUtils.logDebug(
            AppLog.logger, "Audio -> onPlayerConnected, ttsPlayerUiState=" + ttsPlayerUiState)

        // With no playlist the list setup is skipped, but the state update and the visibility
        // change below still run.
        if (playlist != null) {
            // update title
            binding.tvCurrentMutation.text = playlist!!.title
            // update date
            binding.tvCurrentDate.text = playlist?.dateline
            // init recyclerview and load new playlistitems
            playlistAdapter = AudioListAdapter(
                false,
                this,
                mDateUtil,
                mDeviceHelper
            )
            // Each connection builds a new adapter and layout manager, replacing any earlier list.
            val pagLinearLayoutManager = LinearLayoutManager(binding.audioRecyclerview.context)
            binding.audioRecyclerview.layoutManager = pagLinearLayoutManager
            binding.audioRecyclerview.adapter = playlistAdapter

            // add callbacks for all playmode aware buttons in items
            playlistAdapter!!.itemClickListener = SpeechCallback(
                6,
                playlistCallbacks,
                this.ttsPlayer
            )
            // The same handler class serves play and pause, told apart by the last argument as
            // wired here.
            playlistAdapter!!.playListener = AudioPlaybackHandler(playlistCallbacks, this.ttsPlayer, 0)
            playlistAdapter!!.pauseListener = AudioPlaybackHandler(playlistCallbacks, this.ttsPlayer, 1)

            // set items
            if (playlist != null) {
                // Header rows are passed in too; only initAudioPlayerObject filters them out for
                // playback.
                playlistAdapter?.setItems(
                    playlist!!.items,
                    binding.audioRecyclerview
                )
            }

            // do setup for "Accessibility" mode
            if (ttsMode == PlayerMode.Accessibility) {
                // replace the content of the accessibility player container
                binding.accessibilityPlayerContainer.removeAllViews()

                // Anything left in the container from an earlier connection is removed before this
                // inflate.
                val inflater = layoutInflater
                inflater.inflate(R.layout.view_accessibility_player, binding.accessibilityPlayerContainer)

                // add custom accessibility event handlers to title and dateline
                val delegate = PlaylistAccessibilityDelegate(0, this)
                // Title and dateline share one delegate instance.
                binding.tvCurrentMutation.setAccessibilityDelegate(delegate)
                binding.tvCurrentDate.setAccessibilityDelegate(delegate)

                // add custom accessibility event handlers to list
                val recyclerDelegate = PlaylistRecyclerAccessibilityDelegate(
                    this,
                    binding.audioRecyclerview,
                    0
                )
                // The compat delegate handles accessibility events for the list as a whole.
                binding.audioRecyclerview.setAccessibilityDelegateCompat(recyclerDelegate)

                // set platform accessibility title
                val title = playlist?.items?.firstOrNull()?.title ?: ""

                // Uses the first item's title, or "" when the list is empty; it names the pane
                // announced when the screen opens.
                val accessibilityLabel = getString(
                    R.string.audio_tts_accessibility_open_announcement,
                    title
                )
                binding.root.accessibilityPaneTitle = accessibilityLabel
            }
        }

        // notify current pause / play state
        if (playlistAdapter != null) {
            // Brings the newly built rows in step with the player's current play or pause state.
            playlistAdapter!!.onTtsStateChanged(ttsPlayerUiState)
        }

        // start playing this item automatically?
        val issueId = issueId
        // Copies taken so the null checks below smart-cast.
        val newsItemId = newsItemId

        // we have a new issue id
        if (issueId != null && newsItemId != null) {
            // and a playlist for that issue
            if (playlist != null) {
                // Linear search; the first item with a matching id wins, and no match means no
                // auto-start.
                val playlistItems = playlist!!.items
                var playlistItem: AudioListItem? = null
                for (item in playlistItems) {
                    if (item.id == newsItemId) {
                        playlistItem = item
                        break
                    }
                }

                if (playlistItem != null) {
                    // Playback is prepared in every mode, but autoStart is true only in
                    // ArticleReader mode.
                    handleTtsStart(
                        playlist,
                        issueId,
                        playlistItem,
                        ttsMode == PlayerMode.ArticleReader
                    )
                }
            }
        }
        // Reached on every connection, so the list becomes visible even if loading produced no
        // playlist.
        binding.audioRoot.visibility = View.VISIBLE
        hideProgress()
    }

    /**
     * Metadata changes and playback state changes are both forwarded to the adapter the same way.
     */
    override fun onMediaMetadataChange(ttsPlayerUiState: TtsPlayerUiState) {
        AppUtils.logDebug(
            AppLog.logger,
            "Audio -> onMediaMetadataChange, ttsPlayerUiState=" + ttsPlayerUiState
        )
        if (playlistAdapter != null) {
            playlistAdapter!!.onTtsStateChanged(ttsPlayerUiState)
        }
    }

    override fun onPlaybackStateChanged(ttsPlayerUiState: TtsPlayerUiState) {
        // Logged through the logger directly, unlike the other callbacks, which use
        // AppUtils.logDebug.
        AppLog.logger.log("Audio -> onPlaybackStateChanged, ttsPlayerUiState=" + ttsPlayerUiState)
        if (playlistAdapter != null) {
            playlistAdapter!!.onTtsStateChanged(ttsPlayerUiState)
        }
    }

    /**
     * When shown, audioRoot gets a margin equal to the overlay height; when hidden, the minified
     * player views are removed and the margin goes back to 0.
     */
    fun setBottomOverlayVisible(visible: Boolean) {
        if (visible) {
            AppUtils.applyMarginsOptional(
                binding.audioRoot,
                null,
                resources.getDimension(R.dimen.audioplayer_bottomoverlay_height)
            )
        } else {
            binding.minifiedPlayerContainer.removeAllViews()
            AppUtils.applyMarginsOptional(
                binding.audioRoot,
                null,
                0f
            )
        }
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * Region: TTS internal methods
     * --------------------------------------------------------------------------------------------
     */
    fun handleTtsStart(
        playlistPlayable: AudioPlaylist?,
        issueId: String,
        playlistItem: AudioListItem,
        autoStart: Boolean
    ) {
        // log
        AppLog.logger.log("Audio -> handleTtsStart")

        // stop the audio player if its playback service is running
        if (isPlaybackServiceRunning(this@AudioTTSPlaylistActivity)) {
            // Releases the other audio player so it does not play at the same time as TTS.
            audioPlayer.release()
        }
        // The player is set up before the minified player is attached below.
        initAudioPlayerObject(
            playlistPlayable,
            issueId,
            playlistItem,
            autoStart
        )

        // show "minimized player"
        if (ttsMode == PlayerMode.ArticleReader || ttsMode == PlayerMode.PdfReader) {
            // The callback and runnable here use 1, while onResume uses 0.
            addMinifiedPlayer(
                binding.minifiedPlayerContainer,
                TtsPlaylistCallback(this, 1),
                TtsPlaylistRunnable(this, 1)
            )
        }
    }

    /**
     * Loads the TTS player with the playable items only. Example: items [header, A, B, header, C]
     * give the map {A, B, C}, firstItemId A and lastItemId C, and A, B or C as the current item. A
     * null playlist gives an empty map and "" for the first id.
     */
    private fun initAudioPlayerObject(
        playlistPlayable: AudioPlaylist?,
        issueId: String,
        playlistItem: AudioListItem,
        autoplay: Boolean
    ) {
        AppUtils.logWarning(
            AppLog.logger, "Audio -> initAudioPlayerObject " + playlistPlayable?.title + ", " + playlistPlayable?.dateline + ", playlistItem: " + playlistItem + ", autoStart=" + autoplay
        )

        // Both values are set before playItem so the player knows the source of the item.
        ttsPlayer.currentArticle = playlistPlayable
        ttsPlayer.itemSourceId = issueId
        // use only items that can be played for this list
        val ttsPlayItems =
            playlistPlayable?.items?.filterNot { it.isHeader }?.associateBy { it.id } ?: emptyMap()
        // associateBy keeps the last item for a duplicate id, and the map keeps the playlist
        // order.
        ttsPlayer.playlist = ttsPlayItems
        ttsPlayer.currentItemId = playlistItem.id
        // first playable item of the playlist
        ttsPlayer.firstItemId =
            playlistPlayable?.items?.firstOrNull { !it.isHeader }?.id
                ?: ""
        // last playable item of the playlist
        ttsPlayer.lastItemId =
            playlistPlayable?.items?.last { item -> !item.isHeader }?.id
                ?: ""
        // Runs last, after the current, first and last ids are all set.
        ttsPlayer.playItem(playlistItem, autoplay)
    }

    /**
     * Stores the playlist for onPlayerConnected, then registers this activity with ttsPlayer under
     * the tag released in onDestroy.
     */
    fun onAudioPlayerObjectCreated(playlist: AudioPlaylist) {
        this.playlist = playlist
        AppUtils.logDebug(
            AppLog.logger,
            "AudioTTSPlaylistActivity -> onAudioPlayerObjectCreated: " + playlist.title + ", " + playlist.dateline + ", playListItems.size=" + playlist.items.size
        )

        // attach view to ttsplayer object
        ttsPlayer.registerPlayerView("AudioTTSPlaylistActivity", this)
    }
}
