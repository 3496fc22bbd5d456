package app.audio.playlist;

import android.widget.TextView;

import at.apa.pdfwlclient.straubing_tagblatt.databinding.ItemAudioplayerSectionBinding;

public final class TextItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ItemAudioplayerSectionBinding binding;
    public final boolean playing;

    public TextItemViewHolder(ItemAudioplayerSectionBinding holder, boolean playing) {
        // The binding's root must be a TextView, and it becomes the item view.
        super((TextView) holder.getRoot());
        this.binding = holder;
        this.playing = playing;
    }

    /** Highlighted sections (podcast playlists) show the episode count with their title. */
    public boolean getHighlighted() {
        return playing;
    }
}
