/*
 * Holds the suspended state of IssueOpener.openWithContentType2 between resumptions: the issue id,
 * the open arguments, three counters and two cache flags that must survive a suspension point.
 */
package app.issue;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IssueDownloadContinuation2 extends ContinuationImpl {
    public Object result;
    public int state;
    public String issueId;
    public IssueOpenMetaData issueArgs;
    public int count;
    public int position;
    public int total;
    public boolean isCached;
    public boolean isLocal;
    public final IssueOpener owner;

    public IssueDownloadContinuation2(IssueOpener issueOpener, ContinuationImpl continuation) {
        super(continuation);
        this.owner = issueOpener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the next call as a resumption, and openWithContentType2 is
        // re-entered with null arguments and this object as its continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.openWithContentType2(null, null, this);
    }
}
