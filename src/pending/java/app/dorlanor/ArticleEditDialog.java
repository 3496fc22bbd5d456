/*
 * Composable lambda that builds a modifier chain and passes it, with four resolved colors and a
 * nested ArticleEditDialogContent lambda, to u0.r_2.b. The chain starts from o1.m.b and goes
 * through j0.r1_2.c with 1.0, then f0.p_2.d with the article_edit_pins_dialog_background color and
 * o0.e_2.a(28), then j0.t0_2.u with 24, 24, 24 and 12. All six constructor arguments are forwarded
 * unchanged to ArticleEditDialogContent.
 */
package app.dorlanor;

import app.playback.PlaybackStateHolder;
import at.apa.pdfwlclient.straubing_tagblatt.R;

public final class ArticleEditDialog implements rp.p_2 {
    public final d2.a_2 dialog;
    public final PlaybackStateHolder holder;
    public final rp.p_2 onSelect;
    public final m1.r_2 config;
    public final rp.l_2 onAction;
    public final rp.a_2 onDismiss;

    public ArticleEditDialog(d2.a_2 dialog, PlaybackStateHolder holder, rp.p_2 onSelect, m1.r_2 config, rp.l_2 onAction,
            rp.a_2 onDismiss) {
        this.dialog = dialog;
        this.holder = holder;
        this.onSelect = onSelect;
        this.config = config;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        y0.f0_2 composer = (y0.f0_2) composerArg;
        int changed = (Integer) changedArg;
        // The second argument is false only when the low two bits of changed equal 2: changed 2
        // gives false, while 0, 1 or 3 give true. When composer.O returns false, composer.R() is
        // called instead of the body.
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            o1.p_2 backgroundModifier = f0.p_2.d(j0.r1_2.c(o1.m.b, 1.0F),
                    ng.d0_2.k(R.color.article_edit_pins_dialog_background, composer), o0.e_2.a(28));
            float padding = 24;
            o1.p_2 paddedModifier = j0.t0_2.u(backgroundModifier, padding, padding, padding, 12);
            long containerColor = v1.p_2.e;
            long contentColor = u0.q_2.b(containerColor, composer);
            long disabledContainerColor = v1.p_2.f;
            // The disabled content color comes from the content color through v1.p_2.b with 0.38,
            // so it follows whatever u0.q_2.b resolved for the container color.
            long disabledContentColor = v1.p_2.b(0.38F, contentColor);
            u0.n_2 defaultColors = u0.r_2.h(((u0.p0_2) composer.j(u0.q0_2.a)).a);
            // Each of the four colors that equals 16L is replaced by the matching field (a to d)
            // of the defaults read through composer.j(u0.q0_2.a); any other value is kept.
            long resolvedContainerColor = containerColor == 16L ? defaultColors.a : containerColor;
            long resolvedContentColor = contentColor == 16L ? defaultColors.b : contentColor;
            long resolvedDisabledContainerColor = disabledContainerColor == 16L ? defaultColors.c : disabledContainerColor;
            long resolvedDisabledContentColor = disabledContentColor == 16L ? defaultColors.d : disabledContentColor;
            u0.r_2.b(paddedModifier, null,
                    new u0.n_2(resolvedContainerColor, resolvedContentColor, resolvedDisabledContainerColor,
                            resolvedDisabledContentColor),
                    null, i1.g_2.e(1069664141,
                            new ArticleEditDialogContent(dialog, holder, onSelect, config, onAction, onDismiss), composer),
                    composer, 196608);
        } else {
            composer.R();
        }
        return dp.z_2.a;
    }
}
