/*
 * Item decoration whose two behaviours are chosen by which constructor ran. Built from an adapter
 * and a shelf view holder, c gives each carousel item margins and, when the highlight flag is on,
 * a top offset, while e does nothing. Built with no arguments, e strokes a line per debugItems
 * entry with the stored Paint, and c defers to the superclass. Both behaviours read the same final
 * fields, cast according to mode.
 */
package app.calvitra;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import com.google.android.material.carousel.CarouselLayoutManager;

import g9.k0_2;
import g9.y0_2;

import ui.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mode field selects the behaviour. Mode 0 sets item offsets for the calvitra carousel, and
 * mode 1 draws debug keylines. The config and debugItems fields hold different types in each mode.
 */
public final class CarouselDecoration extends k0_2 {
    /**
     * 0 from the two-argument constructor, 1 from the no-argument one.
     */
    public final int mode;
    /**
     * A CalviTraRowAdapter in mode 0, whose configService supplies the highlight flag; a Paint in
     * mode 1.
     */
    public final Object config;
    /**
     * A ShelfCarouselViewHolder in mode 0; a List of keylines in mode 1.
     */
    public final Object debugItems;

    public CarouselDecoration(CalviTraRowAdapter calviTraRowAdapter, ShelfCarouselViewHolder shelfCarouselViewHolder) {
        super();
        this.mode = 0;
        this.config = calviTraRowAdapter;
        this.debugItems = shelfCarouselViewHolder;
    }

    @Override
    public final void c(Rect rect, View view, RecyclerView recyclerView, y0_2 state) {
        switch (this.mode) {
            case 0:
                rect.getClass();
                view.getClass();
                state.getClass();
                int itemCount = state.b();
                int position = RecyclerView.M(view);
                int startMargin = (int) view.getResources().getDimension(R.dimen.issues_calvitra_carousel_start_margin);
                int endMargin = (int) view.getResources().getDimension(R.dimen.issues_calvitra_carousel_end_margin);
                int separatorSpace = (int) view.getResources().getDimension(R.dimen.issues_calvitra_item_separator_space);
                int topOffset = 0;
                // The top offset applies only if the config flag reads true (default "false") and
                // the view holder's b() returns 0. Example: fixed height 600 and divisor 2 give
                // issueHeight 300, and a factor of 1.5 gives 450, so topOffset is 150.
                if (((CalviTraRowAdapter) this.config).configService.getBoolean("CALVITRA_HIGHLIGHT_FIRST_ROW", "false") && ((ShelfCarouselViewHolder) this.debugItems).b() == 0) {
                    int issueHeight = (int) (view.getResources().getDimension(R.dimen.calvitra_recyclerview_fixed_height) / recyclerView.getResources().getFloat(R.dimen.calvitra_fixedissueheight_divisor));
                    topOffset = ((int) (issueHeight * recyclerView.getResources().getFloat(R.dimen.calvitra_heroissue_issue_factor))) - issueHeight;
                }
                // Position 0 is checked first, so it never gets topOffset. A single-item list,
                // where position 0 also equals itemCount - 1, gets the start margin rather than
                // the end margin.
                if (position == 0) {
                    rect.set(startMargin, 0, separatorSpace, 0);
                    return;
                } else if (position == itemCount - 1) {
                    rect.set(separatorSpace, topOffset, endMargin, 0);
                    return;
                } else {
                    rect.set(separatorSpace, topOffset, separatorSpace, 0);
                    return;
                }
            // Any mode other than 0 keeps the superclass offsets.
            default:
                super.c(rect, view, recyclerView, state);
                return;
        }
    }

    @Override
    public final void e(Canvas canvas, RecyclerView recyclerView) {
        switch (this.mode) {
            case 1:
                Paint paint = (Paint) this.config;
                // The stroke width is reset from the dimension on every draw, replacing the 5 set
                // in the constructor.
                paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
                for (c_2 keyline : (List<c_2>) this.debugItems) {
                    keyline.getClass();
                    // blend of magenta and blue with a fixed ratio of 0
                    float inverseRatio = 1.0f - 0.0f;
                    float alpha = Color.alpha(-16776961) * 0.0f + Color.alpha(-65281) * inverseRatio;
                    float red = Color.red(-16776961) * 0.0f + Color.red(-65281) * inverseRatio;
                    float green = Color.green(-16776961) * 0.0f + Color.green(-65281) * inverseRatio;
                    float blue = Color.blue(-16776961) * 0.0f + Color.blue(-65281) * inverseRatio;
                    paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
                    // When J0() is true the segment lies on x = 0 between q.m() and q.i();
                    // otherwise it lies on y = 0 between q.j() and q.k().
                    if (((CarouselLayoutManager) recyclerView.getLayoutManager()).J0()) {
                        canvas.drawLine(0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.m(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.i(), paint);
                    } else {
                        canvas.drawLine(((CarouselLayoutManager) recyclerView.getLayoutManager()).q.j(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.k(), 0.0f, paint);
                    }
                }
                break;
            default:
                return;
        }
    }

    /**
     * Mode 1 starts with a new Paint of stroke 5 and color -65281, and an empty debugItems list
     * wrapped as unmodifiable.
     */
    public CarouselDecoration() {
        this.mode = 1;
        this.config = new Paint();
        this.debugItems = Collections.unmodifiableList(new ArrayList());
        Paint paint = (Paint) this.config;
        paint.setStrokeWidth(5.0f);
        paint.setColor(-65281);
    }
}
