package app.audio.playlist;

import android.widget.TextView;

import app.tasks.Holder;

public final class TextItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final Holder binding;
    public final boolean playing;

    public TextItemViewHolder(Holder holder, boolean playing) {
        // The holder's primary field must be a TextView, and it becomes the item view.
        super((TextView) holder.primary);
        this.binding = holder;
        this.playing = playing;
    }
}
