/*
 * Reacts to TabLayout selection changes in one of two modes fixed by tabIndex. In mode 0,
 * tabFragment is treated as a PersonalFragment, and a tab's custom TextView is recolored to the
 * selected or normal toolbar text color. In any other mode, tabFragment is treated as a
 * ViewPager2, and selecting a tab scrolls it, with animation, to that tab's position. Reselecting
 * a tab does nothing.
 */
package app.personal;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.google.android.material.tabs.TabLayout.Tab;

public final class TabColorHandler implements OnTabSelectedListener {

    /**
     * Its runtime type must match tabIndex: PersonalFragment for 0, ViewPager2 otherwise. A
     * mismatch throws ClassCastException at the cast.
     */
    public final Object tabFragment;

    public final int tabIndex;

    @Override
    public void onTabUnselected(Tab tab) {
        switch (this.tabIndex) {
            case 0:

                if (tab != null) {

                    View view = tab.getCustomView();
                    if (view != null) {

                        PersonalFragment pFrag = (PersonalFragment) this.tabFragment;
                        // A tab with no custom view, or with one that is not a TextView, keeps its
                        // current color.
                        if (view instanceof TextView) {
                            ((TextView) view).setTextColor(pFrag.requireActivity().getColor(R.color.toolbar_tab_text));
                        }

                    }

                }

                return;
            default:
                return;
        }
    }

    @Override
    public void onTabSelected(Tab tab) {
        switch (this.tabIndex) {
            case 0:

                if (tab != null) {

                    View view = tab.getCustomView();
                    if (view != null) {

                        PersonalFragment pFrag = (PersonalFragment) this.tabFragment;
                        if (view instanceof TextView) {
                            ((TextView) view).setTextColor(pFrag.requireActivity().getColor(R.color.toolbar_tab_text_selected));
                        }

                    }
                }

                return;
            default:
                ((ViewPager2) this.tabFragment).setCurrentItem(tab.getPosition(), true);
                return;
        }
    }

    public void onTabReselected(Tab tab) {
    }

    public TabColorHandler(int tabIndex, Object tabFragment) {
        this.tabIndex = tabIndex;
        this.tabFragment = tabFragment;
    }

}
