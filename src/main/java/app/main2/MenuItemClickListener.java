/*
 * Opens the URL it was built with when its menu item is clicked. If the WebLink's openInternal
 * flag is set, the URL opens in the in-app browser, otherwise it opens as an external URL; both
 * completion callbacks ignore the opened URL and return Unit.
 */
package app.main2;

import android.view.MenuItem;

import at.apa.pdfwlclient.ui.main.MainActivity;

import app.model2.WebLink;
import app.util3.UrlHelper;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final WebLink model;
    public final MainActivity activity;
    public final String url;

    public MenuItemClickListener(WebLink webLinkMenuItem, MainActivity mainActivity, String str) {
        this.model = webLinkMenuItem;
        this.activity = mainActivity;
        this.url = str;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int num = MainActivity.DEFAULT_INDEX;
        // A null menu item throws NullPointerException here, before any URL is opened.
        menuItem.getClass();
        if (this.model.getOpenInternal()) {
            this.activity.getUrlHelper().openInternalUrlInAppBrowser(this.activity, this.url, false, false, null, null, openedUrl -> kotlin.Unit.INSTANCE);
        } else {
            this.activity.getUrlHelper().openExternalUrl(this.activity, this.url, openedUrl -> kotlin.Unit.INSTANCE);
        }
        // Returning false leaves the click unconsumed, so the menu's normal handling still runs.
        return false;
    }
}
