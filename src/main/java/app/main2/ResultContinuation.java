/*
 * Holds only the resumed value and the step label for MainDrawerHelper.loadIssueNotice;
 * invokeSuspend stores the value, sets the label's sign bit and calls that method again with this
 * object.
 */
package app.main2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MainDrawerHelper owner;

    public ResultContinuation(MainDrawerHelper mainDrawerHelper, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mainDrawerHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadIssueNotice(this);
    }
}
