/*
 * Provider that returns, for type 0, the application's package name, and for any other type a new
 * j_2 built from the context, j_2.w and a fixed name string.
 */
package storage;

import android.content.Context;

import storage.j_2;

import cp.a_2;

import wg.b_2;

public final class ProviderFactory implements b_2 {
    public final a_2 contextProvider;
    public final int type;

    public ProviderFactory(a_2 contextProvider, int type) {
        this.type = type;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        int type = this.type;
        a_2 provider = this.contextProvider;
        switch (type) {
            case 0:
                Context appContext = (Context) provider.get();
                String packageName = appContext.getPackageName();
                // A null package name is passed to q9.e_2.f with a message. If that call returns,
                // null is still returned.
                if (packageName == null) {
                    q9.e_2.f("Cannot return null from a non-@Nullable @Provides method");
                    packageName = null;
                }
                return packageName;
            default:
                Context context = (Context) provider.get();
                int intValue = Integer.valueOf(j_2.w);
                // Every get() call builds a new j_2, because nothing is cached in this factory.
                return new j_2(intValue, context, "com.google.android.datatransport.events");
        }
    }
}
