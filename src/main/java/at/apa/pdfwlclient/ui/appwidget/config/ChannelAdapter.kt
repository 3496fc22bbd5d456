package at.apa.pdfwlclient.ui.appwidget.config

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.ChannelItem
import at.apa.pdfwlclient.straubing_tagblatt.R

/**
 * The news ticker channels the news widget can show, one row each with the channel's title; the
 * row of the channel the widget shows already ([selectedId], null for none) is marked. A tap
 * hands the row's channel to [onChannelClick].
 */
class ChannelAdapter(
    private val channels: List<ChannelItem>,
    private val selectedId: String?,
    private val onChannelClick: (ChannelItem) -> Unit,
) : RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder>() {

    class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.channel_title)
        val selectedIcon: ImageView = view.findViewById(R.id.selected_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder =
        ChannelViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.appwidget_config_channel_item, parent, false)
        )

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channels[position]
        holder.title.text = channel.title
        holder.selectedIcon.visibility = if (channel.id == selectedId) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { onChannelClick(channel) }
    }

    override fun getItemCount(): Int = channels.size
}
