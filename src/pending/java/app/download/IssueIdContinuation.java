package app.download;

/**
 * Frame for a suspended savePageAndSendEvent call, holding the publication and issue ids.
 */
public final class IssueIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String issueId;
    public int label;
    public final IssueParser repository;
    public Object result;
    public String publicationId;

    public IssueIdContinuation(IssueParser parser, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = parser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the low bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.savePageAndSendEvent(null, null, null, this);
    }
}
