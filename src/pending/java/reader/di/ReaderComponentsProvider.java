/*
 * Assembles ReaderComponents from five supplied sources. Each get() call reads every source and
 * constructs a new ReaderComponents from the results.
 */
package reader.di;

import storage.LogStore;

import java.util.concurrent.Executor;

import cp.a_2;

import navigation.ReaderNavigationBinding;

import continuation.EnsureDeviceLimitContinuation;

import worker.EventStoreWorker;

import wg.b_2;

public final class ReaderComponentsProvider implements b_2 {

    public final a_2 executorProvider;
    public final EnsureDeviceLimitContinuation storeFactory;
    public final a_2 storeProvider;
    public final a_2 ioSchedulerProvider;
    public final a_2 uiSchedulerProvider;

    public ReaderComponentsProvider(a_2 executorProvider, a_2 storeProvider, EnsureDeviceLimitContinuation ensureDeviceLimitContinuation, a_2 ioSchedulerProvider, a_2 uiSchedulerProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        // The third argument, an EnsureDeviceLimitContinuation, supplies the navigation binding in
        // get().
        this.storeFactory = ensureDeviceLimitContinuation;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public final Object get() {
        // The casts are not checked at compile time; a source that returns the wrong type fails
        // here with ClassCastException. Arguments follow the ReaderComponents constructor order:
        // executor, store, navigation, then the io and ui schedulers.
        return new ReaderComponents((Executor) this.executorProvider.get(), (EventStoreWorker) this.storeProvider.get(), (ReaderNavigationBinding) this.storeFactory.get(), (LogStore) this.ioSchedulerProvider.get(), (LogStore) this.uiSchedulerProvider.get());
    }
}
