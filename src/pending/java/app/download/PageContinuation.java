/*
 * Continuation for IssueParser.sendEventForFirstPageOfSubIssue that holds a Page with its issue
 * and publication ids. Resuming records the value and calls that method again.
 */
package app.download;

import app.issue2.Page;
import coroutines.ContinuationImpl;

public final class PageContinuation extends ContinuationImpl {
    public String issueId;
    public int label;
    public Page page;
    public final IssueParser repository;
    public Object result;
    public String publicationId;

    public PageContinuation(IssueParser parser, ContinuationImpl continuation) {
        super(continuation);
        this.repository = parser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the other bits, so label 2 becomes Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendEventForFirstPageOfSubIssue(null, null, null, this);
    }
}
