/*
 * Recolors a tab's custom TextView when the tab is selected or unselected, using the selected and
 * normal toolbar tab colors; reselection changes nothing. A null tab is skipped, as is a tab with
 * no custom view or one whose custom view is not a TextView.
 */
package app.livecontent;

import android.view.View;
import android.widget.TextView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.google.android.material.tabs.TabLayout.Tab;

/**
 * Adjusts text color of tab text per currently active tab.
 */
public final class TabTextColorizer implements OnTabSelectedListener {

    /**
     * Stored from the constructor; both branches of each switch below paint the same color, so
     * mode does not change behavior.
     */
    public final int mode;

    public TabTextColorizer(int i10) {
        mode = i10;

    }

    /**
     * Applies the normal tab text color, only when tab.getCustomView() is a TextView; any other tab is left
     * unchanged.
     */
    @Override
    public void onTabUnselected(Tab tab) {
        switch (this.mode) {
            case 0: {
                View view;
                if (tab != null && (view = tab.getCustomView()) != null && (view instanceof TextView)) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(textView.getContext().getColor(R.color.toolbar_tab_text));
                    // When the check fails, case 0 has no break and falls into default, which
                    // repeats the same check, fails again and breaks, so nothing is colored.
                    break;
                }

            }
            default: {
                View view;
                if (tab != null && (view = tab.getCustomView()) != null && (view instanceof TextView)) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(textView.getContext().getColor(R.color.toolbar_tab_text));
                }

                break;
            }
        }
    }

    @Override
    public void onTabSelected(Tab tab) {
        // Same layout as onTabUnselected: either mode paints toolbar_tab_text_selected on a
        // TextView custom view. A failed check in case 0 falls through to default and ends there
        // with no effect.
        switch (this.mode) {
            case 0: {
                View view;
                if (tab != null && (view = tab.getCustomView()) != null && (view instanceof TextView)) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(textView.getContext().getColor(R.color.toolbar_tab_text_selected));
                    break;
                }

            }
            default: {

                View view;
                if (tab != null && (view = tab.getCustomView()) != null && (view instanceof TextView)) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(textView.getContext().getColor(R.color.toolbar_tab_text_selected));
                }

                break;
            }
        }
    }

    /** A reselected tab keeps the selected color it already has. */
    @Override
    public void onTabReselected(Tab tab) {
    }
}
