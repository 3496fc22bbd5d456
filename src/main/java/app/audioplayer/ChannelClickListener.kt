package app.audioplayer

import android.view.View
import app.model.ChannelItem

/**
 * Click on a channel row ([VoiceListAdapter] viewType 1): hands [item] to the adapter's listener,
 * then marks it as the selected channel and redraws the rows. The selection is updated after the
 * listener ran, so the listener still sees the previous one.
 */
class ChannelClickListener(private val adapter: VoiceListAdapter, private val item: ChannelItem) : View.OnClickListener {
    override fun onClick(view: View) {
        @Suppress("UNCHECKED_CAST")
        (adapter.listener as ((ChannelItem) -> Unit)?)?.invoke(item)
        adapter.context = item.id
        adapter.notifyDataSetChanged()
    }
}
