package app.audio.playlist

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audio.TtsPlayerUiState
import app.player.AudioPlayerUiState
import app.util3.AppUtils
import app.util3.DateUtil
import app.util3.DeviceHelper
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.straubing_tagblatt.databinding.ItemAudioplayerRowBinding
import at.apa.pdfwlclient.straubing_tagblatt.databinding.ItemAudioplayerSectionBinding
import kotlin.math.max
import kotlin.math.min
import androidx.appcompat.app.AppCompatActivity
import timber.log.Timber
import widget.model.AudioListItem

/**
 * Adapter for displaying the list of an audio playlist.
 * Handles selection highlighting and item click actions for both
 * the podcast player and the TTS player.
 */
class AudioListAdapter(
    private val isPodcast: Boolean,
    private val activityContext: AppCompatActivity,
    private val dateUtil: DateUtil,
    private val deviceHelper: DeviceHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Click listeners
    @JvmField var playClickCallback: ((AudioListItem, Int) -> Any?)? = null
    @JvmField var playCallback: ((AudioListItem, Int) -> Any?)? = null
    @JvmField var pauseCallback: ((AudioListItem, Int) -> Any?)? = null
    @JvmField var activityCallback: ((AudioListItem) -> Any?)? = null

    // State holders
    private var audioPlayerUiState: AudioPlayerUiState? = null
    private var ttsUiState: TtsPlayerUiState? = null
    /**
     * Index into the full items list, section rows included; null while nothing is selected.
     * setData2 seeds it from the first item flagged selected.
     */
    private var selectedPosition: Int? = null // Index of currently selected item
    var recyclerView: RecyclerView? = null

    // Position maps
    private var indexByKey: Map<String, Int> = LinkedHashMap() // List item key -> index among non-section rows
    private var indexByAudioId: Map<String, Int> = LinkedHashMap() // List item key -> list position
    /**
     * Starts true so the first matching state change scrolls, even when its item already equals
     * the selection found by setData2. It is cleared after that first scroll.
     */
    private var needsScroll = true


    var items: List<AudioListItem> = emptyList() // Playlist data list

    private val talkBackEnabled: Boolean = DeviceHelper.isTalkBackEnabled(activityContext)

    /**
     * Returns total number of items.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Returns view type:
     * 0 = section header
     * 1 = regular row
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].isSection) 0 else 1

    /**
     * Binds data (and handling of click actions) to list row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position counts section rows, so it indexes items directly.
        val item = items[position]

        when (holder) {

            // Bind item properties into section row
            is TextItemViewHolder -> {
                holder.binding.secondary.text =
                    if (holder.highlighted) holder.binding.root.context.getString(
                        R.string.audio_podcast_episodes,
                        item.title
                    )
                    else item.title
            }

            // Bind item properties & click handles into playlist item row
            is AudioRowViewHolder -> {

                // Format the duration seconds for podcasts
                val duration = if (isPodcast) {
                    // A durationSeconds that does not parse as a number yields an empty string
                    // instead of an exception. TTS rows show the raw text.
                    item.durationSeconds.toLongOrNull()?.let { DateUtil.formatDuration(it) } ?: ""
                } else item.durationSeconds

                val h = holder
                val key = item.key
                // Index among non-section rows, not the adapter position. If keys repeat,
                // associate keeps the last occurrence, so earlier duplicates share that index.
                val itemPosition = indexByKey[key]
                val binding = h.binding
                val root = binding.root
                val background = binding.audioSelection
                val play = binding.playImageButton
                val pause = binding.pauseImageButton
                val durationLabel = binding.audioTtsDuration
                val info = binding.audioInfo
                val currentDuration = binding.audioPodcastDuration

                val context = root.context

                // Bind item properties
                binding.audioTitle.text = item.title
                binding.audioLead.setText( Html.fromHtml( item.cardText, Html.FROM_HTML_MODE_LEGACY ))


                // Set delegated click listener on whole row
                root.setOnClickListener(ItemClickListener(itemPosition, h, item))

                // Set play/pause icon and delegate click listener
                if (item.isPlaying) {
                    play.visibility = View.GONE
                    // Rows are recycled, so the hidden button's listener is cleared; otherwise a
                    // tap could reach a previously bound item.
                    play.setOnClickListener(null)
                    pause.visibility = View.VISIBLE
                    // Action 0 here and action 1 on the info view select different handling in
                    // ItemActionClickListener.
                    pause.setOnClickListener(ItemActionClickListener(h, item, 0))
                } else {
                    pause.visibility = View.GONE
                    pause.setOnClickListener(null)
                    play.visibility = View.VISIBLE
                    play.setOnClickListener(ItemClickListener(itemPosition, item, h))
                }

                // Highlight selected item
                if (item.selected) {
                    // Both branches set a colour so a recycled row never keeps an earlier
                    // highlight.
                    background.setBackgroundColor(context.getColor(R.color.audio_list_selection))
                } else {
                    background.setBackgroundColor(context.getColor(R.color.transparent))
                }

                // Show playback progress/remaining time
                if (h.expanded) {
                    info.setOnClickListener(ItemActionClickListener(h, item, 1))
                    if (item.isPlaying) {
                        currentDuration.text = context.getString(R.string.audio_podcast_currentlyplaying)
                    } else if (item.positionMs > 0L && item.durationSeconds.toLongOrNull() != null) {
                        // Worked example: positionMs 90500 and durationSeconds "3700" give pos 90
                        // and totalSeconds 3610. That makes 1 hour, and (3610 + 59) / 60 % 60 = 1
                        // minute.
                        val pos = item.positionMs / 1000
                        val totalSeconds = item.durationSeconds.toLong() - pos
                        val totalHours = totalSeconds / 3600 % 24
                        // Adding 59 rounds up, so a partial minute counts as a whole one: 125 s
                        // shows 3 minutes. % 24 drops whole days from the hour count.
                        val remainingMinutes = (totalSeconds + 59) / 60 % 60
                        val remaining =
                            if (totalSeconds >= 3600L)
                                // Show hours + minutes for >= 1 hour
                                String.format(
                                    "%d %s %d %s",
                                    totalHours, context.getString(R.string.audio_podcast_remaining_duration_hour),
                                    remainingMinutes, context.getString(R.string.audio_podcast_remaining_duration_minute)
                                )
                            else
                                // Show only minutes for < 1 hour
                                String.format(
                                    "%d %s",
                                    remainingMinutes,
                                    context.getString(R.string.audio_podcast_remaining_duration_minute)
                                )

                        currentDuration.text = context.getString(
                            R.string.audio_podcast_remaining_duration,
                            remaining
                        )
                    } else {
                        currentDuration.text = context.getString(R.string.audio_podcast_duration, duration)
                    }

                    info.visibility = View.VISIBLE
                    currentDuration.visibility = View.VISIBLE
                    durationLabel.visibility = View.GONE
                } else {
                    // Collapsed rows show durationSeconds unformatted, even for podcasts.
                    durationLabel.text = item.durationSeconds
                    durationLabel.visibility = View.VISIBLE
                    info.visibility = View.GONE
                    currentDuration.visibility = View.GONE
                }

                // Hide play/pause buttons and selection background
                if (h.talkBackEnabled) {
                    // Runs after the visibility settings above, so it overrides them. INVISIBLE
                    // keeps the layout space that GONE would release.
                    play.visibility = View.INVISIBLE
                    pause.visibility = View.INVISIBLE
                    background.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Creates row from layout file.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // 0 matches the section code returned by getItemViewType.
            0 -> TextItemViewHolder(
                ItemAudioplayerSectionBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false),
                isPodcast
            )

            else -> AudioRowViewHolder(
                ItemAudioplayerRowBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false),
                isPodcast,
                talkBackEnabled
            )
        }

    /**
     * Called after every audio player state change.
     * Updates current selected item and optionally scrolls row into view.
     */
    fun onAudioPlayerStateChanged(m: AudioPlayerUiState) {
        Timber.Forest.d("Audio -> AudioListAdapter changeCurrentlySelected: audioPlayerUiState: $m")

        // Avoid duplicated calls
        if (audioPlayerUiState == m)
            // An equal state changes nothing. Equality is whatever AudioPlayerUiState defines.
            return

        // Unset selection status of old item if needed
        selectedPosition?.let { position ->
            items[position].selected = false
            items[position].isPlaying = false
        }

        // Set state of new selected item (if found)
        indexByAudioId[m.mediaItem.mediaId]?.let { tempPosition ->
            items[tempPosition].selected = true
            items[tempPosition].isPlaying = m.isPlaying

            // Range covering the old and the new selection
            val first = min(selectedPosition ?: Int.MAX_VALUE, tempPosition)
            // With no previous selection, Int.MAX_VALUE and 0 collapse both bounds onto
            // tempPosition. Example: old 2 and new 5 give first 2 and last 6.
            val last  = max(selectedPosition ?: 0, tempPosition) + 1
            // Notify RecyclerView that the currently changed items should be redrawn
            notifyItemRangeChanged(first, last - first, null)

            // Check if also scroll position must be changed
            if (selectedPosition == null || selectedPosition != tempPosition || needsScroll) {
                selectedPosition = tempPosition
                scrollToSelectedItem()
                needsScroll = false
            }
            // Remember that the player state has changed
            audioPlayerUiState = m
        }
    }

    /**
     * Called on change of tts playback state.
     * Works similar to audio player callback, but only redraws the rows when isTalkBackEnabled is false.
     */
    fun onTtsStateChanged(n: TtsPlayerUiState) {

        // Avoid duplicated calls
        if (ttsUiState == n)
            return

        // Unset selection status of old item if needed
        selectedPosition?.let { position ->
            items[position].selected = false
            items[position].isPlaying = false
        }

        // Set selected & scroll into selection (if needed)
        indexByAudioId[n.currentTrack?.key ?: ""]?.let { tempPosition ->
            items[tempPosition].selected = true
            items[tempPosition].isPlaying = n.isPlaying

            // With isTalkBackEnabled true, only the redraw is skipped. The selected and isPlaying
            // flags are still updated and take effect on the next bind.
            if( !DeviceHelper.isTalkBackEnabled(activityContext) ){
                // Range covering the old and the new selection
                val first = min(selectedPosition ?: Int.MAX_VALUE, tempPosition)
                val last  = max(selectedPosition ?: 0, tempPosition) + 1

                // Notify RecyclerView that the currently changed items should be redrawn
                notifyItemRangeChanged(first, last - first, null)
            }

            // Check if also scroll position must be changed
            if (selectedPosition == null || selectedPosition != tempPosition || needsScroll) {
                selectedPosition = tempPosition
                scrollToSelectedItem()
                needsScroll = false
            }
            // Remember that the player state has changed
            ttsUiState = n
        }
    }

    /**
     * Scrolls playlist to currently selected index.
     */
    private fun scrollToSelectedItem() {
        AppUtils.logFormatted(Timber.Forest, "Audio -> AudioListAdapter scrollToSelectedItem: %s/%s", selectedPosition, items.size)

        // If no item is selected, do nothing
        val iSelectedPos = selectedPosition ?: return

        // Scroll to the selected index
        recyclerView?.post{
            recyclerView?.scrollToPosition(iSelectedPos)
        }
    }

    /**
     * Updates list of items and applies the data to the recycler view.
     */
    fun setData2(items: List<AudioListItem>, recyclerView: RecyclerView?) {
        AppUtils.logFormatted(Timber.Forest, "Audio -> AudioListAdapter setData()")

        // Store data and reference to RecyclerView
        this.items = items
        this.recyclerView = recyclerView

        // Remember currently selected item (if any)
        selectedPosition = items.indexOfFirst{ it.selected }.takeIf{ it != -1 }


        // Build lookup map: key -> index among the non-section rows
        indexByKey = items
            .filterNot { it.isSection } // Exclude section headers
            .withIndex()                // Provide index + item
            .associate {
                it.value.key to it.index // Key -> index among non-section rows
            }

        // Build lookup map:  key -> position index
        indexByAudioId = items
            .withIndex()
            .associate { (index, item) ->
                item.key to index // key -> row position
            }

        // Disable item animations for large lists
        if( items.size > 100) {
            this.recyclerView?.itemAnimator = null
        }
    }

    // ----------------------------------------------------------------------------------------
    // The screens reach the callbacks and the selection under their own names; these pass them on.
    // ----------------------------------------------------------------------------------------

    /** A tap on a row, or on the play button of a row that can't resume: selects the item. */
    var onItemSelected: ((AudioListItem, Int) -> Any?)?
        get() = playClickCallback
        set(value) { playClickCallback = value }

    /** The play button of a row that can resume. */
    var onPrimaryAction: ((AudioListItem, Int) -> Any?)?
        get() = playCallback
        set(value) { playCallback = value }

    /** The pause button of a row. */
    var onSecondaryAction: ((AudioListItem, Int) -> Any?)?
        get() = pauseCallback
        set(value) { pauseCallback = value }

    /** The info button of an expanded row. */
    var onFragmentAction: ((AudioListItem) -> Any?)?
        get() = activityCallback
        set(value) { activityCallback = value }

    var itemClickListener: ((AudioListItem, Int) -> Any?)?
        get() = playClickCallback
        set(value) { playClickCallback = value }

    var playListener: ((AudioListItem, Int) -> Any?)?
        get() = playCallback
        set(value) { playCallback = value }

    var pauseListener: ((AudioListItem, Int) -> Any?)?
        get() = pauseCallback
        set(value) { pauseCallback = value }

    /** The row of the selected item, section rows counted; null while nothing is selected. */
    val playingPosition: Int?
        get() = selectedPosition

    val currentPlayingPosition: Int?
        get() = selectedPosition

    /** Row positions by item id. */
    val positionsById: Map<String, Int>
        get() = indexByAudioId

    fun updatePlayerState(state: AudioPlayerUiState) = onAudioPlayerStateChanged(state)

    fun refreshItem(position: Int) = notifyItemChanged(position)

    fun setItems(items: List<AudioListItem>, recyclerView: RecyclerView?) = setData2(items, recyclerView)

    fun submitData(items: List<AudioListItem>, recyclerView: RecyclerView?) = setData2(items, recyclerView)

    fun setData(items: List<AudioListItem>, recyclerView: RecyclerView?) = setData2(items, recyclerView)
}
