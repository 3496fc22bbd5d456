/*
 * Compose lambda that shows the issue list or a placeholder, plus a progress indicator while
 * loading. With items present, it renders FenlaTro over a snapshot of them. With no items, it
 * shows the offline region chip when offline, calls y3_2.d when neither offline nor loading, and
 * renders nothing else while loading. In every branch, a progress indicator tinted with
 * R.color.main_progressindicator follows whenever uiState.isLoading is true.
 */
package app.fenlatro;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import com.google.android.gms.internal.measurement.y3_2;

import app.chips.ChipTheme;
import issue.config.IssueConfig;
import app.shelfui.FenlaTroKt;
import app.util3.ArticleSection;

import j0.r1_2;

import billing2.d0_2;

import app.ui.theme.g1_2;

import y0.f0_2;

public final class LoadingIndicatorContent implements rp.q_2 {
    public final m1.r_2 items;
    public final IssueConfig issueConfig;
    public final FenlaTroUiState uiState;
    public final rp.l_2 content;

    public LoadingIndicatorContent(m1.r_2 items, IssueConfig issueConfig, FenlaTroUiState uiState, rp.l_2 content) {
        this.items = items;
        this.issueConfig = issueConfig;
        this.uiState = uiState;
        this.content = content;
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3) {
        j0.o_2 scope = (j0.o_2) obj;
        f0_2 composer = (f0_2) obj2;
        int changed = (Integer) obj3;
        // When the caller gave no information about the scope (both bits of mask 6 clear), the
        // composer compares it and records 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            changed |= composer.f(scope) ? 4 : 2;
        }
        // The body runs unless the masked flags equal 18; otherwise composer.R() is called
        // instead.
        if (composer.O(changed & 1, (changed & 0x13) != 18)) {
            m1.r_2 items = this.items;
            boolean empty = items.isEmpty();
            FenlaTroUiState uiState = this.uiState;
            if (!empty) {
                composer.X(28667760);
                j0.w_2 fillModifier = r1_2.b;
                e1.c_2 itemsSnapshot = m1.s_2.f(items).c;
                FenlaTroKt.FenlaTro(fillModifier, 0.0F, this.issueConfig, uiState, itemsSnapshot, this.content, composer, 390);
                composer.p(false);
            } else if (uiState.isOffline && items.isEmpty()) {
                composer.X(-414705039);
                ChipTheme.render(ArticleSection.OFFLINE_REGION, composer, 6);
                composer.p(false);
            } else if (!uiState.isLoading && items.isEmpty()) {
                composer.X(-414697496);
                y3_2.d(6, composer);
                composer.p(false);
            } else {
                composer.X(29340367);
                composer.p(false);
            }
            // This is checked apart from the branches above, so with items present and isLoading
            // true, both the list and the indicator are composed.
            if (uiState.isLoading) {
                composer.X(29382961);
                g1_2.a(j0.o_2.a(r1_2.e(o1.m.b, 76), o1.b_2.x), d0_2.k(R.color.main_progressindicator, composer), 8, 0L, 0,
                        0.0F, composer, 384, 56);
                composer.p(false);
            } else {
                composer.X(29688559);
                composer.p(false);
            }
        } else {
            composer.R();
        }
        return dp.z_2.a;
    }
}
