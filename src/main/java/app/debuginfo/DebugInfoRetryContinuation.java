/*
 * Carries IssueLoader.loadIssue across suspensions, keeping the issue response and a retry flag
 * between steps. Resuming stores the result, sets the sign bit of label and reenters loadIssue
 * with null, false and this object.
 */
package app.debuginfo;

import app.model2.IssueResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DebugInfoRetryContinuation extends ContinuationImpl {
    public IssueResponse action;
    public final IssueLoader owner;
    public Object result;
    public boolean retry;
    public int label;

    public DebugInfoRetryContinuation(IssueLoader owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadIssue(null, false, this);
    }
}
