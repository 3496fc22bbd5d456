/*
 * Zero-argument function over an x1_2 owner. Arity 0 returns owner.G; any other value returns the
 * L0 result for owner.i0, or for the node reported by the focus owner, or null.
 */
package app.bitset;

import app.bitset.x1_2;

public final class ThunkSupplier implements rp.a_2 {
    public final int arity;
    public final x1_2 owner;

    public ThunkSupplier(x1_2 owner, int arity) {
        this.arity = arity;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.arity) {
            case 0:
                return this.owner.G;
            default:
                t1.s_2 target = this.owner.i0;
                // The result stays null unless the t field of i0, cast to o1.o_2, has G set.
                boolean enabled = ((o1.o_2) target).t.G;
                u1.b_2 bounds = null;
                if (enabled) {
                    t1.q_2 focusState = target.N0();
                    int ordinal = focusState.ordinal();
                    // Ordinals 0 to 2 continue, 3 yields null, and higher ordinals call v8.v_2.f
                    // first and then yield null.
                    if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                        if (ordinal != 3) {
                            v8.v_2.f();
                            bounds = null;
                        }
                    } else if (focusState.a()) {
                        bounds = target.L0(null);
                    } else {
                        // Otherwise the code asks the focus owner for its node and, if one is
                        // present, calls L0 on it with n2.l_2.v(target).
                        t1.s_2 focusOwner = ((af.b_2) ((o2.t_2) n2.l_2.x(target)).getFocusOwner()).g();
                        if (focusOwner != null) {
                            bounds = focusOwner.L0(n2.l_2.v(target));
                        }
                    }
                }
                return bounds;
        }
    }
}
