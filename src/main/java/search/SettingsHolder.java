/*
 * Wraps a single ActionDispatcher, fixed at construction and exposed as preferences.
 */
package search;

import app.ui.animation.ActionDispatcher;

public final class SettingsHolder {
    public final ActionDispatcher preferences;

    public SettingsHolder(ActionDispatcher actionDispatcher) {
        this.preferences = actionDispatcher;
    }
}
