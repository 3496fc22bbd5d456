/*
 * Resumption holder for StatsEventWorker.doWork. invokeSuspend saves the resumed value, sets the
 * top bit of label and re-enters doWork. The maskOut array is not used in this class.
 */
package app.datamanager;

import at.apa.pdfwlclient.data.workmanager.StatsEventWorker;

public final class StatsEventContinuation extends jp.c_2 {

    public boolean[] maskOut;
    public final StatsEventWorker worker;
    public Object result;
    public int label;

    public StatsEventContinuation(StatsEventWorker statsEventWorker, jp.c_2 continuation) {
        super(continuation);
        this.worker = statsEventWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing keeps the existing bits; label 1 becomes 0x80000001.
        this.label = Integer.MIN_VALUE | this.label;
        return this.worker.doWork(this);
    }
}
