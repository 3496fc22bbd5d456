/*
 * Holds the captured values for two Compose content lambdas, each taking a scope, a composer and
 * an int mask; a() picks the body by kind. Fields are typed Object and recast in a(), so their
 * meaning depends on which constructor ran. Both bodies emit content only when composer.O returns
 * true and otherwise call composer.R(). Objects passed to child calls start as the value of
 * composer.L(). A new one is built and passed to composer.i0 only when a compared input changed or
 * that value equals y0.j_2.a.
 */
package app.dorlanor;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import com.google.android.gms.internal.measurement.y3_2;

import app.datamanager.DispatchLambda;
import dp.Unit;
import app.playback.PlaybackStateHolder;
import rp.Function0;
import rp.Function1;

/**
 * Kind 0 is the content of the edit-pins dialog, kind 1 the toolbar actions with the overflow menu.
 */
public final class ArticleEditDialogContent implements rp.q_2 {
    public final int kind;
    public final Function1 onDismiss;
    public final Object state;
    public final Object viewModel;
    public final Object callback;
    public final Object dialogState;
    public final Object visibility;

    /**
     * In kind 1 all five captured values are y0.w0_2. a() reads state and viewModel as inputs to
     * the two NavigationAction entries, callback as the Boolean that shows the overflow part,
     * dialogState as its expanded flag, and visibility as an input to DispatchLambda.
     */
    public ArticleEditDialogContent(Function1 onDismiss, y0.w0_2 state, y0.w0_2 viewModel, y0.w0_2 callback, y0.w0_2 dialogState, y0.w0_2 visibility) {
        this.kind = 1;
        this.onDismiss = onDismiss;
        this.state = state;
        this.viewModel = viewModel;
        this.callback = callback;
        this.dialogState = dialogState;
        this.visibility = visibility;
    }

    /**
     * In kind 0, visibility holds a Function0 that a() uses as the close action, both for the
     * close button and inside MultiStepLambda.
     */
    public ArticleEditDialogContent(d2.a_2 state, PlaybackStateHolder viewModel, rp.p_2 callback, m1.r_2 dialogState, Function1 onDismiss, Function0 visibility) {
        this.kind = 0;
        this.state = state;
        this.viewModel = viewModel;
        this.callback = callback;
        this.dialogState = dialogState;
        this.onDismiss = onDismiss;
        this.visibility = visibility;
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                d2.a_2 articleEditState = (d2.a_2) this.state;
                PlaybackStateHolder playbackStateHolder = (PlaybackStateHolder) this.viewModel;
                rp.p_2 onMove = (rp.p_2) this.callback;
                m1.r_2 dialog = (m1.r_2) this.dialogState;
                Function0 onClose = (Function0) this.visibility;
                j0.s_2 columnScope = (j0.s_2) obj;
                y0.f0_2 composer = (y0.f0_2) obj2;
                int changed = (Integer) obj3;
                columnScope.getClass();
                // The scope is checked only when the caller left the bits worth 2 and 4 clear. For
                // example, with changed 0 and composer.f returning true, changed becomes 4.
                if ((changed & 6) == 0) {
                    changed |= composer.f(columnScope) ? 4 : 2;
                }
                // Continuing the example, 4 & 0x13 is 0, which is not 18, so the second argument
                // is true. A caller passing 18 skips the scope check (18 & 6 is 2) and gets false,
                // so only composer.R() runs.
                if (composer.O(changed & 1, (changed & 0x13) != 18)) {
                    o1.m modifier = o1.m.b;
                    o1.p_2 fillFraction = j0.r1_2.c(modifier, 1.0F);
                    String stringResource = ps.e_2.y(R.string.dorlanor_edit_pins_dialog_title, composer);
                    x2.r0_2 titleStyle = ((u0.p0_2) composer.j(u0.q0_2.a)).b.g;
                    u0.u1_2.b(stringResource, fillFraction, ng.d0_2.k(R.color.article_edit_pins_dialog_title, composer), 0L, null, null, null,
                            0L, new h3.k_2(3), 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 130040);
                    j0.t0_2.g(j0.r1_2.e(modifier, 16), composer);
                    o1.p_2 fillFraction2 = j0.r1_2.c(modifier, 1.0F);
                    // The single | does not short-circuit, so all three comparisons run on every
                    // pass even when the first already reports a change.
                    boolean handlerChanged = composer.h(articleEditState) | composer.f(playbackStateHolder) | composer.f(onMove);
                    Object rememberedValue = composer.L();
                    if (handlerChanged || rememberedValue == y0.j_2.a) {
                        // The long-press handler captures the edit state, the holder and onMove,
                        // so it is rebuilt whenever any of the three changes.
                        rememberedValue = new PointerLongPressHandler(articleEditState, playbackStateHolder, onMove);
                        composer.i0(rememberedValue);
                    }
                    o1.p_2 pointerInput = i2.d0_2.a(fillFraction2, (PointerInputEventHandler) rememberedValue);
                    l0.u_2 listState = playbackStateHolder.repository;
                    boolean itemsChanged = composer.f(dialog) | composer.f(playbackStateHolder) | composer.f(onMove);
                    Function1 onDismiss = this.onDismiss;
                    // The items lambda depends on five inputs. The holder and onMove are compared
                    // for both remembered objects because each object captures them.
                    boolean contentChanged = itemsChanged | composer.f(onDismiss) | composer.f(onClose);
                    Object rememberedValue2 = composer.L();
                    if (contentChanged || rememberedValue2 == y0.j_2.a) {
                        MultiStepLambda itemsContent = new MultiStepLambda(dialog, playbackStateHolder, onMove, onDismiss, onClose, 0);
                        composer.i0(itemsContent);
                        rememberedValue2 = itemsContent;
                    }
                    y3_2.a(pointerInput, listState, null, null, null, null, false, null, (Function1) rememberedValue2, composer, 0, 508);
                    j0.h1_2 defaults = u0.i_2.a;
                    u0.h_2 colors = u0.i_2.a(ng.d0_2.k(R.color.article_edit_pins_dialog_close, composer), composer);
                    u0.r_2.g(onClose, new j0.j0_2(), false, null, colors, null, DorlaNorKt.listHeaderLambda, composer, 805306368);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                j0.o1_2 rowScope = (j0.o1_2) obj;
                y0.f0_2 composer = (y0.f0_2) obj2;
                int changed = (Integer) obj3;
                rowScope.getClass();
                // This body never folds rowScope into the mask, so only the bits the caller passed
                // matter. With changed 16, 16 & 0x11 is 16, so composer.R() runs. With changed 0
                // the result is 0, so the body emits.
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    Function1 onDismiss = this.onDismiss;
                    // Only onDismiss is compared. The y0.w0_2 in state is captured when the
                    // NavigationAction is first built and kept until onDismiss changes.
                    boolean pinChanged = composer.f(onDismiss);
                    Object rememberedValue = composer.L();
                    if (pinChanged || rememberedValue == y0.j_2.a) {
                        rememberedValue = new NavigationAction(onDismiss, (y0.w0_2) this.state, 1);
                        composer.i0(rememberedValue);
                    }
                    u0.r_2.d(1572864, DorlaNorKt.pinLambda, null, (Function0) rememberedValue, null, null, composer, false);
                    boolean endOfIssueChanged = composer.f(onDismiss);
                    Object rememberedValue2 = composer.L();
                    if (endOfIssueChanged || rememberedValue2 == y0.j_2.a) {
                        rememberedValue2 = new NavigationAction(onDismiss, (y0.w0_2) this.viewModel, 2);
                        composer.i0(rememberedValue2);
                    }
                    u0.r_2.d(1572864, DorlaNorKt.endOfIssueLambda, null, (Function0) rememberedValue2, null, null, composer, false);
                    // The overflow part is emitted only while the callback state holds true. Both
                    // arms open with composer.X and close with composer.p(false), so the calls
                    // stay paired whichever arm runs.
                    if ((Boolean) ((y0.w0_2) this.callback).getValue()) {
                        composer.X(-880150189);
                        Object rememberedValue3 = composer.L();
                        // Neither StateToggleAction compares any input. Each is built only when
                        // the value read equals y0.j_2.a, so it keeps the dialogState it captured
                        // first.
                        if (rememberedValue3 == y0.j_2.a) {
                            rememberedValue3 = new StateToggleAction((y0.w0_2) this.dialogState, 1);
                            composer.i0(rememberedValue3);
                        }
                        u0.r_2.d(1572870, DorlaNorKt.footerLambda, null, (Function0) rememberedValue3, null, null, composer, false);
                        boolean expanded = (Boolean) ((y0.w0_2) this.dialogState).getValue();
                        Object rememberedValue4 = composer.L();
                        if (rememberedValue4 == y0.j_2.a) {
                            rememberedValue4 = new StateToggleAction((y0.w0_2) this.dialogState, 2);
                            composer.i0(rememberedValue4);
                        }
                        u0.c_2.a(expanded, (Function0) rememberedValue4, null, 0L, null, null, null,
                                ng.d0_2.k(R.color.toolbar_overflow_background, composer), 0.0F, 0.0F,
                                i1.g_2.e(1191297268, new DispatchLambda(1, (y0.w0_2) this.visibility, (y0.w0_2) this.dialogState), composer), composer, 48);
                        composer.p(false);
                    } else {
                        composer.X(-877940850);
                        composer.p(false);
                    }
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
