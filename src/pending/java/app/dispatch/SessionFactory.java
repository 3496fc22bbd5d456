/*
 * Assembles a BottomSheetPaddingCallback on every get() call by reading six providers and creating
 * a Clock2 and an AudioPlayerLauncher, then writing all nine values into the callback's fields.
 * Each call returns a new callback with its own clock and launcher, while the provided objects are
 * whatever the providers return.
 */
package app.dispatch;

import android.content.Context;

import java.util.concurrent.Executor;

import audio.AudioPlayerLauncher;
import clock.Clock2;
import events.EventStoreWorker;
import factory.Factory;
import instance.InstanceProvider;
import provider.Provider;
import reader.ReaderNavigationBinding;
import storage.LogStore;

public final class SessionFactory implements Factory {
    public final Provider contextProvider;
    public final Provider configProvider;
    public final Provider ioDispatcherProvider;
    /**
     * Its get() result is used as the ReaderNavigationBinding; likewise configProvider supplies
     * the EventStoreWorker and ioDispatcherProvider a LogStore.
     */
    public final InstanceProvider lifecycleProvider;
    public final Provider executorProvider;
    public final Provider mainDispatcherProvider;
    public final Provider schedulerProvider;

    public SessionFactory(
            Provider contextProvider,
            Provider configProvider,
            Provider ioDispatcherProvider,
            InstanceProvider lifecycleProvider,
            Provider executorProvider,
            Provider mainDispatcherProvider,
            Provider schedulerProvider
    ){
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.executorProvider = executorProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Providers are read in a fixed order, with schedulerProvider read last after the two local
     * objects are built; a cast that does not match the provided type throws a ClassCastException
     * before the callback exists.
     */
    @Override public final Object get() {
        Context context = (Context) contextProvider.get();
        EventStoreWorker eventStore = (EventStoreWorker) configProvider.get();
        LogStore logStore = (LogStore) ioDispatcherProvider.get();
        ReaderNavigationBinding readerNavigation = (ReaderNavigationBinding) lifecycleProvider.get();
        Executor executor = (Executor) executorProvider.get();
        LogStore mainLogStore = (LogStore) mainDispatcherProvider.get();
        // Both helpers are built fresh with the constant 6 on each call and are never shared
        // between callbacks.
        Clock2 clock = new Clock2(6);
        AudioPlayerLauncher audioPlayerLauncher = new AudioPlayerLauncher(6);
        LogStore schedulerLogStore = (LogStore) schedulerProvider.get();
        // Created with its no-argument constructor and filled by direct field writes, so it is
        // complete only once get() returns it.
        BottomSheetPaddingCallback callback = new BottomSheetPaddingCallback();
        callback.context = context;
        callback.eventStore = eventStore;
        callback.logStore = logStore;
        callback.readerNavigation = readerNavigation;
        callback.executor = executor;
        callback.mainLogStore = mainLogStore;
        callback.clock = clock;
        callback.audioPlayerLauncher = audioPlayerLauncher;
        callback.schedulerLogStore = schedulerLogStore;
        return callback;
    }
}
