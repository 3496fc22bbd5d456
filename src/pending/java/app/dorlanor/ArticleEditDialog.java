package app.dorlanor;

import app.playback.PlaybackStateHolder;
import at.apa.pdfwlclient.straubing_tagblatt.R;

/**
 * Dialog body: a full-width background with 28 rounding and padding, holding
 * ArticleEditDialogContent.
 */
public final class ArticleEditDialog implements kotlin.jvm.functions.Function2 {
    public final d2.a_2 dialog;
    public final PlaybackStateHolder holder;
    public final kotlin.jvm.functions.Function2 onSelect;
    public final androidx.compose.runtime.snapshots.SnapshotStateList config;
    public final kotlin.jvm.functions.Function1 onAction;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public ArticleEditDialog(d2.a_2 dialog, PlaybackStateHolder holder, kotlin.jvm.functions.Function2 onSelect, androidx.compose.runtime.snapshots.SnapshotStateList config, kotlin.jvm.functions.Function1 onAction,
            kotlin.jvm.functions.Function0 onDismiss) {
        this.dialog = dialog;
        this.holder = holder;
        this.onSelect = onSelect;
        this.config = config;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        // When changed & 3 equals 2, the body is skipped through composer.skipToGroupEnd().
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            androidx.compose.ui.Modifier backgroundModifier = f0.p_2.d(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(o1.m.b, 1.0F),
                    ng.d0_2.k(R.color.article_edit_pins_dialog_background, composer), o0.e_2.a(28));
            float padding = 24;
            // The padding is 24 on three sides and 12 on the fourth.
            androidx.compose.ui.Modifier paddedModifier = j0.t0_2.u(backgroundModifier, padding, padding, padding, 12);
            long containerColor = androidx.compose.ui.graphics.Color.e;
            long contentColor = androidx.compose.material3.ColorSchemeKt.b(containerColor, composer);
            long disabledContainerColor = androidx.compose.ui.graphics.Color.f;
            long disabledContentColor = androidx.compose.ui.graphics.Color.b(0.38F, contentColor);
            androidx.compose.material3.CardColors defaultColors = u0.r_2.h(((u0.p0_2) composer.consume(u0.q0_2.a)).a);
            // 16L is the unspecified color value. Any color still unspecified falls back to the
            // matching default from defaultColors.
            long resolvedContainerColor = containerColor == 16L ? defaultColors.a : containerColor;
            long resolvedContentColor = contentColor == 16L ? defaultColors.b : contentColor;
            long resolvedDisabledContainerColor = disabledContainerColor == 16L ? defaultColors.c : disabledContainerColor;
            long resolvedDisabledContentColor = disabledContentColor == 16L ? defaultColors.d : disabledContentColor;
            u0.r_2.b(paddedModifier, null,
                    new androidx.compose.material3.CardColors(resolvedContainerColor, resolvedContentColor, resolvedDisabledContainerColor,
                            resolvedDisabledContentColor),
                    null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1069664141,
                            new ArticleEditDialogContent(dialog, holder, onSelect, config, onAction, onDismiss), composer),
                    composer, 196608);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
