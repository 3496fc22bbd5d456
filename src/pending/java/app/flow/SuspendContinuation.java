package app.flow;

import app.bookmark.Result;
import app.model2.AboPremiumContentResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

// Continuation state of PremiumContentChecker.runPremiumContentCheck.
public final class SuspendContinuation extends ContinuationImpl {

    public int index;
    public int position;
    public int count;
    public Object result;
    public int label;
    public String text;
    public SuspendLambda block;
    public Function1 callback;
    public Function4 transform;
    public Result elements;
    public AboPremiumContentResponse cachedResponse;
    public Result currentResult;
    public final PremiumContentChecker owner;

    public SuspendContinuation(PremiumContentChecker _Owner, ContinuationImpl _Completion) {
        super(_Completion);
        owner = _Owner;
    }

    @Override
    public final Object invokeSuspend(Object _Result) {
        result = _Result;
        // Keeps the resumed value and sets the sign bit of label before re-entering. Every
        // argument except this one is null, so the resumed call can only get its state from these
        // fields.
        label |= Integer.MIN_VALUE;
        return owner.runPremiumContentCheck(null, null, null, null, this);
    }
}
