/*
 * Resumption holder for PostDsgvoPermissionWorker.doWork. invokeSuspend records the resumed value,
 * marks label and re-enters doWork with this object. The maskOut array is not used here.
 */
package app.datamanager;

import at.apa.pdfwlclient.data.workmanager.PostDsgvoPermissionWorker;

public final class PostDsgvoPermissionContinuation extends jp.c_2 {

    public boolean[] maskOut;
    public final PostDsgvoPermissionWorker worker;
    public Object result;
    public int label;

    public PostDsgvoPermissionContinuation(PostDsgvoPermissionWorker postDsgvoPermissionWorker, jp.c_2 continuation) {
        super(continuation);
        this.worker = postDsgvoPermissionWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The lower 31 bits of label survive unchanged; only the top bit is forced on.
        this.label = Integer.MIN_VALUE | this.label;
        return this.worker.doWork(this);
    }
}
