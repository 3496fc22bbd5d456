/*
 * Renders one list item by calling y3_2.c. It compares each argument with the composer to build a
 * change mask. When the composer does not allow a skip, it pads FillModifier with
 * contentColors.cardPadding.outer, takes floatPair.height, the container and content colors of
 * colors.cardColors and the shape in valueHolder, and supplies a remembered ActionItemContent as
 * the body. The single INSTANCE is what ComposableLambdas.CARD_CONTENT_LAMBDA wraps.
 */
package app.render;

import com.google.android.gms.internal.measurement.y3_2;

import colors.ButtonColors;

import composition.CompositionLocalScope;

import core.Unit;

import entries.LicenseItem;

import functions.Function9Lambda;

import app.ui.plugin.ActionItemContent;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdaFactory;

import layout.Insets;
import layout.ListItemScope;
import layout.Paddings;

import modifiers.FillModifier;
import modifiers.Modifier2;

import shapes.CornerShape;

import app.ui2.ContentColors;
import app.ui2.FloatPair;
import app.ui2.LicenseScreenColors;
import app.ui2.LicenseScreenPadding;
import app.ui2.ValueHolder;

public final class CardLambda implements Function9Lambda {

    public static final CardLambda INSTANCE = new CardLambda();

    @Override
    public final Object invoke(
            Object p1,
            Object p2,
            Object p3,
            Object p4,
            Object p5,
            Object p6,
            Object p7,
            Object p8,
            Integer p9
    ) {
        ListItemScope scope = (ListItemScope) p1;
        LicenseItem item = (LicenseItem) p2;
        LicenseScreenPadding padding = (LicenseScreenPadding) p3;
        LicenseScreenColors colors = (LicenseScreenColors) p4;
        ContentColors contentColors = (ContentColors) p5;
        FloatPair floatPair = (FloatPair) p6;
        ValueHolder valueHolder = (ValueHolder) p7;
        CompositionLocalScope composer = (CompositionLocalScope) p8;
        int changed = p9.intValue();

        // Each getClass() call throws NullPointerException at once if its argument is null;
        // padding, colors and the composer get no such check.
        scope.getClass();
        item.getClass();
        contentColors.getClass();
        floatPair.getClass();
        valueHolder.getClass();

        // Each parameter owns a three-bit field of mask: item at bits 4-6, padding 7-9, colors
        // 10-12, contentColors 13-15, floatPair 16-18 and valueHolder 19-21. A field the caller
        // left at zero is filled with its upper bit when composer.changed reports a change and its
        // lower bit otherwise, e.g. 32 or 16 for item.
        int mask = changed;

        if ((changed & 48) == 0) {
            mask |= composer.changed(item) ? 32 : 16;
        }

        if ((changed & 384) == 0) {
            mask |= composer.changed(padding) ? 256 : 128;
        }

        if ((changed & 3072) == 0) {
            mask |= composer.changed(colors) ? 2048 : 1024;
        }

        if ((changed & 24576) == 0) {
            mask |= composer.changed(contentColors) ? 16384 : 8192;
        }

        if ((changed & 196608) == 0) {
            mask |= composer.changed(floatPair) ? 131072 : 65536;
        }

        if ((changed & 1572864) == 0) {
            mask |= composer.changed(valueHolder) ? 1048576 : 524288;
        }

        // 4793488 is 16+128+1024+8192+65536+524288+4194304, the unchanged bit of all six fields
        // plus bit 22. Nothing here sets bit 22, so a skip can only be offered when the caller
        // passes bit 22, bit 0 is clear and no argument reported a change.
        if (composer.shouldExecute(
                mask & 1,
                (mask & 4793489) != 4793488
        )) {
            Insets foregroundColor = (Insets) contentColors.cardPadding.outer;

            Modifier2 cardModifier = Paddings.padding(
                    FillModifier.INSTANCE,
                    foregroundColor
            );

            float height = floatPair.height;
            ButtonColors buttonColors = colors.cardColors;
            long containerColor = buttonColors.containerColor;
            long contentColor = buttonColors.contentColor;
            CornerShape shape = valueHolder.value;
            // ActionItemContent gets contentColors, item and padding with variant 1; the default
            // branch of SurfaceLambda builds the same class with variant 2.
            ComposableLambda body = ComposableLambdaFactory.remember(
                    1274801807,
                    new ActionItemContent(contentColors, item, padding, 1),
                    composer
            );

            // null fills the position where the LicenseEntry branch of SurfaceLambda passes its
            // click handler, and 138 is passed where that branch passes 10.
            y3_2.c(
                    cardModifier,
                    shape,
                    containerColor,
                    contentColor,
                    height,
                    null,
                    body,
                    composer,
                    100663296,
                    138
            );
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
