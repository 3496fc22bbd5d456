/*
 * Continuation for IssueLoader.addItemsToContentLoader: when resumed it records the value and
 * calls that method again with itself.
 */
package app.download;

import coroutines.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
    public int label;
    public final IssueLoader repository;
    public Object result;

    public ConfigContinuation(IssueLoader loader, ContinuationImpl continuation) {
        super(continuation);
        this.repository = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set and the other bits are kept, so a label of 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.repository.addItemsToContentLoader(null, this);
    }
}
