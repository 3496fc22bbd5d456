/*
 * A two-argument composable function whose kind picks one of four renderings from first, second
 * and flag. Kinds 0 to 2 forward those values to DorlaNorKt.OfflineBanner, OpinionLabel or
 * ArticleLead with a fixed y0.p_2.A value. The remaining kind, set by the u0.s0 constructor, wraps
 * ModifierActionHandler content in colours chosen by flag.
 */
package app.dorlanor;

import app.article.rows.ArticleRowItem;
import app.article.rows.ListHeader;

public final class SectionTitleContent implements rp.p_2 {
    public final int kind;
    public final Object second;
    public final Object first;
    public final boolean flag;

    /**
     * Fixes kind at 3 and stores color in second, which invoke then treats as the possibly null
     * groupRef.
     */
    public SectionTitleContent(u0.s0 topBar, boolean showLogo, rp.p_2 color) {
        kind = 3;
        this.first = topBar;
        this.flag = showLogo;
        this.second = color;
    }

    /**
     * Takes kind from the caller, so it is the only constructor that can build kinds 1 and 2.
     */
    public SectionTitleContent(boolean isRtl, Object paint, Object path, int flags, int kind) {
        this.kind = kind;
        this.flag = isRtl;
        this.first = paint;
        this.second = path;
    }

    public SectionTitleContent(ListHeader label, boolean hasIcon, rp.l_2 icon, int color) {
        this.kind = 0;
        this.first = label;
        this.flag = hasIcon;
        this.second = icon;
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        switch (kind) {
            case 0: {
                var label = (ListHeader) first;
                var labelText = (rp.l_2) second;
                var composer = (y0.f0_2) obj;
                ((Integer) arg).getClass();
                // The constant given to y0.p_2.A differs by kind: 1 here, 7 for OpinionLabel and
                // 49 for ArticleLead.
                var composerCounter = y0.p_2.A(1);
                app.dorlanor.DorlaNorKt.OfflineBanner(label, flag, labelText, composer, composerCounter);
                break;
            }
            case 1: {
                var state = (ArticleRowItem) first;
                var labelText = (rp.l_2) second;
                var composer = (y0.f0_2) obj;
                ((Integer) arg).getClass();
                var composerCounter = y0.p_2.A(7);
                app.dorlanor.DorlaNorKt.OpinionLabel(flag, state, labelText, composer, composerCounter);
                break;
            }
            case 2: {
                var modifier = (o1.p_2) first;
                // In kind 2, first is the modifier and second is the item, unlike kind 1, where
                // first holds the ArticleRowItem.
                var item = (ArticleRowItem) second;
                var composer = (y0.f0_2) obj;
                ((Integer) arg).getClass();
                var composerCounter = y0.p_2.A(49);
                app.dorlanor.DorlaNorKt.ArticleLead(flag, modifier, item, composer, composerCounter);
                break;
            }
            default: {
                var colors = (u0.s0) first;
                var groupRef = (rp.p_2) second;
                var composer = (y0.f0_2) obj;
                int i = (Integer) arg;
                // (i & 3) != 2 is false only when bit 1 is set and bit 0 is clear, for example i =
                // 2; then only composer.R() runs.
                if (composer.O(i & 1, (i & 3) != 2)) {
                    composer.X(-864297175);
                    composer.p(false);
                    y0.t_2 lambda = u0.t_2.a;
                    // flag picks colors.a over colors.d for the first y0.p_2.a call and, below,
                    // colors.c over colors.f_3 for the second.
                    long sectionRef = flag ? colors.a : colors.d;
                    y0.p_2.a(lambda.a(new v1.p_2(sectionRef)), i1.g_2.e(-893579015, new ModifierActionHandler(3, groupRef), composer), composer, 56);
                    // The second y0.p_2.a call and its ModifierActionHandler kind 4 are made only
                    // for a non-null groupRef. Kind 3 above is made either way and only checks
                    // groupRef for null.
                    if (groupRef != null) {
                        composer.X(-863399043);
                        long tilesContent = flag ? colors.c : colors.f_3;
                        y0.p_2.a(lambda.a(new v1.p_2(tilesContent)), i1.g_2.e(-782441013, new ModifierActionHandler(4, groupRef), composer), composer, 56);
                        composer.p(false);
                    } else {
                        composer.X(-863079991);
                        composer.p(false);
                    }
                } else {
                    composer.R();
                }
                return dp.z_2.a;
            }
        }
        // Kinds 0 to 2 break out of the switch to reach this return; the default kind returns Unit
        // inside its own case.
        return dp.z_2.a;
    }
}
