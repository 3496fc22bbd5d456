package ui.layout;

import kotlin.Unit;

import shelf.Logger2;

import issue.config.IssueConfig;

import java.util.List;

import rp.l_2;
import rp.p_2;

import y0.f0_2;

/**
 * Captures every argument of one IssueShelf call so it can be replayed as a two-argument function.
 * Fields go through unchanged, in constructor order.
 */
public final class LayoutContent implements p_2 {
    public final o1.p_2 label;
    public final List entries;
    public final l_2 onClick;
    public final IssueConfig style;
    public final float paddingStart;
    public final float paddingEnd;
    public final float width;
    public final float height;
    public final ShelfState sizeSpec;
    public final i1.f_2 measureState;

    public LayoutContent(o1.p_2 modifier2, List list, l_2 function1, IssueConfig issueConfig, float f, float f2, float f3, float f4, ShelfState shelfState, i1.f_2 composableLambda, int changed) {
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
        f0_2 $composer = (f0_2) labelStyle;
        ((Integer) obj).intValue();
        int $changed = y0.p_2.A(817889281);
        Logger2.IssueShelf(this.label, this.entries, this.onClick, this.style, this.paddingStart, this.paddingEnd, this.width, this.height, this.sizeSpec, this.measureState, $composer, $changed);
        return Unit.INSTANCE;
    }
}
