/*
 * Continuation for IssueLoader.onItemDownloaded. Its fields hold the file name, download, state
 * and byte counts, and resuming records the value and re-enters that method.
 */
package app.download;

import app.errors.Download;
import app.errors.DownloadState;
import coroutines.ContinuationImpl;

public final class DownloadContinuation extends ContinuationImpl {
    public int label;
    public final IssueLoader repository;
    public String fileName;
    public DownloadState downloadState;
    public int total;
    public int bytesRead;
    public Download download;
    public Object result;

    public DownloadContinuation(IssueLoader loader, ContinuationImpl continuation) {
        super(continuation);
        this.repository = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the rest, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null; the only other state passed back in is in this object's
        // fields.
        return this.repository.onItemDownloaded(null, this);
    }
}
