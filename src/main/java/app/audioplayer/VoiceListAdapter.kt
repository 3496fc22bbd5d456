/*
 * Backs four RecyclerView lists with one class: TTS voices (viewType 0), channel items (1),
 * ressorts (2) and shelf items (3). Each constructor fixes viewType and fills the untyped fields
 * items, context and listener with different objects. getItemCount, onCreateViewHolder and
 * onBindViewHolder all branch on viewType and cast those fields back, so each field must hold the
 * type its branch expects, or a ClassCastException follows. Each row gets a click listener that
 * receives the adapter and the row's item.
 */
package app.audioplayer

import android.speech.tts.Voice
import at.apa.pdfwlclient.straubing_tagblatt.databinding.AppwidgetConfigChannelItemBinding
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.AccessibilityShelfFragment
import app.accessibility.RessortViewHolder
import app.accessibility.ShelfViewHolder
import app.audio.AudioPlayer
import app.issues2.AppPreferences
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.main.accessibility.AccessibilityIssueActivity
import accessibility.ui.RessortItem
import app.model.ChannelItem
import errors.ErrorReporter
import helpers.Messages
import holder.BindingViewHolder
import androidx.appcompat.app.AppCompatActivity
import kotlin.collections.emptyList
import androidx.viewbinding.ViewBindings
import widget.model.ShelfItem
import java.util.Objects

// One adapter for several lists; viewType selects which list is shown and how its rows look.
class VoiceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Holds the preferences (0), the selected channel id (1) or the ressort list (2); it stays
     * null for 3.
     */
    var context: Any? = null
    /**
     * Holds the voice or channel list (0, 1), the activity (2) or the shelf items (3).
     */
    var items: Any? = null
    /**
     * Holds the player (0), the channel dispatcher (1) or the shelf fragment (3).
     */
    var listener: Any? = null
    val viewType: Int

    /**
     * The ressort rows' click target (viewType 2, set by AccessibilityIssuePresenter); ClickHandler
     * kind 18 reads it back as listener, so it is the same field.
     */
    var ressortListener: Any?
        get() = listener
        set(value) {
            listener = value
        }

    /** The shelf rows' click target (viewType 3, set by AccessibilityShelfFragment). */
    var issueListener: ((ShelfItem) -> Unit)? = null
    
    constructor(list: List<*>, context: AppCompatActivity?, prefs: AppPreferences?, player: AudioPlayer?) {
        this.viewType = 0
        this.items = list
        this.context = prefs
        this.listener = player
    }
    
    constructor(fragment: AccessibilityShelfFragment) {
        this.viewType = 3
        this.listener = fragment
        // Starts empty, so getItemCount returns 0 for this list until items is replaced.
        this.items = emptyList<Any?>()
    }
    
    constructor(activity: AccessibilityIssueActivity?, ressorts: ArrayList<*>?) {
        this.viewType = 2
        this.items = activity
        this.context = ressorts
    }
    
    constructor(list: List<*>, selected: String?, dispatcher: ((ChannelItem) -> Unit)?) {
        this.viewType = 1
        this.items = list
        this.context = selected
        this.listener = dispatcher;
    }
    
    override fun getItemCount(): Int {
        when(viewType) {
            0 -> {
                return (items as List<*>).size
            }
            1 -> {
                return (items as List<*>).size
            }
            2 -> {
                // For viewType 2 the ressorts live in context, not in items; every other viewType
                // counts items.
                return (context as ArrayList<*>).size
            }
        }
        return (items as List<*>).size
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = viewType;
        if(type == 0) {
            val voice = (items as List<*>)[position] as Voice
            val vh: AudioSettingsTtsViewHolder = holder as AudioSettingsTtsViewHolder
            with(vh.voiceText) {
                // Voices are labelled by their 1-based position, so position 0 passes the number 1
                // to the format string.
                setText(this.getResources().getString(R.string.audio_tts_settings_tts_voice, "" + (position + 1)));
            }
            val _disabled: Int
            // The first row hides its divider but keeps the space it takes.
            vh.dividerView.setVisibility(if(position != 0) View.VISIBLE else View.INVISIBLE);
            val selectionView: View = vh.selectionView;
            // Only the row whose voice name equals the stored AUDIO_TTS_CURRENT_VOICE shows its
            // selection view. Every other row hides it, which also resets recycled rows.
            if((context as AppPreferences).prefs.getString("AUDIO_TTS_CURRENT_VOICE", "") != voice.name)
                _disabled = View.INVISIBLE;
            else _disabled = View.VISIBLE;
            selectionView.setVisibility(_disabled);
            vh.rowLayout.setOnClickListener(VoiceClickListener(this, voice));
        } else if(type == 1) {
            val vh = holder as BindingViewHolder
            val item = ((items as List<*>)[position]) as ChannelItem
            val binding = vh.binding
            binding.channelTitle.setText(item.title)
            // The selected icon shows only on the channel whose id equals the selected id held in
            // context.
            binding.selectedIcon.setVisibility(if(item.id == context as String?) View.VISIBLE else View.INVISIBLE)
            binding.root.setOnClickListener(ChannelClickListener(this, item))
        } else if(viewType == 2) {
            val vh: RessortViewHolder = holder as RessortViewHolder
            val item: RessortItem = (context as ArrayList<*>)[position] as RessortItem
            val text: TextView = vh.text
            val activity: AccessibilityIssueActivity  = items as AccessibilityIssueActivity;
            // The string receives the title, the first page, the last page and the number of
            // section pages; for example, three section pages pass 3.
            text.setText(activity.getString(R.string.accessibility_issue_ressort_description, *arrayOf(item.title, item.firstPageNumber, item.lastPageNumber, (item.sectionPages).size)))
            // Rows without section pages get their listener cleared, so a recycled view does not
            // keep the click target of an earlier row.
            if(!item.sectionPages.isEmpty()) {
                text.setOnClickListener(RessortClickListener(this, item))
            } else {
                text.setOnClickListener(null);
            }
        } else {
            val vh3: ShelfViewHolder = holder as ShelfViewHolder
            val item: ShelfItem = (items as List<*>)[position] as ShelfItem
            // Readable items get a space and the readable hint appended to the title; all others
            // show the title alone.
            val hint: String = if(item.readable) (" " + (listener as AccessibilityShelfFragment).getString(R.string.accessibility_talkback_shelf_readable)) else "";
            vh3.text.setText(item.title + hint)
            vh3.text.setOnClickListener(ShelfClickListener(this, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Chooses the layout by the adapter's viewType field, not by the viewType parameter.
        if(this.viewType == 0) {
            return AudioSettingsTtsViewHolder(Objects.requireNonNull(Messages.inflate(parent, R.layout.item_audioplayer_settingstts, parent, false)))
        } else if(this.viewType == 1) {
            val view: View = Messages.inflate(parent, R.layout.appwidget_config_channel_item, parent, false);
            // missingId tracks the first required view not found: channel_title if the title is
            // absent, otherwise selected_icon. The error is reported and then thrown as a
            // NullPointerException.
            var missingId = R.id.channel_title
            val channelTitle: TextView? = ViewBindings.findChildViewById(view, R.id.channel_title) as TextView?;
            if (channelTitle != null) {
                missingId = R.id.selected_icon
                val selectedIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.selected_icon) as ImageView?;
                if (selectedIcon != null)
                    return BindingViewHolder(AppwidgetConfigChannelItemBinding.bind(view));
            }
            val message = "Missing required view with ID: " + view.getResources().getResourceName(missingId)
            ErrorReporter.report(message);
            throw NullPointerException(message)
        } else if(this.viewType == 2) {
            return RessortViewHolder(Objects.requireNonNull(Messages.inflate(parent, R.layout.item_accessibility_issue_ressort, parent, false)));
        }
        return ShelfViewHolder(Objects.requireNonNull(Messages.inflate(parent, R.layout.item_accessibilityshelf, parent, false)));
    }
}
