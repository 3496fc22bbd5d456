package app.fenlatro;

import java.util.List;

import issue.config.IssueConfig;
import app.shelfui.FenlaTroKt;

import androidx.compose.runtime.Composer;

public final class ArticleListContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final float height;
    public final IssueConfig issueConfig;
    public final FenlaTroUiState uiState;
    public final List items;
    public final kotlin.jvm.functions.Function1 content;

    /**
     * The changed argument is not kept. invoke always passes flags built from 391.
     */
    public ArticleListContent(androidx.compose.ui.Modifier modifier, float height, IssueConfig issueConfig, FenlaTroUiState uiState, List list, kotlin.jvm.functions.Function1 content, int changed) {
        this.modifier = modifier;
        this.height = height;
        this.issueConfig = issueConfig;
        this.uiState = uiState;
        this.items = list;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391);
        FenlaTroKt.FenlaTro(this.modifier, this.height, this.issueConfig, this.uiState, this.items, this.content, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
