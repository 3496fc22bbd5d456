/*
 * Runs one of three composable bodies, chosen by classId, when invoked with a scope, a composer
 * and a changed-flags int. Branch 0 calls the leading f_2 and then the trailing one with the same
 * scope and flags. Branch 1 shows a LabelItem's text padded by the style's labelPadding, and every
 * other classId shows a ValueItem's text padded by valuePadding. primary and secondary are cast
 * per branch, so their runtime types must match classId.
 */
package app.ui.plugin;

import dp.Unit;

import h3.k_2;

import i1.f_2;

import j0.h1_2;
import j0.i0_2;
import j0.o1_2;
import j0.t0_2;

import model.LabelItem;
import model.ValueItem;

import o1.m;
import o1.p_2;

import rp.q_2;

import style.ItemLayout;
import style.ItemStyle;

import app.ui.theme.u1_2;

import x2.r0_2;

import y0.f0_2;

public final class ActionItemContent implements q_2 {
    /**
     * 0 picks the leading/trailing branch, 1 the label branch, and any other value the value
     * branch.
     */
    public final int classId;
    public final Object primary;
    public final Object secondary;

    public ActionItemContent(ItemStyle style, Object item, ItemLayout layout, int classId) {
        this.classId = classId;
        primary = style;
        secondary = item;
    }

    /**
     * Fixes classId at 0, whose branch casts both slots to f_2.
     */
    public ActionItemContent(f_2 leading, f_2 trailing) {
        classId = 0;
        primary = leading;
        secondary = trailing;
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3) {
        switch (classId) {
            case 0:
                {
                    i0_2 scope = (i0_2) obj;
                    f0_2 composer = (f0_2) obj2;
                    int changed = ((Number) obj3).intValue();
                    scope.getClass();
                    // When bits 0x6 are clear, 4 or 2 is ORed in from composer.f(scope); changed 1
                    // becomes 5 or 3.
                    if ((changed & 6) == 0) {
                        changed |= composer.f(scope) ? 4 : 2;
                    }
                    // Passes the low bit and whether bits 0x13 differ from 18; with changed 5 that
                    // is 1 and true, since 5 & 0x13 is 1. A false result leads to composer.R
                    // instead of the two children.
                    if (composer.O(changed & 1, (changed & 0x13) != 18)) {
                        f_2 leading = (f_2) primary;
                        // Only bits 0xe pass on to both children; changed 5 gives 4.
                        int flags = changed & 0xe;
                        leading.a(scope, composer, flags);
                        ((f_2) secondary).a(scope, composer, flags);
                    } else {
                        composer.R();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    o1_2 scope = (o1_2) obj;
                    f0_2 composer = (f0_2) obj2;
                    int changed = ((Number) obj3).intValue();
                    scope.getClass();
                    // The same check as branch 0, but with mask 0x11 and 16; changed 16 passes 0
                    // and false.
                    if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                        // The label's padding comes from the style's labelPadding, applied to m.b
                        // through t0_2.q.
                        h1_2 padding = (h1_2) ((ItemStyle) primary).labelPadding.value;
                        p_2 modifier = t0_2.q(m.b, padding);
                        String text = ((LabelItem) secondary).text;
                        // Each text branch passes its own key to composer.X and reads the text
                        // style from u1_2.a before composer.p(false).
                        composer.X(1018864918);
                        r0_2 textStyle = (r0_2) composer.j(u1_2.a);
                        composer.p(false);
                        u1_2.b(text, modifier, 0L, 0L, null, null, null, 0L, new k_2(3), 0L, 2, false, 1, 0, textStyle,
                                composer, 0, 24576, 109564);
                    } else {
                        composer.R();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    o1_2 scope = (o1_2) obj;
                    f0_2 composer = (f0_2) obj2;
                    int changed = ((Number) obj3).intValue();
                    scope.getClass();
                    if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                        // Mirrors the label branch but reads valuePadding and a ValueItem, so
                        // secondary must be a ValueItem for any classId other than 0 and 1.
                        h1_2 padding = (h1_2) ((ItemStyle) primary).valuePadding.value;
                        p_2 modifier = t0_2.q(m.b, padding);
                        String text = ((ValueItem) secondary).text;
                        composer.X(54307019);
                        r0_2 textStyle = (r0_2) composer.j(u1_2.a);
                        composer.p(false);
                        u1_2.b(text, modifier, 0L, 0L, null, null, null, 0L, new k_2(3), 0L, 2, false, 1, 0, textStyle,
                                composer, 0, 24576, 109564);
                    } else {
                        composer.R();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
