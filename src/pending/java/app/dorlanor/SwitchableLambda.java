/*
 * Two-argument lambda bound to one state value, where kind picks a composable body or a bounds
 * callback. Kinds 0 and 1 read a String from the state and pass it to u0.u1_2.b with weight
 * a3.u_2.z; they differ only in passing fd.c_2.y(18) or fd.c_2.y(14). Any other kind takes two
 * i3.k_2 bounds and derives an origin pair from how they overlap.
 */
package app.dorlanor;

public final class SwitchableLambda implements rp.p_2 {
    public final int kind;
    public final y0.w0_2 state;

    public SwitchableLambda(y0.w0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        dp.z_2 unit = dp.z_2.a;
        y0.w0_2 state = this.state;
        switch (kind) {
            case 0:
                {
                    y0.f0_2 composer = (y0.f0_2) first;
                    int changed = (Integer) second;
                    // When composer.O returns false, composer.R() runs instead of the text call.
                    if (composer.O(1 & changed, (changed & 3) != 2)) {
                        String text = (String) state.getValue();
                        long fontSize = fd.c_2.y(18);
                        a3.u_2 fontWeight = a3.u_2.z;
                        u0.u1_2.b(text, null, 0L, fontSize, new a3.q_2(0), fontWeight, null, 0L, null, 0L, 2, false, 1, 0,
                                null, composer, 1597440, 24960, 241550);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            case 1:
                {
                    y0.f0_2 composer = (y0.f0_2) first;
                    int changed = (Integer) second;
                    if (composer.O(1 & changed, (changed & 3) != 2)) {
                        String text = (String) state.getValue();
                        long fontSize = fd.c_2.y(14);
                        a3.u_2 fontWeight = a3.u_2.z;
                        u0.u1_2.b(text, null, 0L, fontSize, new a3.q_2(0), fontWeight, null, 0L, null, 0L, 2, false, 1, 0,
                                null, composer, 1597440, 24960, 241550);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            default:
                {
                    // Computes the relative origin of the overlap between both bounds and stores it packed into one long
                    i3.k_2 anchorBounds = (i3.k_2) first;
                    i3.k_2 ownBounds = (i3.k_2) second;
                    float threshold = u0.u0_2.a;
                    int left = ownBounds.a;
                    int bottom = ownBounds.d;
                    int right = ownBounds.c;
                    int top = ownBounds.b;
                    int anchorRight = anchorBounds.c;
                    int anchorTop = anchorBounds.b;
                    int anchorBottom = anchorBounds.d;
                    int anchorLeft = anchorBounds.a;
                    float originY = 1.0F;
                    float originX;
                    // Horizontal rule: left >= anchorRight gives 0, and right <= anchorLeft gives
                    // 1. Otherwise the overlap midpoint minus left is divided by ownBounds.c(), or
                    // the result is 0 when that is 0. Example: left 0, right 100, anchorLeft 50,
                    // anchorRight 200 give (100 + 50) / 2 = 75, so the result is 75 /
                    // ownBounds.c(). The integer division drops any half.
                    if (left < anchorRight) {
                        if (right <= anchorLeft) {
                            originX = 1.0F;
                        } else if (ownBounds.c() != 0) {
                            int max = Math.max(anchorLeft, left);
                            originX = (float) ((Math.min(anchorBounds.c, right) + max) / 2 - left) / ownBounds.c();
                        } else {
                            originX = 0.0F;
                        }
                    } else {
                        originX = 0.0F;
                    }
                    // Vertical rule: top >= anchorBottom gives 0, and bottom <= anchorTop keeps
                    // the initial 1. Otherwise the overlap midpoint minus top is divided by
                    // ownBounds.b(), or the result is 0 when that is 0.
                    if (top < anchorBottom) {
                        if (bottom > anchorTop) {
                            if (ownBounds.b() != 0) {
                                int max = Math.max(anchorTop, top);
                                originY = (float) ((Math.min(anchorBottom, bottom) + max) / 2 - top) / ownBounds.b();
                            } else {
                                originY = 0.0F;
                            }
                        }
                    } else {
                        originY = 0.0F;
                    }
                    // originX fills the high 32 bits and originY the low 32. The mask stops
                    // originY's sign bit from being sign-extended over originX when it is widened
                    // to long.
                    long packed = (long) Float.floatToRawIntBits(originX) << 32 | Float.floatToRawIntBits(originY) & 0xffffffffL;
                    state.setValue(new v1.n0_2(packed));
                    return unit;
                }
        }
    }
}
