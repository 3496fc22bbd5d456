/*
 * Continuation for IssueLoader.processNextItem: resuming stores the value and calls that method
 * again with itself.
 */
package app.download;

import coroutines.ContinuationImpl;

public final class RepositoryContinuation4 extends ContinuationImpl {
    public int label;
    public final IssueLoader repository;
    public Object result;

    public RepositoryContinuation4(IssueLoader loader, ContinuationImpl continuation) {
        super(continuation);
        this.repository = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the rest, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.repository.processNextItem(this);
    }
}
