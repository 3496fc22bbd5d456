/*
 * Compose lambda for the custom row that CustomIssuesRowContent adds. When the issue config does
 * not show a hero issue and the UI state carries an ad banner, it renders the row through
 * Logger2.renderAdRow with the banner's width and height and a lambda built around the web view.
 * Otherwise it renders IssueGrid.render with the same items, content, config, shelf state and
 * height.
 */
package app.fenlatro;

import android.webkit.WebView;

import java.util.List;

import app.common.Logger2;
import issue.config.IssueConfig;
import app.issuegrid.IssueGrid;
import app.model2.FenlaTroAdBanner;
import ui.layout.ShelfState;
import app.tasks.ComposeLambdaDispatch;

import y0.f0_2;

public final class WebViewContent implements rp.q_2 {
    public final IssueConfig config;
    public final FenlaTroUiState uiState;
    public final List items;
    public final rp.l_2 content;
    public final float height;
    public final ShelfState shelfState;
    public final WebView webView;

    public WebViewContent(IssueConfig issueConfig, FenlaTroUiState uiState, List list, rp.l_2 content, float height, ShelfState shelfState, WebView webView) {
        this.config = issueConfig;
        this.uiState = uiState;
        this.items = list;
        this.content = content;
        this.height = height;
        this.shelfState = shelfState;
        this.webView = webView;
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3) {
        f0_2 composer = (f0_2) obj2;
        int intValue = (Integer) obj3;
        // The body runs unless the masked flags equal 16; otherwise composer.R() is called. The
        // first argument is not read.
        if (composer.O(intValue & 1, (intValue & 0x11) != 16)) {
            IssueConfig config = this.config;
            boolean showHeroIssue = config.showHeroIssue;
            List items = this.items;
            rp.l_2 content = this.content;
            float height = this.height;
            ShelfState shelfState = this.shelfState;
            FenlaTroUiState uiState;
            // uiState is assigned only inside this condition, so the banner is looked at only when
            // showHeroIssue is false; with a hero issue, the IssueGrid path is taken whether or
            // not a banner exists.
            if (!showHeroIssue && (uiState = this.uiState).adBanner != null) {
                composer.X(1909613681);
                FenlaTroAdBanner fenlaTroAdBanner = uiState.adBanner;
                Logger2.renderAdRow(null, items, content, config, fenlaTroAdBanner.width, fenlaTroAdBanner.height, height, 24, shelfState,
                        i1.g_2.e(-263883282, new ComposeLambdaDispatch(14, this.webView), composer), composer, 817889280);
                composer.p(false);
            } else {
                composer.X(1910378792);
                IssueGrid.render(null, content, items, config, shelfState, height, null, composer, 0);
                composer.p(false);
            }
        } else {
            composer.R();
        }
        return dp.z_2.a;
    }
}
