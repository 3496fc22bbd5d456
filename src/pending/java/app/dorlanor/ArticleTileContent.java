/*
 * Renders one SectionGroup as a DorlaNorKt.ArticleTile inside a four-argument function. It builds
 * a click modifier from onClick and a long-click object from the item and onLongClick, and keeps
 * both in the composer between calls.
 */
package app.dorlanor;

import app.article.rows.SectionGroup;

public final class ArticleTileContent implements rp.r_2 {
    public final SectionGroup item;
    public final rp.l_2 onClick;
    public final rp.l_2 onLongClick;

    public ArticleTileContent(SectionGroup item, rp.l_2 onClick, rp.l_2 onLongClick) {
        this.item = item;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object e(Object p1, Object p2, Object p3, Object p4) {
        l0.d_2 scope = (l0.d_2) p1;
        ((Integer) p2).getClass();
        y0.f0_2 composer = (y0.f0_2) p3;
        int i = (Integer) p4;
        scope.getClass();
        // The second test is false only when bit 7 is set and bit 0 is clear: i = 128 makes it
        // false, while 129 or 0 make it true. When composer.O returns false, only composer.R()
        // runs.
        if (composer.O(i & 1, (i & 129) != 128)) {
            rp.l_2 clickHandler = this.onClick;
            boolean changedHandler = composer.f(clickHandler);
            Object nextSlot = composer.L();
            y0.c_2 composerSlot = y0.j_2.a;
            // A new a0.l1_2 is built and handed to composer.i0 only when composer.f(clickHandler)
            // is true or composer.L() returned the y0.j_2.a marker; otherwise the object from
            // composer.L() is reused. The long-click object below follows the same rule, with
            // composer.h(item) added.
            if (changedHandler || nextSlot == composerSlot) {
                nextSlot = new a0.l1_2(clickHandler, 2);
                composer.i0(nextSlot);
            }
            rp.l_2 clickLambda = (rp.l_2) nextSlot;
            o1.p_2 modifier = l2.z_2.m(o1.m.b, clickLambda);
            var item = this.item;
            boolean changedItem = composer.h(item);
            var longClickHandler = this.onLongClick;
            boolean changedLongClickHandler = composer.f(longClickHandler);
            Object onLongClick = composer.L();
            if (changedItem || changedLongClickHandler || onLongClick == composerSlot) {
                onLongClick = new a0.f_2(4, item, longClickHandler);
                composer.i0(onLongClick);
            }
            app.dorlanor.DorlaNorKt.ArticleTile(item, modifier, (rp.a_2) onLongClick, composer, 0);
        } else {
            composer.R();
        }
        return dp.z_2.a;
    }
}
