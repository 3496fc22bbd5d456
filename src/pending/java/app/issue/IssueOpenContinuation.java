/*
 * Saved state for IssueOpener.openIssue2, the call IssueOpener2 uses to open an issue; besides the
 * request it keeps the loaded IssueRecord, an update flag, two counters and a step field beside
 * the state word.
 */
package app.issue;

import app.data.IssueRecord;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IssueOpenContinuation extends ContinuationImpl {
    public int step;
    public Object result;
    public int state;
    public String issueId;
    public IssueOpenMetaData issueArgs;
    public rp.q_2 onUpdate;
    public IssueRecord issue;
    public boolean isUpdated;
    public int count;
    public int position;
    public final IssueOpener owner;

    public IssueOpenContinuation(IssueOpener issueOpener, Continuation continuation) {
        super(continuation);
        this.owner = issueOpener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // All four request arguments are null on resumption, and only this continuation is passed
        // in the last slot.
        return this.owner.openIssue2(null, null, null, null, this);
    }
}
