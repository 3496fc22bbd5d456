/*
 * Resumption holder for StartAutomaticDeletionWorker.doWork with only a worker, a result and a
 * label. Each invokeSuspend call stores the value it receives and calls doWork again with this
 * object.
 */
package app.datamanager;

import at.apa.pdfwlclient.data.workmanager.StartAutomaticDeletionWorker;

public final class StartAutomaticDeletionContinuation extends jp.c_2 {

    public final StartAutomaticDeletionWorker worker;
    public Object result;
    public int label;

    public StartAutomaticDeletionContinuation(StartAutomaticDeletionWorker startAutomaticDeletionWorker, jp.c_2 continuation) {
        super(continuation);
        this.worker = startAutomaticDeletionWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 0 becomes Integer.MIN_VALUE; any other bits are kept.
        this.label = Integer.MIN_VALUE | this.label;
        return this.worker.doWork(this);
    }
}
