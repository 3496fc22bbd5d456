/*
 * Builds a new ActivityClientSettingsTestBinding on every get() call from four providers: an
 * Executor, two LogStore instances and a ReaderNavigationBinding. Nothing is cached, so each
 * result is a distinct object.
 */
package app.dispatch;

import factory.Factory;
import instance.InstanceProvider;
import provider.Provider;
import reader.ReaderNavigationBinding;
import services.ActivityClientSettingsTestBinding;
import storage.LogStore;

import java.util.concurrent.Executor;

public final class ExecutorFactory implements Factory {
    public final Provider executorProvider;
    public final Provider dispatcherProvider;
    public final InstanceProvider sourceProvider;
    public final Provider mainDispatcherProvider;

    public ExecutorFactory(
            Provider executorProvider,
            Provider dispatcherProvider,
            InstanceProvider sourceProvider,
            Provider mainDispatcherProvider
    ){
        this.executorProvider = executorProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.sourceProvider = sourceProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
    }

    /**
     * Providers are asked in field order, and each result is cast to the type the constructor
     * expects, so a provider yielding another type fails here with a ClassCastException.
     */
    @Override
    public final Object get() {
        Executor executor = (Executor) executorProvider.get();
        LogStore dispatcher = (LogStore) dispatcherProvider.get();
        ReaderNavigationBinding work = (ReaderNavigationBinding) sourceProvider.get();
        LogStore mainDispatcher = (LogStore) mainDispatcherProvider.get();
        return new ActivityClientSettingsTestBinding(executor, dispatcher, work, mainDispatcher);
    }
}
