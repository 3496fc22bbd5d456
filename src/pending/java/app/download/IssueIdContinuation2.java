/*
 * Continuation for IssueParser.saveSectionAndSendEvent that holds issue and publication ids.
 * Resuming records the value and re-enters the method.
 */
package app.download;

import coroutines.ContinuationImpl;

public final class IssueIdContinuation2 extends ContinuationImpl {
    public String issueId;
    public int label;
    public final IssueParser repository;
    public Object result;
    public String publicationId;

    public IssueIdContinuation2(IssueParser parser, ContinuationImpl continuation) {
        super(continuation);
        this.repository = parser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveSectionAndSendEvent(null, null, null, this);
    }
}
