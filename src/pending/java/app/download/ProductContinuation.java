/*
 * Continuation for IssueParser.saveIssueAndSendEvent that holds an Issue plus issue and
 * publication ids. Resuming records the value and calls that method again.
 */
package app.download;

import app.issue2.Issue;
import coroutines.ContinuationImpl;

public final class ProductContinuation extends ContinuationImpl {
    public Issue directory;
    public String issueId;
    public String publicationId;
    public int label;
    public final IssueParser repository;
    public Object result;

    public ProductContinuation(IssueParser parser, ContinuationImpl continuation) {
        super(continuation);
        this.repository = parser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the other bits, so label 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveIssueAndSendEvent(null, null, null, this);
    }
}
