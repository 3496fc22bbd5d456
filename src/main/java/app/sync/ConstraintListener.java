/*
 * Callback that receives a work item together with its new constraint state, given as an AppState.
 */
package app.sync;

import androidx.work.impl.model.WorkSpec;

public interface ConstraintListener {
    void onConstraintChanged(WorkSpec workSpec, AppState appState);
}
