package app.dorlanor;

import java.util.ArrayList;
import java.util.List;

/**
 * kind picks the behaviour: 0 and 1 forward drag offsets to delegate, 2 vets a list before saving
 * it, 3 and the default lay out a box around content.
 */
public final class ModifierActionHandler implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 delegate;
    public final int kind;

    public ModifierActionHandler(int kind, kotlin.jvm.functions.Function2 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object receiver, Object arg) {
        switch (kind) {
            case 0: {
                androidx.compose.ui.input.pointer.PointerInputChange scrollState = (androidx.compose.ui.input.pointer.PointerInputChange) receiver;
                float deltaY = (Float) arg;
                scrollState.getClass();
                float fX = 0.0f;
                float fY = deltaY;
                // Packs x into the high 32 bits and y into the low 32. The mask stops a negative y
                // from sign-extending into x. With x fixed at 0, only vertical movement is
                // reported; deltaY 1.0f gives 0x000000003F800000.
                androidx.compose.ui.geometry.Offset delta = new androidx.compose.ui.geometry.Offset((long) Float.floatToRawIntBits(fX) << 32 | Float.floatToRawIntBits(fY) & 0xFFFFFFFFL);
                delegate.invoke(scrollState, delta);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.ui.input.pointer.PointerInputChange scrollState = (androidx.compose.ui.input.pointer.PointerInputChange) receiver;
                androidx.compose.ui.geometry.Offset delta = (androidx.compose.ui.geometry.Offset) arg;
                scrollState.getClass();
                delegate.invoke(scrollState, delta);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                l1.b_2 mapSaver = (l1.b_2) receiver;
                List mapEntry = (List) delegate.invoke(mapSaver, arg);
                int size = mapEntry.size();
                int index = 0;
                while (index < size) {
                    Object item = mapEntry.get(index);
                    // Null entries are skipped and never checked against the registry.
                    if (item == null) {
                        index = index + 1;
                        continue;
                    }
                    androidx.compose.runtime.saveable.SaveableStateRegistry registry = mapSaver.u;
                    // With no registry every non-null entry passes. A single rejected entry makes
                    // the whole list unsaveable, so null is returned.
                    if (registry != null && !registry.canBeSaved(item)) {
                        v8.v_2.k("item at index ", index, " can't be saved: ", item);
                        return null;
                    }
                    index = index + 1;
                }
                // An empty list also saves as null. Otherwise a new ArrayList copy of the entries
                // is returned.
                if (!mapEntry.isEmpty()) {
                    return new ArrayList(mapEntry);
                }
                return null;
            }
            case 3: {
                androidx.compose.runtime.internal.ComposableLambdaImpl lambda = app.dorlanor.DorlaNorKt.chipLambda;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) receiver;
                int i = (Integer) arg;
                float c = u0.u0_2.c;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    if (!(1.0f > 0.0d)) {
                        androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                    }
                    // c is applied only when a delegate is set; without one that argument is 0.
                    androidx.compose.ui.Modifier modifier = j0.t0_2.v(new androidx.compose.foundation.layout.LayoutWeightElement(1.0f, true), 0, 0.0f, delegate == null ? 0 : c, 0.0f, 10);
                    androidx.compose.ui.layout.MeasurePolicy alignment = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                    int density = Long.hashCode(composer.getCompositeKeyHashCode());
                    androidx.compose.runtime.CompositionLocalMap freeStack = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifierB = androidx.compose.ui.ComposedModifierKt.materializeModifier(modifier, composer);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    n2.f_2 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    y0.p_2.z(alignment, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                    y0.p_2.z(freeStack, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                    y0.p_2.z(density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
                    y0.p_2.v(composer, n2.g_2.h);
                    y0.p_2.z(modifierB, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), composer);
                    // Kind 3 always renders the shared DorlaNorKt.chipLambda. Here delegate
                    // only decides the padding above.
                    lambda.invoke(composer, 0);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) receiver;
                int i = (Integer) arg;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    float j = x0.m.j;
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.b(o1.m.b, j, 0.0f, 2);
                    androidx.compose.ui.layout.MeasurePolicy alignment = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                    int density = Long.hashCode(composer.getCompositeKeyHashCode());
                    androidx.compose.runtime.CompositionLocalMap freeStack = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifierB = androidx.compose.ui.ComposedModifierKt.materializeModifier(modifier, composer);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    n2.f_2 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    y0.p_2.z(alignment, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                    y0.p_2.z(freeStack, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                    y0.p_2.z(density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
                    y0.p_2.v(composer, n2.g_2.h);
                    y0.p_2.z(modifierB, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), composer);
                    // The default kind renders delegate itself inside the box.
                    delegate.invoke(composer, 0);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
