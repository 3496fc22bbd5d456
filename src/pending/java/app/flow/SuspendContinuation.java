/*
 * Holds what a suspended premium content check keeps across suspension. invokeSuspend stores the
 * resumed result and re-enters the owner's check.
 */
package app.flow;

import app.bookmark.Result;
import app.model2.AboPremiumContentResponse;

import jp.c_2;
import jp.i_2;

import rp.l_2;
import rp.r_2;

// Continuation state of PremiumContentChecker.runPremiumContentCheck.
public final class SuspendContinuation extends c_2 {

    public int index;
    public int position;
    public int count;
    public Object result;
    public int label;
    public String text;
    public i_2 block;
    public l_2 callback;
    public r_2 transform;
    public Result elements;
    public AboPremiumContentResponse cachedResponse;
    public Result currentResult;
    public final PremiumContentChecker owner;

    public SuspendContinuation(PremiumContentChecker _Owner, c_2 _Completion) {
        super(_Completion);
        owner = _Owner;
    }

    @Override
    public final Object invokeSuspend(Object _Result) {
        result = _Result;
        // Setting the sign bit marks this call as a resume. runPremiumContentCheck receives null
        // arguments plus this object, which carries result and the saved fields.
        label |= Integer.MIN_VALUE;
        return owner.runPremiumContentCheck(null, null, null, null, this);
    }
}
