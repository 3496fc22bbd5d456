package app.dorlanor;

import app.article.rows.ThumbnailItem;
import at.apa.pdfwlclient.straubing_tagblatt.R;

import java.util.List;

/**
 * Item content for a list of ThumbnailItem. Index must be inside items, or get throws.
 */
public final class ArticleThumbnailItem implements kotlin.jvm.functions.Function4 {
    public final List items;
    public final kotlin.jvm.functions.Function1 onAction;

    public ArticleThumbnailItem(List items, kotlin.jvm.functions.Function1 onAction) {
        this.items = items;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.LazyItemScopeImpl itemScope = (androidx.compose.foundation.lazy.LazyItemScopeImpl) scopeArg;
        int index = ((Number) indexArg).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        int dirty;
        // If the bits under mask 6 are clear, the scope's change state is unknown, so composer.f
        // picks 4 or 2.
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // The same rule for index, using bits 0x30: 32 when it changed, 16 otherwise.
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped through composer.skipToGroupEnd() only when dirty & 0x93 is exactly 146.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ThumbnailItem item = (ThumbnailItem) items.get(index);
            composer.startReplaceGroup(-555424618);
            timber.log.Timber.Forest.d("DorlaNor -> PDF thumbnail: ".concat(item.thumbnailUrl));
            Object heightValue = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The height is computed once and remembered, so a later aspectRatio change is not
            // picked up. For example, aspectRatio 1.4 gives (int)(1.4 * 290) = 406.
            if (heightValue == empty) {
                heightValue = (int) (item.aspectRatio * 290.0F);
                composer.updateRememberedValue(heightValue);
            }
            float height = ((Number) heightValue).intValue();
            o1.m modifierRoot = o1.m.b;
            androidx.compose.ui.Modifier heightModifier = androidx.compose.foundation.layout.SizeKt.h(modifierRoot, height);
            kotlin.jvm.functions.Function1 onAction = this.onAction;
            // The click handler is rebuilt when onAction or item reports a change, or when nothing
            // is remembered yet.
            boolean invalid = composer.changed(onAction) | composer.changed(item);
            Object clickHandler = composer.rememberedValue();
            if (invalid || clickHandler == empty) {
                clickHandler = new Http2ReaderTask(onAction, item);
                composer.updateRememberedValue(clickHandler);
            }
            androidx.compose.ui.Modifier clickableModifier = f0.p_2.g(heightModifier, (kotlin.jvm.functions.Function0) clickHandler);
            androidx.compose.foundation.layout.ColumnMeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(clickableModifier, composer);
            n2.f_2 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            y0.p_2.z(measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
            y0.p_2.z(localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
            y0.p_2.z(keyHash, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
            y0.p_2.v(composer, n2.g_2.h);
            y0.p_2.z(materializedModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), composer);
            // The 290 here is the same constant used in the height factor.
            androidx.compose.ui.Modifier sizeModifier = androidx.compose.foundation.layout.SizeKt.d(androidx.compose.foundation.layout.SizeKt.h(modifierRoot, height), 290);
            float padding = 2;
            androidx.compose.ui.Modifier imageModifier = s1.g_2.g(j0.t0_2.r(sizeModifier, padding), padding);
            tf.n_2.a(item.thumbnailUrl, imageModifier, null, l2.h_2.c, null, composer, 1573296, 1976);
            androidx.compose.foundation.layout.SpacerKt.Spacer(androidx.compose.foundation.layout.SizeKt.d(modifierRoot, 8), composer);
            String dateText = item.dateText;
            long fontSize = fd.c_2.L(og.a_2.s(R.dimen.issue_date_text, composer), 4294967296L);
            androidx.compose.material3.TextKt.b(dateText, null, ng.d0_2.k(R.color.issue_date, composer), fontSize, null, null, null, 0L, null, 0L, 2,
                    false, 1, 0, null, composer, 0, 24960, 241642);
            // These close what the earlier b0 and X calls opened, innermost first.
            composer.endNode();
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
