/*
 * Stores the root, title and marker views of one ressort row and keeps its adapter so it can read
 * the item list and colours. updateMarker looks up the item at the given position. When isExpanded
 * is set, it shows the marker and uses the selected colour; otherwise it hides the marker and uses
 * the default colour.
 */
package app.navigation2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import app.navigation3.NavigationRessort;

public final class RessortViewHolder extends RecyclerView.ViewHolder {
    public final RessortAdapter adapter;
    public final ConstraintLayout root;
    public final TextView titleView;
    public final View marker;

    public RessortViewHolder(RessortAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        View r = view.findViewById(R.id.pdf_navigation_ressort_root);
        r.getClass();
        root = (ConstraintLayout) r;

        View t = view.findViewById(R.id.pdf_navigation_ressorttitle);
        t.getClass();
        titleView = (TextView) t;

        View m = view.findViewById(R.id.pdf_navigation_ressortmarker);
        m.getClass();
        marker = m;
    }

    public final void updateMarker(int position) {
        NavigationRessort item = (NavigationRessort) adapter.items.get(position);
        if (item.isExpanded) {
            marker.setVisibility(View.VISIBLE);
            titleView.setTextColor(adapter.selectedTextColor);
        } else {
            // INVISIBLE, unlike GONE, keeps the marker's space in the layout, so the row does not
            // shift when the selection changes.
            marker.setVisibility(View.INVISIBLE);
            titleView.setTextColor(adapter.defaultTextColor);
        }
    }
}
