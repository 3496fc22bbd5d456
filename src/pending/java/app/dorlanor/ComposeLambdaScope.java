/*
 * Repeats one of two composable calls with arguments captured at construction. The first
 * constructor sets kind 1 and stores arguments for j0.t0_2.a; the second sets kind 0 and stores
 * arguments for DorlaNorKt.ArticlePinsRow. invoke casts primary, secondary, tertiary and lambda
 * back to the types the matching constructor took, so kind and the stored types must stay paired.
 */
package app.dorlanor;

import app.playback.PlaybackStateHolder;

public final class ComposeLambdaScope implements rp.p_2 {
    public final int kind;
    public final o1.p_2 modifier;
    public final int number;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final dp.d_2 lambda;
    public final int flags;

    public ComposeLambdaScope(o1.p_2 modifier, j0.d_2 primary, j0.f_2 secondary, o1.g_2 tertiary, int number, int flags,
            i1.f_2 content, int defaults) {
        kind = 1;
        this.modifier = modifier;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.number = number;
        this.flags = flags;
        lambda = content;
    }

    public ComposeLambdaScope(o1.p_2 modifier, int number, PlaybackStateHolder primary, rp.p_2 secondary, String tertiary,
            rp.l_2 onAction, int flags) {
        kind = 0;
        this.modifier = modifier;
        this.number = number;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        lambda = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    PlaybackStateHolder holder = (PlaybackStateHolder) this.primary;
                    rp.p_2 callback = (rp.p_2) this.secondary;
                    String text = (String) tertiary;
                    rp.l_2 onAction = (rp.l_2) lambda;
                    y0.f0_2 composer = (y0.f0_2) composerArg;
                    // Kind 0 forces bit 0 on in the captured flags before calling y0.p_2.A, so
                    // flags 4 becomes 5.
                    int changed = y0.p_2.A(flags | 1);
                    DorlaNorKt.ArticlePinsRow(modifier, number, holder, callback, text, onAction, composer, changed);
                    break;
                }
            default:
                {
                    j0.d_2 primaryArg = (j0.d_2) this.primary;
                    j0.f_2 secondaryArg = (j0.f_2) this.secondary;
                    o1.g_2 tertiaryArg = (o1.g_2) tertiary;
                    i1.f_2 content = (i1.f_2) lambda;
                    y0.f0_2 composer = (y0.f0_2) composerArg;
                    // Kind 1 always passes the constant 1572871 to y0.p_2.A. Its captured flags go
                    // to j0.t0_2.a as an ordinary argument next to number.
                    int changed = y0.p_2.A(1572871);
                    j0.t0_2.a(modifier, primaryArg, secondaryArg, tertiaryArg, number, flags, content, composer, changed);
                    break;
                }
        }
        return dp.z_2.a;
    }
}
