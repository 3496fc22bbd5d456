package app.articlereader2;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import article.ui.ContentDrawerHeaderItem;
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity;
import logging.AppLog;

/**
 * Click on an article row of the article reader's content drawer: marks the row's article as the
 * current one, shows it in the reader and closes the drawer. The item's description is the
 * article (news item) id.
 */
public final class ContentDrawerRowClickListener implements View.OnClickListener {
    public final ContentDrawerAdapter adapter;
    public final ContentDrawerHeaderItem item;
    public final int position;

    public ContentDrawerRowClickListener(ContentDrawerAdapter adapter, ContentDrawerHeaderItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String articleId = item.description;
        adapter.setCurrentNewsItemId(articleId);
        // Read as a field: an adapter without a controller ignores the click.
        ArticleDrawerController articleDrawerController = adapter.host;
        if (articleDrawerController != null) {
            // A null description throws here, before the controller is changed.
            articleId.getClass();
            AppLog.logger.debug("ArticleReader -> ContentDrawer onContentDrawerItemClicked: position=" + position + ", newsItemId=" + articleId);
            articleDrawerController.newsItemId = articleId;
            ArticleReaderActivity articleReaderActivity = articleDrawerController.activity;
            if (articleReaderActivity != null) {
                articleReaderActivity.scrollToNewsItem(articleId);
            }
            DrawerLayout drawerLayout = articleDrawerController.drawer;
            if (drawerLayout != null) {
                drawerLayout.closeDrawer(GravityCompat.END);
            }
        }
    }
}
