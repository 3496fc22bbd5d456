/*
 * Saved state for IssueDownloader.startDownload across suspensions, holding the DownloadItem being
 * processed.
 */
package app.issue;

import app.download.DownloadItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchIssueContinuation extends ContinuationImpl {
    public DownloadItem item;
    public Object result;
    public int state;
    public final IssueDownloader owner;

    public FetchIssueContinuation(IssueDownloader issueDownloader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = issueDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumed call; startDownload is then re-entered with two null
        // arguments and this object as continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.startDownload(null, null, this);
    }
}
