/*
 * RecyclerView holder for preference rows that caches child views by id in a SparseArray, so
 * repeated lookups skip the view tree. The constructor fills the cache for five ids and records
 * the row's original background and title colors. findCachedView answers later lookups from the
 * cache and falls back to findViewById.
 */
package ui.preference;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PreferenceViewHolder extends ViewHolder {

    public final SparseArray<View> cachedViews;
    public final Drawable backgroundDrawable;
    public boolean isDimmed;
    public boolean isHighlighted;
    public ColorStateList titleTextColors;

    public PreferenceViewHolder(View v) {
        super(v);
        SparseArray<View> sparseArray = new SparseArray<>(4);
        cachedViews = sparseArray;
        TextView titleView = (TextView) v.findViewById(android.R.id.title);
        sparseArray.put(android.R.id.title, titleView);
        // findViewById results are stored even when null, so a view that is absent is recorded as
        // a null entry.
        sparseArray.put(android.R.id.summary, v.findViewById(android.R.id.summary));
        sparseArray.put(android.R.id.icon, v.findViewById(android.R.id.icon));
        sparseArray.put(R.id.icon_frame, v.findViewById(R.id.icon_frame));
        sparseArray.put(android.R.id.icon_frame, v.findViewById(android.R.id.icon_frame));
        this.backgroundDrawable = v.getBackground();
        // Without a title view, titleTextColors stays null.
        if (titleView != null) {
            this.titleTextColors = titleView.getTextColors();
        }
    }

    public final View findCachedView(int i) {
        SparseArray<View> sparseArray = this.cachedViews;
        View view = sparseArray.get(i);
        // SparseArray.get returns null both for an absent key and for a stored null, so a view not
        // found earlier is searched again on each call. Only non-null results are added to the
        // cache.
        if (view != null) {
            return view;
        }
        View findViewById = this.itemView.findViewById(i);
        if (findViewById != null) {
            sparseArray.put(i, findViewById);
        }
        return findViewById;
    }
}
