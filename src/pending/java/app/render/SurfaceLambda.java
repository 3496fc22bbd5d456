/*
 * Two composable bodies chosen by variant. Each builds a change mask and, unless the composer
 * allows a skip, calls y3_2.c with a padded FillModifier, colors from a ButtonColors,
 * floatPair.height and the shape in valueHolder. Variant 0 draws a string through a remembered
 * LabelRenderer on colors.surfaceColors and passes no click handler. Every other variant renders a
 * LicenseEntry on colors.itemColors, adds ItemMatcher semantics, remembers a MultiCaseTask built
 * from the action, entry and platform context as the click handler, and supplies ActionItemContent
 * as the content.
 */
package app.render;

import com.google.android.gms.internal.measurement.y3_2;

import colors.ButtonColors;

import composition.CompositionLocalScope;
import composition.RememberSentinel;

import core.Unit;

import entries.LicenseEntry;

import functions.Function0;
import functions.Function1;
import functions.Function10Lambda;

import app.ui.plugin.ActionItemContent;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdaFactory;

import layout.Insets;
import layout.ItemScope;
import layout.ListItemScope;
import layout.Paddings;

import material.Typography;

import modifiers.FillModifier;
import modifiers.Modifier2;

import platform.PlatformContext;
import platform.PlatformLocals;

import semantics.ItemMatcher;
import semantics.Roles;

import shapes.CornerShape;

import app.dorlanor.MultiCaseTask;

import app.ui2.ContentColors;
import app.ui2.FloatPair;
import app.ui2.LicenseScreenColors;
import app.ui2.LicenseScreenPadding;
import app.ui2.ValueHolder;

public final class SurfaceLambda implements Function10Lambda {

    /**
     * VARIANT_0 backs ComposableLambdas.CARD_LAMBDA; VARIANT_1 takes the default branch and backs
     * SURFACE_LAMBDA.
     */
    public static final SurfaceLambda VARIANT_0 = new SurfaceLambda(0);
    public static final SurfaceLambda VARIANT_1 = new SurfaceLambda(1);

    public final int variant;

    public SurfaceLambda(int variant) {
        this.variant = variant;
    }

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
            Object p9,
            Integer p10
    ) {
        switch (variant) {
            case 0: {
                ItemScope scope = (ItemScope) p1;
                String text = (String) p2;
                LicenseScreenPadding padding = (LicenseScreenPadding) p3;
                LicenseScreenColors colors = (LicenseScreenColors) p4;
                Typography styles = (Typography) p5;
                ContentColors contentColors = (ContentColors) p6;
                FloatPair floatPair = (FloatPair) p7;
                ValueHolder valueHolder = (ValueHolder) p8;
                CompositionLocalScope composer = (CompositionLocalScope) p9;
                int changed = p10.intValue();

                // A null scope, text, styles, contentColors, floatPair or valueHolder throws
                // NullPointerException here; padding and colors pass unchecked.
                scope.getClass();
                text.getClass();
                styles.getClass();
                contentColors.getClass();
                floatPair.getClass();
                valueHolder.getClass();

                // Seven three-bit fields run from text at bits 4-6 to valueHolder at bits 22-24.
                // Each field the caller left at zero gets its upper bit on a change and its lower
                // bit otherwise.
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

                if ((changed & 196608) == 0) {
                    mask |= composer.changed(contentColors) ? 131072 : 65536;
                }

                if ((changed & 1572864) == 0) {
                    mask |= composer.changed(floatPair) ? 1048576 : 524288;
                }

                if ((changed & 12582912) == 0) {
                    mask |= composer.changed(valueHolder) ? 8388608 : 4194304;
                }

                // 38347920 sums the seven unchanged bits (16, 128, 1024, 8192, 65536, 524288,
                // 4194304) with bit 25 (33554432), which only the caller can supply. Any changed
                // argument or a set bit 0 makes the body run.
                if (composer.shouldExecute(
                        mask & 1,
                        (mask & 38347921) != 38347920
                )) {
                    Insets foregroundColor = (Insets) contentColors.surfacePadding.outer;

                    Modifier2 textModifier = Paddings.padding(
                            FillModifier.INSTANCE,
                            foregroundColor
                    );

                    float height = floatPair.height;
                    ButtonColors buttonColors = colors.surfaceColors;
                    long containerColor = buttonColors.containerColor;
                    long contentColor = buttonColors.contentColor;
                    // LabelRenderer receives contentColors, padding, styles and text, so the inner
                    // text is padded by surfacePadding.inner while this surface uses
                    // surfacePadding.outer.
                    ComposableLambda content = ComposableLambdaFactory.remember(
                            -1721498744,
                            new LabelRenderer(contentColors, padding, styles, text),
                            composer
                    );

                    // The click-handler position gets null and the flags get 138, where the
                    // default branch passes its handler and 10.
                    y3_2.c(
                            textModifier,
                            valueHolder.value,
                            containerColor,
                            contentColor,
                            height,
                            null,
                            content,
                            composer,
                            100663296,
                            138
                    );
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            // Here p2 is a LicenseEntry and p8 an action, so the argument layout differs from
            // variant 0 even though the arity is the same.
            default: {
                ListItemScope scope = (ListItemScope) p1;
                LicenseEntry licenseEntry = (LicenseEntry) p2;
                LicenseScreenPadding padding = (LicenseScreenPadding) p3;
                LicenseScreenColors colors = (LicenseScreenColors) p4;
                ContentColors contentColors = (ContentColors) p5;
                FloatPair floatPair = (FloatPair) p6;
                ValueHolder valueHolder = (ValueHolder) p7;
                Function1 action = (Function1) p8;
                CompositionLocalScope composer = (CompositionLocalScope) p9;
                int changed = p10.intValue();

                scope.getClass();
                licenseEntry.getClass();
                contentColors.getClass();
                floatPair.getClass();
                valueHolder.getClass();

                // The fields follow the same layout as variant 0. The action's field at bits 22-24
                // is tested with changedInstance instead of changed.
                int mask = changed;

                if ((changed & 48) == 0) {
                    mask |= composer.changed(licenseEntry) ? 32 : 16;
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

                if ((changed & 12582912) == 0) {
                    mask |= composer.changedInstance(action) ? 8388608 : 4194304;
                }

                if (composer.shouldExecute(
                        mask & 1,
                        (mask & 38347921) != 38347920
                )) {
                    // The platform context is read before the handler check because the handler
                    // captures it and changedInstance compares it.
                    PlatformContext context = (PlatformContext) composer.consume(PlatformLocals.localContext);
                    Insets foregroundColor = (Insets) contentColors.itemPadding.outer;
                    Modifier2 itemModifier = Paddings.padding(
                            FillModifier.INSTANCE,
                            foregroundColor
                    );

                    Roles.Companion.getClass();

                    Modifier2 semanticItemModifier = ItemMatcher.match(
                            itemModifier,
                            ItemMatcher.DEFAULT
                    );

                    float height = floatPair.height;
                    ButtonColors buttonColors = colors.itemColors;
                    long containerColor = buttonColors.containerColor;
                    long contentColor = buttonColors.contentColor;
                    CornerShape shape = valueHolder.value;

                    // The click handler is rebuilt when the entry, the action or the context changes.
                    boolean handlerInvalidation =
                            (mask & 112) == 32
                                    | (mask & 29360128) == 8388608
                                    | composer.changedInstance(context);

                    // (mask & 112) == 32 means the entry's field reports a change, and (mask &
                    // 29360128) == 8388608 means the action's does. Using | instead of || makes
                    // changedInstance(context) run on every pass, even when an earlier test
                    // already holds.
                    Object handler = composer.rememberedValue();

                    // A new handler is also built on first composition, when rememberedValue
                    // returns RememberSentinel.EMPTY. Otherwise the stored one is reused, so its
                    // captured entry, action and context stay those of the last rebuild.
                    if (handlerInvalidation || handler == RememberSentinel.EMPTY) {
                        handler = new MultiCaseTask(
                                action,
                                licenseEntry,
                                context,
                                9
                        );

                        composer.updateRememberedValue(handler);
                    }

                    // ActionItemContent is the same class CardLambda uses, here built with variant
                    // 2 and the LicenseEntry.
                    ComposableLambda content = ComposableLambdaFactory.remember(
                            -1738489052,
                            new ActionItemContent(
                                    contentColors,
                                    licenseEntry,
                                    padding,
                                    2
                            ),
                            composer
                    );

                    // The remembered handler is cast to Function0 here, and the flags are 10
                    // rather than the 138 of the other calls.
                    y3_2.c(
                            semanticItemModifier,
                            shape,
                            containerColor,
                            contentColor,
                            height,
                            (Function0) handler,
                            content,
                            composer,
                            100663296,
                            10
                    );
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
