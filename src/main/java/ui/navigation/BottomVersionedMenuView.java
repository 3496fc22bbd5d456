/*
 * Navigation bar item view that gives its superclass the bottom-navigation item layout and default
 * margin resources.
 */
package ui.navigation;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;

/**
 * Menu view using the bottom-navigation item layout and margin.
 */
public final class BottomVersionedMenuView extends NavigationBarItemView {

    /**
     * These IDs come from the app's generated R class, so the resources must exist in that
     * package.
     */
    @Override
    public int getItemLayoutResId() {
        return at.apa.pdfwlclient.straubing_tagblatt.R.layout.design_bottom_navigation_item;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return at.apa.pdfwlclient.straubing_tagblatt.R.dimen.design_bottom_navigation_margin;
    }

    public BottomVersionedMenuView(Context context) {
        super(context);
    }
}
