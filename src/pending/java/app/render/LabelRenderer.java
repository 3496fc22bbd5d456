/*
 * Composable body that draws the stored text inside a card content scope. The text is padded by
 * colors.surfacePadding.inner, styled with style.bodyStyle and limited to shape.labelMaxLines
 * lines. The variant-0 branch of SurfaceLambda creates one on each execution and remembers it as
 * the content of its y3_2.c call.
 */
package app.render;

import composition.CompositionLocalScope;

import core.Unit;

import functions.Function3Lambda;

import layout.CardContentScope;
import layout.Insets;
import layout.Paddings;

import material.TextComponents;
import material.Typography;

import modifiers.FillModifier;
import modifiers.Modifier2;

import text.TextStyle;

import textstyle.TextAlignment;

import app.ui2.ContentColors;
import app.ui2.LicenseScreenPadding;

public final class LabelRenderer implements Function3Lambda {

    /**
     * These are set once in the constructor and read on every invocation: shape supplies the line
     * limit, colors the insets and style the text style.
     */
    public final ContentColors colors;
    public final LicenseScreenPadding shape;
    public final Typography style;
    public final String text;

    public LabelRenderer(
            ContentColors colors,
            LicenseScreenPadding shape,
            Typography style,
            String text
    ) {
        this.colors = colors;
        this.shape = shape;
        this.style = style;
        this.text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        CardContentScope scope = (CardContentScope) p1;
        CompositionLocalScope composer = (CompositionLocalScope) p2;
        int changed = ((Number) p3).intValue();

        scope.getClass();

        // Only bits 0 and 4 of changed are consulted (17 = 1 + 16), so a skip is offered only when
        // bit 4 is set and bit 0 is clear. Neither the scope nor the stored fields are compared
        // with the composer.
        if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        Insets foregroundColor = (Insets) colors.surfacePadding.inner;

        Modifier2 textModifier = Paddings.padding(
                FillModifier.INSTANCE,
                foregroundColor
        );

        TextStyle textStyle = style.bodyStyle;
        int topPadding = shape.labelMaxLines;
        // This value goes in the same argument slot where SelectorLambda passes null.
        TextAlignment textOverflow = new TextAlignment(3);

        // topPadding goes in the position where SelectorLambda passes its line limit, and both
        // color arguments are 0L.
        TextComponents.text(
                text,
                textModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                textOverflow,
                0L,
                2,
                false,
                topPadding,
                0,
                textStyle,
                composer,
                0,
                0,
                109564
        );

        return Unit.INSTANCE;
    }
}
