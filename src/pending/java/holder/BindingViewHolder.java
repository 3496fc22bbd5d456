package holder;

import android.support.v4.media.session.s_2;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class BindingViewHolder extends ViewHolder
{
    public final s_2 binding;

    public BindingViewHolder( s_2 binding )
    {
        // The binding's root must be a ConstraintLayout, otherwise this cast throws.
        super( ( ConstraintLayout ) binding.u );
        this.binding = binding;
    }
}
