/*
 * Supplies composable content whose kind picks one of two branches. Kind 0 builds a gg.e_2 request
 * from an ArticleSection's issueLogo and passes it to tf.n_2.a, with height and vertical padding
 * taken from dimension resources and an on_primary tint only when flag is true. Any other kind
 * passes a w0.u_2 payload and flag to w0.i_2.a inside a j0.o_2 column scope, aligned by o1.b_2.u.
 */
package app.dorlanor;

import android.content.Context;

import at.apa.pdfwlclient.straubing_tagblatt.R;

public final class IssueLogoContent implements rp.q_2 {
    public final int kind;
    public final Object payload;
    public final boolean flag;

    public IssueLogoContent(int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final Object a(Object obj, Object scope, Object arg) {
        dp.z_2 unit = dp.z_2.a;
        o1.m fillSize = o1.m.b;

        switch (kind) {
            case 0: {
                var section = (ArticleSection) payload;
                var boxScope = (l0.d_2) obj;
                var composer = (y0.f0_2) scope;
                int i = (Integer) arg;
                boxScope.getClass();
                // (i & 17) != 16 is false only when bit 4 is set and bit 0 is clear, for example i
                // = 16; then only composer.R() runs.
                if (composer.O(i & 1, (i & 17) != 16)) {
                    var context = (Context) composer.j(o2.i0_2.b);
                    var builder = new gg.e_2(context);
                    // SectionItemsBuilder creates kind 0 only when issueLogo is non-null, so
                    // builder.c always receives a logo from that caller.
                    builder.c = section.issueLogo;
                    builder.i = new ig.c_2();
                    gg.j_2.a(builder);
                    var request = builder.a();
                    var sectionTheme = j0.r1_2.c(fillSize, 1.0f);
                    // The top and bottom padding come from dimension resources read through the
                    // composer, with zero for the other slots. The height is applied afterwards by
                    // j0.r1_2.d.
                    var modifier = j0.t0_2.v(sectionTheme, 0.0f, og.a_2.s(R.dimen.article_tiles_issue_logo_padding_top, composer), 0.0f, og.a_2.s(R.dimen.article_tiles_issue_logo_padding_bottom, composer), 5);
                    var logoModifier = j0.r1_2.d(modifier, og.a_2.s(R.dimen.article_tiles_issue_logo_height, composer));
                    v1.j_2 imageFillTheme;
                    // Each branch opens with its own composer.X key and ends with
                    // composer.p(false). Only the flag branch reads the on_primary colour between
                    // them; the other leaves imageFillTheme null.
                    if (flag) {
                        composer.X(680302919);
                        imageFillTheme = new v1.j_2(ng.d0_2.k(R.color.on_primary, composer), 5);
                        composer.p(false);
                    } else {
                        composer.X(-385402435);
                        composer.p(false);
                        imageFillTheme = null;
                    }
                    tf.n_2.a(request, logoModifier, null, null, imageFillTheme, composer, 48, 1784);
                } else {
                    composer.R();
                }
                break;
            }
            default: {
                var style = (w0.u_2) payload;
                var column = (j0.o_2) obj;
                var composer = (y0.f0_2) scope;
                int i = (Integer) arg;
                // When bits 1 and 2 are both clear, the flags gain 4 if composer.f(column) is true
                // and 2 otherwise, so an incoming 0 becomes 4 or 2.
                if ((i & 6) == 0) {
                    i |= composer.f(column) ? 4 : 2;
                }
                // (i & 19) != 18 is false only when bits 1 and 4 are set and bit 0 is clear, for
                // example i = 18. An incoming 0 that became 2 therefore still passes the test.
                if (composer.O(i & 1, (i & 19) != 18)) {
                    var variant = w0.i_2.a;
                    var alignment = o1.b_2.u;
                    var modifier = j0.o_2.a(fillSize, alignment);
                    variant.a(style, flag, modifier, 0L, 0L, 0.0f, composer, 1572864);
                } else {
                    composer.R();
                }
                break;
            }
        }
        return unit;
    }
}
