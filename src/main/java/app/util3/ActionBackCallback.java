/*
 * Wraps a no-argument function as an androidx back-press callback, so that function runs whenever
 * a back event reaches this callback while it is enabled.
 */
package app.util3;

import androidx.activity.OnBackPressedCallback;

public final class ActionBackCallback extends OnBackPressedCallback {
    public final kotlin.jvm.functions.Function0 action;
    public final int kind;

    public ActionBackCallback(kotlin.jvm.functions.Function0 function0, boolean enabled, int i) {
        super(enabled);
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final void handleOnBackPressed() {
        // Both branches invoke the same action, so kind does not change what happens.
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
