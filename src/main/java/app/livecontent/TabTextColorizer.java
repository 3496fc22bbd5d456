package app.livecontent;

import android.view.View;
import android.widget.TextView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import rj.c_2;
import rj.f_2;

/**
 * Adjusts text color of tab text per currently active tab.
 */
public final class TabTextColorizer implements c_2 {

    /**
     * Mode 0 and every other mode apply the same colors; the value only picks which switch branch
     * runs.
     */
    public final int mode;

    public TabTextColorizer(int i10) {
        mode = i10;

    }

    /**
     * Applies the normal tab text color, only when tab.b is a TextView; any other tab is left
     * unchanged.
     */
    @Override
    public void a(f_2 tab) {
        switch (this.mode) {
            // If the check fails, case 0 falls through to default, whose identical check also
            // fails, so nothing changes.
            case 0: {
                View view;
                if (tab != null && (view = tab.b) != null && (view instanceof TextView)) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(textView.getContext().getColor(R.color.toolbar_tab_text));
                    break;
                }

            }
            default: {
                View view;
                if (tab != null && (view = tab.b) != null && (view instanceof TextView)) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(textView.getContext().getColor(R.color.toolbar_tab_text));
                }

                break;
            }
        }
    }

    /**
     * Same as a(), but applies the selected tab text color.
     */
    @Override
    public void b(f_2 tab) {
        switch (this.mode) {
            case 0: {
                View view;
                if (tab != null && (view = tab.b) != null && (view instanceof TextView)) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(textView.getContext().getColor(R.color.toolbar_tab_text_selected));
                    break;
                }

            }
            default: {

                View view;
                if (tab != null && (view = tab.b) != null && (view instanceof TextView)) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(textView.getContext().getColor(R.color.toolbar_tab_text_selected));
                }

                break;
            }
        }
    }
}
