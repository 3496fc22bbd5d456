package app.sync;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.Easing;

import java.util.ArrayList;

import app.ui.theme.o1_2;
import androidx.compose.material3.TopAppBarColors;

import androidx.compose.ui.graphics.Color;
import v1.v_2;

import androidx.compose.ui.graphics.colorspace.Oklab;

import androidx.collection.MutableScatterMap;
import androidx.collection.ObjectListKt;

import androidx.compose.runtime.Pending;
import androidx.compose.runtime.JoinedKey;

import app.common.ActionBarHelper;
import kotlin.jvm.functions.Function0;

/**
 * Lazy value factory. kind picks the branch, and payload must have the type that branch casts to,
 * or ClassCastException follows.
 */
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
                // Kind 0 returns an AppState array the length of the payload array, with every
                // slot null.
                return new AppState[((kotlinx.coroutines.flow.Flow[]) obj).length];
            case 1: {
                // Interpolates between the two colors at the eased fraction
                TopAppBarColors colors = ((o1_2) obj).l;
                long startValue = colors.a;
                long endValue = colors.b;
                Easing easing = EasingKt.getFastOutLinearInEasing();
                float fraction = 0.0f;
                // The easing curve is sampled at 0, so the result is whatever blend that single
                // point gives.
                float eased = easing.transform(0.0f);
                Oklab colorSpace = androidx.compose.ui.graphics.colorspace.ColorSpaces.INSTANCE.getOklab();
                // Both colors go into one color space so that lerping channel by channel compares
                // like with like.
                long start = Color.a(startValue, colorSpace);
                long end = Color.a(endValue, colorSpace);
                float startAlpha = Color.d(start);
                float startRed = Color.h(start);
                float startGreen = Color.g(start);
                float startBlue = Color.e(start);
                float endAlpha = Color.d(end);
                float endRed = Color.h(end);
                float endGreen = Color.g(end);
                float endBlue = Color.e(end);
                // Clamps the fraction to [0, 1]: for example, -0.2 becomes 0 and 1.3 becomes 1.
                if (!(eased < 0.0f)) {
                    fraction = eased;
                }
                if (fraction > 1.0f) {
                    fraction = 1.0f;
                }
                // The blended color is converted into the space taken from endValue.
                long mixed = Color.a(v_2.h(ActionBarHelper.lerp(startRed, endRed, fraction), ActionBarHelper.lerp(startGreen, endGreen, fraction),
                        ActionBarHelper.lerp(startBlue, endBlue, fraction), ActionBarHelper.lerp(startAlpha, endAlpha, fraction), colorSpace), Color.f(endValue));
                return new Color(mixed);
            }
            default: {
                // Groups the entries by key; several entries under one key are collected into a list
                ArrayList arrayList = ((Pending) obj).getKeyInfos();
                MutableScatterMap map = new MutableScatterMap(arrayList.size());
                int size = arrayList.size();
                for (int index = 0; index < size; index++) {
                    b1.e_2 entry = (b1.e_2) arrayList.get(index);
                    Object value = entry;
                    // Entries with non-null b are keyed by the (a, b) pair and the rest by a
                    // alone, so the two never share a group.
                    Object key = entry.b != null ? new JoinedKey(entry.a, entry.b) : Integer.valueOf(entry.a);
                    int slot = map.findInsertIndex(key);
                    // A negative slot means the key is absent, and its complement is the insertion
                    // index: for example, slot -4 inserts at 3.
                    int isNew = slot < 0 ? 1 : 0;
                    Object existing = isNew != 0 ? null : map.values[slot];
                    // The first duplicate replaces the single stored entry with a two-item list,
                    // and later duplicates append to it.
                    if (existing != null) {
                        if (existing instanceof androidx.collection.MutableObjectList) {
                            androidx.collection.MutableObjectList valueList = (androidx.collection.MutableObjectList) existing;
                            valueList.add(value);
                            value = valueList;
                        } else {
                            Object[] emptyArray = ObjectListKt.a;
                            androidx.collection.MutableObjectList valueList = new androidx.collection.MutableObjectList(2);
                            valueList.add(existing);
                            valueList.add(value);
                            value = valueList;
                        }
                    }
                    if (isNew != 0) {
                        int insertAt = ~slot;
                        map.keys[insertAt] = key;
                        map.values[insertAt] = value;
                    } else {
                        map.values[slot] = value;
                    }
                }
                return new z0.a_2(map);
            }
        }
    }
}
