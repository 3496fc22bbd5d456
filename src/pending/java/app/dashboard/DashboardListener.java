/*
 * Handles swipe-to-refresh and the login result for a dashboard fragment. On refresh, a logged-in
 * dashboard reloads its issues and publishes a fixed tile list that starts with a non-refreshing
 * RefreshTile; otherwise the refresh spinner is just stopped. The maintenance dialog is shown in
 * both cases. When login returns, a stored auth token replays any paid-content widget click that
 * was waiting.
 */
package app.dashboard;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import at.apa.pdfwlclient.views.ApaSwipeToRefresh;

import app.event.ArticlesTile;
import app.event.DashboardTile;
import app.event.DashboardTiles;
import app.event.LoginTile;
import app.event.NewsTile;
import app.event.RefreshTile;
import app.event.SearchTile;
import app.event.SettingsTile;
import app.event.WeatherTile;

import logging.AppLog;

import refresh.RefreshListener;

public final class DashboardListener implements ActivityResultCallback, RefreshListener {
    public final DashboardFragment dashboard;

    public DashboardListener(DashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onRefresh() {
        if (this.dashboard.isLoggedIn) {
            this.dashboard.reloadIssues();
            DashboardTiles.update(tp.b_2.E(new DashboardTile[]{new RefreshTile(false), LoginTile.INSTANCE, WeatherTile.INSTANCE, ArticlesTile.INSTANCE, SearchTile.INSTANCE, NewsTile.INSTANCE, SettingsTile.INSTANCE}));
        } else {
            ((ApaSwipeToRefresh) this.dashboard.viewBinding.swipeRefresh).setRefreshing(false);
        }
        this.dashboard.showMaintenanceDialog();
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult it = (ActivityResult) obj;
        AppLog.logger.logInfo("onActivityResult (activityResultForLoginOnlyAuthView) in MAIN_DASHBOARD: resultCode=" + it.getResultCode() + ", resultData: " + it.getData());
        // Only the stored token is checked, not the result code, so any non-empty token counts as
        // logged in, even after a cancelled login.
        if (this.dashboard.getPreferencesHelper().getAuthToken().length() > 0) {
            WidgetViewModel clickedWidgetWithPaidContent = this.dashboard.clickedWidgetState;
            if (clickedWidgetWithPaidContent != null) {
                // Re-sends the pending click with its paid content type; the pending state is not
                // cleared here.
                clickedWidgetWithPaidContent.clickedWidget.dispatchEvent(clickedWidgetWithPaidContent.paidContentType);
            }
        }
    }
}
