/*
 * Produces one of three values on demand, picked by kind: an empty AppState array as long as a
 * given array, a color blended between two colors at an eased fraction, or a map that groups
 * entries by key. The payload's type depends on kind and is cast without checks, so a mismatched
 * kind and payload fail with ClassCastException. Each invoke computes the value afresh; nothing is
 * cached between calls.
 */
package app.sync;

import app.tasks.c0_2;
import app.tasks.w_2;

import java.util.ArrayList;

import app.ui.theme.o1_2;
import app.ui.theme.v1_2;

import v1.p_2;
import v1.v_2;

import w1.l_2;

import x.g0_2;
import x.l0_2;

import y0.h0_2;
import y0.m0_2;

import app.common.ActionBarHelper;
import kotlin.jvm.functions.Function0;

public final class DeferredValueProvider implements Function0 {

    public final int kind;

    public final Object payload;

    public DeferredValueProvider(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.payload;
        switch (kind) {
            case 0:
                // Only the payload's length is used; every slot of the new array starts as null.
                return new AppState[((fq.h_2[]) obj).length];
            case 1: {
                // Interpolates between the two colors at the eased fraction
                v1_2 colors = ((o1_2) obj).l;
                long startValue = colors.a;
                long endValue = colors.b;
                w_2 easing = c0_2.c;
                float fraction = 0.0f;
                // The easing is sampled at 0, so the blend fraction is whatever easing.a(0.0f)
                // returns, clamped below.
                float eased = easing.a(0.0f);
                l_2 colorSpace = w1.d_2.x;
                long start = p_2.a(startValue, colorSpace);
                long end = p_2.a(endValue, colorSpace);
                float startAlpha = p_2.d(start);
                float startRed = p_2.h(start);
                float startGreen = p_2.g(start);
                float startBlue = p_2.e(start);
                float endAlpha = p_2.d(end);
                float endRed = p_2.h(end);
                float endGreen = p_2.g(end);
                float endBlue = p_2.e(end);
                // The negated test also sends NaN to 0, since every comparison with NaN is false;
                // for example -0.2 becomes 0 here and 1.3 becomes 1 at the next check.
                if (!(eased < 0.0f)) {
                    fraction = eased;
                }
                if (fraction > 1.0f) {
                    fraction = 1.0f;
                }
                // Each of the four channels goes through ActionBarHelper.lerp with the same
                // clamped fraction, and the mixed channels are built in colorSpace.
                long mixed = p_2.a(v_2.h(ActionBarHelper.lerp(startRed, endRed, fraction), ActionBarHelper.lerp(startGreen, endGreen, fraction),
                        ActionBarHelper.lerp(startBlue, endBlue, fraction), ActionBarHelper.lerp(startAlpha, endAlpha, fraction), colorSpace), p_2.f(endValue));
                return new p_2(mixed);
            }
            default: {
                // Groups the entries by key; several entries under one key are collected into a list
                ArrayList arrayList = ((h0_2) obj).a;
                // Sized for the number of entries, which is the most distinct keys the list can
                // hold.
                g0_2 map = new g0_2(arrayList.size());
                int size = arrayList.size();
                for (int index = 0; index < size; index++) {
                    b1.e_2 entry = (b1.e_2) arrayList.get(index);
                    Object value = entry;
                    // Entries with a non-null b are keyed by the pair (a, b), others by a alone as
                    // an Integer, so (3, null) and (3, x) end up in different groups.
                    Object key = entry.b != null ? new m0_2(entry.a, entry.b) : Integer.valueOf(entry.a);
                    int slot = map.f(key);
                    // map.f returns a negative number for a missing key, and its bitwise
                    // complement is the slot to insert at: -5 means slot 4.
                    int isNew = slot < 0 ? 1 : 0;
                    Object existing = isNew != 0 ? null : map.c[slot];
                    // The first entry under a key is stored on its own; a second turns it into a
                    // two-item x.c0_2 list, and later ones are appended to that list.
                    if (existing != null) {
                        if (existing instanceof x.c0_2) {
                            x.c0_2 valueList = (x.c0_2) existing;
                            valueList.a(value);
                            value = valueList;
                        } else {
                            Object[] emptyArray = l0_2.a;
                            // Capacity 2 holds exactly the earlier entry and the current one.
                            x.c0_2 valueList = new x.c0_2(2);
                            valueList.a(existing);
                            valueList.a(value);
                            value = valueList;
                        }
                    }
                    // New keys are written at the slot map.f reported; for known keys only the
                    // value is replaced.
                    if (isNew != 0) {
                        int insertAt = ~slot;
                        map.b[insertAt] = key;
                        map.c[insertAt] = value;
                    } else {
                        map.c[slot] = value;
                    }
                }
                return new z0.a_2(map);
            }
        }
    }
}
