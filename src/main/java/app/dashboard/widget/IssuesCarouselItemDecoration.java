/*
 * Sets the spacing around each card in an issues list. The card at position 0 gets the
 * start-margin dimension on its left and the separator space on its right. The last card gets the
 * separator on its left and the end margin on its right, and any other card gets the separator on
 * both sides. Cards after position 0 also get a top offset of spacing when the widget's
 * hasTopSpacing is set.
 */
package app.dashboard.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewLatestIssuesList;

import app.model2.DashboardWidgetConfig;

public final class IssuesCarouselItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {

    public final WidgetViewLatestIssuesList widget;
    public final int spacing;
    public final DashboardWidgetConfig state;

    public IssuesCarouselItemDecoration(WidgetViewLatestIssuesList widget, int spacing, DashboardWidgetConfig state) {
        this.widget = widget;
        this.spacing = spacing;
        this.state = state;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.State recyclerListState) {
        rect.getClass();
        view.getClass();
        recyclerListState.getClass();
        int itemCount = recyclerListState.getItemCount();
        int adapterPosition = recyclerView.getChildAdapterPosition(view);
        int dimension = (int) view.getResources().getDimension(R.dimen.issues_calvitra_carousel_start_margin);
        int dimension2 = (int) view.getResources().getDimension(R.dimen.issues_calvitra_carousel_end_margin);
        int dimension3 = (int) view.getResources().getDimension(R.dimen.issues_calvitra_item_separator_space);
        int topMargin = 0;
        if (widget.getWidget().hasTopSpacing){
            topMargin = this.spacing;
        }
        // Page size is null-checked before it is compared to 1. Example: a list 1000 px wide with
        // a card 600 px wide gives (1000 - 600) / 2 = 200, less 24 on a phone gives 176, which is
        // used as both the start space and the separator space; a tablet subtracts 16 instead,
        // giving 184.
        if (state.getPageSize() != null  && state.getPageSize() == 1) {
            // Center a single card within the list
            dimension =
                (recyclerView.getWidth() - view.findViewById(R.id.cardView).getLayoutParams().width) /
                2;
            if (widget.getResources().getBoolean(R.bool.isTablet)) {
                dimension -= (int)(16);
            } else {
                dimension -= (int)(24);
            }
            dimension3 = dimension;
        }
        if (adapterPosition == 0) {
            rect.set(dimension, 0, dimension3, 0);
        } else if (adapterPosition == itemCount - 1) {
            rect.set(dimension3, topMargin, dimension2, 0);
        } else {
            rect.set(dimension3, topMargin, dimension3, 0);
        }
    }
}
