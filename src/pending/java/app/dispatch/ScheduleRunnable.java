/*
 * Runs one of three deferred dispatch actions chosen by kind, reading owner, request and callback
 * as the types that kind needs. Kind 0 uploads for a transport context when the device is online,
 * and otherwise falls back to a guarded action or a rescheduled retry. Kind 1 dispatches a data
 * request only if the session's generation still matches. Any other kind replaces or inserts a
 * list of player items and then notifies a controller.
 */
package app.dispatch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseBooleanArray;

import app.media.MapBuilder;

import common.MetadataDefaults;

import java.util.List;
import java.util.Objects;

import locking.LockException;

import scheduling.ReaderNavigationBinding;

import session.ControllerInfo;
import session.ControllerSession;
import session.DataRequest;
import session.QueryHelper;
import session.SessionWrapper;

import state.AppState;

import storage.LogStore;

import transport.TransportContext;

public final class ScheduleRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final int retries;
    public final Object request;
    public final Object callback;

    /**
     * retries means different things by kind: the attempt number for kind 0, the expected session
     * generation for kind 1, and the insert index for other kinds, where -1 means replace.
     */
    public ScheduleRunnable(int retries, int kind, Object owner, Object request, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.retries = retries;
        this.request = request;
        this.callback = callback;
    }

    /**
     * Shortcut for kind 0, taking the upload owner, its transport context, the attempt number and
     * a completion runnable.
     */
    public ScheduleRunnable(BottomSheetPaddingCallback bottomSheetPaddingCallback, TransportContext transportContext, int i, Runnable runnable) {
        this.kind = 0;
        this.owner = bottomSheetPaddingCallback;
        this.request = transportContext;
        this.retries = i;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BottomSheetPaddingCallback bottomSheetPaddingCallback = (BottomSheetPaddingCallback) this.owner;
                TransportContext transportContext = (TransportContext) this.request;
                int attempt = this.retries;
                Runnable runnable = (Runnable) this.callback;
                LogStore logStore = (LogStore) bottomSheetPaddingCallback.guard;
                try {
                    LogStore eventStore = (LogStore) bottomSheetPaddingCallback.eventStore;
                    Objects.requireNonNull(eventStore);
                    // Runs under the guard before the network check; a LockException from either
                    // guarded call leads to the reschedule in the catch block.
                    logStore.runGuarded(new ConnectionError(eventStore, 1));
                    // Only a connected active network leads to an upload; with no active network,
                    // or one that is not connected, the guarded fallback runs instead.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) bottomSheetPaddingCallback.context).getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        bottomSheetPaddingCallback.upload(transportContext, attempt);
                        return;
                    }
                    logStore.runGuarded(new AuthClickListener(bottomSheetPaddingCallback, transportContext, attempt, 0));
                } catch (LockException unused) {
                    ((ReaderNavigationBinding) bottomSheetPaddingCallback.scheduler).schedule(transportContext, attempt + 1, false);
                } finally {
                    // Runs in finally, so the completion fires after an upload, after the
                    // fallback, and after a LockException has rescheduled with attempt + 1 (for
                    // example, attempt 2 becomes 3).
                    runnable.run();
                }
                return;
            case 1:
                ControllerSession controllerSession = (ControllerSession) this.owner;
                DataRequest dataRequest = (DataRequest) this.request;
                AppState appState = (AppState) this.callback;
                int generation = controllerSession.generation;
                // A mismatch means the session's generation has moved on since this task captured
                // it, so the request is dropped without dispatch.
                if (this.retries == generation) {
                    controllerSession.dispatch(dataRequest, appState, controllerSession.resolve(dataRequest, false));
                    return;
                }
                return;
            default:
                MapBuilder mapBuilder = (MapBuilder) this.owner;
                List list = (List) this.request;
                ControllerInfo controllerInfo = (ControllerInfo) this.callback;
                QueryHelper queryHelper = ((SessionWrapper) mapBuilder.wrapper).helper;
                int index = this.retries;
                // Index -1 replaces the whole item list; any other index is passed to addItems
                // together with the list.
                if (index == -1) {
                    queryHelper.player.setItems(list);
                } else {
                    queryHelper.player.addItems(index, list);
                }
                new SparseBooleanArray().append(20, true);
                Object defaults = MetadataDefaults.EMPTY;
                queryHelper.notifyController(controllerInfo);
                return;
        }
    }
}
