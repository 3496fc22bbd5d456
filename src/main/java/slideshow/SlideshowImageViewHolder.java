/*
 * Holder whose item view is the binding's root layout, keeping the owning adapter and the Holder
 * binding that onBindViewHolder reads.
 */
package slideshow;


import android.widget.RelativeLayout;

public final class SlideshowImageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ButtonHolder adapter;
    public final Holder binding;

    public SlideshowImageViewHolder(ButtonHolder adapter, Holder holder) {
        super((RelativeLayout) holder.primary);
        this.adapter = adapter;
        this.binding = holder;
    }
}
