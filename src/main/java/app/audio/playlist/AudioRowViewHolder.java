package app.audio.playlist;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.apa.pdfwlclient.straubing_tagblatt.databinding.ItemAudioplayerRowBinding;

/**
 * Holds a row's binding and its selected and expanded flags, all fixed for the holder's life.
 */
public final class AudioRowViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ItemAudioplayerRowBinding binding;
    public final boolean expanded;
    public final boolean isTablet;

    /**
     * Expanded rows (podcasts) show the progress and info views; tablet rows hide the buttons.
     */
    public AudioRowViewHolder(ItemAudioplayerRowBinding activityAuthenticationDebugBinding, boolean expanded, boolean isTablet) {
        // The binding's root must be a ConstraintLayout, or the cast throws ClassCastException.
        super((ConstraintLayout) activityAuthenticationDebugBinding.getRoot());
        this.binding = activityAuthenticationDebugBinding;
        this.isTablet = isTablet;
        this.expanded = expanded;
    }
}
