/*
 * Holds the views of one page thumbnail row. Its fields start null and are filled by
 * PageAdapter.onCreateViewHolder right after construction, before any bind reads them.
 */
package app.navigation2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout pageRoot;
    public ConstraintLayout imageWrapper;
    public View border;
    public TextView numberView;
    public ImageView thumbnail;
    public View divider;

    public PageViewHolder(View view) {
        super(view);
    }
}
