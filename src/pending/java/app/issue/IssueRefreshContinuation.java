/*
 * Saved state for IssueOpener.onNotAuthorized2, keeping the issue id, the details wrapper, the
 * update callback and a LogoutState response across suspensions.
 */
package app.issue;

import app.gi.LogoutState;
import app.model2.IssueDetailsResponseWrapper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IssueRefreshContinuation extends ContinuationImpl {
    public String issueId;
    public IssueDetailsResponseWrapper service;
    public rp.q_2 onUpdate;
    public LogoutState response;
    public Object result;
    public int state;
    public final IssueOpener owner;

    public IssueRefreshContinuation(IssueOpener issueOpener, ContinuationImpl continuation) {
        super(continuation);
        this.owner = issueOpener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The continuation goes last here; the three leading arguments are null on every
        // resumption.
        return this.owner.onNotAuthorized2(null, null, null, this);
    }
}
