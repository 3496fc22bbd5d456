package app.fenlatro;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import com.google.android.gms.internal.measurement.y3_2;

import app.chips.ChipTheme;
import issue.config.IssueConfig;
import app.shelfui.FenlaTroKt;
import app.util3.ArticleSection;

import androidx.compose.foundation.layout.SizeKt;

import billing2.d0_2;

import androidx.compose.material3.ProgressIndicatorKt;

import androidx.compose.runtime.Composer;

public final class LoadingIndicatorContent implements kotlin.jvm.functions.Function3 {
    public final androidx.compose.runtime.snapshots.SnapshotStateList items;
    public final IssueConfig issueConfig;
    public final FenlaTroUiState uiState;
    public final kotlin.jvm.functions.Function1 content;

    public LoadingIndicatorContent(androidx.compose.runtime.snapshots.SnapshotStateList items, IssueConfig issueConfig, FenlaTroUiState uiState, kotlin.jvm.functions.Function1 content) {
        this.items = items;
        this.issueConfig = issueConfig;
        this.uiState = uiState;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.foundation.layout.BoxScopeInstance scope = (androidx.compose.foundation.layout.BoxScopeInstance) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        // Bits 6 clear mean the scope's state is unknown, so it is compared with the composer: 4
        // for changed, 2 for unchanged.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            androidx.compose.runtime.snapshots.SnapshotStateList items = this.items;
            boolean empty = items.isEmpty();
            FenlaTroUiState uiState = this.uiState;
            // Only one branch draws: the grid when items exist, the offline region when empty and
            // offline, the y3_2.d content when empty and not loading, and nothing otherwise.
            if (!empty) {
                // Each branch opens and closes its own group with a distinct key, even when empty,
                // so recomposition can match groups between branches.
                composer.startReplaceGroup(28667760);
                androidx.compose.foundation.layout.FillElement fillModifier = SizeKt.b;
                e1.c_2 itemsSnapshot = m1.s_2.f(items).c;
                FenlaTroKt.FenlaTro(fillModifier, 0.0F, this.issueConfig, uiState, itemsSnapshot, this.content, composer, 390);
                composer.endReplaceGroup();
            } else if (uiState.isOffline && items.isEmpty()) {
                composer.startReplaceGroup(-414705039);
                ChipTheme.render(ArticleSection.OFFLINE_REGION, composer, 6);
                composer.endReplaceGroup();
            } else if (!uiState.isLoading && items.isEmpty()) {
                composer.startReplaceGroup(-414697496);
                y3_2.d(6, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(29340367);
                composer.endReplaceGroup();
            }
            // The progress indicator is drawn after and on top of whichever branch ran, whenever
            // loading.
            if (uiState.isLoading) {
                composer.startReplaceGroup(29382961);
                ProgressIndicatorKt.a(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(SizeKt.e(o1.m.b, 76), androidx.compose.ui.Alignment.Companion.getCenter()), d0_2.k(R.color.main_progressindicator, composer), 8, 0L, 0,
                        0.0F, composer, 384, 56);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(29688559);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
