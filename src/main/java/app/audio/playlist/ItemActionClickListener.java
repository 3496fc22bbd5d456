package app.audio.playlist;

import android.view.View;

import widget.model.AudioListItem;

/**
 * Handles per-row action clicks. Variant 0 reports a pause with the item and a position, and any
 * other variant passes the item alone to activityCallback.
 */
public final class ItemActionClickListener implements View.OnClickListener {
    public final int variant;
    public final AudioRowViewHolder holder;
    public final AudioListItem item;

    public ItemActionClickListener(AudioRowViewHolder audioRowViewHolder, AudioListItem audioListItem, int i) {
        this.variant = i;
        this.holder = audioRowViewHolder;
        this.item = audioListItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        AudioListItem audioListItem = this.item;
        AudioRowViewHolder audioRowViewHolder = this.holder;
        switch (variant) {
            case 0:
                // The click does nothing when the holder has no adapter or the callback is null.
                AudioListAdapter audioListAdapter = (AudioListAdapter) audioRowViewHolder.getBindingAdapter();
                if (audioListAdapter != null) {
                    kotlin.jvm.functions.Function2 pauseCallback = audioListAdapter.pauseCallback;
                    if (pauseCallback != null) {
                        // This Integer comes from the holder when clicked and is not stored in
                        // this listener.
                        Integer position = audioRowViewHolder.getBindingAdapterPosition();
                        pauseCallback.invoke(audioListItem, position);
                        return;
                    }
                    return;
                }
                return;
            default:
                AudioListAdapter audioListAdapter2 = (AudioListAdapter) audioRowViewHolder.getBindingAdapter();
                if (audioListAdapter2 != null) {
                    kotlin.jvm.functions.Function1 activityCallback = audioListAdapter2.activityCallback;
                    if (activityCallback != null) {
                        activityCallback.invoke(audioListItem);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
