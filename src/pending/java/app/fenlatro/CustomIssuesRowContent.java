/*
 * Builds the content of the shelf's lazy list. It always adds one entry, keyed "custom_issues_row"
 * with content type "custom_row", that WebViewContent draws from the captured config, state,
 * items, height, shelf state and web view. When shelfState.hasChanged is true, it also adds one
 * entry for each element of pagedItems; each element is a row list that PagedItemsContent draws.
 */
package app.fenlatro;

import android.webkit.WebView;

import java.util.List;

import app.dorlanor.ItemGetterLambda;
import app.database.CaseSwitchFunction;
import issue.config.IssueConfig;
import app.network.CallbackAdapter;
import ui.layout.ShelfState;

public final class CustomIssuesRowContent implements rp.l_2 {
    public final List items;
    public final ShelfState shelfState;
    public final IssueConfig issueConfig;
    public final FenlaTroUiState uiState;
    public final WebView webView;
    public final float height;
    public final rp.l_2 content;
    public final List pagedItems;

    public CustomIssuesRowContent(List list, ShelfState shelfState, IssueConfig issueConfig, FenlaTroUiState uiState, WebView webView, float height, rp.l_2 content, List pagedItems) {
        this.items = list;
        this.shelfState = shelfState;
        this.issueConfig = issueConfig;
        this.uiState = uiState;
        this.webView = webView;
        this.height = height;
        this.content = content;
        this.pagedItems = pagedItems;
    }

    @Override
    public final Object invoke(Object obj) {
        l0.h_2 lazyListScope = (l0.h_2) obj;
        ShelfState shelfState = this.shelfState;
        WebViewContent rowContent = new WebViewContent(this.issueConfig, this.uiState, this.items, this.content, this.height, shelfState, this.webView);
        lazyListScope.a("custom_issues_row", "custom_row", new i1.f_2(419887022, rowContent, true));
        // Until hasChanged holds true, only the custom row is added; the entry count is taken from
        // pagedItems at this call.
        if ((Boolean) shelfState.hasChanged.getValue()) {
            CaseSwitchFunction keyFunction = new CaseSwitchFunction(3);
            List list = this.pagedItems;
            int size = list.size();
            // The key and content-type getters are built over the same pagedItems list that gives
            // the count, so index i refers to the same row in all three.
            CallbackAdapter keyAdapter = new CallbackAdapter(2, keyFunction, list);
            ItemGetterLambda typeGetter = new ItemGetterLambda(4, list);
            PagedItemsContent pageContent = new PagedItemsContent(list, shelfState, this.issueConfig, this.content);
            lazyListScope.b(size, keyAdapter, typeGetter, new i1.f_2(2039820996, pageContent, true));
        }
        return dp.z_2.a;
    }
}
