/*
 * Implements many unrelated callback interfaces in one class. The kind chooses the branch in
 * onResult and get, and every other override casts target to the type it needs. Secondary
 * constructors fix the kind and build the target, such as spring frames, an emoji watcher helper
 * or preferences. Each callback must therefore be paired with the constructor whose target it
 * expects, or the first call fails with a ClassCastException. Covered tasks include
 * profile-install logging, storing locations, layout measurements, drawer toggling, event saving,
 * fonts, issue opening after an activity result, web toolbar actions, crash report sending and
 * uncaught crash handling.
 */
package app.main2

import accessibility.ViewCommand
import activityresult.ResultPayload
import activityresult.ResultPayloadCallback
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2
import app.base2.LocationActivityHolder
import app.coroutines2.CoroutineLauncher
import app.dispatch.SettingsProvider
import app.dispatch.SwitchCallback
import app.event.DashboardTiles
import app.event.RefreshTile
import app.list.ArticleSection
import app.list.LayoutParams
import app.livecontent.LiveContentWebViewFragment
import app.livecontent.ToolbarAction
import app.navigation.ChipDelegateHolder
import app.navigation.FontTarget
import app.pdf.view.WorkSpecQuery
import app.store.CanvasRenderable
import app.sync.SuspendTask
import app.tasks.Holder
import app.tasks.SpecSource
import app.tasks.SpringValueSpec
import app.tasks.ValueSpec
import app.tasks.ValueVector
import app.util3.AppUtils
import archive.ArchiveOpener
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.DotsIndicatorView
import billing2.MediaHelper
import blocks.BlockListener
import cache.EventBatch
import cache.EventCache
import cache.EventKey
import callbacks.ResultCallback
import callbacks.ResultListener
import channel.ChannelTextReader
import checks.Assertions
import com.google.android.gms.location.LocationResult
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import crash.CrashHandlingTask
import crash.CrashReportController
import crash.CrashUtils
import cursor.CursorUtil
import emoji.EmojiInputHelper
import emoji.EmojiSpanEditableFactory
import emoji.EmojiWatcher
import holders.CallbackHolder
import io.ktor.utils.io.jvm.javaio.h_2
import listeners.CallbackDispatcher
import listeners.ListenerRegistration
import logging.AppLog
import pending.PendingTask
import pending.SuccessStep
import profile.InstallDiagnostics
import settings.AppSettings
import state.DefaultState
import text.SeparatorMatcher
import text.TokenIterator
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

// Shared callback implementation: kind selects the behaviour, target holds the object it works on.
class MultiHandler(val kind: Int, val target: Any?): ResultPayloadCallback, SpecSource, InstallDiagnostics, ResultListener,
    EventCache, SuccessStep, BlockListener, ChipDelegateHolder, ViewCommand, ArticleSection {

    /**
     * Only logs; no state changes for a compressed profile.
     */
    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Kind 8 reads target as a location result and stores its last fix. Every other kind reads
     * target as a listener registration and dispatches its pending callback.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            8 -> {
                // The cast runs before the null check, so a result of another type throws even
                // when there is no location.
                val holder = result as LocationActivityHolder
                val locationResult = target as LocationResult
                val googleLocation = locationResult.lastLocation

                AppLog.debug("Location -> onLocationResult: googleLocation=$googleLocation")

                if (googleLocation != null) {
                    AppLog.debug("Location -> Received location: $googleLocation")
                    val preferences = holder.activity.appPreferences()
                    // Stored as latitude,longitude text: 48.88 and 12.57 become "48.88,12.57".
                    val loc = "${googleLocation.latitude},${googleLocation.longitude}"
                    val editor = preferences.prefs.edit()
                    editor.putString("LAST_LOCATION_COORDINATES", loc)
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // reads after this line already see the new coordinates.
                    editor.apply()
                    // The tile refresh is posted only after a location was stored; a null location
                    // posts nothing.
                    DashboardTiles.post(RefreshTile(true))
                } else {
                    AppLog.error("Location -> Failed receiving location, last location is null.")
                }
            }
            else -> {
                // Only the cast matters here: a result of another type throws a
                // ClassCastException.
                result as LocationActivityHolder
                val state = (target as ListenerRegistration).state

                // Clearing u and reading the callback under the state's lock makes them one step
                // for other threads that lock the same state. The dispatch then runs outside the
                // lock.
                val callback: ResultCallback? = synchronized(state) {
                    state.u = false
                    (state.v as CallbackHolder).callback as ResultCallback?
                }
                // A null callback dispatches nothing, even though u is already cleared.
                if (callback != null) {
                    (state.w as CallbackDispatcher).dispatch(callback, 2441)
                }
            }
        }
    }

    /**
     * Maps the code to a name for the log only. Codes outside the mapped set, such as 9, 0 or
     * negatives, log an empty name but are still passed to the receiver.
     */
    override fun onInstallResult(resultCode: Int, data: Any?) {
        val resultName =
            when (resultCode) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }

        // failure results carry the exception as data
        if (
            resultCode == 6 ||
            resultCode == 7 ||
            resultCode == 8
        ) {
            // data must be a Throwable or null here, otherwise the cast throws before anything is
            // logged or the code is set.
            Log.e("ProfileInstaller", resultName, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultName)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Returns o minus I() of the target: o = 1000 and I() = 40 give 960.
     */
    override fun getRemainingSpace(): Int {
        val layoutManager = target as androidx.recyclerview.widget.a_2
        return layoutManager.o - layoutManager.I()
    }

    override fun getItemCount(): Int {
        return (target as androidx.recyclerview.widget.a_2).L()
    }

    override fun getChildAt(index: Int): View? {
        return (target as androidx.recyclerview.widget.a_2).v(index)
    }

    /**
     * Includes the top margin in the item: F(view) = 120 with topMargin 8 gives 112.
     */
    override fun getItemTop(view: View): Int {
        val layoutParams = view.layoutParams as LayoutParams
        return androidx.recyclerview.widget.a_2.F(view) - layoutParams.topMargin
    }

    /**
     * Includes the bottom margin: z(view) = 300 with bottomMargin 8 gives 308.
     */
    override fun getDecoratedBottom(view: View): Int {
        val layoutParams = view.layoutParams as LayoutParams
        return androidx.recyclerview.widget.a_2.z(view) + layoutParams.bottomMargin
    }

    /**
     * Calls d(view, true) and returns true only when m(view) holds and i(view) is not 2. In every
     * other case the drawer is left alone and the result is false.
     */
    override fun toggleDrawerFor(view: View): Boolean {
        val drawerLayout = target as DrawerLayout

        return if (DrawerLayout.m(view) && drawerLayout.i(view) != 2) {
            drawerLayout.d(view, true)
            true
        } else {
            false
        }
    }

    /**
     * Kind 1 indexes the frame array built by createFrames. Any other kind returns the single spec
     * held as target, whatever the index.
     */
    override fun get(index: Int): ValueSpec {
        return when (kind) {
            1 -> (target as Array<SpringValueSpec>)[index]
            else -> target as ValueSpec
        }
    }

    /**
     * All cache methods except save do nothing: the count is always 0, nothing is removed or
     * loaded, and deleteOlderThan drops nothing.
     */
    override fun clear() {}

    override fun getCount(): Long {
        return 0
    }

    override fun remove2(key: EventKey?): Boolean {
        return false
    }

    override fun loadEvents(key: EventKey): EventBatch? {
        return null
    }

    override fun save(
        key: EventKey?,
        renderable: CanvasRenderable?,
        map: Map<*, *>?,
        timestamp: Long
    ) {
        // Each event goes straight to the target's session entries; nothing is kept in this
        // object.
        val helper = (target as MediaHelper)
        helper.addSessionEntry(key, renderable, map, timestamp)
    }

    override fun deleteOlderThan(timestamp: Long) {
    }

    override fun onFontLoaded(typeface: Typeface?) {
        val fontTarget = target as FontTarget

        // refresh(false) runs only when applyTypeface returns true; a null typeface is passed on
        // unchanged.
        if (fontTarget.applyTypeface(typeface)) {
            fontTarget.refresh(false)
        }
    }

    /**
     * Logs the result, then hands the fragment and result to a SuspendTask launched through
     * CoroutineLauncher, so the follow-up work runs in a coroutine instead of inside this
     * callback.
     */
    override fun onActivityResult(result: Any?) {
        val activityResult = result as ResultPayload
        // MultiHandler extends no class, so the second name in this log is always Object.
        AppLog.info("onActivityResult (activityResultForIssueOpening) in ${MultiHandler::class.java.simpleName}/${MultiHandler::class.java.superclass.simpleName} : ${activityResult.resultCode}, ${activityResult.data}")

        val fragment = target as IssueDetailsContinuation
        CoroutineLauncher.launch(
            androidx.lifecycle.q0_2.g(fragment),
            null, null, SuspendTask(fragment, activityResult, null, 23), 3)
    }

    /**
     * Handles one live-content toolbar action. Any action other than refresh, back, forward,
     * message or share reaches Assertions.unreachable.
     */
    fun onWebAction(toolbarAction: ToolbarAction) {
        val fragment = target as LiveContentWebViewFragment

        when (toolbarAction) {
            ToolbarAction.refresh -> {
                if (!fragment.isOnline) {
                    // offline: show a hint and the offline message instead of reloading
                    AppUtils.showSnackbarFromResource(fragment.requireHostActivity(), R.string.livecontent_update_not_possible_toastmessage).show()

                    // The offline text fills the placeholder of the wrapper message, and the
                    // result is shown as HTML in place of the page.
                    val s = String.format(
                        fragment.requireHostActivity().resources.getString(R.string.livecontent_website_message_with_placeholder),
                        fragment.requireHostContext().getString(R.string.livecontent_website_message_offline)
                    )
                    fragment.webView.loadData(s, "text/html", "utf-8")
                    // Returning here skips reload, so reload is never called while offline.
                    return
                }
                fragment.reload()
            }
            ToolbarAction.back -> {
                // Back and forward do nothing at either end of the history.
                if (fragment.webView.canGoBack()) {
                    fragment.webView.goBack()
                }
            }
            ToolbarAction.forward -> {
                if (fragment.webView.canGoForward()) {
                    fragment.webView.goForward()
                }
            }
            // Message strips sensitive parameters, applies the configured replacement and shares
            // through the system chooser. Share, below, only strips and then delegates to
            // urlHelper.share.
            ToolbarAction.message -> {
                val url = fragment.webView.url
                // Without a loaded URL nothing is shared.
                if (url != null) {
                    val urlHelper = fragment.urlHelper
                    var shareUrl = urlHelper.stripSensitiveParams(url)
                    val replaceEntry = urlHelper.settingsSource.settings.shareUrlReplacement
                    if (replaceEntry != null) {
                        val replacedShareUrl = shareUrl.replace(replaceEntry.oldValue, replaceEntry.newValue, false)
                        AppLog.debug("UrlHelper -> prepareLiveContentShareUrl replace shareUrl from: $shareUrl, to: $replacedShareUrl")
                        shareUrl = replacedShareUrl
                    }

                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, shareUrl)
                        type = "text/plain"
                    }
                    // A null title leaves the chooser with its default heading.
                    val shareIntent = Intent.createChooser(sendIntent, null)
                    fragment.requireHostActivity().startActivity(shareIntent)
                }
            }
            ToolbarAction.share -> {
                val url = fragment.webView.url
                if (url != null) {
                    val shareUrl = fragment.urlHelper.stripSensitiveParams(url)
                    fragment.urlHelper.share(fragment.hostContext(), shareUrl, WorkSpecQuery(4))
                }
            }
            else -> {
                Assertions.unreachable()
            }
        }
    }

    /**
     * Both branches return a task already completed with null. With null settings nothing is sent
     * and reportDecision is left as it is.
     */
    override fun onSettingsLoaded(result: Any?): PendingTask {
        val settings = result as AppSettings?

        val holder = target as Holder
        return if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            CursorUtil.completed(null)
        } else {
            val controller = holder.secondary as CrashReportController
            // Order: prepare the controller, send reports on the common worker, then settle
            // reportDecision.
            CrashReportController.prepare(controller)
            controller.reportManager.sendReports(null, controller.workers.commonWorker)
            controller.reportDecision.trySetResult(null)
            CursorUtil.completed(null)
        }
    }

    /**
     * Splits the sequence with the separator matcher held by the SwitchCallback in target. The
     * result is read-only, so adding to it throws UnsupportedOperationException.
     */
    fun splitToList(sequence: CharSequence): List<String> {
        val matcher = (target as SwitchCallback).target as SeparatorMatcher
        val iterator = TokenIterator(this, sequence, matcher)
        val list = ArrayList<String>()
        while (iterator.hasNext()) {
            list.add(iterator.next() as String)
        }
        return Collections.unmodifiableList(list)
    }

    /**
     * Runs under the controller's monitor, so uncaught exceptions from several threads are handled
     * one at a time. The calling thread blocks until the queued crash task ends, fails or times
     * out.
     */
    fun handleUncaughtException(settingsProvider: SettingsProvider, thread: Thread, throwable: Throwable) {
        val controller = target as CrashReportController

        synchronized(controller) {
            val message = "Handling uncaught exception \"$throwable\" from thread ${thread.name}"
            // 3 is Log.DEBUG: the message is always built but written only when debug logging is
            // on for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            ArchiveOpener.checkState()
            // Taken before the task is queued, so waiting behind earlier work does not shift the
            // time.
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.workers.commonWorker
            val crashTask = CrashHandlingTask(controller, currentTimeMillis, throwable, thread, settingsProvider)
            // queue the crash handling behind the worker's pending tasks
            val task = synchronized(worker.lock) {
                // Reading and replacing tail under worker.lock keeps the chain linear, so two
                // callers never attach to the same tail.
                val next = worker.tail.continueWith(worker.executor, SwitchCallback(12, crashTask))
                worker.tail = next
                next
            }
            // Both catches only log. Nothing is rethrown, so the method returns normally after a
            // timeout or failure.
            try {
                CrashUtils.awaitTask(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    companion object {
        /**
         * One spring spec per vector entry, each sharing first and second: a vector of size 3
         * gives specs for entries 0, 1 and 2.
         */
        fun createFrames(first: Float, second: Float, vector: ValueVector): Array<SpringValueSpec> {
            val size = vector.size()
            return Array(size) { i ->
                SpringValueSpec(
                    first,
                    second,
                    vector.get(i)
                )
            }
        }

        /**
         * Attaches an emoji watcher to the field and installs one editable factory shared by every
         * field in the process.
         */
        fun createEditTextWatcher(editText: EditText): EmojiInputHelper {
            val helper = EmojiInputHelper()
            helper.editText = editText
            val watcher = EmojiWatcher(editText)
            helper.textWatcher = watcher
            editText.addTextChangedListener(watcher)
            // Double-checked creation: the outer check skips the lock once the factory exists, and
            // the inner check stops two threads from both creating it.
            if (EmojiSpanEditableFactory.instance == null) {
                synchronized(EmojiSpanEditableFactory.lock) {
                    if (EmojiSpanEditableFactory.instance == null) {
                        val factory = EmojiSpanEditableFactory()
                        try {
                            // initialize is false, so the class is loaded without running its
                            // static initializers.
                            EmojiSpanEditableFactory.watcherClass = Class.forName(
                                "android.text.DynamicLayout\$ChangeWatcher", false,
                                EmojiSpanEditableFactory::class.java.classLoader
                            )
                        } catch (e: Throwable) {
                            // the watcher class is optional
                        }
                        // Set whether or not the lookup succeeded, so the lookup runs at most
                        // once.
                        EmojiSpanEditableFactory.instance = factory
                    }
                }
            }
            // Every field passed in gets the same factory instance.
            editText.setEditableFactory(EmojiSpanEditableFactory.instance)
            return helper
        }
    }

    /**
     * Kind 11 gets an empty AtomicReference as target; any other kind gets a DefaultState(1).
     */
    constructor(kind: Int) : this(kind, if (kind == 11) AtomicReference<Any?>(null) else DefaultState(1))

    /**
     * The target is the group's overlay, not the group itself.
     */
    constructor(group: ViewGroup) : this(26, group.overlay)

    /**
     * Only indicator is kept; button, view and pager are not stored.
     */
    constructor(button: Button, view: TextView, pager: ViewPager2, indicator: DotsIndicatorView) : this(7, indicator)

    /**
     * Only the switch is kept as target; the button and layouts are not stored.
     */
    constructor(switch: SwitchMaterial, button: MaterialButton, layout: LinearLayout, layout1: LinearLayout, layout2: ConstraintLayout) : this(5, switch)

    /**
     * The watcher is attached to editText during construction, and the returned helper becomes the
     * target.
     */
    constructor(editText: EditText) : this(19, createEditTextWatcher(editText))

    /**
     * The source is wrapped in a UTF-8 reader that becomes the target.
     */
    constructor(source: h_2) : this(17, ChannelTextReader(source, Charsets.UTF_8))

    /**
     * Kind 1 is the one get reads as an array of frames.
     */
    constructor(first: Float, second: Float, vector: ValueVector) : this(1, createFrames(first, second, vector))

    /**
     * Mode 0 is Context.MODE_PRIVATE. The preferences become the target, and the body below clears
     * them once after a restore.
     */
    constructor(context: Context) : this(16, context.getSharedPreferences("com.google.android.gms.appid", 0)) {
        val sharedPreferences = target as SharedPreferences
        val noBackupFilesDir = context.noBackupFilesDir
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        // a missing marker file means the app data was restored from a backup
        if (!file.exists()) {
            try {
                // createNewFile returns false if the file already exists, so only the creator of
                // the marker can clear the preferences.
                if (file.createNewFile()) {
                    // Locks this object rather than the preferences, so it only orders code that
                    // also synchronizes on this MultiHandler.
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            // commit writes synchronously, so the clear is stored before the
                            // constructor returns.
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // On an IOException the preferences stay as they are; the error is only logged at
                // debug level.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }
}
