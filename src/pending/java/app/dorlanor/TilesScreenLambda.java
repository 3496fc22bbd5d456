/*
 * Two-argument function built by one of two constructors that share six fields. The kind-0
 * constructor keeps a DorlaNorActivity and four state holders and calls DorlaNorKt.DorlaNor. The
 * kind-1 constructor keeps an action, modifier, content, options and padding and forwards them to
 * u0.c_2.b. Outside kind 0 the field names do not match their contents, so each value is cast back
 * before use.
 */
package app.dorlanor;

import app.tasks.SwitchInvoker;
import at.apa.pdfwlclient.ui.dorlanor.DorlaNorActivity;

import y0.e2_2;

public final class TilesScreenLambda implements rp.p_2 {

    public final int kind;
    public final Object activity;
    public final Object titleState;
    public final Object subtitleState;
    public final boolean compact;
    public final Object progressState;
    public final Object scrollState;

    public TilesScreenLambda(boolean compact, DorlaNorActivity dorlaNorActivity, y0.w0_2 titleState, y0.w0_2 subtitleState, y0.w0_2 progressState, y0.w0_2 scrollState) {
        this.kind = 0;
        this.compact = compact;
        this.activity = dorlaNorActivity;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.progressState = progressState;
        this.scrollState = scrollState;
    }

    /**
     * The i argument is not stored.
     */
    public TilesScreenLambda(rp.a_2 action, o1.p_2 modifier, rp.p_2 content, boolean compact, u0.s0 options, j0.h1_2 contentPadding, int i) {
        this.kind = 1;
        this.activity = action;
        this.titleState = modifier;
        this.subtitleState = content;
        this.compact = compact;
        this.progressState = options;
        this.scrollState = contentPadding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                y0.f0_2 composer = (y0.f0_2) obj;
                int changed = ((Number) obj2).intValue();
                int defaultInt = DorlaNorActivity.DEFAULT_INT;
                if (composer.O(1 & changed, (changed & 3) != 2)) {
                    // Each holder is read through e2_2.getValue and cast; a value of another type
                    // throws ClassCastException. scrollState supplies the DorlaNorState.
                    boolean titleFlag = ((Boolean) ((e2_2) this.titleState).getValue()).booleanValue();
                    boolean subtitleFlag = ((Boolean) ((e2_2) this.subtitleState).getValue()).booleanValue();
                    float progress = ((Number) ((e2_2) this.progressState).getValue()).floatValue();
                    DorlaNorState tilesState = (DorlaNorState) ((e2_2) this.scrollState).getValue();
                    DorlaNorActivity dorlaNorActivity = (DorlaNorActivity) this.activity;
                    boolean activityChanged = composer.h(dorlaNorActivity);
                    Object onAction = composer.L();
                    // A new SwitchInvoker(2, activity) is built and passed to i0 only when
                    // composer.h(activity) is true or L returned y0.j_2.a; otherwise the stored
                    // one is reused.
                    if (activityChanged || onAction == y0.j_2.a) {
                        onAction = new SwitchInvoker(2, dorlaNorActivity);
                        composer.i0(onAction);
                    }
                    // The argument order differs from the reads above: subtitleFlag comes first
                    // and titleFlag third.
                    DorlaNorKt.DorlaNor(subtitleFlag, progress, titleFlag, this.compact, tilesState, (rp.l_2) onAction, composer, 0);
                } else {
                    composer.R();
                }
                return dp.z_2.a;
            default:
                rp.a_2 action = (rp.a_2) this.activity;
                o1.p_2 modifier = (o1.p_2) this.titleState;
                rp.p_2 content = (rp.p_2) this.subtitleState;
                u0.s0 options = (u0.s0) this.progressState;
                j0.h1_2 contentPadding = (j0.h1_2) this.scrollState;
                ((Number) obj2).intValue();
                // The incoming int is ignored; the value from y0.p_2.A(24631) is always passed
                // instead.
                u0.c_2.b(action, modifier, content, this.compact, options, contentPadding, (y0.f0_2) obj, y0.p_2.A(24631));
                return dp.z_2.a;
        }
    }
}
