/*
 * Groups the reader's executor, event store, navigation binding and two LogStore schedulers into
 * one object.
 */
package reader.di;

import storage.LogStore;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import navigation.ReaderNavigationBinding;

import continuation.IssueDetailsContinuation;

import worker.EventStoreWorker;

public final class ReaderComponents {
    /**
     * The logger is named after IssueDetailsContinuation, not after this class.
     */
    public static final Logger logger = Logger.getLogger(IssueDetailsContinuation.class.getName());
    public final Executor executor;
    public final LogStore ioScheduler;
    public final EventStoreWorker store;
    public final LogStore uiScheduler;
    public final ReaderNavigationBinding navigation;

    /**
     * Argument order differs from field order, and both schedulers share the LogStore type, so
     * swapping ioscheduler and uischeduler still compiles.
     */
    public ReaderComponents(Executor executor, EventStoreWorker eventStoreWorker, ReaderNavigationBinding readerNavigationBinding, LogStore ioscheduler, LogStore uischeduler) {
        this.executor = executor;
        this.store = eventStoreWorker;
        this.navigation = readerNavigationBinding;
        this.ioScheduler = ioscheduler;
        this.uiScheduler = uischeduler;
    }
}
