/*
 * Carries a next-request time in milliseconds and one context object, and uses them through three
 * interfaces. apply_2 writes the time into the transport_contexts table for the context's backend
 * name and priority, inserting a row when none matches. l forwards the time to a callback, and g
 * passes it to a query helper. The context field is typed Object because each method casts it to a
 * different class, so an instance works only with the method whose cast matches what it was built
 * with.
 */
package storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;

import storage.e_2;

import ck.e0_2;

import eh.a_2;

import i6.g0_2;

import events.model.d_2;

import s8.j1_2;
import s8.m;
import s8.m0_2;
import s8.q0_2;
import s8.s1_2;
import s8.u2_2;

import ug.i_2;

public final class TransportContextUpdater implements e_2, m0_2, u2_2 {
    public final long nextRequestMs;
    public final Object transportContext;

    /**
     * Constructor taking an i_2 context, the type that apply_2 casts to.
     */
    public TransportContextUpdater(long nextRequestMs, i_2 transportContext) {
        this.nextRequestMs = nextRequestMs;
        this.transportContext = transportContext;
    }

    @Override
    public void l(m callback, int sequence) throws RemoteException {
        q0_2 transport = (q0_2) this.transportContext;
        long nextRequestMs = this.nextRequestMs;
        // Forwards field c of the q0_2 context together with the caller's sequence and the stored
        // time.
        callback.c1(transport.c, sequence, nextRequestMs);
    }

    @Override
    public Object g(s1_2 queryHelper, j1_2 controllerInfo, int index) {
        // The context is converted with e0_2.w before the helper's p call. The index parameter is
        // ignored and 0 is passed instead.
        return queryHelper.p(controllerInfo, e0_2.w((g0_2) this.transportContext), 0, this.nextRequestMs);
    }

    /**
     * General constructor for a context of any type. Only the method whose cast matches can use
     * it.
     */
    public TransportContextUpdater(long nextRequestMs, Object transportContext) {
        this.transportContext = transportContext;
        this.nextRequestMs = nextRequestMs;
    }

    @Override
    public Object apply_2(Object argument) {
        SQLiteDatabase database = (SQLiteDatabase) argument;
        ContentValues values = new ContentValues();
        i_2 context = (i_2) this.transportContext;
        values.put("next_request_ms", Long.valueOf(this.nextRequestMs));
        String contextName = context.a;
        d_2 priority = context.c;
        String[] args = new String[]{contextName, String.valueOf(a_2.a(priority))};
        String WHERE_CLAUSE = "backend_name = ? and priority = ?";
        // The update matches rows by backend_name and by priority, with the priority compared as
        // its int code in string form. For example, name "b" with code 2 binds as ("b", "2").
        int update = database.update("transport_contexts", values, WHERE_CLAUSE, args);
        // When no row matched, the same values plus the two key columns are inserted, so a row for
        // this context then holds the new time.
        if (update < 1) {
            values.put("backend_name", contextName);
            values.put("priority", Integer.valueOf(a_2.a(priority)));
            database.insert("transport_contexts", null, values);
        }
        // Always returns null, whether the update or the insert ran.
        return null;
    }
}
