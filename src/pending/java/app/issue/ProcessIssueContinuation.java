/*
 * Saved state for IssueOpener.doIssueDetails2, keeping the issue id, the open arguments, the
 * update callback and the IssueRecord while it is suspended.
 */
package app.issue;

import app.data.IssueRecord;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessIssueContinuation extends ContinuationImpl {
    public String issueId;
    public IssueOpenMetaData issueArgs;
    public rp.q_2 onUpdate;
    public IssueRecord issue;
    public Object result;
    public int state;
    public final IssueOpener owner;

    public ProcessIssueContinuation(IssueOpener issueOpener, ContinuationImpl continuation) {
        super(continuation);
        this.owner = issueOpener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Resumption passes null for the three leading arguments and this continuation last.
        return this.owner.doIssueDetails2(null, null, null, this);
    }
}
