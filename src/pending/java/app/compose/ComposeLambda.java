/*
 * One Function2 class serves two composable bodies, each called with a composer and an Integer of
 * changed flags. Body 0 forwards the color, a modifier target and the content to b4_2.b. Body 1
 * reads the theme's body text style and provides it, with the color, around remembered content
 * wrapped in a SpeechCallback.
 */
package app.compose;

import app.dorlanor.SpeechCallback;
import app.ui.theme.LocalTheme;
import app.ui.theme.Values;

import com.google.android.gms.internal.measurement.b4_2;

import composables.ContentLambda;
import composables.ContentLambdas;

import composition.ComposerUpdater;
import composition.CompositionLocalScope;

import functions.Function2;

import lang.Unit;

import layout.ElementModifier;

import providers.TextProvider;

import styles.TextSettings;

import text.TextFormat;

// Two composable lambdas share this class; switchId selects which one runs.
public final class ComposeLambda implements Function2 {
    public final int switchId;
    public final long color;
    public final Object target;
    public final ContentLambda content;

    public ComposeLambda(long color, ElementModifier target, ContentLambda content, int switchId) {
        // Using this constructor selects body 0, which casts target to ElementModifier.
        this.switchId = 0;
        this.color = color;
        this.target = target;
        this.content = content;
    }

    public ComposeLambda(long color, TextSettings target, ContentLambda content) {
        this.switchId = 1;
        this.color = color;
        this.target = target;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchId) {
            case 0:
                ElementModifier modifier = (ElementModifier) this.target;
                CompositionLocalScope composer = (CompositionLocalScope) obj;
                Integer changed = (Integer) obj2;
                // The changed Integer is only null-checked; the flags passed on come from
                // updateChangedFlags(385), not from the caller's value.
                changed.getClass();
                int childChanged = ComposerUpdater.updateChangedFlags(385);
                b4_2.b(color, modifier, content, composer, childChanged);
                return Unit.INSTANCE;

            default:
                TextSettings textStyle = (TextSettings) this.target;
                CompositionLocalScope composer2 = (CompositionLocalScope) obj;
                int changed2 = (Integer) obj2;
                // Bit 0 of changed is passed on, and the second argument is true unless the low
                // two bits equal 2. For example, changed 2 gives (0, false), while 3 gives (1,
                // true).
                if (composer2.shouldExecute(changed2 & 1, (changed2 & 3) != 2)) {
                    TextFormat textStyle2 = ((Values) composer2.consume(LocalTheme.current)).typography.bodyStyle;
                    ContentLambda lambda = ContentLambdas.remember(417635459, new SpeechCallback(10, textStyle, content), composer2);
                    TextProvider.provide(color, textStyle2, lambda, composer2, 384);
                } else {
                    // When the composer does not execute, the theme is not read and the group is
                    // skipped instead.
                    composer2.skipToGroupEnd();
                }
            return Unit.INSTANCE;
        }
    }
}
