package app.fenlatro;

import android.webkit.WebView;

import java.util.List;

import app.common.Logger2;
import issue.config.IssueConfig;
import app.issuegrid.IssueGrid;
import app.model2.FenlaTroAdBanner;
import ui.layout.ShelfState;
import app.tasks.ComposeLambdaDispatch;

import androidx.compose.runtime.Composer;

public final class WebViewContent implements kotlin.jvm.functions.Function3 {
    public final IssueConfig config;
    public final FenlaTroUiState uiState;
    public final List items;
    public final kotlin.jvm.functions.Function1 content;
    public final float height;
    public final ShelfState shelfState;
    public final WebView webView;

    public WebViewContent(IssueConfig issueConfig, FenlaTroUiState uiState, List list, kotlin.jvm.functions.Function1 content, float height, ShelfState shelfState, WebView webView) {
        this.config = issueConfig;
        this.uiState = uiState;
        this.items = list;
        this.content = content;
        this.height = height;
        this.shelfState = shelfState;
        this.webView = webView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
            IssueConfig config = this.config;
            boolean showHeroIssue = config.showHeroIssue;
            List items = this.items;
            kotlin.jvm.functions.Function1 content = this.content;
            float height = this.height;
            ShelfState shelfState = this.shelfState;
            FenlaTroUiState uiState;
            // The ad row is used only when the hero issue is off and an ad banner exists.
            // Otherwise the plain grid is shown.
            if (!showHeroIssue && (uiState = this.uiState).adBanner != null) {
                composer.startReplaceGroup(1909613681);
                FenlaTroAdBanner fenlaTroAdBanner = uiState.adBanner;
                // The banner's own width and height size the ad. The WebView is handed to the ad
                // content lambda.
                Logger2.renderAdRow(null, items, content, config, fenlaTroAdBanner.width, fenlaTroAdBanner.height, height, 24, shelfState,
                        androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-263883282, new ComposeLambdaDispatch(14, this.webView), composer), composer, 817889280);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1910378792);
                IssueGrid.render(null, content, items, config, shelfState, height, null, composer, 0);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
