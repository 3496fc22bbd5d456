package app.audio.playlist;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.apa.pdfwlclient.straubing_tagblatt.databinding.ItemAudioplayerRowBinding;

/**
 * Holds a row's binding and its expanded and TalkBack flags, all fixed for the holder's life.
 */
public final class AudioRowViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ItemAudioplayerRowBinding binding;
    public final boolean expanded;
    public final boolean talkBackEnabled;

    /**
     * Expanded rows (podcasts) show the progress and info views; rows shown with TalkBack on hide
     * the buttons.
     */
    public AudioRowViewHolder(ItemAudioplayerRowBinding binding, boolean expanded, boolean talkBackEnabled) {
        // The binding's root must be a ConstraintLayout, or the cast throws ClassCastException.
        super((ConstraintLayout) binding.getRoot());
        this.binding = binding;
        this.talkBackEnabled = talkBackEnabled;
        this.expanded = expanded;
    }
}
