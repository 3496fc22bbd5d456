/*
 * Routes many unrelated callback interfaces through one object. The constructor fixes an integer
 * kind and a target, and each interface method either switches on kind to pick a branch or, in the
 * methods that never read kind, always treats target as one fixed type. Every branch casts target,
 * and usually the incoming value, to the type its kind implies, so pairing a kind with the wrong
 * target fails with a ClassCastException when the callback fires, not at construction. No state
 * exists beyond these two fields, which are set once.
 */
package app.dispatch

import actions.CancelListener
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.q0_2
import at.apa.pdfiumandroid.api.PdfPageCacheBase
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.dorlanor.DorlaNorActivity
import at.apa.pdfwlclient.ui.authentification.webauth.AuthActivity
import audio.AudioPlayerLauncher
import base.BaseActivity
import base.BaseFragment
import calls.CallableTask
import captions.CaptionWriter
import consumers.ValueConsumer
import containers.ContainerType
import app.coroutines2.CoroutineLauncher
import app.continuation.IssueDownloadTask
import extractor.ByteReader
import extractor.MessageConsumer
import guard.CriticalWork
import lambdas.SwitchFunction
import lists.FlowUtils
import lists.FrozenList
import lists.IssueNoticeContinuation
import app.livecontent.LiveContentFragment
import logging.AppLog
import mappers.ValueMapper
import app.calvitra.CalviTraFragment
import app.calvitra.SnapSuspendAction
import app.zalnolor.ZalnoLorFragment
import app.newsticker.NewsTickerItemFragment
import app.newsticker.NewsTickerItemLoader
import app.personal.PersonalFragment
import app.reader.ui.BookmarksFragment
import app.reader.ui.ReaderMenuJob
import refresh.RefreshListener
import results.ActivityResult
import results.ActivityResultCallback
import scheduling.ReaderNavigationBinding
import services.PendingResult
import services.StoreScheduler
import services.WakeHolder
import snapshots.ObserverRegistration
import snapshots.ObserverRegistry
import storage.LogStore
import strings.ChipClickListener
import app.dorsaria.DorsariaDialog
import subtitles.CueEntry
import subtitles.SubtitleQueue
import subtitles.TimedCues
import app.support.DispatchLambda
import app.support.StringUtils
import tabs.TabBinder
import tabs.TabEntry
import app.ui.binding.TextViewHolder
import tasks.TaskCompleteListener
import tasks.TaskContinuation
import tasks.TaskResult
import app.dorlanor.StringArgCoroutine
import trackgroups.TrackGroupSpec
import tracks.TrackEntry
import tracks.TrackInfoFactory
import tracks.TrackSettings
import transforms.ValueRelay
import transport.TransportContext
import util.CursorUtil
import video.StreamReader
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture

/** Shared callback whose behaviour is selected by [kind]; [target] is the object it acts on. */
class SwitchCallback
/**
 * kind is only compared against integer literals inside each method, so any value not listed in a
 * method falls to that method's else branch and its default target type.
 */
constructor(@JvmField val kind: Int, @JvmField val target: Any) :
    CriticalWork, CancelListener, ActivityResultCallback, TaskContinuation, TaskCompleteListener, TabBinder,
    ValueMapper, RefreshListener, TrackInfoFactory, ValueConsumer, MessageConsumer, ObserverRegistration {

    // Ignores kind: target must be a DispatchLambda. It is removed from the shared observer
    // collection under the registry lock, and listeners are notified afterwards.
    override fun unregisterListener() {
        val dispatch = target as DispatchLambda
        // The read and the reassignment of observers both happen inside the lock, so another
        // thread cannot replace the collection between them and have its change lost.
        synchronized(ObserverRegistry.lock) { ObserverRegistry.observers = ObserverRegistry.observers - dispatch }
        // Runs after the synchronized block ends, so notification does not hold
        // ObserverRegistry.lock.
        ObserverRegistry.notifyChanged()
    }

    // Kind 20 turns timed cues into a queued entry. Every other kind forwards the value unchanged
    // to an IssueNoticeContinuation.
    override fun accept(value: Any) {
        when (kind) {
            20 -> {
                val queue = target as SubtitleQueue
                val timed = value as TimedCues
                val entry = CueEntry(timed.startTimeUs, AudioPlayerLauncher.combine(timed.cues, timed.durationUs))
                queue.entries.add(entry)
                val limit = queue.limitTimeUs
                // The entry is always queued, but emitted at once only when the limit equals this
                // exact constant or the cue starts at or after the limit. For example, with limit
                // 5_000_000, a start of 4_000_000 is queued without being emitted, while a start
                // of 5_000_000 is emitted.
                if (limit == -9223372036854775807L || timed.startTimeUs >= limit) queue.emit(entry)
            }
            else -> (target as IssueNoticeContinuation).add(value as TimedCues)
        }
    }

    // Kind 3 returns whatever PdfPageCacheBase.c gives for the input. Any other kind pushes the
    // input into the relay's sink and returns the same input, acting as a pass-through tap.
    override fun apply(input: Any?): Any? =
        when (kind) {
            3 -> PdfPageCacheBase.c(target as PdfPageCacheBase, input as Int)
            else -> {
                (target as ValueRelay).sink.push(input)
                input
            }
        }

    // Kind 0 clears dropped-event rows and stamps the metrics upload time. Any other kind
    // reschedules each transport context that the store yields. Both paths return null.
    override fun runMaintenance(): Any? {
        when (kind) {
            0 -> {
                val store = (target as UploadCoordinator).eventStore as LogStore
                val database = store.openDatabase()
                // Both statements share one transaction, so the delete and the timestamp update
                // commit together or not at all.
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database
                        .compileStatement(
                            "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                                store.clock.now()
                        )
                        .execute()
                    // If either statement throws, this line is skipped, and endTransaction then
                    // rolls back both changes.
                    database.setTransactionSuccessful()
                } finally {
                    // Placed in finally so the transaction is closed even when a statement throws.
                    database.endTransaction()
                }
            }
            else -> {
                val scheduler = target as StoreScheduler
                // The value returned by inTransaction with SwitchFunction(20) must be an Iterable
                // of TransportContext, or the cast throws. An empty result schedules nothing.
                for (context in (scheduler.store as LogStore).inTransaction(SwitchFunction(20)) as Iterable<TransportContext>) {
                    (scheduler.scheduler as ReaderNavigationBinding).schedule(context, 1, false)
                }
            }
        }
        return null
    }

    // Kind 11 labels the tab with the description of the live channel at that position. Any other
    // kind labels one of the two personal tabs.
    override fun bindTabView(tab: TabEntry, position: Int) {
        when (kind) {
            11 -> {
                val fragment = target as LiveContentFragment
                // position indexes channels directly, so a position past the end of the list
                // throws.
                val w = (fragment.channels[position]).description
                tab.setCustomLayout(R.layout.tab_livecontent)
                val customView = tab.customView
                var holder: TextViewHolder? = null
                // If the custom layout leaves no view, the holder stays null and the text
                // assignment is skipped.
                if (customView != null) {
                    holder = TextViewHolder(customView as TextView)
                }
                holder?.textView?.text = w
            }
            else -> {
                val fragment = target as PersonalFragment
                var s = ""
                // Positions other than 0 and 1 keep the empty string, so any further tab shows a
                // blank label.
                when (position) {
                    0 -> s = fragment.hostContext().getString(R.string.zalnolor_tabpager_title)
                    1 -> s = fragment.hostContext().getString(R.string.bookmarks_tabpager_title)
                }
                tab.setCustomLayout(R.layout.tab_personal)
                val customView = tab.customView
                var holder: TextViewHolder? = null
                if (customView != null) {
                    holder = TextViewHolder(customView as TextView)
                }
                holder?.textView?.text = s
            }
        }
    }

    // Kinds 25, 26 and 27 act on every result they receive. Kinds 5 and 17 and the default branch
    // act only when their conditions hold.
    override fun onActivityResult(value: Any) {
        when (kind) {
            5 -> {
                val activity = target as DorlaNorActivity
                val result = value as ActivityResult
                // The load starts only for an OK result carrying a BUNDLE_NEWSITEM_ID extra. A
                // cancelled result or a missing extra does nothing.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val string = data?.getStringExtra("BUNDLE_NEWSITEM_ID")
                    if (string != null) {
                        val viewModel = activity.getViewModel()
                        val issueId = activity.issueId
                        CoroutineLauncher.launch(q0_2.i(viewModel), null, null, StringArgCoroutine(viewModel, string, issueId, null, 1), 3)
                    }
                }
            }
            17 -> {
                val fragment = target as NewsTickerItemFragment
                val result = value as ActivityResult
                val logger = AppLog.logger
                logger.debug(StringUtils.buildMessage(result.resultCode, "onActivityResult in ", "d", " (", ",").append(result.data).toString())
                val loginManager = fragment.navigator
                // A logged-out user gets only the log line. A logged-in user with a pending item
                // gets a coroutine load when the item has a link, or a direct openItem call when
                // the link is empty.
                if (loginManager.isLoggedIn()) {
                    val item = fragment.pendingItem
                    if (item != null) {
                        if (item.link.isNotEmpty()) {
                            CoroutineLauncher.launch(q0_2.g(fragment), null, null, NewsTickerItemLoader(fragment, item, null, 0), 3)
                        } else {
                            fragment.openItem(item)
                        }
                    }
                }
            }
            25 -> {
                val dialog = target as DorsariaDialog
                val result = value as ActivityResult
                AppLog.logger.debug("onActivityResult in DorsariaDialog (" + result.resultCode + "," + result.data)
                CoroutineLauncher.launch(q0_2.g(dialog), null, null, IssueDownloadTask(dialog, result, null, 4), 3)
            }
            26 -> {
                val activity = target as BaseActivity
                val result = value as ActivityResult
                AppLog.logger.debug("onActivityResult (activityResultForAppAuthLogout) in BaseActivity: " + result.resultCode + ", " + result.data)
                // The result is logged but not inspected; any result code triggers the
                // back-pressed callback.
                activity.backPressedCallback.invoke()
            }
            27 -> {
                val fragment = target as BaseFragment
                val result = value as ActivityResult
                val logger = AppLog.logger
                val simpleName = fragment.javaClass.simpleName
                // Read from the runtime class, so the log names both the concrete fragment type
                // and its direct parent class.
                val simpleName2 = fragment.javaClass.superclass.simpleName
                val resultCode = result.resultCode
                val data = result.data
                logger.debug(ChipClickListener.concat("onActivityResult (activityResultForIssueOpening) in ", simpleName, "/", simpleName2, " : ").append(resultCode).append(", ").append(data).toString())
                CoroutineLauncher.launch(q0_2.g(fragment), null, null, IssueDownloadTask(fragment, result, null, 9), 3)
            }
            else -> {
                val activity = target as AuthActivity
                val result = value as ActivityResult
                val logger = AppLog.logger
                logger.debug(StringUtils.buildMessage(result.resultCode, "onActivityResult (activityResultForOpeningAppAuth) in ", "d", " (", ",").append(result.data).toString())
                // Only this exact result code finishes the auth flow. Any other code is logged and
                // then dropped.
                if (result.resultCode == 3081) {
                    activity.finishAuthFlow()
                }
            }
        }
    }

    // Ignores kind: passes timeUs and the buffer to CaptionWriter together with the outputs of the
    // StreamReader target.
    override fun dispatchEvent(timeUs: Long, buffer: ByteReader) {
        CaptionWriter.write(timeUs, buffer, (target as StreamReader).outputs)
    }

    // Kind 22 only syncs bookmarks. Kind 15 and the default branch each launch a coroutine before
    // their remaining step.
    override fun onStart() {
        when (kind) {
            15 -> {
                val fragment = target as CalviTraFragment
                CoroutineLauncher.launch(q0_2.g(fragment), null, null, SnapSuspendAction(fragment, null, 3), 3)
                // Called as soon as launch returns, so it can run before the launched action
                // finishes.
                fragment.reloadContent()
            }
            22 -> {
                val fragment = target as BookmarksFragment
                fragment.syncBookmarks(true)
            }
            else -> {
                val fragment = target as ZalnoLorFragment
                // Any open action mode is finished before the menu job starts. When none is open,
                // the null check skips the call.
                fragment.actionMode?.finish()
                CoroutineLauncher.launch(q0_2.g(fragment), null, null, ReaderMenuJob(fragment, true, null, 2), 3)
            }
        }
    }

    // The incoming task is never read. Kind 7 releases one latch count and returns null. Kind 12
    // returns the callable's result. Any other kind runs a Runnable and then returns
    // CursorUtil.forResult(null).
    override fun afterTask(task: TaskResult?): Any? {
        when (kind) {
            7 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            // The call result is cast to TaskResult, so a callable returning any other type throws
            // here.
            12 -> return (target as CallableTask).call() as TaskResult
            else -> {
                (target as Runnable).run()
                return CursorUtil.forResult(null)
            }
        }
    }

    // The task argument is ignored in every branch. The default branch cancels the ScheduledFuture
    // with false, so a task that is already running is not interrupted.
    override fun cancelTask(task: TaskResult?) {
        when (kind) {
            8 -> WakeHolder.complete(target as Intent)
            9 -> (target as PendingResult).completion.complete(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    // Ignores kind. Builds one TrackEntry for each index from 0 to spec.length - 1, each paired
    // with values[index]. values must hold at least spec.length elements or the loop throws. A
    // length of 0 yields an empty list.
    override fun buildItems(groupId: Int, spec: TrackGroupSpec, values: IntArray): FrozenList {
        val settings = target as TrackSettings
        val builder = FlowUtils.builder()
        for (index in 0 until spec.length) {
            builder.add(TrackEntry(groupId, spec, index, settings, values[index]))
        }
        return builder.build()
    }

    // Ignores kind and cancels the ContainerType target.
    override fun onCancel() {
        (target as ContainerType).cancel()
    }
}
