/*
 * RecyclerView holder with three text views for a row; the constructor leaves them null until they
 * are assigned.
 */
package talvazo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SubscriptionViewHolder extends ViewHolder {

    public TextView titleView;

    public TextView subtitleView;

    public TextView dateView;

    public SubscriptionViewHolder(View view) {
        super(view);
    }
}
