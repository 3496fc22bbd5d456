/*
 * Looks up the views of one article row once, so NewsTickerAdapter can bind the title, category,
 * date, badge, spacer and click root without searching again, and the image view stays at hand for
 * loading.
 */
package app.newsticker;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;

public class NewsTickerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView category;
    public final TextView date;
    public final ImageView image;
    public final ImageView paidIcon;
    public final ConstraintLayout root;
    public final Space space;
    public final TextView title;

    /**
     * Every article layout must use these ids with these view classes. A wrong class throws
     * ClassCastException here. A missing id leaves the field null, and the adapter's bind calls on
     * it then throw NullPointerException.
     */
    public NewsTickerViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.newsticker_item_root);
        this.root = (ConstraintLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.newsticker_item_title);
        this.title = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.newsticker_item_category);
        this.category = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.newsticker_item_date);
        this.date = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.newsticker_item_paidcontent_icon);
        this.paidIcon = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.newsticker_item_image);
        this.image = (ImageView) findViewById6;
        // The adapter hides this spacer only when an article has neither an image id nor a
        // category.
        View findViewById7 = view.findViewById(R.id.newsticker_space);
        this.space = (Space) findViewById7;
    }
}
