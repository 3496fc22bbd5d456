/*
 * Item lambda for the paged rows of the shelf list. For a given index, it takes the row list at
 * that position in items and lays out the row's IssueItems in one layout node, spaced by
 * shelfState.itemSpacing. Each issue is drawn by o1_2.h with the issue config, a first-item flag
 * and a click handler that wraps onItemClick.
 */
package app.fenlatro;

import com.google.android.gms.internal.play_billing.o1_2;

import issue.config.IssueConfig;
import app.issue.config.IssueItem;
import ui.layout.ShelfState;

import j0.l1_2;
import j0.n1_2;
import j0.r1_2;
import j0.t0_2;

import java.util.List;

import y0.f0_2;

public final class PagedItemsContent implements rp.r_2 {
    public final List items;
    public final ShelfState shelfState;
    public final IssueConfig issueConfig;
    public final rp.l_2 onItemClick;

    public PagedItemsContent(List list, ShelfState shelfState, IssueConfig issueConfig, rp.l_2 onItemClick) {
        this.items = list;
        this.shelfState = shelfState;
        this.issueConfig = issueConfig;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4) {
        l0.d_2 itemScope = (l0.d_2) obj;
        int index = ((Number) obj2).intValue();
        f0_2 composer = (f0_2) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // Bits for the item scope (mask 6) and for the index (mask 0x30) are filled in only when
        // the caller left them unset: 4 or 2 for the scope, 32 or 16 for the index.
        if ((changed & 6) == 0) {
            dirty = (composer.f(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        // The body runs unless the masked flags equal 146; otherwise composer.R() is called.
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            // Each element of items must itself be a List of IssueItem, or the casts here and in
            // the loop fail.
            Iterable row = (List) this.items.get(index);
            composer.X(879205401);
            o1.p_2 rowModifier = t0_2.m(r1_2.c(o1.m.b, 1.0F));
            j0.c_2 arrangement = j0.g_2.a;
            n1_2 measurePolicy = l1_2.a(j0.g_2.g(((i3.f_2) this.shelfState.itemSpacing.getValue()).t), o1.b_2.E, composer, 48);
            int compositeKeyHash = Long.hashCode(composer.T);
            i1.k_2 localMap = composer.l();
            o1.p_2 materializedModifier = o1.a_2.b(rowModifier, composer);
            n2.h_2.o.getClass();
            n2.f_2 nodeFactory = n2.g_2.b;
            composer.b0();
            // composer.S chooses between composer.k with the node factory and composer.l0; the
            // calls that follow hand the measure policy, local map, key hash and modifier to
            // n2.g_2 entries.
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            y0.p_2.z(measurePolicy, n2.g_2.f, composer);
            y0.p_2.z(localMap, n2.g_2.e, composer);
            y0.p_2.z(compositeKeyHash, n2.g_2.g, composer);
            y0.p_2.v(composer, n2.g_2.h);
            y0.p_2.z(materializedModifier, n2.g_2.d, composer);
            composer.X(202722025);
            int position = 0;
            for (Object element : row) {
                int nextPosition = position + 1;
                // position turns negative only after int overflow, which ends in tp.b_2.R() and a
                // throw.
                if (position < 0) {
                    tp.b_2.R();
                    throw null;
                }
                IssueItem issue = (IssueItem) element;
                // Only the very first issue of the first row is flagged: index 0 with position 0
                // gives true, while index 0 with position 1, or index 1 with position 0, gives
                // false.
                boolean isFirst = index == 0 && position == 0;
                rp.l_2 onItemClick = this.onItemClick;
                boolean callbackChanged = composer.f(onItemClick);
                Object remembered = composer.L();
                // The value from composer.L() is reused unless onItemClick changed or the slot
                // holds the y0.j_2.a marker; in that case a new m1.a_2 wrapper is made and stored
                // with i0.
                if (callbackChanged || remembered == y0.j_2.a) {
                    remembered = new m1.a_2(onItemClick, 1);
                    composer.i0(remembered);
                }
                rp.l_2 clickHandler = (rp.l_2) remembered;
                o1_2.h(this.issueConfig, issue, isFirst, clickHandler, composer, 0, 4);
                position = nextPosition;
            }
            // These three closing calls pair, in reverse order, with X(202722025), b0 and
            // X(879205401) above; keep them balanced when editing the row.
            composer.p(false);
            composer.p(true);
            composer.p(false);
        } else {
            composer.R();
        }
        return dp.z_2.a;
    }
}
