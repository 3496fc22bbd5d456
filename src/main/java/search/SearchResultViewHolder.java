/*
 * Looks up and keeps the six views of one search result card: the card, the mutation name, header,
 * date and lead texts, and a status icon. SearchResultsAdapter fills these in its search mode, so
 * binding only sets text, spans, visibility and a click listener. Each lookup is null-checked
 * through getClass(), so a layout without one of the ids throws NullPointerException when the
 * holder is created.
 */
package search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SearchResultViewHolder extends ViewHolder {
    public final CardView cardView;
    public final TextView mutationName;
    public final TextView header;
    public final TextView date;
    public final TextView lead;
    public final ImageView statusIcon;

    public SearchResultViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.search_cardview);
        findViewById.getClass();
        this.cardView = (CardView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.search_mutationname);
        findViewById2.getClass();
        this.mutationName = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.search_header);
        findViewById3.getClass();
        this.header = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.search_date);
        findViewById4.getClass();
        this.date = (TextView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.search_lead);
        findViewById5.getClass();
        this.lead = (TextView) findViewById5;
        View findViewById6 = itemView.findViewById(R.id.search_statusicon);
        findViewById6.getClass();
        this.statusIcon = (ImageView) findViewById6;
    }
}
