/*
 * A single Runnable that stores a kind number plus a target and an argument; run() casts both to
 * the types that kind expects and performs one deferred action. The actions include finishing a
 * job, forwarding values to consumers, crash-report bookkeeping, player state and surface updates,
 * OAuth browser warm-up, dialog dismissal, upload flushing and listener notification. The two
 * specialised constructors fix kinds 9 and 5. Passing non-null objects of the wrong types for a
 * kind fails with ClassCastException only when run() executes.
 */
package app.dispatch;

import analytics.AnalyticsCollector;
import analytics.EventAction;
import analytics.EventTime;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.media.DrawerSubtitleContinuation;
import app.media.TrackHandler;
import app.ui.binding.PlayerBinding;
import app.ui.binding.TransportHandle;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import audio.AudioTask;

import auth.AuthRequest;
import auth.AuthService;

import browser.TabIntentBuilder;

import callbacks.CounterEvent;

import cleanup.AutomaticDeletionContinuation;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.measurement.b4_2;

import common.ApplicationSettings;
import common.ArticleTilesCurrentState;
import common.PlaybackParams;
import common.Period;

import crash.AuthorizedContinuation;
import crash.CrashHandler;
import crash.ReportController;

import downloads.DownloadRequest;
import downloads.ListenerRegistry;
import downloads.TransferListener;

import drawing.SparseStore;

import events.model.Priority;

import futures.BaseFuture;
import futures.Cancelled;
import futures.ScheduledTask;
import futures.TimeoutFuture;

import host.CallbackHost;
import host.ChipClickListener;
import host.HostTask;
import host.ObserverRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicMarkableReference;

import jobs.Completion;

import logging.Logger;

import app.login.OAuthLoginFragment;

import network.NetworkType;

import notice.ToastHost;

import parsing.ParseSectionContinuation;

import persistence.ActivityBinding;

import app.player.AudioPlayerUiState;
import app.player.PlaybackCallback;
import app.player.PlayerController;

import player.Counters;
import player.ExoPlayerInstance;
import player.PlaybackSnapshot;
import player.PlayerCallbacks;
import player.PlaylistTimeline;
import player.ReadingState;
import player.SourceHolder;

import queue.RequestTask;

import app.dispatch.DispatchTask;
import renderer.VideoRenderer;

import reports.EventMetadata;
import reports.Strings;

import requests.RequestSpec;

import results.ResultCallback;

import sending.ReportSender;

import session.OAuth2TokenApiRetrofitHelper;

import search.SearchFilterSheet;
import sheets.SheetCallback;

import state.AppState;

import surfaces.SurfaceManager;

import tasks.TaskResult;

import transitions.ContainerType;
import transitions.TransitionGroup;

import transport.TransportContext;
import transport.TransportRuntime;

import app.audio.TtsPlayer;

import ui.CompositionHolder;

import util.Checks;
import util.TrackConstants;
import util.ValueConsumer;
import util.ValueSupplier;

import video.FrameInfo;
import video.IssueNoticeContinuation;

import workers.Workers;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Kinds 0 to 28 each have a case, and any other value runs the
     * default, which expects an AppState and a FrameInfo.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind 9, which removes the container from the given list only if it is still present.
     */
    public TaskRunnable(ArrayList arrayList, ContainerType containerType, TransitionGroup transitionGroup) {
        this.kind = 9;
        this.target = arrayList;
        this.argument = containerType;
    }

    /**
     * Fixes kind 5, which records th as a non-fatal event for the current session.
     */
    public TaskRunnable(AuthorizedContinuation authorizedContinuation, Throwable th) {
        this.kind = 5;
        Map emptyMap = Collections.EMPTY_MAP;
        this.target = authorizedContinuation;
        this.argument = th;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        // Each kind runs a different deferred action on target and argument.
        switch (this.kind) {
            case 0:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                int jobState = JobInfoSchedulerService.t;
                // Reports the job as done with needsReschedule false, so the system does not retry
                // it.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            // Kinds 1 to 3 hand the argument straight to the target; kind 3 always records it with
            // Boolean.FALSE.
            case 1:
                ((ValueConsumer) target).accept(argument);
                return;
            case 2:
                ((TrackHandler) target).handle((IssueNoticeContinuation) argument);
                return;
            case 3:
                ((ReportController) target).record((String) argument, Boolean.FALSE);
                return;
            case 4:
                AuthorizedContinuation authorizedContinuation = (AuthorizedContinuation) target;
                String str = (String) argument;
                ActivityBinding activityBinding = authorizedContinuation.controller.metadata;
                activityBinding.getClass();
                // The new value goes through Strings.sanitize with 1024 before the comparison, so
                // the stored value and the compared value have the same form.
                String sanitized = Strings.sanitize(1024, str);
                AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) activityBinding.markedValue;
                // The comparison and the update share this monitor, so concurrent callers cannot
                // both act on the same old value.
                synchronized (atomicMarkableReference) {
                    String current = (String) ((AtomicMarkableReference) activityBinding.markedValue).getReference();
                    boolean unchanged = false;
                    if (sanitized == null) {
                        if (current == null) {
                            unchanged = true;
                        }
                    } else {
                        unchanged = sanitized.equals(current);
                    }
                    // An unchanged value, including null replacing null, ends here with no write.
                    // Otherwise the value is stored with mark true, and a disk write task is
                    // submitted once the lock is released.
                    if (unchanged) {
                        return;
                    }
                    ((AtomicMarkableReference) activityBinding.markedValue).set(sanitized, true);
                }
                ((Workers) activityBinding.executors).diskWriter.submit(new IssueDetailsContinuation(11, activityBinding));
                return;
            case 5:
                AuthorizedContinuation authorizedContinuation2 = (AuthorizedContinuation) target;
                Throwable th = (Throwable) argument;
                Map emptyMap = Collections.EMPTY_MAP;
                ReportController reportController = authorizedContinuation2.controller;
                // The recorded thread is the one running this task, not necessarily the one where
                // th was thrown.
                Thread currentThread = Thread.currentThread();
                reportController.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                CrashHandler crashHandler = reportController.handler;
                // Skipped while a crash handler exists and its running flag is set.
                if (crashHandler == null || !crashHandler.running.get()) {
                    // The timestamp is in whole seconds; for example, 12,345 ms becomes 12.
                    long seconds = currentTimeMillis / 1000L;
                    String sessionId = reportController.currentSessionId();
                    // Without an open session the event is dropped after a warning.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    } else {
                        EventMetadata eventMetadata = new EventMetadata(sessionId, seconds, emptyMap);
                        ActivityBinding activityBinding2 = reportController.writer;
                        activityBinding2.getClass();
                        String concat = "Persisting non-fatal event for session ".concat(sessionId);
                        // The message is always built but is logged only when the tag allows level
                        // 2, verbose.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", concat, null);
                        }
                        activityBinding2.persistEvent(th, currentThread, "error", eventMetadata, false);
                    }
                }
                return;
            case 6:
                AudioTask audioTask = (AudioTask) target;
                TaskResult taskResult = (TaskResult) argument;
                try {
                    // A value returned by call completes the task result; any Exception thrown is
                    // passed to setException on its task instead.
                    taskResult.setResult(audioTask.call());
                    return;
                } catch (Exception e) {
                    taskResult.task.setException(e);
                    return;
                }
            case 7:
                CallbackHost callbackHost = (CallbackHost) target;
                ObserverRegistry observerRegistry = (ObserverRegistry) argument;
                // The work runs on the host's own executor rather than on the thread running this
                // task.
                callbackHost.executor.execute(new HostTask(0, observerRegistry, callbackHost));
                return;
            case 8:
                ToastHost toastHost = (ToastHost) target;
                String message = (String) argument;
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(toastHost.context, message, 1).show();
                return;
            case 9:
                ArrayList arrayList = (ArrayList) target;
                ContainerType containerType = (ContainerType) argument;
                // Acts only while the container is still listed, so a second run for the same
                // container does nothing. After removal, the container's final state is applied to
                // its fragment's view.
                if (arrayList.contains(containerType)) {
                    arrayList.remove(containerType);
                    View view = containerType.fragment.view;
                    // Throws NullPointerException if the fragment has no view.
                    view.getClass();
                    ChipClickListener.apply(view, containerType.finalState);
                    return;
                }
                return;
            case 10:
                AutomaticDeletionContinuation automaticDeletionContinuation = (AutomaticDeletionContinuation) target;
                ArticleTilesCurrentState dorlaNorCurrentState = (ArticleTilesCurrentState) argument;
                PlayerCallbacks playerCallbacks = automaticDeletionContinuation.listener;
                int sdkInt = TrackConstants.SDK_INT;
                ExoPlayerInstance exoPlayerInstance = playerCallbacks.player;
                // The new state is stored on the player before event 25 is queued, so it is
                // already in place when the event is handled.
                exoPlayerInstance.currentState = dorlaNorCurrentState;
                exoPlayerInstance.listeners.queueEvent(25, new ReadingState(dorlaNorCurrentState));
                return;
            case 11:
                AutomaticDeletionContinuation automaticDeletionContinuation2 = (AutomaticDeletionContinuation) target;
                Counters counters = (Counters) argument;
                // The empty block waits for any thread holding the counters' monitor, and makes
                // that thread's earlier writes visible before the counters are reported.
                synchronized (counters) {
                }
                PlayerCallbacks playerCallbacks2 = automaticDeletionContinuation2.listener;
                int sdkInt2 = TrackConstants.SDK_INT;
                AnalyticsCollector analyticsCollector = playerCallbacks2.player.analytics;
                EventTime eventTime = analyticsCollector.eventTime((DrawerSubtitleContinuation) analyticsCollector.queue.current);
                // Sends event 1020 carrying the counters, stamped with the event time of the
                // queue's current entry.
                analyticsCollector.send(eventTime, 1020, new CounterEvent(eventTime, counters));
                return;
            case 12:
                Runnable runnable = (Runnable) target;
                Completion completion = (Completion) argument;
                try {
                    runnable.run();
                    return;
                } finally {
                    // finish runs even when runnable throws, and the exception still propagates to
                    // the caller of run.
                    completion.finish();
                }
            case 13:
                SurfaceManager surfaceManager = (SurfaceManager) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                // The old texture and surface are kept so they can be released after the swap.
                SurfaceTexture previousTexture = surfaceManager.texture;
                Surface surface = surfaceManager.surface;
                Surface newSurface = new Surface(surfaceTexture);
                surfaceManager.texture = surfaceTexture;
                surfaceManager.surface = newSurface;
                // Every listener's player is moved to the new surface before the old ones are
                // released, so no player is left on a released surface. The copy-on-write list
                // iterates over a snapshot.
                for (PlayerCallbacks callbacks : (CopyOnWriteArrayList<PlayerCallbacks>) surfaceManager.listeners) {
                    callbacks.player.setSurface(newSurface);
                }
                if (previousTexture != null) {
                    previousTexture.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            case 14:
                OAuthLoginFragment oAuthLoginFragment = (OAuthLoginFragment) target;
                Context context = (Context) argument;
                int flag = OAuthLoginFragment.FLAG_NONE;
                // Nothing happens when the fragment is inactive; in that case no result is set and
                // the latch is not counted down.
                if (oAuthLoginFragment.isActive()) {
                    Logger.main.debug("Login -> OAuth -> Warming up browser instance for auth request");
                    AuthService authService = oAuthLoginFragment.authService;
                    // Without an auth service the builder is null, and null is still published as
                    // the result below.
                    TabIntentBuilder builder = authService != null ? authService.createTabBuilder(((AuthRequest) oAuthLoginFragment.pendingRequest.get()).toUri()) : null;
                    // ORing with -16777216 sets the alpha byte to fully opaque; for example,
                    // 0x00336699 becomes 0xFF336699. The secondary color is used exactly as read.
                    int navigationBarColor = context.getColor(R.color.primary) | -16777216;
                    int toolbarColor = context.getColor(R.color.primary) | -16777216;
                    int color = context.getColor(R.color.primary_dark);
                    if (builder != null) {
                        // The scheme map is created lazily. The bundle holding the toolbar,
                        // secondary toolbar and navigation bar colors is stored under key 2,
                        // replacing any earlier entry for that key.
                        if (((SparseArray) builder.colorSchemes) == null) {
                            builder.colorSchemes = new SparseArray();
                        }
                        SparseArray colorSchemes = (SparseArray) builder.colorSchemes;
                        BaseBundle bundle = new Bundle();
                        bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                        bundle.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", color);
                        bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", navigationBarColor);
                        colorSchemes.put(2, bundle);
                    }
                    if (builder != null) {
                        Intent intent = (Intent) builder.intent;
                        // Sets share state 2 and also puts false into the share-menu extra on the
                        // intent.
                        builder.shareState = 2;
                        intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false);
                    }
                    // The result is set before countDown, so a thread released by the latch reads
                    // the new value.
                    oAuthLoginFragment.pendingAuthResult.set(builder != null ? builder.build() : null);
                    oAuthLoginFragment.readyLatch.countDown();
                    return;
                }
                return;
            case 15:
                DialogInterface dialogInterface = (DialogInterface) target;
                OAuthLoginFragment loginFragment = (OAuthLoginFragment) argument;
                int flag2 = OAuthLoginFragment.FLAG_NONE;
                // The dialog is cancelled before popBackStackOrFinish is called on the fragment.
                dialogInterface.cancel();
                loginFragment.popBackStackOrFinish();
                return;
            case 16:
                ReportSender reportSender = (ReportSender) target;
                CountDownLatch countDownLatch = (CountDownLatch) argument;
                try {
                    TransportHandle transportHandle = reportSender.transport;
                    Priority priority = Priority.HIGHEST;
                    // The upload uses the transport context raised to HIGHEST priority, with
                    // attempt number 1.
                    TransportContext transportContext = ((TransportContext) transportHandle.context).withPriority(priority);
                    TransportRuntime.getInstance().uploader.upload(transportContext, 1);
                } catch (Exception unused) {
                    // failures are ignored; the latch is released either way
                }
                countDownLatch.countDown();
                return;
            case 17:
                PlayerController playerController = (PlayerController) target;
                PlaybackCallback playbackCallback = (PlaybackCallback) argument;
                // No player means no callback. A player without playback params reports the
                // DEFAULT params instead.
                OAuth2TokenApiRetrofitHelper player = playerController.getPlayer();
                if (player != null) {
                    PlaybackParams params = player.getPlaybackParams();
                    if (params == null) {
                        params = PlaybackParams.DEFAULT;
                        params.getClass();
                    }
                    playbackCallback.onStateChanged(new AudioPlayerUiState(player, params, player.getPlaybackState(), player.isPlaying()));
                    return;
                }
                return;
            case 18:
                ((TtsPlayer) target).speak((String) argument, true);
                return;
            case 19:
                Completion completion2 = (Completion) target;
                Runnable runnable2 = (Runnable) argument;
                // Same as kind 12, with target and argument swapped: here the completion is the
                // target.
                try {
                    runnable2.run();
                    return;
                } finally {
                    completion2.finish();
                }
            case 20:
                // compute runs synchronously on this thread and its value goes straight to the
                // callback.
                ValueSupplier valueSupplier = (ValueSupplier) target;
                ((ResultCallback) argument).onResult(valueSupplier.compute());
                return;
            case 21:
                BaseFuture baseFuture = (TimeoutFuture) target;
                Future future = (ScheduledTask) argument;
                // Only once the timeout future has reached the Cancelled state is the scheduled
                // task cancelled, without interrupting it; otherwise nothing happens.
                if (baseFuture.state instanceof Cancelled) {
                    future.cancel(false);
                    return;
                }
                return;
            case 22:
                SheetCallback sheetCallback = (SheetCallback) target;
                SearchFilterSheet searchFilterSheet = (SearchFilterSheet) argument;
                PlayerBinding playerBinding = searchFilterSheet.binding;
                playerBinding.getClass();
                // The sheet's root must have a parent, and the callback receives that parent with
                // slide offset 0.
                ViewParent parent = ((FrameLayout) playerBinding.root).getParent();
                parent.getClass();
                sheetCallback.onSlide((View) parent, 0.0f);
                return;
            case 23:
                CompositionHolder compositionHolder = (CompositionHolder) target;
                androidx.lifecycle.y_2 lifecycle = (androidx.lifecycle.y_2) argument;
                // A disposed holder ignores the lifecycle; otherwise the lifecycle is stored on
                // the holder before the holder is handed to it.
                if (compositionHolder.disposed) {
                    return;
                }
                compositionHolder.lifecycle = lifecycle;
                lifecycle.a(compositionHolder);
                return;
            case 24:
                ListenerRegistry listenerRegistry = (ListenerRegistry) target;
                RequestSpec requestSpec = (RequestSpec) argument;
                // Listeners are called in list order while the registry lock is held, each with
                // the request spec and false.
                synchronized (listenerRegistry.lock) {
                    ArrayList listeners = listenerRegistry.listeners;
                    int size = listeners.size();
                    int index = 0;
                    while (index < size) {
                        Object listener = listeners.get(index);
                        index++;
                        ((TransferListener) listener).onUpdate(requestSpec, false);
                    }
                }
                return;
            case 25:
                ExoPlayerInstance playerInstance = (ExoPlayerInstance) target;
                ParseSectionContinuation update = (ParseSectionContinuation) argument;
                // Each update subtracts its ack count, and the snapshot is applied only when the
                // count reaches 0. For example, pending 2 minus an update of 1 leaves 1 and
                // returns; the next update of 1 brings it to 0 and applies.
                int pending = playerInstance.pendingAcks -= update.acks;
                // A reason is kept across updates until applied, so a later update that carries
                // none still uses it.
                if (update.hasReason) {
                    playerInstance.pendingReason = update.reason;
                    playerInstance.hasPendingReason = true;
                }
                if (pending == 0) {
                    ApplicationSettings timeline = ((PlaybackSnapshot) update.snapshot).timeline;
                    // Going from a non-empty timeline to an empty one resets the mask to index -1
                    // and position 0.
                    if (!playerInstance.snapshot.timeline.isEmpty() && timeline.isEmpty()) {
                        playerInstance.maskIndex = -1;
                        playerInstance.maskPosition = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // Requires exactly one child timeline per source holder, assigned in the
                        // same order.
                        Checks.checkState(timelines.size() == playerInstance.holders.size());
                        for (int holderIndex = 0; holderIndex < timelines.size(); holderIndex++) {
                            ((SourceHolder) playerInstance.holders.get(holderIndex)).timeline = (ApplicationSettings) timelines.get(holderIndex);
                        }
                    }
                    boolean changed = true;
                    // The position stays at this initial value unless a position change is
                    // detected below.
                    long position = -9223372036854775807L;
                    if (playerInstance.hasPendingReason) {
                        // There is no change when the update's period id and start position match
                        // the current snapshot's period id and position.
                        if (((PlaybackSnapshot) update.snapshot).periodId.equals(playerInstance.snapshot.periodId) && ((PlaybackSnapshot) update.snapshot).startPosition == playerInstance.snapshot.position) {
                            changed = false;
                        }
                        if (changed) {
                            // For a non-ad period in a non-empty timeline, the position adds the
                            // period's offset; for example, start 5000 plus offset 2000 gives
                            // 7000. Otherwise the start position is used as is.
                            if (!timeline.isEmpty() && !((PlaybackSnapshot) update.snapshot).periodId.isAd()) {
                                PlaybackSnapshot snapshot = (PlaybackSnapshot) update.snapshot;
                                DrawerSubtitleContinuation periodId = snapshot.periodId;
                                long startPosition = snapshot.startPosition;
                                Object key = periodId.key;
                                Period period = playerInstance.period;
                                timeline.getPeriod(key, period);
                                position = startPosition + period.offset;
                            } else {
                                position = ((PlaybackSnapshot) update.snapshot).startPosition;
                            }
                        }
                    } else {
                        changed = false;
                    }
                    // The pending flag is cleared before applying, so the next batch needs a new
                    // reason. The stored reason is passed even when none was pending.
                    playerInstance.hasPendingReason = false;
                    playerInstance.applyState((PlaybackSnapshot) update.snapshot, 1, changed, playerInstance.pendingReason, position, -1, false);
                    return;
                }
                return;
            case 26:
                // Enqueues the download with 3 on the handler held by the task.
                RequestTask requestTask = (RequestTask) target;
                DownloadRequest downloadRequest = (DownloadRequest) argument;
                ((NetworkType) requestTask.handler).enqueue(downloadRequest, 3);
                return;
            case 27:
                b4_2.p((SparseStore) target, (LongSparseArray) argument);
                return;
            case 28:
                AutomaticDeletionContinuation automaticDeletionContinuation3 = (AutomaticDeletionContinuation) target;
                // Waits on the counters' monitor as kind 11 does, then sends event 1013 with
                // EventAction 17 instead of the counters.
                synchronized ((Counters) argument) {
                }
                PlayerCallbacks playerCallbacks3 = automaticDeletionContinuation3.listener;
                int sdkInt3 = TrackConstants.SDK_INT;
                AnalyticsCollector analyticsCollector2 = playerCallbacks3.player.analytics;
                analyticsCollector2.send(analyticsCollector2.eventTime((DrawerSubtitleContinuation) analyticsCollector2.queue.current), 1013, new EventAction(17));
                return;
            default:
                AppState appState = (AppState) target;
                FrameInfo frameInfo = (FrameInfo) argument;
                AutomaticDeletionContinuation dispatcher = ((VideoRenderer) appState.owner).eventDispatcher;
                Handler handler = dispatcher.handler;
                // Without a handler the frame info is dropped; with one, delivery happens on the
                // handler's thread through a DispatchTask of kind 2.
                if (handler != null) {
                    handler.post(new DispatchTask(dispatcher, frameInfo, 2));
                    return;
                }
                return;
        }
    }
}
