/*
 * Defines one two-argument suspend block class whose kind, fixed by the constructor, selects one
 * of thirty bodies. The bodies cover widget sessions and sizing, broadcast work, JSON and image
 * downloads, slideshow and dashboard loading, statistics storage, subscription restore,
 * shared-flow starting, database table observation, and copying streams into byte channels. Each
 * constructor stores the kind and its captured values in the slots v, x, w and y. create copies
 * those slots into a fresh instance bound to a new completion, invoke runs create and then
 * invokeSuspend, and invokeSuspend dispatches on the kind, handing the larger bodies to private
 * helpers. Within a body the label u records which suspending call was reached, and values needed
 * after resuming are parked in the slots before that call, so a later invokeSuspend picks up where
 * the body stopped.
 */
@file:Suppress("UNCHECKED_CAST")

package app.tasks

import account.AccountScreen
import app.gi.DelegatingAdapter
import addon.AddonItem
import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import app.model2.DashboardAdWebView
import app.model2.IssueDetailsResponseWrapper
import app.model2.IssueResponse
import api.RestorePaymentResult
import app.model2.RestorePaymentsRequest
import app.model2.RestorePaymentsResponse
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.statistictracker.data.model.statisticevent.MpsStatisticEvent
import at.apa.statistictracker.data.model.statisticevent.StatisticEvent
import billing.BillingManager
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.i4_2
import app.dashboard.DashboardWebViewClient
import issue.IssueOpenManagerImpl
import issue.IssueOpenOptions
import issuescreen.IssueScreen
import kotlinx.serialization.KSerializer
import logging.StatisticLogger
import login.LoginScreen
import widget.model.PushMessage
import model.SlideImage
import network.AddonService
import network.LinkHandler
import org.json.JSONObject
import app.statistics2.StatisticPayload
import app.push.PushNotifier
import result.ApiResult
import result.ApiResultError
import result.ApiResultSuccess
import slideshow.SlideShowState
import slideshow.SlideShowViewModel
import storage.StatisticRepository
import tracker.StatisticTrackerService
import ui.TextResource
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.time.Clock
import java.time.Instant
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import javax.net.ssl.HttpsURLConnection
import kotlin.jvm.internal.Ref

class g_2 : jp.i_2, rp.p_2<Any?, Any?, Any?> {
    /**
     * Resume label: 0 on the first run. Each body sets it just before a suspending call, so that
     * the next invokeSuspend takes the branch for that point. Any value a body does not expect
     * reaches the "call to 'resume' before 'invoke'" branch and returns null.
     */
    @JvmField
    var u: Int = 0

    /**
     * Kind selector, set once by every constructor and never changed afterwards. create rebuilds
     * an instance with the same kind, and create's else branch builds kind 29 for any kind not
     * listed.
     */
    @JvmField
    val t: Int

    /**
     * General slot whose meaning depends on the kind, for example the session in kind 20, the
     * source in kind 19 or a saved Ref between suspensions in kind 1. Bodies often overwrite it to
     * carry state across a suspension, then clear it to null once it is no longer needed.
     */
    @JvmField
    var x: Any? = null

    /**
     * Second general slot, set by the two-, three- and four-value constructors and reused by
     * several bodies (kinds 2, 11) to park an object across a suspension.
     */
    @JvmField
    var w: Any? = null

    /**
     * Last captured value, set by every constructor and never reassigned, so bodies can read it at
     * any label without saving it first.
     */
    @JvmField
    val y: Any?

    @JvmField
    var v: Any? = null

    /**
     * Captures a single value into y. Used by kinds 2 and 11, whose bodies get the invoke argument
     * through v, which create fills in.
     */
    constructor(captured: Any?, completion: hp.c_2<Any?>?, kind: Int) : super(2, completion) {
        t = kind
        y = captured
    }

    /**
     * Captures two values into w and y. create uses it for kinds 1, 8, 17, 18 and 27.
     */
    constructor(first: Any?, second: Any?, completion: hp.c_2<Any?>?, kind: Int) : super(2, completion) {
        t = kind
        w = first
        y = second
    }

    /**
     * Captures three values into x, w and y. Used by kinds 3, 7, 9, 12, 13, 14, 21, 23 and 25, and
     * by kind 10 when it builds a kind 9 collector with a null completion.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: hp.c_2<Any?>?, kind: Int) : super(2, completion) {
        t = kind
        x = first
        w = second
        y = third
    }

    /**
     * Captures four values, filling v as well. Kinds built this way (0, 6, 10, 15, 16, 24, 26, 28
     * and 29) keep v as captured data, so create does not replace it with the invoke argument.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: hp.c_2<Any?>?,
        kind: Int,
    ) : super(2, completion) {
        t = kind
        v = first
        x = second
        w = third
        y = fourth
    }

    /**
     * Kind 5 constructor. block must also be a jp.i_2, otherwise the cast throws a
     * ClassCastException at construction, before any coroutine work starts.
     */
    constructor(
        owner: androidx.lifecycle.y_2,
        state: androidx.lifecycle.q_2,
        block: rp.p_2<*, *, *>,
        completion: hp.c_2<Any?>?,
    ) : super(2, completion) {
        t = 5
        x = owner
        w = state
        y = block as jp.i_2
    }

    /**
     * Kind 20 constructor. The context goes into y and the size state into w, which is the order
     * that j and create both read them back in.
     */
    constructor(
        session: k5.j_2,
        context: Context,
        size: y0.w0_2<*>,
        completion: hp.c_2<Any?>?,
    ) : super(2, completion) {
        t = 20
        x = session
        y = context
        w = size
    }

    /**
     * Kind 4 constructor: the lock object goes into w and the block to run while holding it goes
     * into y.
     */
    constructor(mutex: lq.c_2, block: rp.p_2<*, *, *>, completion: hp.c_2<Any?>?) : super(2, completion) {
        t = 4
        w = mutex
        y = block as jp.i_2
    }

    /**
     * Kind 22 constructor, whose body is l. The block, the scope to cancel and the pending
     * broadcast result are kept in x, w and y.
     */
    constructor(
        block: rp.p_2<*, *, *>,
        scope: hq.c_2,
        pendingResult: BroadcastReceiver.PendingResult,
        completion: hp.c_2<Any?>?,
    ) : super(2, completion) {
        t = 22
        x = block as jp.i_2
        w = scope
        y = pendingResult
    }

    /**
     * Kind 19 constructor, whose body is h. The headers map is kept in v, so create must pass it
     * explicitly rather than rely on the invoke argument.
     */
    constructor(
        source: jm.d_2,
        headers: Map<*, *>,
        onSuccess: h9.u_2,
        onError: fq.z0_2,
        completion: hp.c_2<Any?>?,
    ) : super(2, completion) {
        t = 19
        x = source
        v = headers
        w = onSuccess
        y = onError
    }

    // Requests JSON with the given headers and hands it, or an error text, to the callbacks.
    private fun h(result: Any?): Any? {
        // Read first because the non-200 path, the exception path and the resume-failure path all
        // report through it.
        val onError = y as fq.z0_2
        val label = u
        val unit = dp.z_2.a
        val suspended = ip.a_2.COROUTINE_SUSPENDED
        // Label 0 performs the request. Labels 1 and 2 are resumes after a callback suspended; if
        // resuming there throws, the exception drops into the shared error report below. Label 3
        // is a resume after that error report and ends the body.
        val failure: Exception = if (label != 0) {
            if (label != 1 && label != 2) {
                if (label == 3) {
                    dp.a_2.e(result)
                    return unit
                }
                q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                dp.a_2.e(result)
                return unit
            } catch (e: Exception) {
                e
            }
        } else {
            dp.a_2.e(result)
            try {
                // The URL comes from jm.d_2.a(x). A connection that is not HTTPS fails this cast,
                // and the ClassCastException is caught and reported through onError like any other
                // failure.
                val connection = jm.d_2.a(x as jm.d_2).openConnection() as HttpsURLConnection
                connection.requestMethod = "GET"
                connection.setRequestProperty("Accept", "application/json")
                // Every header key and value must be a String; a non-String entry throws during
                // the cast and is reported as an error text.
                for (entry in (v as Map<*, *>).entries) {
                    connection.setRequestProperty(entry.key as String, entry.value as String)
                }
                val responseCode = connection.responseCode
                // Only exactly 200 counts as success. For example, a 204 or a 304 response
                // produces the text "Bad response code: 204" or "Bad response code: 304" and no
                // JSON parsing.
                if (responseCode == 200) {
                    val inputStream = connection.inputStream
                    val reader = BufferedReader(InputStreamReader(inputStream))
                    val builder = StringBuilder()
                    // Lines are joined without separators, which JSON tolerates. An empty body
                    // gives an empty string, which JSONObject rejects, so it ends in onError.
                    try {
                        while (true) {
                            val line = reader.readLine() ?: break
                            builder.append(line)
                        }
                    } finally {
                        reader.close()
                        inputStream.close()
                        connection.disconnect()
                    }
                    // A body that is not a JSON object makes JSONObject throw, and that exception
                    // is caught below and passed to onError as text.
                    val json = JSONObject(builder.toString())
                    val onSuccess = w as h9.u_2
                    // The label is set before calling the success callback, so if the callback
                    // suspends, the resume lands in the label 1 branch and simply finishes.
                    u = 1
                    if (onSuccess.invoke(json, this) === suspended) {
                        return suspended
                    }
                    return unit
                }
                val message = "Bad response code: $responseCode"
                connection.disconnect()
                // Label 2 is recorded before onError runs, so a resume after this call also goes
                // through the plain-finish branch.
                u = 2
                onError.invoke(message, this)
                return unit
            } catch (e: Exception) {
                e
            }
        }
        // An exception whose message is null is reported by its toString, so onError always
        // receives a non-null text.
        val message = failure.message
        val text = message ?: failure.toString()
        u = 3
        onError.invoke(text, this)
        return unit
    }

    /**
     * Loads the session's stored state once, then inside a mutable snapshot records the widget's
     * minimum size, fills in missing widget options, stores the loaded state and finally sets the
     * ready flag.
     */
    private fun j(result: Any?): Any? {
        val context = y as Context
        val session = x as k5.j_2
        val label = u
        val ready: y0.k1_2<Any?>
        var loaded: Any?
        if (label != 0) {
            if (label != 1) {
                q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ready = v as y0.k1_2<Any?>
            dp.a_2.e(result)
            loaded = result
        } else {
            dp.a_2.e(result)
            ready = v as y0.k1_2<Any?>
            // Loading runs only when the session has no state yet and a config is present.
            // Otherwise loaded stays null and the existing state is left untouched.
            if (session.i.value == null) {
                val config = session.d.w as t5.f_2?
                if (config != null) {
                    val loader = session.f
                    val key = session.a_3
                    // ready is put back into v before suspending so the label 1 branch can read it
                    // after loader.b resumes with its result.
                    v = ready
                    u = 1
                    loaded = loader.b(context, config, key, this)
                    val suspended = ip.a_2.COROUTINE_SUSPENDED
                    if (loaded === suspended) {
                        return suspended
                    }
                } else {
                    loaded = null
                }
            } else {
                loaded = null
            }
        }
        val sizeState = w as y0.w0_2<Any?>
        // All state writes below happen in a child obtained through C(null, null) from the current
        // snapshot. If the current snapshot is not an m1.c_2, or C returns null, the method
        // reaches the read-only message instead.
        val current = m1.o_2.j()
        val snapshot = if (current is m1.c_2) current else null
        if (snapshot != null) {
            val mutableSnapshot = snapshot.C(null, null)
            if (mutableSnapshot != null) {
                try {
                    // previous, the value returned by j(), is passed back to m1.i_2.q in the
                    // finally below, whether or not the writes throw.
                    val previous = mutableSnapshot.j()
                    try {
                        val widgetId = session.e
                        val options = session.j
                        val id = widgetId.a
                        // Ids from Int.MIN_VALUE up to -2 skip the size and options lookup
                        // entirely. For example, id -5 is skipped, while -1, 0 and any positive id
                        // proceed.
                        if (!(Int.MIN_VALUE <= id && id < -1)) {
                            val manager = context.getSystemService("appwidget") as AppWidgetManager
                            val displayMetrics = context.resources.displayMetrics
                            val info = manager.getAppWidgetInfo(widgetId.a)
                            val size: Long
                            if (info == null) {
                                size = 0L
                            } else {
                                // AppWidgetProviderInfo resize flags are bit 1 for horizontal and
                                // bit 2 for vertical. The smaller of the minimum and the resize
                                // minimum counts only for a resizable axis. Example: minWidth 250
                                // px, minResizeWidth 110 px, horizontally resizable, density 2.75,
                                // so the width is 110 / 2.75 = 40.
                                val minWidth = minOf(
                                    info.minWidth,
                                    if ((1 and info.resizeMode) != 0) info.minResizeWidth else Int.MAX_VALUE,
                                )
                                val minHeight = minOf(
                                    info.minHeight,
                                    if ((info.resizeMode and 2) != 0) info.minResizeHeight else Int.MAX_VALUE,
                                )
                                val density = displayMetrics.density
                                // Both minimums are divided by the display density before being
                                // passed to i4_2.a. When the provider info is missing, the size is
                                // 0 instead.
                                size = i4_2.a(minWidth / density, minHeight / density)
                            }
                            sizeState.value = i3.h_2(size)
                            // Widget options are fetched only when none are stored yet, so options
                            // that were already set are kept.
                            if (options.value as Bundle? == null) {
                                options.value = manager.getAppWidgetOptions(widgetId.a)
                            }
                        }
                        // A null load result, whether from skipping the load or from the loader,
                        // never overwrites the session state.
                        if (loaded != null) {
                            session.i.value = loaded
                        }
                        // The ready flag is written last, inside the same snapshot as the size,
                        // options and state.
                        ready.value = true
                    } finally {
                        m1.i_2.q(previous)
                    }
                    // w().d() runs only when the block above completed without throwing. c() in
                    // the finally below runs in every case.
                    mutableSnapshot.w().d()
                } finally {
                    mutableSnapshot.c()
                }
                return dp.z_2.a
            }
        }
        q9.e_2.l("Cannot create a mutable snapshot of an read-only snapshot")
        return null
    }

    // Runs the broadcast work, then cancels the scope and finishes the broadcast in every case.
    private fun l(result: Any?): Any? {
        val pendingResult = y as BroadcastReceiver.PendingResult
        val scope = w as hq.c_2
        val label = u
        // On the first run the body needs the scope passed to invoke, which create stored in v.
        // After a resume at label 1 the block has already run, so no scope is needed.
        val receiverScope: cq.a0_2?
        if (label == 0) {
            dp.a_2.e(result)
            receiverScope = v as cq.a0_2
        } else if (label == 1) {
            receiverScope = null
        } else {
            q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        var failure: Throwable? = null
        try {
            // The inner try logs ordinary failures of the block and swallows them, while
            // cancellation is rethrown. The outer try then stores any escaping throwable in
            // failure, so scope cancellation and finish still run before it propagates.
            try {
                if (label == 0) {
                    val block = x as jp.i_2
                    u = 1
                    val outcome = (block as rp.p_2<Any?, Any?, Any?>).invoke(receiverScope, this)
                    val suspended = ip.a_2.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                } else {
                    dp.a_2.e(result)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Log.e("GlanceAppWidget", "BroadcastReceiver execution failed", e)
            }
        } catch (e: Throwable) {
            failure = e
        }
        try {
            // If cancelling the scope throws, that exception replaces any earlier failure as the
            // one rethrown at the end.
            cq.d0_2.h(scope, null)
        } catch (e: Throwable) {
            failure = e
        }
        try {
            // finish is always attempted. An IllegalStateException from it, for example on a
            // second finish, is only logged and does not affect the result.
            pendingResult.finish()
        } catch (e: IllegalStateException) {
            Log.e("GlanceAppWidget", "Error thrown when trying to finish broadcast", e)
        }
        // A cancellation, or a scope failure, surfaces to the caller only after both cleanup steps
        // are done.
        if (failure != null) {
            throw failure
        }
        return dp.z_2.a
    }

    /**
     * Makes sure a widget session exists. It asks manager.a whether one is registered under the
     * widget's key; if not, it builds a k5.j_2 and hands it to manager.b, and if so, it looks the
     * session up and sends k5.e_2.a through its c.
     */
    private fun m(result: Any?): Any? {
        val widgetId = w as k5.c_2
        val application = x as Application
        val label = u
        val unit = dp.z_2.a
        val suspended = ip.a_2.COROUTINE_SUSPENDED
        val manager: s5.l_2
        val hasSession: Any?
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    if (label == 3) {
                        dp.a_2.e(result)
                        return unit
                    }
                    q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                dp.a_2.e(result)
                return unit
            }
            manager = v as s5.l_2
            dp.a_2.e(result)
            hasSession = result
        } else {
            dp.a_2.e(result)
            manager = v as s5.l_2
            // The key comes from b4_2.K(widgetId), the same derivation used for the lookup at 432,
            // so the check and the lookup refer to the same entry.
            val key = b4_2.K(widgetId)
            v = manager
            u = 1
            hasSession = manager.a(application, key, this)
            if (hasSession === suspended) {
                return suspended
            }
        }
        if (!(hasSession as Boolean)) {
            val session = k5.j_2(y as uc.b_2, widgetId, 248)
            // The manager is no longer needed after this call, so v is cleared before suspending
            // and labels 2 and 3 only finish.
            v = null
            u = 2
            if (manager.b(application, session, this) === suspended) {
                return suspended
            }
        } else {
            val key = b4_2.K(widgetId)
            val session = manager.a.get(key) as k5.j_2
            v = null
            u = 3
            if (session.c.d(this, k5.e_2.a) === suspended) {
                return suspended
            }
        }
        return unit
    }

    /**
     * Runs the recomposer held in x until it returns, and removes the observer from the owner's
     * H() on every exit path: normal completion, a synchronous throw, or a failure delivered on
     * resume.
     */
    private fun n(result: Any?): Any? {
        val observer = y as o2.j2_2
        val owner = w as androidx.lifecycle.w_2
        val recomposer = x as y0.r1_2
        val label = u
        if (label != 0) {
            if (label != 1) {
                q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                dp.a_2.e(result)
            } catch (e: Throwable) {
                owner.H().f(observer)
                throw e
            }
        } else {
            dp.a_2.e(result)
            // v holds a Ref whose element may be null. When it is set, its u is given
            // cq.d0_2.c(recomposer.y) before recomposer.M starts.
            val holder = (v as Ref.ObjectRef<*>).element as o2.r1_2?
            if (holder != null) {
                holder.u = cq.d0_2.c(recomposer.y)
            }
            // If M throws before suspending, the observer is removed here. The label 1 branch
            // above does the same for a failure delivered on resume.
            val outcome = try {
                u = 1
                recomposer.M(this)
            } catch (e: Throwable) {
                owner.H().f(observer)
                throw e
            }
            val suspended = ip.a_2.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        owner.H().f(observer)
        return dp.z_2.a
    }

    /**
     * Fetches an addon list through AddonService.safeCall and turns it into a SlideShowState
     * emitted to the view model. A null or empty list instead emits the addon slideshow error text
     * to errorEvents.
     */
    private fun o(result: Any?): Any? {
        val addonId = y as String
        val viewModel = x as SlideShowViewModel
        val scope = v as cq.a0_2?
        val label = u
        val suspended = ip.a_2.COROUTINE_SUSPENDED
        val loaded: Any?
        if (label != 0) {
            if (label != 1) {
                if (label != 2 && label != 3) {
                    q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                dp.a_2.e(result)
                return dp.z_2.a
            }
            dp.a_2.e(result)
            loaded = result
        } else {
            dp.a_2.e(result)
            val service = viewModel.addonRepository.addonService
            val request = w
            // The scope from v is saved back into v before each suspension; labels 2 and 3 only
            // finish, so nothing else needs saving.
            v = scope
            u = 1
            loaded = AddonService.safeCall(j9.n_2(request, addonId, service, null, 2), this)
            if (loaded === suspended) {
                return suspended
            }
        }
        // A null or empty list shows the slideshow error text instead of a state.
        val items = loaded as List<*>?
        if (!items.isNullOrEmpty()) {
            // Each AddonItem must be an AddonItem, or the cast throws. The resulting list has the
            // same size and order as the fetched list.
            val images = ArrayList<Any?>(ep.n_2.T(items, 10))
            for (item in items) {
                val addon = item as AddonItem
                // A missing caption or image URL becomes an empty string. The middle SlideImage
                // field is always empty here.
                images.add(SlideImage(addon.caption ?: "", "", addon.imageUrl ?: ""))
            }
            ss.d_2.a.a("SlideShowViewModel -> loadSlideShowFromAddonList: $images")
            val slideShowState = viewModel.slideShowState
            // The title comes from the first item only. For example, items [title "Tour", title
            // "Other"] give the title "Tour", and a null first title gives "".
            val title = (items.firstOrNull() as AddonItem?)?.title
            val state = SlideShowState(addonId, title ?: "", images)
            v = scope
            u = 2
            if (slideShowState.c(state, this) === suspended) {
                return suspended
            }
        } else {
            val errorEvents = viewModel.errorEvents
            val message = TextResource(R.string.addon_slideshow_error)
            v = null
            u = 3
            if (errorEvents.c(message, this) === suspended) {
                return suspended
            }
        }
        return dp.z_2.a
    }

    /**
     * Emits a SlideShowState built from images already collected in v, using w as the id and y as
     * the title. It makes no fetch and has no error path.
     */
    private fun p(result: Any?): Any? {
        val images = v as ArrayList<*>
        val label = u
        if (label != 0) {
            if (label != 1) {
                q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            dp.a_2.e(result)
        } else {
            dp.a_2.e(result)
            ss.d_2.a.a("SlideShowViewModel -> loadSlideShowFromPaths images: $images")
            val slideShowState = (x as SlideShowViewModel).slideShowState
            val state = SlideShowState(w as String, y as String, images)
            u = 1
            val emitted = slideShowState.c(state, this)
            val suspended = ip.a_2.COROUTINE_SUSPENDED
            if (emitted === suspended) {
                return suspended
            }
        }
        return dp.z_2.a
    }

    /**
     * Converts an MpsStatisticEvent to a StatisticEvent, serializes it to a JSON element, stamps
     * it with the current UTC time in milliseconds, and stores it through the repository in the
     * cq.m0_2.a context.
     */
    private fun q(result: Any?): Any? {
        val event = w as MpsStatisticEvent
        val label = u
        val suspended = ip.a_2.COROUTINE_SUSPENDED
        val service: StatisticTrackerService
        val repository: StatisticRepository
        val converted: Any?
        if (label != 0) {
            if (label != 1) {
                if (label == 2) {
                    dp.a_2.e(result)
                    return result
                }
                q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            service = x as StatisticTrackerService
            repository = v as StatisticRepository
            dp.a_2.e(result)
            converted = result
        } else {
            dp.a_2.e(result)
            StatisticLogger.debug("StatisticTrackerService", "trackStatisticEventLocally() with statistic event $event")
            // The service is read from y on the first run. It and its repository are parked in x
            // and v so that the label 1 branch has both after toStatisticEvent resumes.
            service = y as StatisticTrackerService
            repository = service.statisticRepository
            v = repository
            x = service
            u = 1
            converted = StatisticTrackerService.toStatisticEvent(service, event, this)
            if (converted === suspended) {
                return suspended
            }
        }
        val statisticEvent = converted as StatisticEvent
        val json = xp.q_2.F(cq.u_2(9))
        val serializer = StatisticEvent.serializer() as KSerializer<Any?>
        val element = br.t_2.v(json, statisticEvent, serializer)
        val now = Clock.systemUTC().instant()
        // toEpochMilli throws ArithmeticException for instants beyond the Long millisecond range.
        // Such instants are clamped to Long.MAX_VALUE when after the epoch and to Long.MIN_VALUE
        // otherwise.
        val timestamp = try {
            now.toEpochMilli()
        } catch (e: ArithmeticException) {
            if (now.isAfter(Instant.EPOCH)) Long.MAX_VALUE else Long.MIN_VALUE
        }
        val payload = StatisticPayload(-1L, element, timestamp)
        StatisticLogger.debug(
            "StatisticTrackerService",
            "toStatisticPayload() converted statistic event $statisticEvent to statistic payload $payload",
        )
        // The slots are cleared before the last suspension. The value of the storing call, or its
        // resumed result at label 2, is returned as the body's result.
        v = null
        x = null
        u = 2
        return cq.d0_2.J(cq.m0_2.a, ae.e_2(repository, payload, null, 9), this)
    }

    /**
     * Resolves the path in x through the LinkHandler's urlRepository, then runs qb.f_2 with the
     * launcher in w, the activity in y and the resolved URL in the hq.n_2.a context.
     */
    private fun s(result: Any?): Any? {
        val label = u
        val suspended = ip.a_2.COROUTINE_SUSPENDED
        val link: Any?
        if (label != 0) {
            if (label != 1) {
                if (label == 2) {
                    dp.a_2.e(result)
                    return dp.z_2.a
                }
                q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            dp.a_2.e(result)
            link = result
        } else {
            dp.a_2.e(result)
            val repository = (v as LinkHandler).urlRepository
            val path = x as String
            u = 1
            link = repository.resolveLink(path, this)
            if (link === suspended) {
                return suspended
            }
        }
        // The resolved link must be a non-null String, otherwise the cast throws before anything
        // is launched.
        val url = link as String
        val block = qb.f_2(w as i.c_2, y as Activity, url, null, 1)
        u = 2
        if (cq.d0_2.J(hq.n_2.a, block, this) === suspended) {
            return suspended
        }
        return dp.z_2.a
    }

    /**
     * Builds a fresh instance of the same kind bound to completion by copying the slots. For kinds
     * whose bodies read the invoke argument, value is stored into the new instance's v. For
     * example, kind 8 becomes g_2(w, y) with v = value, and its body then reads v as the scope.
     */
    override fun create(value: Any?, completion: hp.c_2<*>): hp.c_2<dp.z_2> {
        val continuation = completion as hp.c_2<Any?>
        val lambda = when (t) {
            0 -> g_2(v, x, w, y, continuation, 0)
            1 -> g_2(w, y, continuation, 1).also { it.v = value }
            2 -> g_2(y, continuation, 2).also { it.v = value }
            3 -> g_2(x, w, y, continuation, 3).also { it.v = value }
            // Kinds with typed constructors re-cast their slots here, so a slot holding the wrong
            // type fails at create time.
            4 -> g_2(w as lq.c_2, y as rp.p_2<*, *, *>, continuation)
            5 -> g_2(
                x as androidx.lifecycle.y_2,
                w as androidx.lifecycle.q_2,
                y as rp.p_2<*, *, *>,
                continuation,
            ).also { it.v = value }
            6 -> g_2(v, x, w, y, continuation, 6)
            7 -> g_2(x, w, y, continuation, 7).also { it.v = value }
            8 -> g_2(w, y, continuation, 8).also { it.v = value }
            9 -> g_2(x, w, y, continuation, 9).also { it.v = value }
            10 -> g_2(v, x, w, y, continuation, 10)
            11 -> g_2(y, continuation, 11).also { it.v = value }
            12 -> g_2(x, w, y, continuation, 12)
            13 -> g_2(x, w, y, continuation, 13).also { it.v = value }
            14 -> g_2(x, w, y, continuation, 14).also { it.v = value }
            15 -> g_2(v, x, w, y, continuation, 15)
            16 -> g_2(v, x, w, y, continuation, 16)
            17 -> g_2(w, y, continuation, 17).also { it.v = value }
            18 -> g_2(w, y, continuation, 18).also { it.v = value }
            // The headers for kind 19 are taken from this instance's v, not from value, since the
            // kind 19 body reads v as the header map.
            19 -> g_2(x as jm.d_2, v as Map<*, *>, w as h9.u_2, y as fq.z0_2, continuation)
            20 -> g_2(x as k5.j_2, y as Context, w as y0.w0_2<*>, continuation).also { it.v = value }
            21 -> g_2(x, w, y, continuation, 21).also { it.v = value }
            22 -> g_2(
                x as rp.p_2<*, *, *>,
                w as hq.c_2,
                y as BroadcastReceiver.PendingResult,
                continuation,
            ).also { it.v = value }
            23 -> g_2(x, w, y, continuation, 23).also { it.v = value }
            24 -> g_2(v, x, w, y, continuation, 24)
            25 -> g_2(x, w, y, continuation, 25).also { it.v = value }
            26 -> g_2(v, x, w, y, continuation, 26)
            27 -> g_2(w, y, continuation, 27)
            28 -> g_2(v, x, w, y, continuation, 28)
            else -> g_2(v, x, w, y, continuation, 29)
        }
        return lambda as hp.c_2<dp.z_2>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every call goes through create, so each invoke runs a fresh instance starting at label
        // 0.
        val lambda = create(p1, p2 as hp.c_2<*>) as g_2
        return when (t) {
            // For kinds 1 and 14, invoke reports the suspended marker to its caller whatever the
            // first pass of the body returned.
            1, 14 -> {
                lambda.invokeSuspend(dp.z_2.a)
                ip.a_2.COROUTINE_SUSPENDED
            }
            else -> lambda.invokeSuspend(dp.z_2.a)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = ip.a_2.COROUTINE_SUSPENDED
        val unit = dp.z_2.a
        when (t) {
            // Does nothing when target already equals owner.e.value. Otherwise it runs d_2.c with
            // the current n_2 from w, and after that completes it passes owner.d() to the optional
            // callback stored in y.
            0 -> {
                val target = v
                val owner = x as d_2
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    dp.a_2.e(result)
                } else {
                    dp.a_2.e(result)
                    if (target == owner.e.value) {
                        return unit
                    }
                    val current = (w as y0.w0_2<*>).value as n_2
                    u = 1
                    if (d_2.c(owner, target, current, this, 12) === suspended) {
                        return suspended
                    }
                }
                // The callback is read when it runs, not at launch, so a newer callback stored in
                // y's state is the one invoked, and a null callback is skipped.
                val callback = (y as y0.w0_2<*>).value as rp.l_2<Any?, Any?>?
                callback?.invoke(owner.d())
                return unit
            }
            // Repeats forever with a shared float that starts at 1.0. Each pass hands a k0_2 frame
            // to y0.p_2.q(context).L. Whenever the float is exactly 0, it first waits on a flow
            // built from l0_2 until m0_2 matches, then continues the loop.
            1 -> {
                val label = u
                val remaining: Ref.FloatRef
                val scope: cq.a0_2
                if (label == 0) {
                    dp.a_2.e(result)
                    scope = v as cq.a0_2
                    remaining = Ref.FloatRef()
                    remaining.element = 1.0f
                } else if (label == 1 || label == 2) {
                    remaining = x as Ref.FloatRef
                    scope = v as cq.a0_2
                    dp.a_2.e(result)
                    // After resuming at label 1 with the float at 0, the body waits on the flow
                    // before the next pass. At label 2 that wait has already completed.
                    if (label == 1 && remaining.element == 0.0f) {
                        val condition = l0_2(0, scope)
                        val block = a6.d_2(condition, null, 13)
                        val flow = fq.k_2(block)
                        val predicate = m0_2(2, null)
                        v = scope
                        x = remaining
                        u = 2
                        if (fq.t0_2.l(flow, predicate, this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // The loop has no normal exit. It ends only by suspending, by the context check
                // returning null, or by an exception.
                while (true) {
                    val state = w as y0.w0_2<*>
                    val owner = y as n0_2
                    val frame = k0_2(0, remaining, state, owner, scope)
                    v = scope
                    x = remaining
                    u = 1
                    if (context.I(o2.k1_2.t) != null) {
                        aa.m.c()
                        return null
                    }
                    if (y0.p_2.q(context).L(frame, this) === suspended) {
                        return suspended
                    }
                    if (remaining.element == 0.0f) {
                        val condition = l0_2(0, scope)
                        val block = a6.d_2(condition, null, 13)
                        val flow = fq.k_2(block)
                        val predicate = m0_2(2, null)
                        v = scope
                        x = remaining
                        u = 2
                        if (fq.t0_2.l(flow, predicate, this) === suspended) {
                            return suspended
                        }
                    }
                }
            }
            // Resolves the dashboard widget's URL and then loads it. An empty key resolves
            // widget.url directly. Otherwise the URL of the first DashboardAdWebView with the same
            // key is resolved, and a missing match leaves the URL null.
            2 -> {
                val client = y as DashboardWebViewClient
                val repository = client.urlRepository
                val widget = client.widget
                val scope = v as cq.a0_2?
                val label = u
                val target: DashboardWebViewClient
                var resolvedUrl: String?
                var fromAdWebView = false
                if (label == 0) {
                    dp.a_2.e(result)
                    // A key length of zero selects the local widget URL. Label 2 is then recorded,
                    // and the resolved value is cast to a non-null String.
                    if (widget.key.length <= 0) {
                        ss.d_2.a.a("DashboardWebViewClient -> loadUrl -> loading with local dashboardWidget.url: " + widget.url)
                        val localUrl = widget.url
                        v = null
                        x = client
                        u = 2
                        val loaded = repository.resolveUrl(localUrl, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                        target = client
                        resolvedUrl = loaded as String
                    } else {
                        ss.d_2.a.a(b9.a_2.t("DashboardWebViewClient -> loadUrl -> loading with key ", widget.key, ": "))
                        val widgets = client.dashboard.content.widgets
                        var adWebView: DashboardAdWebView? = null
                        if (widgets != null) {
                            // Only DashboardAdWebView items are considered, and the first one
                            // whose key matches wins, so duplicate keys resolve to the earliest
                            // one.
                            val candidates = ArrayList<Any?>()
                            for (item in widgets) {
                                if (item is DashboardAdWebView) {
                                    candidates.add(item)
                                }
                            }
                            for (candidate in candidates) {
                                if ((candidate as DashboardAdWebView).key == widget.key) {
                                    adWebView = candidate
                                    break
                                }
                            }
                        }
                        if (adWebView == null) {
                            target = client
                            ss.d_2.a.k(b9.a_2.t("DashboardWebViewClient -> loadUrl -> no DashboardAdWebView found for key ", widget.key, ": "))
                            resolvedUrl = null
                        } else {
                            val adUrl = adWebView.url
                            v = scope
                            x = null
                            w = client
                            // Label 1 marks the ad path. On resume the client comes back from w,
                            // and the result may be null.
                            u = 1
                            val loaded = repository.resolveUrl(adUrl, this)
                            if (loaded === suspended) {
                                return suspended
                            }
                            target = client
                            resolvedUrl = loaded as String?
                            fromAdWebView = true
                        }
                    }
                } else if (label == 1) {
                    target = w as DashboardWebViewClient
                    dp.a_2.e(result)
                    resolvedUrl = result as String?
                    fromAdWebView = true
                } else if (label == 2) {
                    target = x as DashboardWebViewClient
                    dp.a_2.e(result)
                    resolvedUrl = result as String
                } else if (label == 3) {
                    dp.a_2.e(result)
                    return unit
                } else {
                    q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // An ad URL that resolves to null logs the same "no DashboardAdWebView found"
                // message as a missing match.
                if (fromAdWebView && resolvedUrl == null) {
                    ss.d_2.a.k(b9.a_2.t("DashboardWebViewClient -> loadUrl -> no DashboardAdWebView found for key ", widget.key, ": "))
                    resolvedUrl = null
                }
                target.url = resolvedUrl
                // isResolving is cleared whether or not a URL was found. The load through ae.e_2
                // in hq.n_2.a runs only for a non-null client URL.
                client.isResolving = false
                val url = client.url
                if (url != null) {
                    val block = ae.e_2(client, url, null, 0)
                    v = null
                    x = null
                    w = null
                    u = 3
                    if (cq.d0_2.J(hq.n_2.a, block, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Runs androidx.lifecycle.q0_2.j with the owner, state and a j_2 block built from the
            // flow in y and the channel in v. Once that call returns, the body calls the channel's
            // o0(null).
            3 -> {
                val label = u
                val channel: eq.r_2<*>
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    channel = v as eq.r_2<*>
                    dp.a_2.e(result)
                } else {
                    dp.a_2.e(result)
                    channel = v as eq.r_2<*>
                    val owner = x as androidx.lifecycle.y_2
                    val state = w as androidx.lifecycle.q_2
                    val flow = y as fq.h_2<*>
                    val block = androidx.lifecycle.j_2(flow, channel, null, 0)
                    // The channel is kept in v across the suspension because o0 is called on it
                    // after the resume.
                    v = channel
                    u = 1
                    if (androidx.lifecycle.q0_2.j(owner, state, block, this) === suspended) {
                        return suspended
                    }
                }
                channel.o0(null)
                return unit
            }
            // Calls c on the lock before running the block. From then on, h(null) is called on it
            // on every exit: normal completion, a throw while starting the block, or a failure
            // delivered when resuming at label 2.
            4 -> {
                val label = u
                val mutex: lq.a_2
                val action: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            val locked = v as lq.a_2
                            try {
                                dp.a_2.e(result)
                            } catch (e: Throwable) {
                                locked.h(null)
                                throw e
                            }
                            locked.h(null)
                            return unit
                        }
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    action = x as jp.i_2
                    mutex = v as lq.a_2
                    dp.a_2.e(result)
                } else {
                    dp.a_2.e(result)
                    val lock = w as lq.c_2
                    val block = y as jp.i_2
                    // The lock and block are saved so that, if c suspends, the label 1 branch
                    // still has both.
                    v = lock
                    x = block
                    u = 1
                    if (lock.c(this) === suspended) {
                        return suspended
                    }
                    mutex = lock
                    action = block
                }
                val outcome = try {
                    // The block is wrapped in androidx.lifecycle.i0_2 and run with cq.d0_2.j. The
                    // lock stays in v so label 2 can call h(null) on it.
                    val scoped = androidx.lifecycle.i0_2(action as rp.p_2<*, *, *>, null, 0)
                    v = mutex
                    x = null
                    u = 2
                    cq.d0_2.j(scoped, this)
                } catch (e: Throwable) {
                    mutex.h(null)
                    throw e
                }
                if (outcome === suspended) {
                    return suspended
                }
                mutex.h(null)
                return unit
            }
            // Builds an h_2 from the owner, state, the invoke scope in v and the block, and runs
            // it with cq.d0_2.J in the context hq.n_2.a.y. Label 1 just finishes.
            5 -> {
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    dp.a_2.e(result)
                } else {
                    dp.a_2.e(result)
                    val scope = v as cq.a0_2
                    val dispatcher = hq.n_2.a.y
                    val owner = x as androidx.lifecycle.y_2
                    val state = w as androidx.lifecycle.q_2
                    val block = y as jp.i_2
                    val repeating = h_2(owner, state, scope, block as rp.p_2<*, *, *>, null)
                    u = 1
                    if (cq.d0_2.J(dispatcher, repeating, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Calls performLogin on the LoginScreen's loginHelper with the screen and the three
            // captured strings, in the order x, w, y.
            6 -> {
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    dp.a_2.e(result)
                } else {
                    dp.a_2.e(result)
                    val host = v as LoginScreen
                    val loginHelper = host.loginHelper
                    val first = x as String
                    val second = w as String
                    val third = y as String
                    u = 1
                    if (loginHelper.performLogin(host, first, second, third, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Downloads the push message's image, then runs ec.b_2 with the notifier, context,
            // message and bitmap Ref in the hq.n_2.a context. A failed download is only logged,
            // and the notification step still runs.
            7 -> {
                val message = x as PushMessage
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    dp.a_2.e(result)
                } else {
                    dp.a_2.e(result)
                    val bitmap = Ref.ObjectRef<Any?>()
                    val imageUrl = message.imageUrl
                    val outcome: Any = try {
                        val connection = URL(imageUrl).openConnection() as HttpURLConnection
                        connection.doInput = true
                        connection.instanceFollowRedirects = true
                        connection.connect()
                        try {
                            // BitmapFactory.decodeStream returns null for data it cannot decode.
                            // The Ref then stays null and the notification step receives no image.
                            bitmap.element = connection.inputStream.use { BitmapFactory.decodeStream(it) }
                        } finally {
                            connection.disconnect()
                        }
                        ss.d_2.a.a("Push -> download image onComplete: $imageUrl")
                        unit
                    } catch (e: Throwable) {
                        // Any throwable from connecting or reading is wrapped in outcome, and
                        // dp.l_2.a(outcome) gives it back for the log line below.
                        dp.k_2(e)
                    }
                    val error = dp.l_2.a(outcome)
                    if (error != null) {
                        ss.d_2.a.e(error, m6.a_2.h("Push -> download image error: ", error.message))
                    }
                    val notifier = w as PushNotifier
                    val context = y as Context
                    val block = ec.b_2(notifier, context, message, bitmap, null, 0)
                    v = null
                    u = 1
                    if (cq.d0_2.J(hq.n_2.a, block, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Collects owned products from queryPurchases into restore items, sends them as a
            // RestorePaymentsRequest through billing.apiExecutor, and reports the outcome on the
            // activity. With no items, it shows the no-subscriptions message and sends nothing.
            8 -> {
                val activity = y as l.k_2
                val billing = w as BillingManager
                val scope = v as cq.a0_2?
                val label = u
                val response: Any?
                if (label == 2) {
                    dp.a_2.e(result)
                    response = result
                } else {
                    val items: ArrayList<Any?>
                    val purchases: Any?
                    if (label != 0) {
                        if (label != 1) {
                            q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // After queryPurchases resumes, the item list started at label 0 comes
                        // back from x, and the purchases come from the result.
                        items = x as ArrayList<Any?>
                        dp.a_2.e(result)
                        purchases = result
                    } else {
                        dp.a_2.e(result)
                        ss.d_2.a.a("Billing -> restoreSubscriptionsToBackend")
                        items = ArrayList()
                        v = scope
                        x = items
                        u = 1
                        purchases = billing.queryPurchases(this)
                        if (purchases === suspended) {
                            return suspended
                        }
                    }
                    // A purchase listing several products yields one item per product not skipped.
                    // For example, products [A skipped, B] give a single item for B.
                    for (purchase in (purchases as ng.o_2).b as List<Purchase>) {
                        for (product in purchase.a()) {
                            val productId = product as String
                            if (billing.shouldSkipProduct(productId)) {
                                se.b0_2.E(
                                    ss.d_2.a,
                                    b9.a_2.t("Billing -> restoreSubscriptionsToBackend -> do not add productId=", productId, " to api-request"),
                                )
                            } else {
                                se.b0_2.d(
                                    ss.d_2.a,
                                    b9.a_2.t("Billing -> restoreSubscriptionsToBackend -> add productId=", productId, " to api-request"),
                                )
                                items.add(BillingManager.toRestoreItem(purchase, productId))
                            }
                        }
                    }
                    // Returns early when every product was skipped or no purchases exist. The
                    // message comes from se.b0_2.b(...).h().
                    if (items.isEmpty()) {
                        se.b0_2.b(activity, R.string.error_restoresubscription_nosubscriptions).h()
                        return unit
                    }
                    val request = RestorePaymentsRequest(items)
                    val executor = billing.apiExecutor
                    v = scope
                    x = null
                    u = 2
                    response = executor.execute(bc.d_2(request, executor, null, 12), this)
                    if (response === suspended) {
                        return suspended
                    }
                }
                val apiResult = response as ApiResult
                if (apiResult is ApiResultSuccess) {
                    val restoreResponse = apiResult.data as RestorePaymentsResponse
                    se.b0_2.d(ss.d_2.a, "Billing -> restoreSubscriptionsToBackend: $restoreResponse")
                    val results = restoreResponse.results
                    if (results != null) {
                        var failedResult: RestorePaymentResult? = null
                        for (entry in results) {
                            // The comparison with "ERROR" is exact and case-sensitive. Only the
                            // first failing entry is logged, and its presence suppresses the
                            // success message.
                            if ((entry as RestorePaymentResult).status == "ERROR") {
                                failedResult = entry
                                break
                            }
                        }
                        if (failedResult != null) {
                            ss.d_2.a.k(m6.a_2.h("Billing -> error restoreSubscriptionsToBackend ", failedResult.message))
                        } else {
                            se.b0_2.w(se.b0_2.b(activity, R.string.prefs_category_subscription_renew_dialogmessage))
                        }
                    } else {
                        // A success whose results list is null is treated like a success with no
                        // errors and shows the renew message.
                        se.b0_2.w(se.b0_2.b(activity, R.string.prefs_category_subscription_renew_dialogmessage))
                    }
                }
                // An error result is only logged. A result that is neither success nor error
                // produces no message at all.
                if (apiResult is ApiResultError) {
                    val error = apiResult.throwable
                    ss.d_2.a.e(error, m6.a_2.h("Billing -> error restoreSubscriptionsToBackend ", error.message))
                }
                return unit
            }
            // Acts on the ordinal of the command in v. Ordinal 0 collects the upstream in x into
            // the state in w. Ordinal 1 does nothing. Ordinal 2 resets the state to the initial
            // value in y, unless y is the fq.t0_2.a marker. Any other ordinal calls v8.v_2.f().
            9 -> {
                val state = w as fq.d1_2<Any?>
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    dp.a_2.e(result)
                } else {
                    dp.a_2.e(result)
                    val ordinal = (v as fq.v0_2).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                v8.v_2.f()
                                return null
                            }
                            // The initial value is compared by identity with the marker before
                            // k(null, initial) is called on the state.
                            val initial = y as Float?
                            if ((initial as Any?) === fq.t0_2.a) {
                                cn.a_2.p("MutableStateFlow.resetReplayCache is not supported")
                                return null
                            }
                            state.k(null, initial)
                        }
                    } else {
                        val upstream = x as fq.h_2<Any?>
                        u = 1
                        if (upstream.b(state, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
            // Chooses how to start collecting the upstream into the state by comparing the
            // strategy in v by identity. w0_2.a collects at once, w0_2.b waits first, and any
            // other strategy drives collection through commands.
            10 -> {
                val upstream = x as fq.h_2<Any?>
                val state = w as fq.d1_2<Any?>
                val label = u
                if (label != 0) {
                    if (label == 1) {
                        dp.a_2.e(result)
                        return unit
                    }
                    if (label != 2) {
                        if (label != 3 && label != 4) {
                            q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        dp.a_2.e(result)
                        return unit
                    }
                    // Label 2 means the wait at 1224 has completed, so execution falls through to
                    // the collection at label 3.
                    dp.a_2.e(result)
                } else {
                    dp.a_2.e(result)
                    val started = v as fq.a1_2
                    if (started === fq.w0_2.a) {
                        u = 1
                        if (upstream.b(state, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    if (started !== fq.w0_2.b) {
                        // The state's h() flow is mapped through the strategy with y0_2, filtered
                        // by z0_2, and passed twice through fq.t0_2.h. Each resulting command is
                        // then handled by a kind 9 block.
                        val commands = fq.t0_2.q(state.h(), fq.y0_2(started, null))
                        val filter = fq.z0_2(2, null, 0)
                        val distinctCommands = fq.t0_2.h(fq.t0_2.h(fq.q_2(commands, filter)))
                        // The kind 9 block gets the upstream, the state and y, the value kind 9
                        // uses on ordinal 2, with a null completion, because fq.t0_2.g supplies
                        // the completion for each command.
                        val collector = g_2(upstream, state, y, null, 9)
                        u = 4
                        if (fq.t0_2.g(distinctCommands, collector, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    // For w0_2.b, collection starts only once the state's h() flow satisfies the
                    // i0_2 predicate. Label 2 records that wait.
                    val subscriptionCount = state.h()
                    val predicate = fq.i0_2(2, null, 0)
                    u = 2
                    if (fq.t0_2.l(subscriptionCount, predicate, this) === suspended) {
                        return suspended
                    }
                }
                u = 3
                if (upstream.b(state, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // While the invoke scope stays active, receives items from the owner's channel f and
            // passes each to g0.k2_2.c together with the owner's a_3 read before the receive.
            // owner.g is set to null on every exit, including exceptions.
            11 -> {
                val owner = y as g0.k2_2
                val label = u
                val scope: cq.a0_2
                if (label == 0) {
                    dp.a_2.e(result)
                    scope = v as cq.a0_2
                } else if (label == 1 || label == 2) {
                    scope = v as cq.a0_2
                } else {
                    q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    if (label == 2) {
                        dp.a_2.e(result)
                    } else if (label == 1) {
                        // The key and target saved before the receive are used after resuming, so
                        // an item is paired with the key read before waiting, even if owner.a_3
                        // changed in between.
                        val pendingKey = w as g0.d2_2
                        val target = x as g0.k2_2
                        dp.a_2.e(result)
                        val item = result as g0.i2_2
                        v = scope
                        x = null
                        w = null
                        u = 2
                        if (g0.k2_2.c(target, pendingKey, item, this) === suspended) {
                            return suspended
                        }
                    }
                    // The activity check reads the scope's context. Once the scope is no longer
                    // active, the loop stops between items and the body returns normally.
                    while (cq.d0_2.w(scope.h())) {
                        val key = owner.a_3
                        val channel = owner.f
                        v = scope
                        x = owner
                        w = key
                        u = 1
                        val received = channel.e(this)
                        if (received === suspended) {
                            return suspended
                        }
                        val item = received as g0.i2_2
                        v = scope
                        x = null
                        w = null
                        u = 2
                        if (g0.k2_2.c(owner, key, item, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    owner.g = null
                    throw e
                }
                owner.g = null
                return unit
            }
            // Reads the whole body from the channel, up to Long.MAX_VALUE bytes, decodes it with
            // the charset in w, and appends it between BODY START and BODY END lines to the
            // builder in y.
            12 -> {
                val log = y as StringBuilder
                val label = u
                if (label != 0 && label != 1) {
                    q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    dp.a_2.e(result)
                }
                // Any failure while reading or decoding leaves text null. For example, a failed
                // read appends "BODY START", "[request body omitted]" and "BODY END" on three
                // lines.
                var text: String? = null
                try {
                    val charset: Charset
                    val packet: Any?
                    if (label != 0) {
                        charset = v as Charset
                        dp.a_2.e(result)
                        packet = result
                    } else {
                        val channel = x as io.ktor.utils.io.n_2
                        charset = w as Charset
                        // The charset is saved in v because the label 1 branch decodes after the
                        // read resumes.
                        v = charset
                        u = 1
                        packet = channel.x(Long.MAX_VALUE, this)
                        if (packet === suspended) {
                            return suspended
                        }
                    }
                    text = fd.c_2.Q(packet as zo.g_2, charset)
                } catch (e: Throwable) {
                    // an unreadable body is logged as omitted below
                }
                if (text == null) {
                    text = "[request body omitted]"
                }
                log.append("BODY START").append('\n').append(text).append('\n').append("BODY END")
                return unit
            }
            // Builds a transaction context from the caller's interceptor and the database's i,
            // runs the block from y in it, and passes the outcome to the continuation in w through
            // resumeWith.
            13 -> {
                val label = u
                val continuation: cq.l_2<Any?>
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    continuation = v as cq.l_2<Any?>
                    dp.a_2.e(result)
                    outcome = result
                } else {
                    dp.a_2.e(result)
                    // The interceptor is taken from the invoke scope's context under hp.d_2.t, so
                    // the transaction work is combined with the caller's interceptor.
                    val interceptor = (v as cq.a0_2).h().I(hp.d_2.t) as cq.w_2
                    val database = x as h9.t_2
                    val element = h9.y_2(interceptor)
                    val context = `as`.b_2.u(interceptor as hp.a_2, element)
                    val transactionId = database.i
                    val transactionContext = context.K(hq.u_2(context, transactionId))
                    continuation = w as cq.l_2<Any?>
                    val block = y as h9.u_2
                    // The continuation is kept in v so that, after a suspension, label 1 can still
                    // resume it with the block's result.
                    v = continuation
                    u = 1
                    outcome = cq.d0_2.J(transactionContext, block, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                continuation.resumeWith(outcome)
                return unit
            }
            // Registers interest in the given tables, syncs the tracker when the observed set
            // changed, and then adds an observer for the table names in y, staying suspended from
            // then on. Every exit after registration decrements the counts again and rethrows.
            14 -> {
                val tableIds = w as IntArray
                val tracker = x as h9.k0_2
                val label = u
                if (label != 0 && label != 1 && label != 2 && label != 3) {
                    q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val failure: Throwable
                if (label == 3) {
                    failure = try {
                        dp.a_2.e(result)
                        // A resume at label 3 always ends in a throwable, either the one from the
                        // result or a bi.b_2(0), and that throwable goes to the count release
                        // below.
                        throw bi.b_2(0)
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    val collector = v as fq.i_2<*>
                    var transactionContext: Any? = null
                    var refresh = false
                    if (label == 1) {
                        dp.a_2.e(result)
                        transactionContext = result
                        refresh = true
                    } else if (label == 2) {
                        dp.a_2.e(result)
                    } else {
                        dp.a_2.e(result)
                        // count the observed tables; a newly observed table needs a sync first
                        val counter = tracker.h
                        // Counts are changed only while holding the counter's ReentrantLock, with
                        // the unlock in a finally.
                        val lock = counter.b as ReentrantLock
                        lock.lock()
                        val changed: Boolean
                        try {
                            val counts = counter.c as LongArray
                            var added = false
                            for (tableId in tableIds) {
                                // The post-increment compares the old value, so this is true only
                                // for a table going from 0 to 1 observer. For example, ids [2, 5]
                                // with counts 0 and 3 become 1 and 4, and the change flag is set
                                // because of table 2.
                                if (counts[tableId]++ == 0L) {
                                    counter.a = true
                                    added = true
                                }
                            }
                            // A change flag left set by earlier activity also forces the sync,
                            // even when no new table was added here.
                            changed = added || counter.a
                        } finally {
                            lock.unlock()
                        }
                        if (changed) {
                            val database = tracker.a
                            v = collector
                            u = 1
                            // The context from qk.b_2.p is passed on to the sync step. A label 1
                            // resume gets it from the result.
                            transactionContext = qk.b_2.p(database, false, this)
                            if (transactionContext === suspended) {
                                return suspended
                            }
                            refresh = true
                        }
                    }
                    if (refresh) {
                        // The a3.n_2 sync runs inside that context before the observer is added,
                        // and label 2 records this step.
                        val sync = a3.n_2(tracker, null, 22)
                        v = collector
                        u = 2
                        if (cq.d0_2.J(transactionContext as hp.g_2, sync, this) === suspended) {
                            return suspended
                        }
                    }
                    failure = try {
                        val previous = Ref.ObjectRef<Any?>()
                        val observers = tracker.i
                        val tableNames = y as Array<String>
                        val observer = f0.h0_2(2, previous, collector, tableNames, tableIds)
                        v = null
                        u = 3
                        // After adding the observer the body always reports suspension. Control
                        // returns here only through a resume at label 3, which ends in the release
                        // path.
                        observers.a(observer, this)
                        return suspended
                    } catch (e: Throwable) {
                        e
                    }
                }
                // Releases every table taken above. The post-decrement is true when a count drops
                // from 1 to 0, which sets the change flag again.
                val counter = tracker.h
                val lock = counter.b as ReentrantLock
                lock.lock()
                try {
                    val counts = counter.c as LongArray
                    for (tableId in tableIds) {
                        if (counts[tableId]-- == 1L) {
                            counter.a = true
                        }
                    }
                } finally {
                    lock.unlock()
                }
                throw failure
            }
            // Calls loginWithToken on the AccountScreen's loginHelper with a DelegatingAdapter for
            // the screen, two strings and the Long expiry from y.
            15 -> {
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    dp.a_2.e(result)
                } else {
                    dp.a_2.e(result)
                    val host = v as AccountScreen
                    val loginHelper = host.loginHelper
                    val callback = DelegatingAdapter(7, host)
                    val first = x as String
                    val second = w as String
                    val expiry = y as Long
                    u = 1
                    if (loginHelper.loginWithToken(callback, null, first, second, expiry, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Opens the issue from x by id through the screen's IssueOpenManagerImpl, with the
            // options, the screen's activity handler and a bc.a_2 callback built from the screen
            // and the launcher in y.
            16 -> {
                val host = v as IssueScreen
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    dp.a_2.e(result)
                } else {
                    dp.a_2.e(result)
                    val issueOpenManager = host.issueOpenManager
                    val issueId = (x as IssueResponse).id
                    val options = w as IssueOpenOptions
                    val issueOpenActivityHandler = host.issueOpenActivityHandler
                    val launcher = y as i.c_2
                    val callback = bc.a_2(4, host, launcher)
                    u = 1
                    if ((issueOpenManager as IssueOpenManagerImpl).openIssue(
                            issueId,
                            options,
                            issueOpenActivityHandler,
                            callback,
                            this,
                        ) === suspended
                    ) {
                        return suspended
                    }
                }
                return unit
            }
            // Copies the BufferedInputStream into the writer's channel t through a pooled
            // ByteBuffer. On failure the throwable is passed to t.h. The buffer goes back to the
            // pool and the stream is closed whether copying succeeds or fails.
            17 -> {
                val input: InputStream = y as BufferedInputStream
                val pool = w as bp.g_2
                val label = u
                val buffer: ByteBuffer
                val writer: io.ktor.utils.io.v_2
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // After a resume at label 1 the same buffer and writer come back from x and v.
                    // A failure in the result skips the copy loop and goes to t.h.
                    buffer = x as ByteBuffer
                    writer = v as io.ktor.utils.io.v_2
                    try {
                        dp.a_2.e(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    dp.a_2.e(result)
                    writer = v as io.ktor.utils.io.v_2
                    buffer = pool.t() as ByteBuffer
                }
                if (failure == null) {
                    try {
                        while (true) {
                            var read: Int
                            do {
                                (buffer as Buffer).clear()
                                // Reads go straight into the buffer's backing array at arrayOffset
                                // plus position. A read of 0 is retried, and -1 ends the copy.
                                read = input.read(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining())
                            } while (read == 0)
                            if (read < 0) {
                                break
                            }
                            (buffer as Buffer).position(buffer.position() + read)
                            (buffer as Buffer).flip()
                            // The position was advanced by the bytes read and the buffer flipped,
                            // so it holds exactly those bytes. For example, 1000 bytes read into
                            // 4096 give position 0 and limit 1000.
                            val channel = writer.t
                            v = writer
                            x = buffer
                            u = 1
                            // O is tried first. Only when bytes remain afterwards does R run, and
                            // label 1 records that possible suspension.
                            channel.O(buffer)
                            if (buffer.hasRemaining() && channel.R(buffer, this) === suspended) {
                                return suspended
                            }
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                if (failure != null) {
                    try {
                        // If t.h itself throws, the buffer is still returned and the stream closed
                        // before that exception propagates.
                        writer.t.h(failure)
                    } catch (e: Throwable) {
                        pool.W(buffer)
                        input.close()
                        throw e
                    }
                }
                pool.W(buffer)
                input.close()
                return unit
            }
            // Same copy as kind 17 but with a pooled ByteArray and a plain InputStream. Each chunk
            // of read bytes is written with P, and the same cleanup runs on every exit.
            18 -> {
                val input = y as InputStream
                val pool = w as bp.g_2
                val label = u
                val buffer: ByteArray
                val writer: io.ktor.utils.io.v_2
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    buffer = x as ByteArray
                    writer = v as io.ktor.utils.io.v_2
                    try {
                        dp.a_2.e(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    dp.a_2.e(result)
                    writer = v as io.ktor.utils.io.v_2
                    buffer = pool.t() as ByteArray
                }
                if (failure == null) {
                    try {
                        while (true) {
                            var read: Int
                            do {
                                // Each read fills the array from index 0. P is given the count, so
                                // bytes left over from an earlier, longer read are not sent.
                                read = input.read(buffer, 0, buffer.size)
                            } while (read == 0)
                            if (read < 0) {
                                break
                            }
                            val channel = writer.t
                            v = writer
                            x = buffer
                            u = 1
                            if (channel.P(buffer, read, this) === suspended) {
                                return suspended
                            }
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                if (failure != null) {
                    try {
                        writer.t.h(failure)
                    } catch (e: Throwable) {
                        pool.W(buffer)
                        input.close()
                        throw e
                    }
                }
                pool.W(buffer)
                input.close()
                return unit
            }
            // Kinds 19, 20 and 22 to 28 run in the private helpers above, which use the same slots
            // and label.
            19 -> return h(result)
            20 -> return j(result)
            // Runs a6.c_2 for the widget, context and id in a context that adds a k5.l_2 built
            // from a new AtomicReference and the invoke argument channel in v.
            21 -> {
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    dp.a_2.e(result)
                } else {
                    dp.a_2.e(result)
                    val channel = v as eq.r_2<*>
                    val reference = AtomicReference<Any?>(null)
                    val element = k5.l_2(reference, channel)
                    val widget = x as uc.b_2
                    val context = w as Context
                    val widgetId = y as k5.c_2
                    val block = a6.c_2(widget, context, widgetId, null, 26)
                    u = 1
                    if (cq.d0_2.J(element, block, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            22 -> return l(result)
            23 -> return m(result)
            24 -> return n(result)
            25 -> return o(result)
            26 -> return p(result)
            27 -> return q(result)
            28 -> return s(result)
            else -> {
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    dp.a_2.e(result)
                } else {
                    dp.a_2.e(result)
                    val manager = v as IssueOpenManagerImpl
                    val options = x as IssueOpenOptions
                    val issueId = w as String
                    val details = y as IssueDetailsResponseWrapper
                    u = 1
                    if (manager.openIssueDetails(issueId, this, options, details) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
        }
    }
}
