/*
 * Two-argument Compose lambda that renders FenlaTroKt.FenlaTro with the modifier, height, issue
 * config, UI state, items and content callback captured at construction. The first argument is the
 * composer. The flags passed on come from y0.p_2.A(391), not from the second argument.
 */
package app.fenlatro;

import java.util.List;

import issue.config.IssueConfig;
import app.shelfui.FenlaTroKt;

import y0.f0_2;

public final class ArticleListContent implements rp.p_2 {
    public final o1.p_2 modifier;
    public final float height;
    public final IssueConfig issueConfig;
    public final FenlaTroUiState uiState;
    public final List items;
    public final rp.l_2 content;

    public ArticleListContent(o1.p_2 modifier, float height, IssueConfig issueConfig, FenlaTroUiState uiState, List list, rp.l_2 content, int changed) {
        this.modifier = modifier;
        this.height = height;
        this.issueConfig = issueConfig;
        this.uiState = uiState;
        this.items = list;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f0_2 composer = (f0_2) obj;
        int changedFlags = y0.p_2.A(391);
        FenlaTroKt.FenlaTro(this.modifier, this.height, this.issueConfig, this.uiState, this.items, this.content, composer, changedFlags);
        return dp.z_2.a;
    }
}
