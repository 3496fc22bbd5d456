/*
 * Continuation for IssueLoader.startDownloadFromBackgroundDownloadWorker: resuming stores the
 * value and calls that method again with itself.
 */
package app.download;

import coroutines.ContinuationImpl;

public final class RepositoryContinuation3 extends ContinuationImpl {
    public int label;
    public final IssueLoader repository;
    public Object result;

    public RepositoryContinuation3(IssueLoader loader, ContinuationImpl continuation) {
        super(continuation);
        this.repository = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the other bits, so label 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.repository.startDownloadFromBackgroundDownloadWorker(null, this);
    }
}
