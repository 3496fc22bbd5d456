package app.dorlanor;

public final class RememberedActionLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;
    public final kotlin.jvm.functions.Function1 onClick;

    public RememberedActionLambda(kotlin.jvm.functions.Function1 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 draws with a stored click action. Any other kind just forwards obj to onClick.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    kotlin.jvm.functions.Function1 callback = this.onClick;
                    boolean callbackChanged = composer.changed(callback);
                    Object action = composer.rememberedValue();
                    // ActionInvoker is rebuilt only when f reports a different callback or L
                    // yields androidx.compose.runtime.Composer.Companion.getEmpty().
                    if (callbackChanged || action == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        action = new ActionInvoker(callback, 0);
                        composer.updateRememberedValue(action);
                    }
                    u0.r_2.d(1572864, DorlaNorKt.groupLambda, null, (kotlin.jvm.functions.Function0) action, null, null, composer, false);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                // obj2 must be a kotlin.Unit, or the cast throws ClassCastException before onClick
                // runs.
                kotlin.Unit unit = (kotlin.Unit) obj2;
                this.onClick.invoke(obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
