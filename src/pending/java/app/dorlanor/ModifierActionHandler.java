/*
 * A two-argument function whose kind picks one of five behaviours around delegate. Kinds 0 and 1
 * forward the receiver and a u1.a_2 value to delegate; kind 0 first packs a single Float into that
 * value with x fixed at 0. Kind 2 checks each non-null element of the delegate's list against
 * mapSaver.u and returns a new ArrayList or null. Kinds 3 and 4 run the same composer setup
 * sequence around one content call: kind 3 calls DorlaNorKt.chipLambda and any other kind calls
 * delegate.
 */
package app.dorlanor;

import java.util.ArrayList;
import java.util.List;

public final class ModifierActionHandler implements rp.p_2 {
    public final rp.p_2 delegate;
    public final int kind;

    public ModifierActionHandler(int kind, rp.p_2 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object receiver, Object arg) {
        switch (kind) {
            case 0: {
                i2.s_2 scrollState = (i2.s_2) receiver;
                float deltaY = (Float) arg;
                scrollState.getClass();
                float fX = 0.0f;
                float fY = deltaY;
                // Packs x = 0 into the high 32 bits and the raw bits of deltaY into the low 32.
                // The mask stops a negative float's sign from filling the high half. For example,
                // 1.0f gives 0x000000003F800000, and -1.0f gives 0x00000000BF800000 rather than
                // 0xFFFFFFFFBF800000.
                u1.a_2 delta = new u1.a_2((long) Float.floatToRawIntBits(fX) << 32 | Float.floatToRawIntBits(fY) & 0xFFFFFFFFL);
                delegate.invoke(scrollState, delta);
                return dp.z_2.a;
            }
            case 1: {
                i2.s_2 scrollState = (i2.s_2) receiver;
                u1.a_2 delta = (u1.a_2) arg;
                scrollState.getClass();
                // Kind 1 passes the u1.a_2 value through unchanged. PointerLongPressHandler uses
                // kind 1 and PointerTapHandler uses kind 0.
                delegate.invoke(scrollState, delta);
                return dp.z_2.a;
            }
            case 2: {
                l1.b_2 mapSaver = (l1.b_2) receiver;
                List mapEntry = (List) delegate.invoke(mapSaver, arg);
                int size = mapEntry.size();
                int index = 0;
                while (index < size) {
                    Object item = mapEntry.get(index);
                    // Null elements are skipped without any registry check.
                    if (item == null) {
                        index = index + 1;
                        continue;
                    }
                    l1.g_2 registry = mapSaver.u;
                    // A null registry accepts every element. For a rejected element, v8.v_2.k
                    // receives a message naming its index and the element; if that call returns,
                    // the whole result is null.
                    if (registry != null && !registry.b(item)) {
                        v8.v_2.k("item at index ", index, " can't be saved: ", item);
                        return null;
                    }
                    index = index + 1;
                }
                // An empty list from delegate yields null rather than an empty ArrayList;
                // otherwise the elements are copied into a new ArrayList.
                if (!mapEntry.isEmpty()) {
                    return new ArrayList(mapEntry);
                }
                return null;
            }
            case 3: {
                i1.f_2 lambda = app.dorlanor.DorlaNorKt.chipLambda;
                y0.f0_2 composer = (y0.f0_2) receiver;
                int i = (Integer) arg;
                float c = u0.u0_2.c;
                // (i & 3) != 2 is false only when bit 1 is set and bit 0 is clear, for example i =
                // 2; then composer.R() runs instead of the body.
                if (composer.O(i & 1, (i & 3) != 2)) {
                    if (!(1.0f > 0.0d)) {
                        k0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The fourth argument is c when a delegate exists and 0 otherwise.
                    // SectionTitleContent builds kind 3 with a groupRef that may be null, so here
                    // delegate is only tested and never invoked.
                    o1.p_2 modifier = j0.t0_2.v(new j0.z0_2(1.0f, true), 0, 0.0f, delegate == null ? 0 : c, 0.0f, 10);
                    l2.p0_2 alignment = j0.l_2.d(o1.b_2.t, false);
                    int density = Long.hashCode(composer.T);
                    i1.k_2 freeStack = composer.l();
                    o1.p_2 modifierB = o1.a_2.b(modifier, composer);
                    n2.h_2.o.getClass();
                    n2.f_2 factory = n2.g_2.b;
                    // composer.S chooses between composer.k(factory) and composer.l0(). The five
                    // y0.p_2 calls then pass alignment, freeStack, density, an n2.g_2.h entry and
                    // modifierB, in the same order as in the default kind.
                    composer.b0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.l0();
                    }
                    y0.p_2.z(alignment, n2.g_2.f, composer);
                    y0.p_2.z(freeStack, n2.g_2.e, composer);
                    y0.p_2.z(density, n2.g_2.g, composer);
                    y0.p_2.v(composer, n2.g_2.h);
                    y0.p_2.z(modifierB, n2.g_2.d, composer);
                    // Kind 3 always renders the shared DorlaNorKt.chipLambda. Here delegate
                    // only decides the padding above.
                    lambda.invoke(composer, 0);
                    // composer.p(true) comes after the content call in both kind 3 and the default
                    // kind, and pairs with the composer.b0() above.
                    composer.p(true);
                } else {
                    composer.R();
                }
                return dp.z_2.a;
            }
            default: {
                // SectionTitleContent creates kind 4 only inside its groupRef != null branch, so
                // the delegate it passes here is non-null when delegate.invoke runs below.
                y0.f0_2 composer = (y0.f0_2) receiver;
                int i = (Integer) arg;
                if (composer.O(i & 1, (i & 3) != 2)) {
                    float j = x0.m.j;
                    // Unlike kind 3, the modifier comes from j0.r1_2.b on o1.m.b with x0.m.j
                    // rather than from padding.
                    o1.p_2 modifier = j0.r1_2.b(o1.m.b, j, 0.0f, 2);
                    l2.p0_2 alignment = j0.l_2.d(o1.b_2.t, false);
                    int density = Long.hashCode(composer.T);
                    i1.k_2 freeStack = composer.l();
                    o1.p_2 modifierB = o1.a_2.b(modifier, composer);
                    n2.h_2.o.getClass();
                    n2.f_2 factory = n2.g_2.b;
                    composer.b0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.l0();
                    }
                    y0.p_2.z(alignment, n2.g_2.f, composer);
                    y0.p_2.z(freeStack, n2.g_2.e, composer);
                    y0.p_2.z(density, n2.g_2.g, composer);
                    y0.p_2.v(composer, n2.g_2.h);
                    y0.p_2.z(modifierB, n2.g_2.d, composer);
                    delegate.invoke(composer, 0);
                    composer.p(true);
                } else {
                    composer.R();
                }
                return dp.z_2.a;
            }
        }
    }
}
