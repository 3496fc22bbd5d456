/*
 * Logs drawer open, close and state changes with the article id. Each time the drawer opens, it
 * sends one ArticleViewerOpenTableOfContents analytics event for that id through the controller's
 * actionDispatcher. Slide progress is ignored.
 */
package app.articlereader2;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import logging.AppLog;
import app.statistics3.AnalyticsEvent;
import app.support.StringUtils;
import bb.StatsEvent;
import app.util3.AppUtils;

public final class DrawerListener implements DrawerLayout.DrawerListener {
	public final ArticleDrawerController controller;
	public final String articleId;

	public DrawerListener(String articleId, ArticleDrawerController controller) {
		this.articleId = articleId;
		this.controller = controller;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		AppLog.logger.debug(StringUtils.concat("ArticleReader (", this.articleId, ") -> ContentDrawer ->  -> onDrawerClosed"));
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		AppLog.logger.debug(StringUtils.concat("ArticleReader (", this.articleId, ") -> ContentDrawer ->  -> onDrawerOpened"));
		// The event goes out on every opening, not only the first, so each repeated open is
		// counted.
		this.controller.actionDispatcher.sendEvent(new AnalyticsEvent(StatsEvent.ArticleViewerOpenTableOfContents,
				this.articleId));
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		AppUtils.logDebug(AppLog.logger, "ArticleReader (" + this.articleId + ") -> ContentDrawer ->  -> onDrawerStateChanged " + newState);
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {

	}
}
