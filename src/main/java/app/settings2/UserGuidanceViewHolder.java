/*
 * Keeps the row binding next to the holder so onBindViewHolder reaches the icon, title and text
 * views without searching the row again.
 */
package app.settings2;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ItemUserguidanceBinding;

public final class UserGuidanceViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public UserGuidanceViewHolder(ItemUserguidanceBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }

    public final ItemUserguidanceBinding binding;
}
