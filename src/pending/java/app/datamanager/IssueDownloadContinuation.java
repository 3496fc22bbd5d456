/*
 * Holds the resumed value, the label and an issue id for IssueDownloadWorker.doWork. invokeSuspend
 * hands this object back to that method.
 */
package app.datamanager;

import at.apa.pdfwlclient.data.workmanager.IssueDownloadWorker;

public final class IssueDownloadContinuation extends jp.c_2 {

    public Object result;
    public final IssueDownloadWorker worker;
    public String issueId;
    public int label;

    public IssueDownloadContinuation(IssueDownloadWorker issueDownloadWorker, jp.c_2 continuation) {
        super(continuation);
        this.worker = issueDownloadWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added; for example, label 3 becomes 0x80000003.
        this.label = Integer.MIN_VALUE | this.label;
        return this.worker.doWork(this);
    }
}
