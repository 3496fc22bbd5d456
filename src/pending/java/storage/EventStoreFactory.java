package storage;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager;

import javax.inject.Provider;

import r6.r_2;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class EventStoreFactory implements Factory {
    public final Provider contextProvider;
    public final Provider secondaryProvider;
    public final int type;

    public EventStoreFactory(Provider contextProvider, Provider secondaryProvider, int type) {
        this.type = type;
        this.contextProvider = contextProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public final Object get() {
        int type = this.type;
        Provider secondary = this.secondaryProvider;
        Provider primary = this.contextProvider;
        // Type 0 passes the secondary provider itself to SQLiteEventStore, not its value. Other types require
        // both providers to be vg.d_2, or the casts throw.
        switch (type) {
            case 0:
                return new SQLiteEventStore(new tl.d_2(6), new mj.e_2(6), EventStoreConfig.DEFAULT, (SchemaManager) primary.get(), secondary);
            default:
                return new vg.e_2((Context) ((vg.d_2) primary).b, (r_2) ((vg.d_2) secondary).get());
        }
    }
}
