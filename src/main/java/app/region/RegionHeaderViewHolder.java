/*
 * Holds the views of one region-group row: a header text, an expand button, the header container
 * and a layout that the adapter fills with region chips. The constructor looks up these views once
 * and builds both expand icons, so binding only picks one of them.
 */
package app.region;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class RegionHeaderViewHolder extends ViewHolder {

    public final RegionGroupAdapter adapter;

    public final TextView header;
    public final LinearLayout chipGroup;
    public final ConstraintLayout headerGroup;
    public final ImageView expandButton;

    public final VectorDrawableCompat expandMoreIcon;

    public final VectorDrawableCompat expandLessIcon;

    public RegionHeaderViewHolder(RegionGroupAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        header = view.findViewById(R.id.region_header);
        chipGroup = view.findViewById(R.id.region_chipgroup);
        headerGroup = view.findViewById(R.id.region_headergroup);
        expandButton = view.findViewById(R.id.region_expandbutton);

        // Both icons are created with a null theme; binding shows the less icon for a visible
        // group and the more icon for a hidden one.
        expandLessIcon = VectorDrawableCompat.create(view.getContext().getResources(), R.drawable.ic_expand_less_black_24dp, null);
        expandMoreIcon = VectorDrawableCompat.create(view.getContext().getResources(), R.drawable.ic_expand_more_black_24dp, null);
    }

}
