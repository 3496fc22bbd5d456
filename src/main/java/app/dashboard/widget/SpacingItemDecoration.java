/*
 * Gives every item the same left and right offset of margin pixels and none above or below, so two
 * neighbouring items end up 2 × margin apart; for example, margin 8 gives a 16 px gap.
 */
package app.dashboard.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {

    public final int margin;


    public SpacingItemDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
        rect.getClass();
        view.getClass();
        state.getClass();
        rect.set(this.margin, 0, this.margin, 0);
    }
}
