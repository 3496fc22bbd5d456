package app.bitset;

/**
 * The arity field picks the branch, and every instance built here passes parameter count 3.
 */
public final class SuspendLambdaM0 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3 {
    public final int arity;

    public SuspendLambdaM0(int parameterCount, kotlin.coroutines.Continuation completion, int variant) {
        super(parameterCount, completion);
        this.arity = variant;
    }

    @Override
    public final Object invoke(Object scope, Object value, Object completion) {
        switch (this.arity) {
            case 0:
                // Branch 0 and the default expect a androidx.compose.ui.geometry.Offset, and branch 1 expects a Number; any
                // other type throws ClassCastException.
                long offset = ((androidx.compose.ui.geometry.Offset) value).a_3;
                SuspendLambdaM0 suspendLambdaM0 = new SuspendLambdaM0(3, (kotlin.coroutines.Continuation) completion, 0);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                suspendLambdaM0.invokeSuspend(unit);
                return unit;
            case 1:
                float floatValue = ((Number) value).floatValue();
                SuspendLambdaM0 suspendLambdaM02 = new SuspendLambdaM0(3, (kotlin.coroutines.Continuation) completion, 1);
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                suspendLambdaM02.invokeSuspend(unit2);
                return unit2;
            default:
                long position = ((androidx.compose.ui.geometry.Offset) value).a_3;
                SuspendLambdaM0 suspendLambdaM03 = new SuspendLambdaM0(3, (kotlin.coroutines.Continuation) completion, 2);
                kotlin.Unit unit3 = kotlin.Unit.INSTANCE;
                suspendLambdaM03.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // All branches pass result to kotlin.ResultKt.throwOnFailure and then return unit.
        switch (this.arity) {
            case 0:
                kotlin.ResultKt.throwOnFailure(result);
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.ResultKt.throwOnFailure(result);
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.ResultKt.throwOnFailure(result);
                return kotlin.Unit.INSTANCE;
        }
    }
}
