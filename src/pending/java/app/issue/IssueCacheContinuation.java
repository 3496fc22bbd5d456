/*
 * Saved state for IssueOpener.startDownload2: the issue id, the open arguments and an
 * IssueDetailsResponseWrapper kept across a suspension.
 */
package app.issue;

import app.model2.IssueDetailsResponseWrapper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IssueCacheContinuation extends ContinuationImpl {
    public IssueOpenMetaData issueArgs;
    public String issueId;
    public IssueDetailsResponseWrapper service;
    public Object result;
    public int state;
    public final IssueOpener owner;

    public IssueCacheContinuation(IssueOpener issueOpener, ContinuationImpl continuation) {
        super(continuation);
        this.owner = issueOpener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Here the continuation is the second argument, not the last, and the other three are null
        // on resumption.
        return this.owner.startDownload2(null, this, null, null);
    }
}
