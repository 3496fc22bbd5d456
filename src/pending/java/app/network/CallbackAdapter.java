package app.network;

import app.database.CaseSwitchFunction;

import kotlin.Unit;

import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lr.m;

import androidx.work.impl.WorkerStoppedException;

import kotlin.jvm.functions.Function1;

/**
 * One class for several callbacks; type picks the branch in invoke and what target and callback
 * hold.
 */
public final class CallbackAdapter implements Callback, Function1 {

    public final int type;

    public final Object target;

    public final Object callback;

    @Override
    public void onResponse(Response response) {
        ((kotlinx.coroutines.CancellableContinuation) callback).resumeWith(response);
    }

    @Override
    public void onFailure(m call, IOException exception) {
        // The failure is forwarded only while call.J is false; otherwise the callback is not
        // resumed from here.
        if (!call.J) {
            ((kotlinx.coroutines.CancellableContinuation) callback).resumeWith(new kotlin.Result.Failure(exception));
        }
    }

    @Override
    public final Object invoke(Object obj) {

        switch (type) {
            case 0:

                // Cancelling is best effort; any Throwable from cancel is swallowed so the handler
                // still returns.
                try {
                    ((m) target).cancel();

                } catch (Throwable ignored) {
                }

                return Unit.INSTANCE;

            case 1:

                m1.m response = (m1.m) obj;
                long id;

                // The counter is read and advanced under one lock so each call gets a distinct id,
                // e.g. 7 then 8.
                synchronized (m1.o_2.c) {
                    long j = m1.o_2.e;
                    m1.o_2.e = j + 1;
                    id = j;
                }

                Function1 reqBlock = (Function1) target;
                Function1 resBlock = (Function1) callback;

                return new androidx.compose.runtime.snapshots.MutableSnapshot(id, response, reqBlock, resBlock);

            case 2:

                int i = ((Number) obj).intValue();

                CaseSwitchFunction switchFunction = (CaseSwitchFunction) target;
                List list = (List) callback;

                // list.get(i) throws IndexOutOfBoundsException when i lies outside the list.
                return switchFunction.invoke(i, list.get(i));

            case 3:

                Throwable throwable = (Throwable) obj;

                if (throwable instanceof WorkerStoppedException) {

                    androidx.work.ListenableWorker nav = (androidx.work.ListenableWorker) target;
                    // compareAndSet replaces only -256, so only the first WorkerStoppedException to arrive stores its
                    // t.
                    nav.c.compareAndSet(-256, ((WorkerStoppedException) throwable).getReason());
                }

                gk.z_2 df = (gk.z_2) callback;
                // Runs for every throwable type, not just WorkerStoppedException.
                df.cancel(false);

                return Unit.INSTANCE;

            default:

                Throwable throwable2 = (Throwable) obj;
                bm.m holder = (bm.m) target;
                Object lockObj = holder.b;

                // holder.c is changed only while holding holder.b, so concurrent removals do not
                // corrupt the ArrayList.
                synchronized (lockObj) {
                    ((ArrayList) holder.c).remove((kotlinx.coroutines.CancellableContinuation) callback);
                }

                return Unit.INSTANCE;

        }

    }

    public CallbackAdapter(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.callback = obj2;
    }

}
