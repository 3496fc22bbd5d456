/*
 * Continuation for IssueLoader.pauseOrResumeItemsForContentGroup that holds a name and a flag.
 * Resuming records the value and re-enters the method.
 */
package app.download;

import coroutines.ContinuationImpl;

public final class NameFlagContinuation extends ContinuationImpl {
    public boolean flag;
    public int label;
    public String name;
    public final IssueLoader repository;
    public Object result;

    public NameFlagContinuation(IssueLoader loader, ContinuationImpl continuation) {
        super(continuation);
        this.repository = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The boolean argument is always false on re-entry; the stored flag field is not passed.
        return this.repository.pauseOrResumeItemsForContentGroup(null, false, this);
    }
}
