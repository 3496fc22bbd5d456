package app.ui.plugin;
import kotlin.Unit;

import androidx.compose.ui.text.style.TextAlign;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import j0.i0_2;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.PaddingKt;

import model.LabelItem;
import model.ValueItem;

import o1.m;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import style.ItemLayout;
import style.ItemStyle;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;

/**
 * One class serving three content lambdas, chosen by classId. Case 0 draws two ComposableLambdaImpl slots in turn,
 * 1 draws a LabelItem's text, and any other value draws a ValueItem's text.
 */
public final class ActionItemContent implements Function3 {
    public final int classId;
    public final Object primary;
    public final Object secondary;

    /**
     * classId must match the item's type, or the cast in a() throws ClassCastException: 1 for a
     * LabelItem, any other non-zero value for a ValueItem. layout is not kept.
     */
    public ActionItemContent(ItemStyle style, Object item, ItemLayout layout, int classId) {
        this.classId = classId;
        primary = style;
        secondary = item;
    }

    /**
     * Always selects branch 0; leading is drawn before trailing.
     */
    public ActionItemContent(ComposableLambdaImpl leading, ComposableLambdaImpl trailing) {
        classId = 0;
        primary = leading;
        secondary = trailing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (classId) {
            case 0:
                {
                    i0_2 scope = (i0_2) obj;
                    Composer composer = (Composer) obj2;
                    int changed = ((Number) obj3).intValue();
                    scope.getClass();
                    // Only when bits 6 are empty are they filled in, with 4 or 2 depending on
                    // composer.changed(scope).
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(scope) ? 4 : 2;
                    }
                    // When the bits under mask 0x13 equal 18, both slots are skipped and
                    // composer.skipToGroupEnd() runs instead.
                    if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                        ComposableLambdaImpl leading = (ComposableLambdaImpl) primary;
                        // Only the bits under mask 0xe are forwarded, so both slots receive
                        // identical flags.
                        int flags = changed & 0xe;
                        leading.a(scope, composer, flags);
                        ((ComposableLambdaImpl) secondary).a(scope, composer, flags);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    RowScope scope = (RowScope) obj;
                    Composer composer = (Composer) obj2;
                    int changed = ((Number) obj3).intValue();
                    scope.getClass();
                    // When the bits under mask 0x11 equal 16, drawing is skipped in favour of
                    // composer.skipToGroupEnd().
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // The label branch reads labelPadding; the default branch reads
                        // valuePadding. Apart from text, padding and key, the two branches are
                        // identical.
                        PaddingValuesImpl padding = (PaddingValuesImpl) ((ItemStyle) primary).labelPadding.value;
                        Modifier modifier = PaddingKt.padding(m.b, padding);
                        String text = ((LabelItem) secondary).text;
                        // Each text branch uses its own key here (1018864918 vs 54307019), paired
                        // with the p(false) below.
                        composer.startReplaceGroup(1018864918);
                        TextStyle textStyle = (TextStyle) composer.consume(TextKt.getLocalTextStyle());
                        composer.endReplaceGroup();
                        TextKt.b(text, modifier, 0L, 0L, null, null, null, 0L, new TextAlign(3), 0L, 2, false, 1, 0, textStyle,
                                composer, 0, 24576, 109564);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    RowScope scope = (RowScope) obj;
                    Composer composer = (Composer) obj2;
                    int changed = ((Number) obj3).intValue();
                    scope.getClass();
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        PaddingValuesImpl padding = (PaddingValuesImpl) ((ItemStyle) primary).valuePadding.value;
                        Modifier modifier = PaddingKt.padding(m.b, padding);
                        String text = ((ValueItem) secondary).text;
                        composer.startReplaceGroup(54307019);
                        TextStyle textStyle = (TextStyle) composer.consume(TextKt.getLocalTextStyle());
                        composer.endReplaceGroup();
                        TextKt.b(text, modifier, 0L, 0L, null, null, null, 0L, new TextAlign(3), 0L, 2, false, 1, 0, textStyle,
                                composer, 0, 24576, 109564);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
