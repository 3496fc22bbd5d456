/*
 * Two-argument function with two behaviours chosen by kind. Kind 0 treats the arguments as a
 * composer and a changed int and calls u0.r_2.d with DorlaNorKt.groupLambda and a cached
 * ActionInvoker. Any other kind passes its first argument to onClick.
 */
package app.dorlanor;

public final class RememberedActionLambda implements rp.p_2 {

    public final int kind;
    public final rp.l_2 onClick;

    public RememberedActionLambda(rp.l_2 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                y0.f0_2 composer = (y0.f0_2) obj;
                int changed = ((Number) obj2).intValue();
                // For changed = 2 the expression changed & 3 equals 2, so the second argument to
                // composer.O is false.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    rp.l_2 callback = this.onClick;
                    boolean callbackChanged = composer.f(callback);
                    Object action = composer.L();
                    // A new ActionInvoker is built and handed to i0 only when composer.f(callback)
                    // is true or L returned y0.j_2.a; otherwise the stored one is passed on.
                    if (callbackChanged || action == y0.j_2.a) {
                        action = new ActionInvoker(callback, 0);
                        composer.i0(action);
                    }
                    u0.r_2.d(1572864, DorlaNorKt.groupLambda, null, (rp.a_2) action, null, null, composer, false);
                } else {
                    composer.R();
                }
                return dp.z_2.a;
            default:
                // The cast throws ClassCastException unless obj2 is a dp.z_2 or null; the value is
                // otherwise ignored.
                dp.z_2 unit = (dp.z_2) obj2;
                this.onClick.invoke(obj);
                return dp.z_2.a;
        }
    }
}
