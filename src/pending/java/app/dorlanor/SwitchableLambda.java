package app.dorlanor;

/**
 * Kinds 0 and 1 show the state's text at font size 18 and 14. Any other kind reads both arguments
 * as bounds and writes a packed origin into state.
 */
public final class SwitchableLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;

    public SwitchableLambda(androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState state = this.state;
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                    int changed = (Integer) second;
                    // When changed & 3 equals 2, drawing is skipped through composer.skipToGroupEnd().
                    if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                        String text = (String) state.getValue();
                        long fontSize = fd.c_2.y(18);
                        androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getNormal();
                        androidx.compose.material3.TextKt.b(text, null, 0L, fontSize, new androidx.compose.ui.text.font.FontStyle(0), fontWeight, null, 0L, null, 0L, 2, false, 1, 0,
                                null, composer, 1597440, 24960, 241550);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                    int changed = (Integer) second;
                    if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                        String text = (String) state.getValue();
                        long fontSize = fd.c_2.y(14);
                        androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getNormal();
                        androidx.compose.material3.TextKt.b(text, null, 0L, fontSize, new androidx.compose.ui.text.font.FontStyle(0), fontWeight, null, 0L, null, 0L, 2, false, 1, 0,
                                null, composer, 1597440, 24960, 241550);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // Computes the relative origin of the overlap between both bounds and stores it packed into one long
                    androidx.compose.ui.unit.IntRect anchorBounds = (androidx.compose.ui.unit.IntRect) first;
                    androidx.compose.ui.unit.IntRect ownBounds = (androidx.compose.ui.unit.IntRect) second;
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
                    // Horizontal: 0 when own bounds start at or past the anchor's right edge, and
                    // 1 when they end at or before its left edge. Otherwise it is the overlap
                    // midpoint minus own left, divided by ownBounds.c(). The midpoint uses integer
                    // division, so an overlap of 41 to 80 gives 60.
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
                    // Vertical: originY stays 1 when own bounds end at or above the anchor's top,
                    // and is 0 when they start at or below its bottom.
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
                    // originX fills the high 32 bits. The mask stops originY's sign extension from
                    // overwriting them.
                    long packed = (long) Float.floatToRawIntBits(originX) << 32 | Float.floatToRawIntBits(originY) & 0xffffffffL;
                    state.setValue(new v1.n0_2(packed));
                    return unit;
                }
        }
    }
}
