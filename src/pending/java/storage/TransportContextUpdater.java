package storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Function;

import com.google.common.collect.ImmutableList;

import com.google.android.datatransport.runtime.util.PriorityMapping;

import androidx.media3.common.MediaItem;

import com.google.android.datatransport.Priority;

import androidx.media3.session.MediaSession.ControllerInfo;
import s8.m;
import s8.m0_2;
import s8.q0_2;
import androidx.media3.session.MediaSessionImpl;
import s8.u2_2;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Which interface method is called decides how transportContext is cast. l needs a q0_2, g a MediaItem
 * and apply_2 an TransportContext. Any other type throws ClassCastException.
 */
public final class TransportContextUpdater implements Function, m0_2, u2_2 {
    public final long nextRequestMs;
    public final Object transportContext;

    public TransportContextUpdater(long nextRequestMs, TransportContext transportContext) {
        this.nextRequestMs = nextRequestMs;
        this.transportContext = transportContext;
    }

    @Override
    public void l(m callback, int sequence) throws RemoteException {
        q0_2 transport = (q0_2) this.transportContext;
        long nextRequestMs = this.nextRequestMs;
        callback.c1(transport.c, sequence, nextRequestMs);
    }

    @Override
    public Object g(MediaSessionImpl queryHelper, ControllerInfo controllerInfo, int index) {
        return queryHelper.onSetMediaItemsOnHandler(controllerInfo, ImmutableList.of((MediaItem) this.transportContext), 0, this.nextRequestMs);
    }

    public TransportContextUpdater(long nextRequestMs, Object transportContext) {
        this.transportContext = transportContext;
        this.nextRequestMs = nextRequestMs;
    }

    @Override
    public Object apply(Object argument) {
        SQLiteDatabase database = (SQLiteDatabase) argument;
        ContentValues values = new ContentValues();
        TransportContext context = (TransportContext) this.transportContext;
        values.put("next_request_ms", Long.valueOf(this.nextRequestMs));
        String contextName = context.getBackendName();
        Priority priority = context.getPriority();
        // Priority is stored as the int from PriorityMapping.toInt. The same value is used in the lookup and the
        // insert, so the row is found again later.
        String[] args = new String[]{contextName, String.valueOf(PriorityMapping.toInt(priority))};
        String WHERE_CLAUSE = "backend_name = ? and priority = ?";
        // Upsert: update the row matching backend name and priority. If no row matched, insert one
        // with both key columns and next_request_ms.
        int update = database.update("transport_contexts", values, WHERE_CLAUSE, args);
        if (update < 1) {
            values.put("backend_name", contextName);
            values.put("priority", Integer.valueOf(PriorityMapping.toInt(priority)));
            database.insert("transport_contexts", null, values);
        }
        return null;
    }
}
