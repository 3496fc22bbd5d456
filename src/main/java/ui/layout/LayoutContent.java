/*
 * Two-argument function that receives a Composer and an int and calls Logger2.IssueShelf. It
 * passes on the modifier, list, click handler, style, four dimensions, shelf state and content
 * lambda that were captured at construction. The int argument is unboxed and ignored, and the
 * changed flags passed on are derived from a fixed constant instead.
 */
package ui.layout;

import kotlin.Unit;

import shelf.Logger2;

import issue.config.IssueConfig;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class LayoutContent implements Function2 {
    public final androidx.compose.ui.Modifier label;
    public final List entries;
    public final Function1 onClick;
    public final IssueConfig style;
    public final float paddingStart;
    public final float paddingEnd;
    public final float width;
    public final float height;
    public final ShelfState sizeSpec;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl measureState;

    public LayoutContent(androidx.compose.ui.Modifier modifier2, List list, Function1 function1, IssueConfig issueConfig, float f, float f2, float f3, float f4, ShelfState shelfState, androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda, int changed) {
        this.label = modifier2;
        this.entries = list;
        this.onClick = function1;
        this.style = issueConfig;
        this.paddingStart = f;
        this.paddingEnd = f2;
        this.width = f3;
        this.height = f4;
        this.sizeSpec = shelfState;
        this.measureState = composableLambda;
    }

    @Override
    public final Object invoke(Object labelStyle, Object obj) {
        Composer $composer = (Composer) labelStyle;
        ((Integer) obj).intValue();
        // The flags come from updateChangedFlags applied to the same constant, so they are
        // identical on every call whatever int arrives.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(817889281);
        // The stored lambda is handed over in the Function2 slot, and every other captured value
        // is forwarded unchanged.
        Logger2.IssueShelf(this.label, this.entries, this.onClick, this.style, this.paddingStart, this.paddingEnd, this.width, this.height, this.sizeSpec, (Function2) this.measureState, $composer, $changed);
        return Unit.INSTANCE;
    }
}
