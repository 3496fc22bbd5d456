package app.dorlanor;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import com.google.android.gms.internal.measurement.y3_2;

import app.datamanager.DispatchLambda;
import kotlin.Unit;

import app.playback.PlaybackStateHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 is the content of the edit-pins dialog, kind 1 the toolbar actions with the overflow menu.
 */
public final class ArticleEditDialogContent implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final Function1 onDismiss;
    public final Object state;
    public final Object viewModel;
    public final Object callback;
    public final Object dialogState;
    public final Object visibility;

    /**
     * Builds kind 1, the toolbar actions. All five holders are androidx.compose.runtime.MutableState states.
     */
    public ArticleEditDialogContent(Function1 onDismiss, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState viewModel, androidx.compose.runtime.MutableState callback, androidx.compose.runtime.MutableState dialogState, androidx.compose.runtime.MutableState visibility) {
        this.kind = 1;
        this.onDismiss = onDismiss;
        this.state = state;
        this.viewModel = viewModel;
        this.callback = callback;
        this.dialogState = dialogState;
        this.visibility = visibility;
    }

    /**
     * Builds kind 0, the dialog content. Here callback holds the move handler and visibility holds
     * the close callback.
     */
    public ArticleEditDialogContent(d2.a_2 state, PlaybackStateHolder viewModel, kotlin.jvm.functions.Function2 callback, androidx.compose.runtime.snapshots.SnapshotStateList dialogState, Function1 onDismiss, Function0 visibility) {
        this.kind = 0;
        this.state = state;
        this.viewModel = viewModel;
        this.callback = callback;
        this.dialogState = dialogState;
        this.onDismiss = onDismiss;
        this.visibility = visibility;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                d2.a_2 articleEditState = (d2.a_2) this.state;
                PlaybackStateHolder playbackStateHolder = (PlaybackStateHolder) this.viewModel;
                kotlin.jvm.functions.Function2 onMove = (kotlin.jvm.functions.Function2) this.callback;
                androidx.compose.runtime.snapshots.SnapshotStateList dialog = (androidx.compose.runtime.snapshots.SnapshotStateList) this.dialogState;
                Function0 onClose = (Function0) this.visibility;
                androidx.compose.foundation.layout.ColumnScopeInstance columnScope = (androidx.compose.foundation.layout.ColumnScopeInstance) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int changed = (Integer) obj3;
                columnScope.getClass();
                // Only the column scope has a dirty slot. The body is skipped when changed & 0x13
                // equals 18.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(columnScope) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    o1.m modifier = o1.m.b;
                    androidx.compose.ui.Modifier fillFraction = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F);
                    String stringResource = ps.e_2.y(R.string.dorlanor_edit_pins_dialog_title, composer);
                    androidx.compose.ui.text.TextStyle titleStyle = ((u0.p0_2) composer.consume(u0.q0_2.a)).b.g;
                    androidx.compose.material3.TextKt.b(stringResource, fillFraction, ng.d0_2.k(R.color.article_edit_pins_dialog_title, composer), 0L, null, null, null,
                            0L, new androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 130040);
                    androidx.compose.foundation.layout.SpacerKt.Spacer(androidx.compose.foundation.layout.SizeKt.e(modifier, 16), composer);
                    androidx.compose.ui.Modifier fillFraction2 = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F);
                    // The long-press handler is rebuilt when the edit state, the holder or the
                    // move handler changes. It is created once when nothing is remembered yet.
                    boolean handlerChanged = composer.changedInstance(articleEditState) | composer.changed(playbackStateHolder) | composer.changed(onMove);
                    Object rememberedValue = composer.rememberedValue();
                    if (handlerChanged || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new PointerLongPressHandler(articleEditState, playbackStateHolder, onMove);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    androidx.compose.ui.Modifier pointerInput = androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt.pointerInput(fillFraction2, (PointerInputEventHandler) rememberedValue);
                    androidx.compose.foundation.lazy.LazyListState listState = playbackStateHolder.repository;
                    boolean itemsChanged = composer.changed(dialog) | composer.changed(playbackStateHolder) | composer.changed(onMove);
                    Function1 onDismiss = this.onDismiss;
                    // A change in dialog, holder, move handler, dismiss or close callback rebuilds
                    // the items lambda. Otherwise the remembered one is reused.
                    boolean contentChanged = itemsChanged | composer.changed(onDismiss) | composer.changed(onClose);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (contentChanged || rememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        MultiStepLambda itemsContent = new MultiStepLambda(dialog, playbackStateHolder, onMove, onDismiss, onClose, 0);
                        composer.updateRememberedValue(itemsContent);
                        rememberedValue2 = itemsContent;
                    }
                    y3_2.a(pointerInput, listState, null, null, null, null, false, null, (Function1) rememberedValue2, composer, 0, 508);
                    androidx.compose.foundation.layout.PaddingValuesImpl defaults = androidx.compose.material3.ButtonDefaults.INSTANCE.getContentPadding();
                    androidx.compose.material3.ButtonColors colors = androidx.compose.material3.ButtonDefaults.a(ng.d0_2.k(R.color.article_edit_pins_dialog_close, composer), composer);
                    // The close button invokes the same onClose that is passed into the items
                    // lambda.
                    androidx.compose.material3.ButtonKt.TextButton(onClose, new j0.j0_2(), false, null, colors, null, DorlaNorKt.listHeaderLambda, composer, 805306368);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.foundation.layout.RowScope rowScope = (androidx.compose.foundation.layout.RowScope) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int changed = (Integer) obj3;
                rowScope.getClass();
                // The row scope has no dirty slot of its own. The body is skipped when changed &
                // 0x11 equals 16.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    Function1 onDismiss = this.onDismiss;
                    boolean pinChanged = composer.changed(onDismiss);
                    Object rememberedValue = composer.rememberedValue();
                    if (pinChanged || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // NavigationAction kinds 1 and 2 bind onDismiss to different states and
                        // are rebuilt only when onDismiss changes.
                        rememberedValue = new NavigationAction(onDismiss, (androidx.compose.runtime.MutableState) this.state, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    u0.r_2.d(1572864, DorlaNorKt.pinLambda, null, (Function0) rememberedValue, null, null, composer, false);
                    boolean endOfIssueChanged = composer.changed(onDismiss);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (endOfIssueChanged || rememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue2 = new NavigationAction(onDismiss, (androidx.compose.runtime.MutableState) this.viewModel, 2);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    u0.r_2.d(1572864, DorlaNorKt.endOfIssueLambda, null, (Function0) rememberedValue2, null, null, composer, false);
                    // The overflow button and its menu appear only while the callback state holds
                    // true.
                    if ((Boolean) ((androidx.compose.runtime.MutableState) this.callback).getValue()) {
                        composer.startReplaceGroup(-880150189);
                        Object rememberedValue3 = composer.rememberedValue();
                        if (rememberedValue3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            // Both toggle actions are remembered once with no keys, so they stay
                            // bound to the dialogState instance of the first composition.
                            rememberedValue3 = new StateToggleAction((androidx.compose.runtime.MutableState) this.dialogState, 1);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        u0.r_2.d(1572870, DorlaNorKt.footerLambda, null, (Function0) rememberedValue3, null, null, composer, false);
                        // The expanded flag is read from dialogState on each composition and
                        // passed together with the second toggle action.
                        boolean expanded = (Boolean) ((androidx.compose.runtime.MutableState) this.dialogState).getValue();
                        Object rememberedValue4 = composer.rememberedValue();
                        if (rememberedValue4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            rememberedValue4 = new StateToggleAction((androidx.compose.runtime.MutableState) this.dialogState, 2);
                            composer.updateRememberedValue(rememberedValue4);
                        }
                        // The menu content receives the visibility and dialogState holders.
                        u0.c_2.a(expanded, (Function0) rememberedValue4, null, 0L, null, null, null,
                                ng.d0_2.k(R.color.toolbar_overflow_background, composer), 0.0F, 0.0F,
                                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1191297268, new DispatchLambda(1, (androidx.compose.runtime.MutableState) this.visibility, (androidx.compose.runtime.MutableState) this.dialogState), composer), composer, 48);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-877940850);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
