/*
 * Provider that builds one of two objects, chosen by type. Type 0 builds a g_2 from fresh helpers,
 * the default config and a j_2 taken from the first provider. Any other type builds a vg.e_2.
 */
package storage;

import android.content.Context;

import storage.g_2;
import storage.j_2;

import cp.a_2;

import r6.r_2;

import wg.b_2;

public final class EventStoreFactory implements b_2 {
    public final a_2 contextProvider;
    public final a_2 secondaryProvider;
    public final int type;

    public EventStoreFactory(a_2 contextProvider, a_2 secondaryProvider, int type) {
        this.type = type;
        this.contextProvider = contextProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public final Object get() {
        int type = this.type;
        a_2 secondary = this.secondaryProvider;
        a_2 primary = this.contextProvider;
        switch (type) {
            case 0:
                // The second provider is passed on without being called here.
                return new g_2(new tl.d_2(6), new mj.e_2(6), EventStoreConfig.DEFAULT, (j_2) primary.get(), secondary);
            default:
                // In this branch both providers must actually be vg.d_2: the first one's b field
                // is read as a Context and the second one's get() result as an r_2.
                return new vg.e_2((Context) ((vg.d_2) primary).b, (r_2) ((vg.d_2) secondary).get());
        }
    }
}
