package storage;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

/**
 * Type 0 supplies the application's package name. Any other type builds a SchemaManager from the context
 * with the name com.google.android.datatransport.events.
 */
public final class ProviderFactory implements Factory {
    public final Provider contextProvider;
    public final int type;

    public ProviderFactory(Provider contextProvider, int type) {
        this.type = type;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        int type = this.type;
        Provider provider = this.contextProvider;
        switch (type) {
            case 0:
                Context appContext = (Context) provider.get();
                String packageName = appContext.getPackageName();
                // A null package name is reported through q9.e_2.f. If that call returns, null is
                // still handed back.
                if (packageName == null) {
                    q9.e_2.f("Cannot return null from a non-@Nullable @Provides method");
                    packageName = null;
                }
                return packageName;
            default:
                Context context = (Context) provider.get();
                int intValue = Integer.valueOf(SchemaManager.SCHEMA_VERSION);
                return new SchemaManager(intValue, context, "com.google.android.datatransport.events");
        }
    }
}
