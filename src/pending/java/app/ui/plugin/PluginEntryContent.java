/*
 * Adapts a two-argument callback to PluginEntry.Content. It takes the composer from the first
 * argument, builds a changed value, and forwards the six f_2 states, the modifier and the style
 * captured at construction.
 */
package app.ui.plugin;

import dp.Unit;

import entry.PluginEntry;

import i1.f_2;

import rp.Function2;

import style.ItemStyle;

import y0.f0_2;

public final class PluginEntryContent implements Function2 {
    public final f_2 titleState;
    public final f_2 versionState;
    public final f_2 authorState;
    public final f_2 descriptionState;
    public final f_2 actionsState;
    public final f_2 enabledState;
    public final o1.p_2 modifier;
    public final ItemStyle style;

    public PluginEntryContent(f_2 titleState, f_2 versionState, f_2 authorState, f_2 descriptionState,
            f_2 actionsState, f_2 enabledState, o1.p_2 modifier, ItemStyle style, int flags) {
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
        f0_2 composer = (f0_2) obj;
        ((Integer) obj2).getClass();
        // The changed value comes from y0.p_2.A with a fixed int, not from the incoming argument.
        int changed = y0.p_2.A(224695);
        PluginEntry.Content(titleState, versionState, authorState, descriptionState, actionsState, enabledState,
                modifier, style, composer, changed);
        return Unit.INSTANCE;
    }
}
