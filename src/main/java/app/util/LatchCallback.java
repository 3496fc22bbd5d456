package app.util;

import java.util.concurrent.CountDownLatch;

/**
 * Any of the four callbacks counts the latch down. With the default count of one, the first call
 * releases all waiters.
 */
public final class LatchCallback implements ki.c_2, ki.e_2, ki.d_2, ki.b_2 {

    public final CountDownLatch latch;

    public LatchCallback() {
        this.latch = new CountDownLatch(1);
    }

    public LatchCallback(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void b(Object obj) {
        latch.countDown();
    }

    @Override
    public void c() {
        latch.countDown();
    }

    @Override
    public void j(ki.h_2 task) {
        latch.countDown();
    }

    @Override
    public void y(Exception exception) {
        latch.countDown();
    }

}
