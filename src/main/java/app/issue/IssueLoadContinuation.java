/*
 * Suspended state for IssueOpener.ensureAboDeviceLimit2, keeping only the resumed result and the
 * state word.
 */
package app.issue;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IssueLoadContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final IssueOpener owner;

    public IssueLoadContinuation(IssueOpener issueOpener, ContinuationImpl continuation) {
        super(continuation);
        this.owner = issueOpener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Resumes through the static method, passing the owner explicitly next to this
        // continuation.
        return IssueOpener.ensureAboDeviceLimit2(this.owner, this);
    }
}
