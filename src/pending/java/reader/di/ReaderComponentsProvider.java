package reader.di;

import storage.LogStore;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import navigation.ReaderNavigationBinding;

import continuation.EnsureDeviceLimitContinuation;

import worker.EventStoreWorker;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

/**
 * Each get() builds a new ReaderComponents and calls every dependency's get() again.
 */
public final class ReaderComponentsProvider implements Factory {

    public final Provider executorProvider;
    public final EnsureDeviceLimitContinuation storeFactory;
    public final Provider storeProvider;
    public final Provider ioSchedulerProvider;
    public final Provider uiSchedulerProvider;

    public ReaderComponentsProvider(Provider executorProvider, Provider storeProvider, EnsureDeviceLimitContinuation ensureDeviceLimitContinuation, Provider ioSchedulerProvider, Provider uiSchedulerProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.storeFactory = ensureDeviceLimitContinuation;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public final Object get() {
        // The casts are checked only at runtime; a dependency of the wrong type throws
        // ClassCastException here. navigation comes from storeFactory, and the two LogStore
        // arguments must stay in io-then-ui order.
        return new ReaderComponents((Executor) this.executorProvider.get(), (EventStoreWorker) this.storeProvider.get(), (ReaderNavigationBinding) this.storeFactory.get(), (LogStore) this.ioSchedulerProvider.get(), (LogStore) this.uiSchedulerProvider.get());
    }
}
