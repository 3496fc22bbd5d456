/*
 * RecyclerView holder that keeps a generated channel-item view binding and passes its root, which
 * must be a ConstraintLayout, to the base ViewHolder, so bound views are reached without lookups.
 */
package holder;

import at.apa.pdfwlclient.straubing_tagblatt.databinding.AppwidgetConfigChannelItemBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class BindingViewHolder extends ViewHolder
{
    public final AppwidgetConfigChannelItemBinding binding;

    public BindingViewHolder( AppwidgetConfigChannelItemBinding binding )
    {
        super( ( ConstraintLayout ) binding.getRoot() );
        this.binding = binding;
    }
}
