/*
 * Carries resumption state for BackgroundPushWorker.doWork: invokeSuspend stores the resumed value
 * and hands this object back to doWork. The three push strings are not touched in this class.
 */
package app.datamanager;

import at.apa.pdfwlclient.data.workmanager.BackgroundPushWorker;

public final class BackgroundPushContinuation extends jp.c_2 {

    public String pushPayload;
    public String pushToken;
    public String pushChannel;
    public final BackgroundPushWorker worker;
    public Object result;
    public int label;

    public BackgroundPushContinuation(BackgroundPushWorker backgroundPushWorker, jp.c_2 continuation) {
        super(continuation);
        this.worker = backgroundPushWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the other bits, so label 1 becomes 0x80000001.
        this.label = Integer.MIN_VALUE | this.label;
        return this.worker.doWork(this);
    }
}
