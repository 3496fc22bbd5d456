/*
 * Adds the lead text view to the common article row holder; the adapter creates this holder only
 * for the tablet hero layout.
 */
package app.newsticker;

import android.view.View;
import android.widget.TextView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

public final class LeadViewHolder extends NewsTickerViewHolder {
    public final TextView leadView;

    public LeadViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.newsticker_item_lead);
        this.leadView = (TextView) findViewById;
    }
}
