/*
 * Looks up the seven child views of an issue row once, when the holder is created, so IssueAdapter
 * can bind rows without repeated findViewById calls. Each lookup is checked for null before it is
 * cast.
 */
package app.login2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

public final class IssueViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final TextView paymentTypeView;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView descriptionView;
    public final ImageView coverView;
    public final Button buttonView;
    public final View dividerView;

    public IssueViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.authview_issue_paymenttype);
        // Calling getClass() on a null result throws NullPointerException. A layout missing this
        // id therefore fails when the holder is built, not later during binding.
        findViewById.getClass();
        this.paymentTypeView = (TextView) findViewById;

        View findViewById2 = view.findViewById(R.id.authview_issue_title);
        findViewById2.getClass();
        this.titleView = (TextView) findViewById2;

        View findViewById3 = view.findViewById(R.id.authview_issue_date);
        findViewById3.getClass();
        this.dateView = (TextView) findViewById3;

        View findViewById4 = view.findViewById(R.id.authview_issue_description);
        findViewById4.getClass();
        this.descriptionView = (TextView) findViewById4;

        View findViewById5 = view.findViewById(R.id.authview_issue_cover);
        findViewById5.getClass();
        this.coverView = (ImageView) findViewById5;

        View findViewById6 = view.findViewById(R.id.authview_issue_button);
        findViewById6.getClass();
        this.buttonView = (Button) findViewById6;

        View findViewById7 = view.findViewById(R.id.authview_issue_divider);
        findViewById7.getClass();
        // The divider stays a plain View because the adapter only changes its visibility.
        this.dividerView = findViewById7;
    }
}
