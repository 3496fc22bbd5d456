/*
 * Runs one of many unrelated deferred jobs, chosen by the integer kind fixed at construction, with
 * payload cast to whatever type that branch expects. run() switches on kind, and kinds 7, 11, 12
 * and 27 go to private helpers that persist a string queue, flush a marked value or key snapshot
 * to a metadata store, or deliver a queued playback message. A kind paired with a payload of the
 * wrong type fails with a ClassCastException only when run() executes. Several branches reset a
 * pending flag or null out a stored reference as their last step.
 */
package app.dispatch;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import at.apa.pdfiumandroid.unlocked.LibraryLoader;
import at.apa.pdfiumandroid.unlocked.PdfiumCoreU;
import at.apa.pdfwlclient.pdfreader.PdfActivity;
import at.apa.pdfwlclient.ui.main.dashboard.widgets.AutoScrollViewPager2;
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewRssFeed;

import activity.DeferredRunner;
import activity.DrawReporter;
import analytics.EventAction;
import analytics.EventCollector;
import billing.BillingManager;
import capture.ContentCaptureEvent;
import capture.ContentCaptureEventType;
import capture.ContentCaptureTracker;
import compose.ComposeHostView;
import compose.ViewTask;
import core.Unit;
import coroutines.Job;
import emoji.FontMetadataLoader;
import errors.ErrorHandler;
import fonts.FontResult;
import fragment.BaseFragment;
import listing.ItemClickCallback;
import listing.ItemClickEvent;
import app.livecontent.LiveContentWebViewFragment;
import app.livecontent.OverflowMenu;
import log.Logger;
import logging.AppLog;
import media.ReleaseTracker;
import metadata.EmojiMetadata;
import persist.KeyValueMap;
import persist.MetadataStore;
import playback.PlaybackEngine;
import playback.PlaybackFailure;
import playback.PlayerComponentListener;
import playback.QueuedMessage;
import player.ControllerListener;
import app.player.PlayerController;
import app.ui.binding.InAppWebViewBinding;
import services.ActivityClientSettingsTestBinding;
import services.KeysHolder;
import services.ServiceBindRequest;
import session.ActivityBinding;
import sheet.SettleTracker;
import storage.LogStore;
import typeface.TypefaceFactory;
import app.util3.AppUtils;
import video.VideoSurfaceView;
import drag.DragHelper;

import com.google.android.gms.internal.measurement.e5_2;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch of run(); the engine constructor always sets it to 27.
     */
    public final int kind;
    /**
     * Shared input for every branch; its runtime type must match what the branch for kind casts it
     * to.
     */
    public final Object payload;

    /**
     * Serialises the whole queue into one preferences string, appending the separator after every
     * entry, so entries "a" and "b" with separator ";" are stored as "a;b;" with a trailing
     * separator.
     */
    private void persistQueue() {
        var binding = (InAppWebViewBinding) payload;
        // The deque's own monitor is held through iteration and commit, so code synchronising on
        // the same deque cannot change it mid-loop.
        synchronized ((ArrayDeque) binding.queue) {
            SharedPreferences.Editor editor = ((SharedPreferences) binding.preferences).edit();
            String key = (String) binding.key;
            StringBuilder builder = new StringBuilder();
            for (String s : (ArrayDeque<String>) binding.queue) {
                builder.append(s);
                builder.append((String) binding.separator);
            }
            // commit() writes synchronously before returning, unlike apply().
            editor.putString(key, builder.toString()).commit();
        }
    }

    /**
     * Treats the mark on userIdRef as a dirty flag: the value is written only when marked, and
     * reading plus unmarking happen under one lock, so two queued runs write a given change once.
     */
    private void flushPending() {

        final var binding = (ActivityBinding) payload;
        final var reference = (AtomicMarkableReference) binding.userIdRef;
        String latestUrl;
        final boolean needsFlush;
        synchronized (reference){
            needsFlush = reference.isMarked();
            if(needsFlush){
                latestUrl = (String) reference.getReference();
                // Keeps the same value and clears only the mark; a later set that marks it again
                // is picked up by the next run.
                reference.set(latestUrl,false);
            }else{
                latestUrl = null;
            }
        }
        // The store write runs after the lock is released, so threads updating the reference do
        // not wait on it.
        if (needsFlush) {
            ((MetadataStore) binding.store).writeValue((String) binding.sessionId, latestUrl);
        }
    }

    /**
     * Hands the message to its target and marks it processed in a finally block, so the mark is
     * set whether the handler returns or throws. Only PlaybackFailure is caught, logged and passed
     * to ErrorHandler; any other exception propagates out of run().
     */
    private void deliverMessage() {
        var message = (QueuedMessage) payload;
        try {
            synchronized (message){
            }
            try {
                message.target.handleMessage(message.type, message.content);
            } finally {
                message.markProcessed(true);
            }
        } catch (PlaybackFailure e) {
            Logger.error("ExoPlayerImplInternal", e, "Unexpected error delivering message on external thread.");
            ErrorHandler.handle(e);
        }
    }

    /**
     * Clears pendingWrite first, then, only if keysRef is marked, copies the map and clears the
     * mark; with no mark nothing is written.
     */
    private void publishSnapshot() {
        var holder = (KeysHolder) payload;
        var pendingWrite = (AtomicReference) holder.pendingWrite;
        Map snapshot = null;
        pendingWrite.set(null);
        synchronized (holder) {
            if (((AtomicMarkableReference) holder.keysRef).isMarked()) {
                var keys = (KeyValueMap) ((AtomicMarkableReference) holder.keysRef).getReference();
                synchronized (keys) {
                    // The copy is taken under the map's own lock, nested inside the holder lock,
                    // so the lock order is holder then keys.
                    snapshot = Collections.unmodifiableMap(new HashMap<>(keys.entries));
                }
                var keysRef = (AtomicMarkableReference) holder.keysRef;
                keysRef.set((KeyValueMap) keysRef.getReference(), false);
            }
        }
        // Writing happens after both locks are released and uses the copy, so later edits to the
        // live map do not change what is written.
        if (snapshot != null) {
            var binding = (ActivityBinding) holder.owner;
            ((MetadataStore) binding.store).writeKeys((String) binding.sessionId, snapshot, holder.internal);
        }
    }

    public DispatchTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Fixes kind at 27 so run() routes to deliverMessage.
     */
    public DispatchTask(PlaybackEngine engine, QueuedMessage payload) {
        this.kind = 27;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                // Does no work here; it posts a new UpdateIssueAction of kind 1, wrapping the same
                // binding, to the binding's task store.
                var data = (ActivityClientSettingsTestBinding) payload;
                ((LogStore) data.taskStore).post(new UpdateIssueAction(1, data));
            }
            case 1 -> {
                final var owner = (ProcessLifecycleOwner) payload;
                final var registry = owner.registry;
                // ON_PAUSE is dispatched when no activity is resumed, and pauseSent records that
                // it was.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP needs both no started activity and a pause already sent, so it never
                // precedes ON_PAUSE; with both counters at 0, pause then stop go out in that
                // order, while resumedCounter 1 and startedCounter 0 sends nothing unless an
                // earlier run set pauseSent.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                }
            }
            case 2 -> PdfiumCoreU.loadNativeLibrary((LibraryLoader) payload);
            case 3 -> {
                var loaderRequest = (FontMetadataLoader) payload;
                // Nothing to do once the callback has been cleared.
                synchronized (loaderRequest.lock) {
                    if (loaderRequest.callback == null) {
                        return;
                    }
                }
                try {
                    // Any Throwable thrown from here up to cleanUp, including the
                    // RuntimeExceptions below, lands in the catch block, which reports it and
                    // still calls cleanUp.
                    var result = loaderRequest.fetchFont();
                    int resultCode = result.resultCode;

                    if (resultCode == 2) {
                        synchronized (loaderRequest.lock) {

                        }
                    }
                    // Only result code 0 continues; code 1, for example, ends here with a
                    // RuntimeException carrying the code.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }

                    EmojiMetadata metadata;
                    try {
                        // Two trace sections nest, and each finally ends the inner one before the
                        // outer, keeping begin and end calls paired even when building fails.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Typeface typeface = TypefaceFactory.create(loaderRequest.context, new FontResult[]{result}, 0);
                        MappedByteBuffer buffer = i4_2.u(loaderRequest.context, result.uri);
                        // A null typeface or buffer fails the load instead of building metadata
                        // from nothing.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, e5_2.r(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // while the font was fetched; a null callback skips delivery, but cleanUp
                    // still runs.
                    synchronized (loaderRequest.lock) {
                        var r = loaderRequest.callback;
                        if (r != null) {
                            r.y(metadata);
                        }
                    }
                    loaderRequest.cleanUp();
                } catch (Throwable t) {
                    synchronized (loaderRequest.lock) {
                        var r = loaderRequest.callback;
                        if (r != null) {
                            r.x(t);
                        }
                    }
                    loaderRequest.cleanUp();
                }
            }
            case 4 -> {
                var wrapper = (AutoScrollViewPager2) payload;
                var viewPager = wrapper.pager;

                var adapter = viewPager.getAdapter();
                // An adapter with no items stops here; a null adapter falls through and is counted
                // as 0 items.
                if (adapter != null && adapter.getItemCount() == 0) {
                    return;
                }

                // Wraps from the last item to the first, else advances by one: with 3 items, item
                // 2 goes to 0 and item 1 goes to 2. With a null adapter the last index is -1 and
                // current 0 is not below 0, so nothing changes.
                if (viewPager.getCurrentItem() == (viewPager.getAdapter() != null ? viewPager.getAdapter().getItemCount() : 0) - 1) {
                    viewPager.setCurrentItem(0);
                } else if (viewPager.getCurrentItem() < (viewPager.getAdapter() != null ? viewPager.getAdapter().getItemCount() : 0)) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    viewPager.setCurrentItem(viewPager.getCurrentItem());
                }
            }
            case 5 -> LatestIssuesWidgetView.reload((LatestIssuesWidgetView) payload);
            case 6 -> ((WidgetViewRssFeed) payload).scheduleReload();
            case 7 -> persistQueue();
            case 8 -> {
                var request = (ServiceBindRequest) payload;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " finishing.");
                // The request's completion is finished with null after the warning is logged.
                request.completion.complete(null);
            }
            case 9 -> {
                var menu = (OverflowMenu) payload;
                // Dismissed only if still showing, but the reference is cleared either way.
                if (menu.popupWindow != null && menu.popupWindow.isShowing()) {
                    menu.popupWindow.dismiss();
                }
                menu.popupWindow = null;
            }
            case 10 -> ((LiveContentWebViewFragment) payload).onCancel();
            case 11 -> flushPending();
            case 12 -> publishSnapshot();
            case 13 -> {
                var d = (DeferredRunner) payload;
                // Runs the stored action at most once; if it throws, pending stays set.
                if (d.pending != null) {
                    d.pending.run();
                    d.pending = null;
                }
            }
            case 14 -> DrawReporter.report((DrawReporter) payload);
            case 15 -> {
                var bm = (BillingManager) payload;
                bm.billingClient.connect(bm);
            }
            case 16 -> {
                var fragment = (BaseFragment) payload;
                var savedInstanceState = fragment.savedState;
                // savedState is nulled after restoring, so the same state is not kept or restored
                // again by a later run.
                fragment.viewLifecycleOwner.savedStateController.restore(savedInstanceState);
                fragment.savedState = null;
            }
            case 17 -> ((ReleaseTracker) payload).pendingCount--;
            case 18 -> {
                var ev = (android.support.v4.media.session.s_2) payload;
                ItemClickCallback clickListener = (ItemClickCallback) ev.u;
                // A null listener makes this a no-op; otherwise the click is forwarded with true
                // as the third argument.
                if (clickListener != null) {
                    clickListener.onItemClick((ItemClickEvent) ev.v, (View) ev.w, true);
                }
            }
            case 19 -> {
                var ev = (VideoSurfaceView) payload;

                // The surface is detached from every listener's player before it is released, so
                // no player keeps a released surface; iterating the CopyOnWriteArrayList walks a
                // snapshot, so listeners added meanwhile are not visited.
                if (ev.surface != null) {
                    for (PlayerComponentListener listener : (CopyOnWriteArrayList<PlayerComponentListener>) ev.listeners) {
                        listener.player.setSurface(null);
                    }
                }

                if (ev.surfaceTexture != null) {
                    ev.surfaceTexture.release();
                }
                if (ev.surface != null) {
                    ev.surface.release();
                }
                // Both fields are nulled even if already null, leaving the view without a surface
                // until a new one is assigned.
                ev.surfaceTexture = null;
                ev.surface = null;
            }
            case 20 -> {
                var playerController = (PlayerController) payload;
                AppUtils.logWarning(AppLog.DEFAULT, "Audio -> initControllerListener");
                var controller = playerController.getPlayer();
                // No listener is added when there is no player yet.
                if (controller != null) {
                    controller.addListener(new ControllerListener(playerController, controller));
                }
            }
            case 21 -> {
                var menu = (ActivityClientSettingsTestBinding) payload;
                var popup = (PopupWindow) menu.popupWindow;
                // Dismissed only if showing; the field is cleared either way.
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                menu.popupWindow = null;
            }
            case 22 -> {
                var activity = (PdfActivity) payload;
                activity.setBottomOverlayVisible(false);
                activity.getViewModel().active = false;
            }
            case 23 -> {
                Job coroutine = (Job) payload;
                // A null job is ignored; cancel receives a null cause.
                if (coroutine != null) {
                    coroutine.cancel(null);
                }
            }
            case 24 -> {
                var tracker = (SettleTracker) payload;
                // Cleared before anything else, so it is already false even if the steps below
                // throw.
                tracker.settlePosted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) tracker.behavior;
                DragHelper viewDragHelper = behavior.B;
                // While the drag helper reports more settling, continueSettling is called again
                // with the same target state; otherwise behavior.x gets that state only when
                // behavior.A equals 2.
                if (viewDragHelper != null && viewDragHelper.settle()) {
                    tracker.continueSettling(tracker.targetState);
                } else if (behavior.A == 2) {
                    behavior.x(tracker.targetState);
                }
            }
            case 25 -> ((ViewTask) payload).execute();
            case 26 -> {
                var host = (ComposeHostView) payload;
                Trace.beginSection("measureAndLayout");
                try {
                    // Layout is measured first so the semantics check sees the updated layout;
                    // each step has its own trace section closed in finally.
                    host.layoutDelegate.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }

                Trace.beginSection("checkForSemanticsChanges");
                try {
                    host.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // Cleared only after both steps return, so if either throws, semanticsCheckPending
                // stays true.
                host.semanticsCheckPending = false;
            }
            case 27 -> deliverMessage();
            case 28 -> {
                var session = (ContentCaptureTracker) payload;
                // When the tree has not changed nothing runs, and checkPending is not cleared
                // either.
                boolean oldTreeHasChanged = session.treeChanged();
                var view = session.view;
                if (oldTreeHasChanged) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        // Layout runs first so currentNodes() reflects it.
                        view.measureAndLayout(true);
                        // Walks the known-id set's table: each long in metadata holds eight
                        // one-byte slot controls, and elements holds the ids, so slot bit of group
                        // i maps to elements[i * 8 + bit]; group 1, slot 3 is index 11.
                        var ids = session.knownIds;
                        int[] elements = ids.elements;
                        long[] metadata = ids.metadata;
                        int last = metadata.length - 2;
                        if (last >= 0) {
                            int i = 0;
                            while (true) {
                                long slot = metadata[i];
                                // Skip groups whose slots are all empty or deleted.
                                if ((((~slot) << 7) & slot & 0x8080808080808080L) != 0x8080808080808080L) {
                                    // For i below last, i - last is negative, its complement is
                                    // non-negative and shifts to 0, giving 8 slots; at i == last
                                    // the complement of 0 is -1, which shifts to 1, giving 7.
                                    int slotCount = 8 - (~(i - last) >>> 31);
                                    for (int bit = 0; bit < slotCount; bit++) {
                                        // A control byte below 128 marks a slot that holds an id.
                                        if ((slot & 0xFFL) < 128) {
                                            int index = (i << 3) + bit;
                                            int node = elements[index];
                                            boolean stillIdentified = session.currentNodes().contains(node);

                                            // Each known id missing from the current nodes queues
                                            // a VIEW_DISAPPEAR event at captureTime and sends one
                                            // signal on changeChannel.
                                            if (!stillIdentified) {
                                                session.pendingEvents.add(new ContentCaptureEvent(
                                                        node, session.captureTime, ContentCaptureEventType.VIEW_DISAPPEAR, null
                                                ));
                                                session.changeChannel.send(Unit.INSTANCE);
                                            }
                                        }
                                        // Moves the next slot's control byte into the low eight
                                        // bits.
                                        slot = slot >> 8;
                                    }
                                    if (slotCount != 8) break;
                                }
                                if (i == last) break;
                                i++;
                            }
                        }

                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            // Appear events are computed against previousRoot, after all disappear
                            // events are queued.
                            session.sendAppearEvents(
                                    view.getSemanticsOwner().rootNode(),
                                    session.previousRoot
                            );
                        } finally {
                            Trace.endSection();
                        }

                        // Known ids are replaced only after both passes, so the next run compares
                        // against this run's nodes.
                        session.updateKnownIds(session.currentNodes());
                        session.flushEvents();
                        // Cleared last, so an exception anywhere above leaves it set; the outer
                        // trace section still ends in finally.
                        session.checkPending = false;
                    } finally {
                        Trace.endSection();
                    }
                }
            }
            // Any kind not listed, including negatives and values above 28, ends here.
            default -> {
                var collector = (EventCollector) payload;
                // Sends event code 1028 at the current event time with an EventAction of 0, then
                // releases the collector's listeners.
                collector.sendEvent(collector.currentEventTime(), 1028, new EventAction(0));
                collector.listeners.release();
            }
        }
    }
}
