/*
 * Draws a string from an item scope with TextComponents.text, picking typography and line limit by
 * variant. Variant 0 uses captionStyle with a fixed 3 lines, variant 1 uses titleStyle with
 * padding.titleMaxLines, and every other value uses bodyStyle with padding.bodyMaxLines. All three
 * branches build the same change mask from text, padding, colors and styles, skip the group when
 * the composer allows it, and color the text with colors.textColor. ComposableLambdas wraps each
 * instance under its own key.
 */
package app.render;

import composition.CompositionLocalScope;

import core.Unit;

import functions.Function7Lambda;

import layout.ItemScope;

import material.TextComponents;
import material.Typography;

import text.TextStyle;

import app.ui2.LicenseScreenColors;
import app.ui2.LicenseScreenPadding;

public final class SelectorLambda implements Function7Lambda {

    /**
     * These are the shared instances. The switch sends VARIANT_2, and any variant other than 0 or
     * 1, to the body-text branch.
     */
    public static final SelectorLambda VARIANT_0 = new SelectorLambda(0);
    public static final SelectorLambda VARIANT_1 = new SelectorLambda(1);
    public static final SelectorLambda VARIANT_2 = new SelectorLambda(2);

    public final int variant;

    public SelectorLambda(int variant) {
        this.variant = variant;
    }

    // Every variant renders the text with its own typography style and line limit.
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Integer p7) {
        switch (variant) {
            case 0: {
                ItemScope scope = (ItemScope) p1;
                String text = (String) p2;
                LicenseScreenPadding padding = (LicenseScreenPadding) p3;
                LicenseScreenColors colors = (LicenseScreenColors) p4;
                Typography styles = (Typography) p5;
                CompositionLocalScope composer = (CompositionLocalScope) p6;
                int changed = p7.intValue();

                // A null scope, text or styles throws NullPointerException here; padding and
                // colors pass unchecked.
                scope.getClass();
                text.getClass();
                styles.getClass();

                // Each parameter owns a three-bit field of mask: text at bits 4-6, padding 7-9,
                // colors 10-12 and styles 13-15. A field the caller left at zero is filled with
                // its upper bit when composer.changed reports a change and its lower bit
                // otherwise, e.g. 32 or 16 for text.
                int mask = changed;

                if ((changed & 48) == 0) {
                    mask |= composer.changed(text) ? 32 : 16;
                }

                if ((changed & 384) == 0) {
                    mask |= composer.changed(padding) ? 256 : 128;
                }

                if ((changed & 3072) == 0) {
                    mask |= composer.changed(colors) ? 2048 : 1024;
                }

                if ((changed & 24576) == 0) {
                    mask |= composer.changed(styles) ? 16384 : 8192;
                }

                // 74896 = 16+128+1024+8192+65536, the unchanged bit of all four fields plus bit
                // 16, which this code never sets. A skip is offered only when the caller supplied
                // bit 16, bit 0 is clear and no argument changed.
                if (composer.shouldExecute(mask & 1, (mask & 74897) != 74896)) {
                    TextStyle typographyStyle = styles.captionStyle;
                    long contentColors = colors.textColor;
                    // Moves the text field down three bits into the callee's first-parameter slot
                    // and keeps bits 1-3. An unchanged text gives 16 >> 3 = 2 and a changed one
                    // gives 32 >> 3 = 4.
                    int contentPadding = mask >> 3 & 14;

                    // Variant 0 passes a fixed 3 as the line limit, so padding takes part only in
                    // the change check above.
                    TextComponents.text(
                            text,
                            null,
                            contentColors,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            2,
                            false,
                            3,
                            0,
                            typographyStyle,
                            composer,
                            contentPadding,
                            0,
                            110586
                    );
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            case 1: {
                ItemScope scope = (ItemScope) p1;
                String text = (String) p2;
                LicenseScreenPadding padding = (LicenseScreenPadding) p3;
                LicenseScreenColors colors = (LicenseScreenColors) p4;
                Typography styles = (Typography) p5;
                CompositionLocalScope composer = (CompositionLocalScope) p6;
                int changed = p7.intValue();

                scope.getClass();
                text.getClass();
                styles.getClass();

                int mask = changed;

                if ((changed & 48) == 0) {
                    mask |= composer.changed(text) ? 32 : 16;
                }

                if ((changed & 384) == 0) {
                    mask |= composer.changed(padding) ? 256 : 128;
                }

                if ((changed & 3072) == 0) {
                    mask |= composer.changed(colors) ? 2048 : 1024;
                }

                if ((changed & 24576) == 0) {
                    mask |= composer.changed(styles) ? 16384 : 8192;
                }

                // The mask layout and skip test are identical in all three branches.
                if (composer.shouldExecute(mask & 1, (mask & 74897) != 74896)) {
                    TextStyle typographyStyle = styles.titleStyle;
                    long contentColors = colors.textColor;
                    // Here padding.titleMaxLines sets the limit, so a change in padding both
                    // forces execution and can alter the output.
                    int paddingDp = padding.titleMaxLines;
                    int contentPadding = mask >> 3 & 14;

                    TextComponents.text(
                            text,
                            null,
                            contentColors,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            2,
                            false,
                            paddingDp,
                            0,
                            typographyStyle,
                            composer,
                            contentPadding,
                            0,
                            110586
                    );
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            default: {
                ItemScope scope = (ItemScope) p1;
                String text = (String) p2;
                LicenseScreenPadding padding = (LicenseScreenPadding) p3;
                LicenseScreenColors colors = (LicenseScreenColors) p4;
                Typography styles = (Typography) p5;
                CompositionLocalScope composer = (CompositionLocalScope) p6;
                int changed = p7.intValue();

                scope.getClass();
                text.getClass();
                styles.getClass();

                int mask = changed;

                if ((changed & 48) == 0) {
                    mask |= composer.changed(text) ? 32 : 16;
                }

                if ((changed & 384) == 0) {
                    mask |= composer.changed(padding) ? 256 : 128;
                }

                if ((changed & 3072) == 0) {
                    mask |= composer.changed(colors) ? 2048 : 1024;
                }

                if ((changed & 24576) == 0) {
                    mask |= composer.changed(styles) ? 16384 : 8192;
                }

                if (composer.shouldExecute(mask & 1, (mask & 74897) != 74896)) {
                    TextStyle typographyStyle = styles.bodyStyle;
                    long contentColors = colors.textColor;
                    // bodyMaxLines is paired with bodyStyle here. LabelRenderer also uses
                    // bodyStyle, but takes its limit from labelMaxLines.
                    int paddingValue = padding.bodyMaxLines;
                    int contentPadding = mask >> 3 & 14;

                    TextComponents.text(
                            text,
                            null,
                            contentColors,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            2,
                            false,
                            paddingValue,
                            0,
                            typographyStyle,
                            composer,
                            contentPadding,
                            0,
                            110586
                    );
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
