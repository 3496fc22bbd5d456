/*
 * Saved state for IssueOpener3.updateIssue, keeping the Issue being updated across a suspension.
 */
package app.issue;

import app.issue2.Issue;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IssueUpdateContinuation extends ContinuationImpl {

    public Issue issue;

    public Object result;

    public int state;

    public final IssueOpener3 owner;

    public IssueUpdateContinuation(IssueOpener3 issueOpener3, ContinuationImpl continuation) {
        super(continuation);
        this.owner = issueOpener3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Sets the sign bit to mark a resumption, then re-enters updateIssue with a null issue and
        // this continuation.
        return this.owner.updateIssue(null, this);
    }
}
