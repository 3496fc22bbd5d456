/*
 * Wraps an RSS feed item binding, using its root ConstraintLayout as the item view and keeping the
 * binding for the adapter to fill.
 */
package app.dashboard.widget;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.RssFeedItemBinding;

public final class RssFeedViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final RssFeedItemBinding binding;

    public RssFeedViewHolder(RssFeedItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
