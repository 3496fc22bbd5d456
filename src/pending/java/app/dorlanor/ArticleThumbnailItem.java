/*
 * Item lambda for a list of ThumbnailItem objects, called with an index. It computes a height from
 * the item's aspect ratio and emits a node whose modifier carries a Http2ReaderTask handler; that
 * handler sends onAction a LocalContextProvider made from the item's id. Inside the node it passes
 * the thumbnail URL to tf.n_2.a and the item's dateText to u0.u1_2.b. The height and the handler
 * are read with composer.L and stored again with composer.i0 when the slot equals y0.j_2.a.
 */
package app.dorlanor;

import app.article.rows.ThumbnailItem;
import at.apa.pdfwlclient.straubing_tagblatt.R;

import java.util.List;

public final class ArticleThumbnailItem implements rp.r_2 {
    public final List items;
    public final rp.l_2 onAction;

    public ArticleThumbnailItem(List items, rp.l_2 onAction) {
        this.items = items;
        this.onAction = onAction;
    }

    @Override
    public final Object e(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        l0.d_2 itemScope = (l0.d_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        y0.f0_2 composer = (y0.f0_2) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        int dirty;
        // When bits 1 and 2 of changedFlags are both clear, dirty gets 4 or 2 depending on
        // composer.f(itemScope). Bits 4 and 5 are filled the same way from composer.d(index), with
        // 32 or 16.
        if ((changedFlags & 6) == 0) {
            dirty = (composer.f(itemScope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        // The mask 0x93 covers bits 0, 1, 4 and 7, so the check is false only when those bits read
        // exactly 0x92. For example, dirty 0x92 leads to composer.R() in the else branch.
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            ThumbnailItem item = (ThumbnailItem) items.get(index);
            composer.X(-555424618);
            ss.d_2.a.a("DorlaNor -> PDF thumbnail: ".concat(item.thumbnailUrl));
            Object heightValue = composer.L();
            y0.c_2 empty = y0.j_2.a;
            if (heightValue == empty) {
                // The height is the aspect ratio times 290, truncated toward zero: 1.5 gives 435
                // and 0.5 gives 145. It is computed only when the slot holds y0.j_2.a.
                heightValue = (int) (item.aspectRatio * 290.0F);
                composer.i0(heightValue);
            }
            float height = ((Number) heightValue).intValue();
            o1.m modifierRoot = o1.m.b;
            o1.p_2 heightModifier = j0.r1_2.h(modifierRoot, height);
            rp.l_2 onAction = this.onAction;
            // Using | instead of || means composer.f is called for both onAction and item on every
            // pass. The handler is rebuilt when either call returns true or when the slot is still
            // y0.j_2.a.
            boolean invalid = composer.f(onAction) | composer.f(item);
            Object clickHandler = composer.L();
            if (invalid || clickHandler == empty) {
                clickHandler = new Http2ReaderTask(onAction, item);
                composer.i0(clickHandler);
            }
            o1.p_2 clickableModifier = f0.p_2.g(heightModifier, (rp.a_2) clickHandler);
            j0.r_2 measurePolicy = j0.p_2.a(j0.g_2.c, o1.b_2.F, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            i1.k_2 localMap = composer.l();
            o1.p_2 materializedModifier = o1.a_2.b(clickableModifier, composer);
            n2.f_2 nodeFactory = n2.g_2.b;
            composer.b0();
            // composer.S picks between composer.k(nodeFactory) and composer.l0(). In both cases
            // the y0.p_2.z calls that follow then apply the measure policy, local map, key hash
            // and modifier.
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            y0.p_2.z(measurePolicy, n2.g_2.f, composer);
            y0.p_2.z(localMap, n2.g_2.e, composer);
            y0.p_2.z(keyHash, n2.g_2.g, composer);
            y0.p_2.v(composer, n2.g_2.h);
            y0.p_2.z(materializedModifier, n2.g_2.d, composer);
            o1.p_2 sizeModifier = j0.r1_2.d(j0.r1_2.h(modifierRoot, height), 290);
            float padding = 2;
            o1.p_2 imageModifier = s1.g_2.g(j0.t0_2.r(sizeModifier, padding), padding);
            tf.n_2.a(item.thumbnailUrl, imageModifier, null, l2.h_2.c, null, composer, 1573296, 1976);
            j0.t0_2.g(j0.r1_2.d(modifierRoot, 8), composer);
            String dateText = item.dateText;
            long fontSize = fd.c_2.L(og.a_2.s(R.dimen.issue_date_text, composer), 4294967296L);
            u0.u1_2.b(dateText, null, ng.d0_2.k(R.color.issue_date, composer), fontSize, null, null, null, 0L, null, 0L, 2,
                    false, 1, 0, null, composer, 0, 24960, 241642);
            composer.p(true);
            composer.p(false);
        } else {
            composer.R();
        }
        return dp.z_2.a;
    }
}
