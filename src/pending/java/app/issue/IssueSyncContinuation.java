/*
 * Saved state for IssueOpener.onAuthorized2, holding the issue id, the open arguments and the
 * details wrapper while that method is suspended.
 */
package app.issue;

import app.model2.IssueDetailsResponseWrapper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IssueSyncContinuation extends ContinuationImpl {
    public String issueId;
    public IssueOpenMetaData issueArgs;
    public IssueDetailsResponseWrapper service;
    public Object result;
    public int state;
    public final IssueOpener owner;

    public IssueSyncContinuation(IssueOpener issueOpener, ContinuationImpl continuation) {
        super(continuation);
        this.owner = issueOpener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // onAuthorized2 takes the continuation second; the first, third and fourth arguments are
        // null on resumption.
        return this.owner.onAuthorized2(null, this, null, null);
    }
}
