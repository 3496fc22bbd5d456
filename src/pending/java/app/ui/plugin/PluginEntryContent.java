package app.ui.plugin;
import kotlin.Unit;

import entry.PluginEntry;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import style.ItemStyle;

import androidx.compose.runtime.Composer;

/**
 * Deferred call that renders one plugin entry through PluginEntry.Content, using the captured
 * states, modifier and style.
 */
public final class PluginEntryContent implements kotlin.jvm.functions.Function2 {
    public final ComposableLambdaImpl titleState;
    public final ComposableLambdaImpl versionState;
    public final ComposableLambdaImpl authorState;
    public final ComposableLambdaImpl descriptionState;
    public final ComposableLambdaImpl actionsState;
    public final ComposableLambdaImpl enabledState;
    public final androidx.compose.ui.Modifier modifier;
    public final ItemStyle style;

    public PluginEntryContent(ComposableLambdaImpl titleState, ComposableLambdaImpl versionState, ComposableLambdaImpl authorState, ComposableLambdaImpl descriptionState,
            ComposableLambdaImpl actionsState, ComposableLambdaImpl enabledState, androidx.compose.ui.Modifier modifier, ItemStyle style, int flags) {
        this.titleState = titleState;
        this.versionState = versionState;
        this.authorState = authorState;
        this.descriptionState = descriptionState;
        this.actionsState = actionsState;
        this.enabledState = enabledState;
        this.modifier = modifier;
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(224695);
        PluginEntry.Content(titleState, versionState, authorState, descriptionState, actionsState, enabledState,
                modifier, style, composer, changed);
        return Unit.INSTANCE;
    }
}
