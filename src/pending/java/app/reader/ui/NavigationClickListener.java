/*
 * Handles taps on many kinds of list row, with kind selecting the branch and what first and second
 * hold. The rows are bookmarks, region and filter toggles, PDF page and section navigation, search
 * results, shelf issues, a page-number dialog and the article drawer. position is the row index
 * except in kind 7, where it bounds the page value. Most branches update selection state, then
 * pass the choice to a listener, activity or coroutine, and stop early when that target is null.
 */
package app.reader.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import at.apa.pdfwlclient.pdfreader.PdfActivity;
import at.apa.pdfwlclient.pdfreader.pdfreadernavigation.PDFReaderNavigationView;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity;

import app.articlereader2.ArticleDrawerController;
import app.articlereader2.ContentDrawerAdapter;
import app.coroutine.MultiSuspendLambda;
import app.issue.IssueOpenMetaData;
import app.issue.NavigationTab;
import app.issues3.IssueItemViewHolder;
import app.issues3.IssueListener;
import app.logging.AppLog;
import app.model2.ArticleHolder;
import app.model2.IssueResponse;
import app.navigation2.PageAdapter;
import app.navigation2.RessortAdapter;
import app.navigation3.NavigationPage;
import app.navigation3.NavigationRessort;
import app.region.RegionAdapter;
import app.util3.AppUtils;
import article.ui.ArticleContentItem;
import app.coroutines2.d0_2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import pdfreader.controls.PageSelectListener;
import search.FilterListItem;
import search.RegionFilterAdapter;
import search.SearchResult;
import search.SearchResultsAdapter;
import widget.model.Bookmark;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final Object first;
    public final Object second;

    /**
     * Takes second before position, while the other constructor takes position first; both put
     * kind last.
     */
    public /* synthetic */ NavigationClickListener(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.position = i;
    }

    public /* synthetic */ NavigationClickListener(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.first = obj;
        this.position = i;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.position;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.kind) {
            case 0:
                ParseSectionContinuation parseSectionContinuation = (ParseSectionContinuation) obj2;
                Bookmark bookmark = (Bookmark) obj;
                BookmarksFragment bookmarksFragment = parseSectionContinuation.fragment;
                // During action mode a tap only toggles the row's selection and opens nothing.
                if (bookmarksFragment.isActionModeActive()) {
                    bookmarksFragment.toggleSelection(i);
                    return;
                }
                bookmarksFragment.getClass();
                // Local bookmarks open through their issue, with metadata pointing at the
                // bookmarked news item and the Bookmark tab. A null issueId does nothing.
                if (bookmark.isLocal) {
                    IssueOpenMetaData issueOpenMetaData = new IssueOpenMetaData(false, bookmark.newsItemId, null, null, null, null, NavigationTab.Bookmark, 48);
                    String issueId = bookmark.issueId;
                    if (issueId != null) {
                        d0_2.y(LifecycleOwnerKt.getLifecycleScope(bookmarksFragment), null, null, new MultiSuspendLambda(bookmarksFragment, issueId, issueOpenMetaData, null, 17), 3);
                        return;
                    }
                    return;
                }
                // Remote bookmarks need a connection; while offline, only a snackbar is shown.
                if (!bookmarksFragment.isOnline) {
                    AppUtils.showSnackbarFromResource(bookmarksFragment.requireContext(), R.string.bookmarks_offlineinfo_click).h();
                    return;
                }
                String str2 = bookmark.issueId;
                if (str2 != null) {
                    // Online, the bookmark itself is passed instead of metadata, and a null
                    // issueId again does nothing.
                    d0_2.y(LifecycleOwnerKt.getLifecycleScope(bookmarksFragment), null, null, new MultiSuspendLambda(bookmarksFragment, str2, bookmark, null, 18), 3);
                    return;
                }
                return;
            case 1:
                ArticleHolder articleHolder = (ArticleHolder) obj2;
                RegionAdapter regionAdapter = (RegionAdapter) obj;
                // Flips the item's selected flag, so two taps restore it, and then calls e with
                // this position.
                articleHolder.item.selected ^= true;
                regionAdapter.e(i);
                return;
            case 2:
                PageAdapter pageAdapter = (PageAdapter) obj2;
                NavigationPage pdfReaderNavigationPage = (NavigationPage) obj;
                // Calls e for the old and the new index before storing the new one; moving from 2
                // to 5 calls e(2) then e(5).
                pageAdapter.e(pageAdapter.selectedIndex);
                pageAdapter.e(i);
                pageAdapter.selectedIndex = i;
                PDFReaderNavigationView pDFReaderNavigationView = pageAdapter.navigationView;
                String activeType = pageAdapter.title;
                pDFReaderNavigationView.getClass();
                // These checks throw for a null title or a null page.
                Intrinsics.checkNotNullParameter(activeType, "activeType");
                Intrinsics.checkNotNullParameter(pdfReaderNavigationPage, "pdfReaderNavigationPage");
                AppLog.logger.debug("PDF/Navigation -> onItemClick pdfReaderNavigationPage: " + pdfReaderNavigationPage);
                PdfActivity pdfActivity = pDFReaderNavigationView.pdfActivity;
                if (pdfActivity != null) {
                    // Page taps pass true here, while section taps pass false.
                    pdfActivity.gotoPage(pdfReaderNavigationPage.pageId, true);
                    return;
                }
                return;
            case 3:
                RessortAdapter holder = (RessortAdapter) obj2;
                NavigationRessort ressort = (NavigationRessort) obj;
                holder.selectPosition(i);
                PDFReaderNavigationView pDFReaderNavigationView2 = holder.navigationView;
                String activeType2 = holder.title;
                pDFReaderNavigationView2.getClass();
                Intrinsics.checkNotNullParameter(activeType2, "activeType");
                Intrinsics.checkNotNullParameter(ressort, "ressort");
                // The section's indexInNavigation, not the tapped position, drives the outline
                // scroll and the page highlight.
                int i3 = ressort.indexInNavigation;
                AppLog.logger.debug("PDF/Navigation -> onRessortItemClick pdfReaderNavigationRessort: " + ressort);
                LinearLayoutManager linearLayoutManager = pDFReaderNavigationView2.outlineLayoutManager;
                if (linearLayoutManager != null) {
                    linearLayoutManager.k1(i3, 20);
                }
                PageAdapter pageAdapter2 = pDFReaderNavigationView2.highlightController;
                if (pageAdapter2 != null) {
                    pageAdapter2.e(pageAdapter2.selectedIndex);
                    pageAdapter2.e(i3);
                    // The same highlight move as a page tap, using the section index.
                    pageAdapter2.selectedIndex = i3;
                }
                PdfActivity pdfActivity2 = pDFReaderNavigationView2.pdfActivity;
                if (pdfActivity2 != null) {
                    // Jumps to the section's first page.
                    pdfActivity2.gotoPage(ressort.firstPageId, false);
                    return;
                }
                return;
            case 4:
                SearchResultsAdapter.ViewHolder viewHolder = (SearchResultsAdapter.ViewHolder) obj2;
                SearchResult searchResult = (SearchResult) obj;
                Function2 function2 = (Function2) viewHolder.onResultClick;
                if (function2 != null) {
                    // Passes the result and its row index; with no callback set, the tap is
                    // ignored.
                    function2.invoke(searchResult, Integer.valueOf(i));
                    return;
                }
                return;
            case 5:
                FilterListItem filterListItem = (FilterListItem) obj2;
                RegionFilterAdapter regionFilterAdapter = (RegionFilterAdapter) obj;
                // Flips the filter's selection and reports it through persistFilterSelection with
                // its shortCut. A filter without a shortCut changes only locally.
                filterListItem.isSelected ^= true;
                regionFilterAdapter.e(i);
                String shortCut = filterListItem.shortCut;
                if (shortCut != null) {
                    Function2 function22 = regionFilterAdapter.persistFilterSelection;
                    if (function22 != null) {
                        function22.invoke(shortCut, Integer.valueOf(i));
                        return;
                    }
                }
                return;
            case 6:
                IssueItemViewHolder issueItemViewHolder = (IssueItemViewHolder) obj2;
                IssueResponse issueResponse = (IssueResponse) obj;
                Fragment host = issueItemViewHolder.host;
                // Only a host implementing IssueListener hears about the tap. It receives the row,
                // the issue, the auth listener and the current isInShelf value.
                IssueListener issueListener = host instanceof IssueListener ? (IssueListener) host : null;
                if (issueListener != null) {
                    issueListener.onShelfItemChanged(i, issueResponse, issueItemViewHolder.config.authListener, issueResponse.isInShelf);
                }
                return;
            case 7:
                Dialog dialog = (Dialog) obj2;
                PageSelectListener pageSelectListener = (PageSelectListener) obj;
                // A null from zp.l_2.e0 becomes 0. og.a_2.m then gets that number with 0 and
                // position - 1, and its result goes to pageSelectListener.
                Integer intOrNull = zp.l_2.e0(((EditText) dialog.findViewById(R.id.open_page_value)).getText().toString());
                pageSelectListener.invoke(Integer.valueOf(og.a_2.m(intOrNull != null ? intOrNull.intValue() : 0, 0, i - 1)));
                return;
            default:
                ContentDrawerAdapter.ViewHolder holder2 = (ContentDrawerAdapter.ViewHolder) obj2;
                // The item's description serves as the article id; it is stored as the current
                // section and handed to the activity.
                String articleId = ((ArticleContentItem) obj).description;
                holder2.currentSectionId = articleId;
                ArticleDrawerController articleDrawerController = holder2.listener;
                if (articleDrawerController != null) {
                    // Throws NullPointerException for a null description, but only after
                    // currentSectionId has been set.
                    articleId.getClass();
                    AppLog.logger.debug("ArticleReader -> ContentDrawer onContentDrawerItemClicked: position=" + i + ", newsItemId=" + articleId);
                    articleDrawerController.newsItemId = articleId;
                    ArticleReaderActivity articleReaderActivity = articleDrawerController.activity;
                    if (articleReaderActivity != null) {
                        // showArticle runs before the drawer call, and each is skipped when its
                        // target is null.
                        articleReaderActivity.showArticle(articleId);
                    }
                    DrawerLayout drawerLayout = articleDrawerController.drawer;
                    if (drawerLayout != null) {
                        drawerLayout.c(8388613);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
