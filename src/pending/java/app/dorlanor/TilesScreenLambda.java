package app.dorlanor;

import app.tasks.SwitchInvoker;
import at.apa.pdfwlclient.ui.dorlanor.DorlaNorActivity;

import androidx.compose.runtime.State;

/**
 * Kind 0 draws the tile screen from four state holders. Kind 1 reuses the same six fields for
 * other types and passes them to u0.c_2.b. The constructor used fixes the kind, so each branch's
 * casts match its constructor.
 */
public final class TilesScreenLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;
    public final Object activity;
    public final Object titleState;
    public final Object subtitleState;
    public final boolean compact;
    public final Object progressState;
    public final Object scrollState;

    public TilesScreenLambda(boolean compact, DorlaNorActivity dorlaNorActivity, androidx.compose.runtime.MutableState titleState, androidx.compose.runtime.MutableState subtitleState, androidx.compose.runtime.MutableState progressState, androidx.compose.runtime.MutableState scrollState) {
        this.kind = 0;
        this.compact = compact;
        this.activity = dorlaNorActivity;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.progressState = progressState;
        this.scrollState = scrollState;
    }

    public TilesScreenLambda(kotlin.jvm.functions.Function0 action, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function2 content, boolean compact, u0.s0 options, androidx.compose.foundation.layout.PaddingValuesImpl contentPadding, int i) {
        this.kind = 1;
        this.activity = action;
        this.titleState = modifier;
        this.subtitleState = content;
        this.compact = compact;
        this.progressState = options;
        this.scrollState = contentPadding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = ((Number) obj2).intValue();
                int defaultInt = DorlaNorActivity.DEFAULT_INT;
                // This uses mask 3, not the 17 used elsewhere. A changed value of 2 skips drawing
                // and calls R.
                if (composer.shouldExecute((changed & 3) != 2, 1 & changed)) {
                    // Reading getValue on all four states here makes this block depend on each of
                    // them.
                    boolean titleFlag = ((Boolean) ((State) this.titleState).getValue()).booleanValue();
                    boolean subtitleFlag = ((Boolean) ((State) this.subtitleState).getValue()).booleanValue();
                    float progress = ((Number) ((State) this.progressState).getValue()).floatValue();
                    DorlaNorCurrentState tilesState = (DorlaNorCurrentState) ((State) this.scrollState).getValue();
                    DorlaNorActivity dorlaNorActivity = (DorlaNorActivity) this.activity;
                    boolean activityChanged = composer.changedInstance(dorlaNorActivity);
                    Object onAction = composer.rememberedValue();
                    // The SwitchInvoker is stored with i0 and rebuilt only when h reports a new
                    // activity or L yields androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise the same instance is passed on
                    // every pass.
                    if (activityChanged || onAction == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        onAction = new SwitchInvoker(2, dorlaNorActivity);
                        composer.updateRememberedValue(onAction);
                    }
                    DorlaNorKt.DorlaNor(subtitleFlag, progress, titleFlag, this.compact, tilesState, (kotlin.jvm.functions.Function1) onAction, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.activity;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.titleState;
                kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.subtitleState;
                u0.s0 options = (u0.s0) this.progressState;
                androidx.compose.foundation.layout.PaddingValuesImpl contentPadding = (androidx.compose.foundation.layout.PaddingValuesImpl) this.scrollState;
                ((Number) obj2).intValue();
                // The incoming changed value is only unboxed. The fixed value from androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24631)
                // is passed instead.
                u0.c_2.b(action, modifier, content, this.compact, options, contentPadding, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24631));
                return kotlin.Unit.INSTANCE;
        }
    }
}
