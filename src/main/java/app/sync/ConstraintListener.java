package app.sync;

import va.p_2;

public interface ConstraintListener {
    /**
     * Receives the work spec together with its new state whenever that spec's constraints change.
     */
    void onConstraintChanged(p_2 workSpec, AppState appState);
}
