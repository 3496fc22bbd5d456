package app.audio.playlist;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ActivityAuthenticationDebugBinding;

/**
 * Holds a row's binding and its selected and expanded flags, all fixed for the holder's life.
 */
public final class AudioRowViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ActivityAuthenticationDebugBinding binding;
    public final boolean expanded;
    public final boolean selected;

    /**
     * Parameter order is selected, then expanded, which is the reverse of the field order.
     */
    public AudioRowViewHolder(ActivityAuthenticationDebugBinding activityAuthenticationDebugBinding, boolean selected, boolean expanded) {
        // The binding's root must be a ConstraintLayout, or the cast throws ClassCastException.
        super((ConstraintLayout) activityAuthenticationDebugBinding.root);
        this.binding = activityAuthenticationDebugBinding;
        this.selected = selected;
        this.expanded = expanded;
    }
}
