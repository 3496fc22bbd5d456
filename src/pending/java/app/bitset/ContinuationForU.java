package app.bitset;

import app.bitset.c2_2;
import androidx.compose.foundation.gestures.ScrollingLogic;

/**
 * Each invocation runs on a fresh copy that carries the same time.
 */
public final class ContinuationForU extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public Object value;
    public final long time;

    public ContinuationForU(long time, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.time = time;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // create copies time and stores the scope so that invokeSuspend can read it.
        ContinuationForU continuationForU = new ContinuationForU(this.time, completion);
        continuationForU.value = value;
        return continuationForU;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ContinuationForU) create((c2_2) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result goes to kotlin.ResultKt.throwOnFailure before target.c is called with target.k, time and 1.
        kotlin.ResultKt.throwOnFailure(result);
        ScrollingLogic target = ((c2_2) this.value).a;
        target.c(target.k, this.time, 1);
        return kotlin.Unit.INSTANCE;
    }
}
