package app.fenlatro;

import com.google.android.gms.internal.play_billing.o1_2;

import issue.config.IssueConfig;
import app.issue.config.IssueItem;
import ui.layout.ShelfState;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import j0.t0_2;

import java.util.List;

import androidx.compose.runtime.Composer;

public final class PagedItemsContent implements kotlin.jvm.functions.Function4 {
    public final List items;
    public final ShelfState shelfState;
    public final IssueConfig issueConfig;
    public final kotlin.jvm.functions.Function1 onItemClick;

    public PagedItemsContent(List list, ShelfState shelfState, IssueConfig issueConfig, kotlin.jvm.functions.Function1 onItemClick) {
        this.items = list;
        this.shelfState = shelfState;
        this.issueConfig = issueConfig;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Each entry of items is itself a list of issues forming one row, and index selects that
        // row.
        androidx.compose.foundation.lazy.LazyItemScopeImpl itemScope = (androidx.compose.foundation.lazy.LazyItemScopeImpl) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // Bits 6 track the item scope and bits 0x30 track the index. Each is compared only when
        // the caller left it unknown.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Iterable row = (List) this.items.get(index);
            composer.startReplaceGroup(879205401);
            androidx.compose.ui.Modifier rowModifier = t0_2.m(SizeKt.fillMaxWidth(o1.m.b, 1.0F));
            j0.c_2 arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
            // Horizontal spacing comes from shelfState.itemSpacing, so a spacing change recomposes
            // the row.
            RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.g(((androidx.compose.ui.unit.Dp) this.shelfState.itemSpacing.getValue()).t), androidx.compose.ui.Alignment.Companion.getBottom(), composer, 48);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(rowModifier, composer);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            n2.f_2 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // While inserting, a new layout node is created. Otherwise the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            y0.p_2.z(measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
            y0.p_2.z(localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
            y0.p_2.z(compositeKeyHash, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
            y0.p_2.v(composer, n2.g_2.h);
            y0.p_2.z(materializedModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), composer);
            composer.startReplaceGroup(202722025);
            int position = 0;
            for (Object element : row) {
                int nextPosition = position + 1;
                if (position < 0) {
                    tp.b_2.R();
                    throw null;
                }
                IssueItem issue = (IssueItem) element;
                // Only the very first issue of the first row is marked first.
                boolean isFirst = index == 0 && position == 0;
                kotlin.jvm.functions.Function1 onItemClick = this.onItemClick;
                boolean callbackChanged = composer.changed(onItemClick);
                Object remembered = composer.rememberedValue();
                // The click wrapper is remembered and rebuilt only when onItemClick changes, so
                // issue items are not handed a new lambda on every recomposition.
                if (callbackChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    remembered = new m1.a_2(onItemClick, 1);
                    composer.updateRememberedValue(remembered);
                }
                kotlin.jvm.functions.Function1 clickHandler = (kotlin.jvm.functions.Function1) remembered;
                o1_2.h(this.issueConfig, issue, isFirst, clickHandler, composer, 0, 4);
                position = nextPosition;
            }
            // Closes, in reverse order of opening, the 202722025 group, the layout node and the
            // 879205401 group.
            composer.endReplaceGroup();
            composer.endNode();
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
