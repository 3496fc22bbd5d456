/*
 * Packs several small callbacks into one class, chosen by the type code given with two untyped
 * slots, target and callback. As k_2, it passes a response to callback, or passes a failure when
 * call.J is false. As l_2, invoke dispatches on type: cancel a call, build an m1.c_2 with a fresh
 * id, apply a function to an indexed list element, call cancel(false) after a throwable, or remove
 * callback from a list under a lock.
 */
package app.network;

import app.database.CaseSwitchFunction;

import dp.z_2;

import hr.k_2;
import hr.n0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lr.m;

import oa.v_2;

import rp.l_2;

public final class CallbackAdapter implements k_2, l_2 {

    public final int type;

    public final Object target;

    public final Object callback;

    @Override
    public void g(n0_2 response) {
        ((cq.l_2) callback).resumeWith(response);
    }

    @Override
    public void h(m call, IOException exception) {
        if (!call.J) {
            ((cq.l_2) callback).resumeWith(new dp.k_2(exception));
        }
    }

    @Override
    public final Object invoke(Object obj) {

        switch (type) {
            case 0:

                // Any Throwable thrown by cancel is swallowed, so this case always returns z_2.a.
                try {
                    ((m) target).cancel();

                } catch (Throwable ignored) {
                }

                return z_2.a;

            case 1:

                m1.m response = (m1.m) obj;
                long id;

                // Incrementing under the shared lock gives each created object a distinct id even
                // when threads race. The id is the value before the increment: e equal to 7 yields
                // id 7 and leaves 8.
                synchronized (m1.o_2.c) {
                    long j = m1.o_2.e;
                    m1.o_2.e = j + 1;
                    id = j;
                }

                l_2 reqBlock = (l_2) target;
                l_2 resBlock = (l_2) callback;

                return new m1.c_2(id, response, reqBlock, resBlock);

            case 2:

                int i = ((Number) obj).intValue();

                CaseSwitchFunction switchFunction = (CaseSwitchFunction) target;
                List list = (List) callback;

                // The int argument indexes the list, so an index outside its bounds throws
                // IndexOutOfBoundsException.
                return switchFunction.invoke(i, list.get(i));

            case 3:

                Throwable throwable = (Throwable) obj;

                if (throwable instanceof v_2) {

                    na.v_2 nav = (na.v_2) target;
                    nav.c.compareAndSet(-256, ((v_2) throwable).t);
                }

                gk.z_2 df = (gk.z_2) callback;
                df.cancel(false);

                return z_2.a;

            default:

                Throwable throwable2 = (Throwable) obj;
                bm.m holder = (bm.m) target;
                Object lockObj = holder.b;

                synchronized (lockObj) {
                    ((ArrayList) holder.c).remove((cq.l_2) callback);
                }

                return z_2.a;

        }

    }

    public CallbackAdapter(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.callback = obj2;
    }

}
