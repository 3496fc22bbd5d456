package app.util3;

import functions.Function0;
import navigation.Observation;

/**
 * Back callback that runs the given action when back is pressed while it is enabled.
 */
public final class ActionBackCallback extends Observation {
    public final Function0 action;
    public final int kind;

    public ActionBackCallback(Function0 function0, boolean enabled, int i) {
        super(enabled);
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final void handleOnBack() {
        // Every kind runs the action in the same way.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
