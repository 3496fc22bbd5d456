/*
 * Continuation for IssueLoader.cancelIssueDownload that holds a name and a flag. Resuming records
 * the value and re-enters the method.
 */
package app.download;

import coroutines.ContinuationImpl;

public final class NameFlagContinuation2 extends ContinuationImpl {
    public boolean flag;
    public int label;
    public String name;
    public final IssueLoader repository;
    public Object result;

    public NameFlagContinuation2(IssueLoader loader, ContinuationImpl continuation) {
        super(continuation);
        this.repository = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null and false, whatever the name and flag fields hold.
        return this.repository.cancelIssueDownload(null, false, this);
    }
}
