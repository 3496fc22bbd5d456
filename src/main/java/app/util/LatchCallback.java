/*
 * Task listener that counts its latch down when success, failure, cancellation or completion is
 * reported. With the default count of one, the first callback releases waiters. Later countDowns
 * at zero have no effect.
 */
package app.util;

import java.util.concurrent.CountDownLatch;

public final class LatchCallback implements com.google.android.gms.tasks.OnCompleteListener, com.google.android.gms.tasks.OnSuccessListener, com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.OnCanceledListener {

    public final CountDownLatch latch;

    public LatchCallback() {
        this.latch = new CountDownLatch(1);
    }

    /**
     * A caller-supplied latch lets several tasks share one count to await.
     */
    public LatchCallback(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onSuccess(Object obj) {
        latch.countDown();
    }

    @Override
    public void onCanceled() {
        latch.countDown();
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        latch.countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        latch.countDown();
    }

}
