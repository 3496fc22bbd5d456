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
import androidx.glance.appwidget.createUniqueRemoteUiName
import androidx.compose.ui.unit.DpSize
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

/**
 * One suspend lambda class serving many unrelated bodies: t picks the body once in the constructor
 * and never changes, u is the step to resume at, and v, x, w, y hold captured values plus anything
 * a body must keep across a suspension.
 */
class g_2 : kotlin.coroutines.jvm.internal.SuspendLambda, kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    @JvmField
    var u: Int = 0

    @JvmField
    val t: Int

    @JvmField
    var x: Any? = null

    @JvmField
    var w: Any? = null

    @JvmField
    val y: Any?

    @JvmField
    var v: Any? = null

    /**
     * Slot layout depends on the constructor: one value goes to y, two to w and y, three to x, w
     * and y, four to v, x, w and y. Every body reads its inputs by slot, so create() must rebuild
     * with the same layout.
     */
    constructor(captured: Any?, completion: kotlin.coroutines.Continuation<Any?>?, kind: Int) : super(2, completion) {
        t = kind
        y = captured
    }

    constructor(first: Any?, second: Any?, completion: kotlin.coroutines.Continuation<Any?>?, kind: Int) : super(2, completion) {
        t = kind
        w = first
        y = second
    }

    constructor(first: Any?, second: Any?, third: Any?, completion: kotlin.coroutines.Continuation<Any?>?, kind: Int) : super(2, completion) {
        t = kind
        x = first
        w = second
        y = third
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: kotlin.coroutines.Continuation<Any?>?,
        kind: Int,
    ) : super(2, completion) {
        t = kind
        v = first
        x = second
        w = third
        y = fourth
    }

    /**
     * Kind 5 stores the block as kotlin.coroutines.jvm.internal.SuspendLambda so invokeSuspend can cast it back to kotlin.jvm.functions.Function2. The scope
     * arrives later through create() into v.
     */
    constructor(
        owner: androidx.lifecycle.Lifecycle,
        state: androidx.lifecycle.Lifecycle.State,
        block: kotlin.jvm.functions.Function2<*, *, *>,
        completion: kotlin.coroutines.Continuation<Any?>?,
    ) : super(2, completion) {
        t = 5
        x = owner
        w = state
        y = block as kotlin.coroutines.jvm.internal.SuspendLambda
    }

    /**
     * Kind 20 puts the size state in w and the context in y, which differs from the generic
     * three-value order. create() passes them back by name for that reason.
     */
    constructor(
        session: androidx.glance.appwidget.AppWidgetSession,
        context: Context,
        size: androidx.compose.runtime.MutableState<*>,
        completion: kotlin.coroutines.Continuation<Any?>?,
    ) : super(2, completion) {
        t = 20
        x = session
        y = context
        w = size
    }

    constructor(mutex: kotlinx.coroutines.sync.MutexImpl, block: kotlin.jvm.functions.Function2<*, *, *>, completion: kotlin.coroutines.Continuation<Any?>?) : super(2, completion) {
        t = 4
        w = mutex
        y = block as kotlin.coroutines.jvm.internal.SuspendLambda
    }

    constructor(
        block: kotlin.jvm.functions.Function2<*, *, *>,
        scope: kotlinx.coroutines.internal.ContextScope,
        pendingResult: BroadcastReceiver.PendingResult,
        completion: kotlin.coroutines.Continuation<Any?>?,
    ) : super(2, completion) {
        t = 22
        x = block as kotlin.coroutines.jvm.internal.SuspendLambda
        w = scope
        y = pendingResult
    }

    /**
     * Kind 19 is the only layout that also fills v at construction; the headers live there, so
     * create() must not overwrite v with the call value.
     */
    constructor(
        source: com.google.firebase.sessions.settings.RemoteSettingsFetcher,
        headers: Map<*, *>,
        onSuccess: h9.u_2,
        onError: fq.z0_2,
        completion: kotlin.coroutines.Continuation<Any?>?,
    ) : super(2, completion) {
        t = 19
        x = source
        v = headers
        w = onSuccess
        y = onError
    }

    // Requests JSON with the given headers and hands it, or an error text, to the callbacks.
    private fun h(result: Any?): Any? {
        val onError = y as fq.z0_2
        val label = u
        val unit = kotlin.Unit
        val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
        // Labels 1 and 2 are set just before the success and error callbacks run. A resume with an
        // exception in either is caught at 195 and also reported through onError, which then moves
        // to label 3.
        val failure: Exception = if (label != 0) {
            if (label != 1 && label != 2) {
                if (label == 3) {
                    kotlin.throwOnFailure(result)
                    return unit
                }
                q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                kotlin.throwOnFailure(result)
                return unit
            } catch (e: Exception) {
                e
            }
        } else {
            kotlin.throwOnFailure(result)
            try {
                val connection = com.google.firebase.sessions.settings.RemoteSettingsFetcher.a(x as com.google.firebase.sessions.settings.RemoteSettingsFetcher).openConnection() as HttpsURLConnection
                connection.requestMethod = "GET"
                connection.setRequestProperty("Accept", "application/json")
                for (entry in (v as Map<*, *>).entries) {
                    connection.setRequestProperty(entry.key as String, entry.value as String)
                }
                val responseCode = connection.responseCode
                // Only 200 counts as success; any other code, including other 2xx codes, goes to
                // onError as "Bad response code: N".
                if (responseCode == 200) {
                    val inputStream = connection.inputStream
                    val reader = BufferedReader(InputStreamReader(inputStream))
                    val builder = StringBuilder()
                    while (true) {
                        // readLine drops line breaks, so a body of "{\n\"a\":1\n}" is joined as
                        // {"a":1}. JSON tolerates this, but line breaks inside string values are
                        // lost.
                        val line = reader.readLine() ?: break
                        builder.append(line)
                    }
                    reader.close()
                    inputStream.close()
                    val json = JSONObject(builder.toString())
                    val onSuccess = w as h9.u_2
                    u = 1
                    if (onSuccess.invoke(json, this) === suspended) {
                        return suspended
                    }
                    return unit
                }
                val message = "Bad response code: $responseCode"
                u = 2
                onError.invoke(message, this)
                return unit
            } catch (e: Exception) {
                e
            }
        }
        // Reached only when an exception was caught. The message is used when present, otherwise
        // the exception's toString, so onError never gets a null text.
        val message = failure.message
        val text = message ?: failure.toString()
        u = 3
        onError.invoke(text, this)
        return unit
    }

    private fun j(result: Any?): Any? {
        val context = y as Context
        val session = x as androidx.glance.appwidget.AppWidgetSession
        val label = u
        val ready: androidx.compose.runtime.ProduceStateScope<Any?>
        var loaded: Any?
        if (label != 0) {
            if (label != 1) {
                q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ready = v as androidx.compose.runtime.ProduceStateScope<Any?>
            kotlin.throwOnFailure(result)
            loaded = result
        } else {
            kotlin.throwOnFailure(result)
            ready = v as androidx.compose.runtime.ProduceStateScope<Any?>
            if (session.i.value == null) {
                val config = session.d.w as t5.f_2?
                if (config != null) {
                    val loader = session.f
                    val key = session.a_3
                    v = ready
                    u = 1
                    loaded = loader.b(context, config, key, this)
                    val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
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
        val sizeState = w as androidx.compose.runtime.MutableState<Any?>
        val current = m1.o_2.j()
        val snapshot = if (current is androidx.compose.runtime.snapshots.MutableSnapshot) current else null
        if (snapshot != null) {
            val mutableSnapshot = snapshot.takeNestedMutableSnapshot(null, null)
            if (mutableSnapshot != null) {
                try {
                    val previous = mutableSnapshot.makeCurrent()
                    try {
                        val widgetId = session.e
                        val options = session.j
                        val id = widgetId.a
                        // Ids from Int.MIN_VALUE through -2 are skipped; no size or options are
                        // read for them, but the loaded value and ready flag below are still set.
                        if (!(Int.MIN_VALUE <= id && id < -1)) {
                            val manager = context.getSystemService("appwidget") as AppWidgetManager
                            val displayMetrics = context.resources.displayMetrics
                            val info = manager.getAppWidgetInfo(widgetId.a)
                            val size: Long
                            if (info == null) {
                                size = 0L
                            } else {
                                // Bit 1 of resizeMode is horizontal resizing, so minResizeWidth
                                // only counts when the widget can be resized that way. With the
                                // bit clear, Int.MAX_VALUE makes minOf return minWidth.
                                val minWidth = minOf(
                                    info.minWidth,
                                    if ((1 and info.resizeMode) != 0) info.minResizeWidth else Int.MAX_VALUE,
                                )
                                val minHeight = minOf(
                                    info.minHeight,
                                    if ((info.resizeMode and 2) != 0) info.minResizeHeight else Int.MAX_VALUE,
                                )
                                // AppWidgetProviderInfo sizes are in pixels; dividing by density
                                // gives dp. For example, minWidth 220 px at density 2.75 gives 80
                                // dp.
                                val density = displayMetrics.density
                                size = androidx.compose.ui.unit.DpSize(minWidth / density, minHeight / density)
                            }
                            sizeState.value = androidx.compose.ui.unit.DpSize(size)
                            // Options are fetched once and kept; a non-null value already present
                            // is not replaced.
                            if (options.value as Bundle? == null) {
                                options.value = manager.getAppWidgetOptions(widgetId.a)
                            }
                        }
                        // A null load leaves the existing session.i value in place; ready is set
                        // to true either way.
                        if (loaded != null) {
                            session.i.value = loaded
                        }
                        ready.value = true
                    } finally {
                        // q(previous) sits in its own finally so it runs even if a write above
                        // throws; c() on the outer finally runs after w().d() or after a failure.
                        androidx.compose.runtime.snapshots.Snapshot.q(previous)
                    }
                    mutableSnapshot.apply().d()
                } finally {
                    mutableSnapshot.dispose()
                }
                return kotlin.Unit
            }
        }
        q9.e_2.l("Cannot create a mutable snapshot of an read-only snapshot")
        return null
    }

    // Runs the broadcast work, then cancels the scope and finishes the broadcast in every case.
    private fun l(result: Any?): Any? {
        val pendingResult = y as BroadcastReceiver.PendingResult
        val scope = w as kotlinx.coroutines.internal.ContextScope
        val label = u
        val receiverScope: kotlinx.coroutines.CoroutineScope?
        if (label == 0) {
            kotlin.throwOnFailure(result)
            receiverScope = v as kotlinx.coroutines.CoroutineScope
        } else if (label == 1) {
            receiverScope = null
        } else {
            q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        var failure: Throwable? = null
        try {
            // CancellationException is rethrown from the inner catch into the outer one, so it is
            // kept as failure and rethrown at the end. Any other error from the block is only
            // logged and the body completes normally.
            try {
                if (label == 0) {
                    val block = x as kotlin.coroutines.jvm.internal.SuspendLambda
                    u = 1
                    val outcome = (block as kotlin.jvm.functions.Function2<Any?, Any?, Any?>).invoke(receiverScope, this)
                    val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                } else {
                    kotlin.throwOnFailure(result)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Log.e("GlanceAppWidget", "BroadcastReceiver execution failed", e)
            }
        } catch (e: Throwable) {
            failure = e
        }
        // Each cleanup step has its own try so a failure in one cannot skip the next. finish()
        // must run on every path or the broadcast stays pending.
        try {
            kotlinx.coroutines.cancel(scope, null)
        } catch (e: Throwable) {
            failure = e
        }
        try {
            pendingResult.finish()
        } catch (e: IllegalStateException) {
            Log.e("GlanceAppWidget", "Error thrown when trying to finish broadcast", e)
        }
        // The failure is thrown only after the scope call and finish() have both run.
        if (failure != null) {
            throw failure
        }
        return kotlin.Unit
    }

    private fun m(result: Any?): Any? {
        val widgetId = w as androidx.glance.appwidget.AppWidgetId
        val application = x as Application
        val label = u
        val unit = kotlin.Unit
        val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
        val manager: s5.l_2
        val hasSession: Any?
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    if (label == 3) {
                        kotlin.throwOnFailure(result)
                        return unit
                    }
                    q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                kotlin.throwOnFailure(result)
                return unit
            }
            manager = v as s5.l_2
            kotlin.throwOnFailure(result)
            hasSession = result
        } else {
            kotlin.throwOnFailure(result)
            manager = v as s5.l_2
            val key = androidx.glance.appwidget.createUniqueRemoteUiName(widgetId)
            v = manager
            u = 1
            hasSession = manager.a(application, key, this)
            if (hasSession === suspended) {
                return suspended
            }
        }
        // With no existing session, a new one is created and handed to manager.b (label 2).
        // Otherwise the stored session for the same key is fetched from manager.a (label 3). Both
        // paths end the body.
        if (!(hasSession as Boolean)) {
            val session = androidx.glance.appwidget.AppWidgetSession(y as androidx.glance.appwidget.GlanceAppWidget, widgetId, 248)
            v = null
            u = 2
            if (manager.b(application, session, this) === suspended) {
                return suspended
            }
        } else {
            val key = androidx.glance.appwidget.createUniqueRemoteUiName(widgetId)
            val session = manager.a.get(key) as androidx.glance.appwidget.AppWidgetSession
            v = null
            u = 3
            if (session.c.d(this, k5.e_2.a) === suspended) {
                return suspended
            }
        }
        return unit
    }

    private fun n(result: Any?): Any? {
        val observer = y as o2.j2_2
        val owner = w as androidx.lifecycle.LifecycleOwner
        val recomposer = x as androidx.compose.runtime.Recomposer
        val label = u
        if (label != 0) {
            if (label != 1) {
                q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // The observer is removed on every exit: a failed resume, a failure while starting
            // recomposer.M, and normal completion at 472.
            try {
                kotlin.throwOnFailure(result)
            } catch (e: Throwable) {
                owner.lifecycle.removeObserver(observer)
                throw e
            }
        } else {
            kotlin.throwOnFailure(result)
            val holder = (v as Ref.ObjectRef<*>).element as o2.r1_2?
            if (holder != null) {
                holder.u = kotlinx.coroutines.CoroutineScope(recomposer.y)
            }
            val outcome = try {
                u = 1
                recomposer.M(this)
            } catch (e: Throwable) {
                owner.lifecycle.removeObserver(observer)
                throw e
            }
            val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        owner.lifecycle.removeObserver(observer)
        return kotlin.Unit
    }

    private fun o(result: Any?): Any? {
        val addonId = y as String
        val viewModel = x as SlideShowViewModel
        val scope = v as kotlinx.coroutines.CoroutineScope?
        val label = u
        val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
        val loaded: Any?
        if (label != 0) {
            if (label != 1) {
                if (label != 2 && label != 3) {
                    q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                kotlin.throwOnFailure(result)
                return kotlin.Unit
            }
            kotlin.throwOnFailure(result)
            loaded = result
        } else {
            kotlin.throwOnFailure(result)
            val service = viewModel.addonRepository.addonService
            val request = w
            v = scope
            u = 1
            loaded = AddonService.safeCall(j9.n_2(request, addonId, service, null, 2), this)
            if (loaded === suspended) {
                return suspended
            }
        }
        // A null list shows the slideshow error text instead of a state.
        val items = loaded as List<*>?
        if (items != null) {
            val images = ArrayList<Any?>(kotlin.collections.collectionSizeOrDefault(items, 10))
            for (item in items) {
                val addon = item as AddonItem
                // Missing captions and image urls become empty strings, so every item yields a
                // SlideImage.
                images.add(SlideImage(addon.caption ?: "", "", addon.imageUrl ?: ""))
            }
            timber.log.Timber.Forest.d("SlideShowViewModel -> loadSlideShowFromAddonList: $images")
            val slideShowState = viewModel.slideShowState
            // The slideshow title is taken from the first item in the list.
            val title = (ep.m.d0(items) as AddonItem).title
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
        return kotlin.Unit
    }

    private fun p(result: Any?): Any? {
        val images = v as ArrayList<*>
        val label = u
        if (label != 0) {
            if (label != 1) {
                q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            kotlin.throwOnFailure(result)
        } else {
            kotlin.throwOnFailure(result)
            timber.log.Timber.Forest.d("SlideShowViewModel -> loadSlideShowFromPaths images: $images")
            val slideShowState = (x as SlideShowViewModel).slideShowState
            val state = SlideShowState(w as String, y as String, images)
            u = 1
            val emitted = slideShowState.c(state, this)
            val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
            if (emitted === suspended) {
                return suspended
            }
        }
        return kotlin.Unit
    }

    private fun q(result: Any?): Any? {
        val event = w as MpsStatisticEvent
        val label = u
        val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
        val service: StatisticTrackerService
        val repository: StatisticRepository
        val converted: Any?
        if (label != 0) {
            if (label != 1) {
                if (label == 2) {
                    kotlin.throwOnFailure(result)
                    return result
                }
                q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            service = x as StatisticTrackerService
            repository = v as StatisticRepository
            kotlin.throwOnFailure(result)
            converted = result
        } else {
            kotlin.throwOnFailure(result)
            StatisticLogger.debug("StatisticTrackerService", "trackStatisticEventLocally() with statistic event $event")
            service = y as StatisticTrackerService
            repository = service.statisticRepository
            v = repository
            x = service
            u = 1
            // Service and repository are kept in x and v across the conversion step and cleared at
            // 605 before the final call.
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
        // Instant.toEpochMilli throws ArithmeticException when the value does not fit in a Long.
        // The timestamp is then clamped to Long.MAX_VALUE for instants after the epoch and to
        // Long.MIN_VALUE otherwise.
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
        v = null
        x = null
        u = 2
        // The result of this call is returned as is. A resume at label 2 likewise returns the
        // resumed result rather than unit.
        return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default, ae.e_2(repository, payload, null, 9), this)
    }

    private fun s(result: Any?): Any? {
        val label = u
        val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
        val link: Any?
        if (label != 0) {
            if (label != 1) {
                if (label == 2) {
                    kotlin.throwOnFailure(result)
                    return kotlin.Unit
                }
                q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            kotlin.throwOnFailure(result)
            link = result
        } else {
            kotlin.throwOnFailure(result)
            val repository = (v as LinkHandler).urlRepository
            val path = x as String
            u = 1
            link = repository.resolveLink(path, this)
            if (link === suspended) {
                return suspended
            }
        }
        // resolveLink's result is cast to a non-null String, and the url is then passed to the
        // qb.f_2 block, which runs through cq.d0_2.J.
        val url = link as String
        val block = qb.f_2(w as androidx.activity.result.ActivityResultLauncher, y as Activity, url, null, 1)
        u = 2
        if (kotlinx.coroutines.withContext(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, block, this) === suspended) {
            return suspended
        }
        return kotlin.Unit
    }

    /**
     * Kinds built from v, x, w, y all carry v as a captured value and do not take the call value.
     * Kinds followed by also { it.v = value } store the call value, usually the scope, in v. Kinds
     * 4, 12 and 27 ignore it.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        val continuation = completion as kotlin.coroutines.Continuation<Any?>
        val lambda = when (t) {
            0 -> g_2(v, x, w, y, continuation, 0)
            1 -> g_2(w, y, continuation, 1).also { it.v = value }
            2 -> g_2(y, continuation, 2).also { it.v = value }
            3 -> g_2(x, w, y, continuation, 3).also { it.v = value }
            4 -> g_2(w as kotlinx.coroutines.sync.MutexImpl, y as kotlin.jvm.functions.Function2<*, *, *>, continuation)
            5 -> g_2(
                x as androidx.lifecycle.Lifecycle,
                w as androidx.lifecycle.Lifecycle.State,
                y as kotlin.jvm.functions.Function2<*, *, *>,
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
            19 -> g_2(x as com.google.firebase.sessions.settings.RemoteSettingsFetcher, v as Map<*, *>, w as h9.u_2, y as fq.z0_2, continuation)
            20 -> g_2(x as androidx.glance.appwidget.AppWidgetSession, y as Context, w as androidx.compose.runtime.MutableState<*>, continuation).also { it.v = value }
            21 -> g_2(x, w, y, continuation, 21).also { it.v = value }
            22 -> g_2(
                x as kotlin.jvm.functions.Function2<*, *, *>,
                w as kotlinx.coroutines.internal.ContextScope,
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
        return lambda as kotlin.coroutines.Continuation<kotlin.Unit>
    }

    /**
     * Bodies 1 and 14 never return the unit result: 1 loops until it suspends or returns null, and
     * 14 either suspends or throws. For these two kinds the suspension marker is returned no
     * matter what the first run gives back.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1, p2 as kotlin.coroutines.Continuation<*>) as g_2
        return when (t) {
            1, 14 -> {
                lambda.invokeSuspend(kotlin.Unit)
                kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
            }
            else -> lambda.invokeSuspend(kotlin.Unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
        val unit = kotlin.Unit
        when (t) {
            0 -> {
                val target = v
                val owner = x as d_2
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        // Any label the body never sets ends here with a null result.
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    kotlin.throwOnFailure(result)
                } else {
                    kotlin.throwOnFailure(result)
                    // If the target already equals owner.e.value, nothing runs and the callback is
                    // not invoked.
                    if (target == owner.e.value) {
                        return unit
                    }
                    val current = (w as androidx.compose.runtime.MutableState<*>).value as n_2
                    u = 1
                    if (d_2.c(owner, target, current, this, 12) === suspended) {
                        return suspended
                    }
                }
                // The callback is read from its state only after the change finishes, so a
                // callback replaced in the meantime is the one that gets called.
                val callback = (y as androidx.compose.runtime.MutableState<*>).value as kotlin.jvm.functions.Function1<Any?, Any?>?
                callback?.invoke(owner.d())
                return unit
            }
            1 -> {
                val label = u
                val remaining: Ref.FloatRef
                val scope: kotlinx.coroutines.CoroutineScope
                if (label == 0) {
                    kotlin.throwOnFailure(result)
                    scope = v as kotlinx.coroutines.CoroutineScope
                    remaining = Ref.FloatRef()
                    // remaining starts at 1.0f and lives in x across suspensions. The frame block
                    // can lower it, and 0.0f means wait before the next frame.
                    remaining.element = 1.0f
                } else if (label == 1 || label == 2) {
                    remaining = x as Ref.FloatRef
                    scope = v as kotlinx.coroutines.CoroutineScope
                    kotlin.throwOnFailure(result)
                    // A frame that suspended resumes here at label 1. This repeats the zero check
                    // that follows a frame which completed without suspending at 775.
                    if (label == 1 && remaining.element == 0.0f) {
                        val condition = l0_2(0, scope)
                        val block = a6.d_2(condition, null, 13)
                        val flow = kotlinx.coroutines.flow.SafeFlow(block)
                        val predicate = m0_2(2, null)
                        v = scope
                        x = remaining
                        u = 2
                        if (kotlinx.coroutines.flow.first(flow, predicate, this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                while (true) {
                    val state = w as androidx.compose.runtime.MutableState<*>
                    val owner = y as n0_2
                    val frame = k0_2(0, remaining, state, owner, scope)
                    v = scope
                    x = remaining
                    // u is set to 1 before the check at 768, so the frame call resumes into the
                    // label 1 branch.
                    u = 1
                    if (context.I(androidx.compose.ui.platform.InfiniteAnimationPolicy.Key) != null) {
                        aa.m.c()
                        return null
                    }
                    if (y0.p_2.q(context).L(frame, this) === suspended) {
                        return suspended
                    }
                    if (remaining.element == 0.0f) {
                        val condition = l0_2(0, scope)
                        val block = a6.d_2(condition, null, 13)
                        val flow = kotlinx.coroutines.flow.SafeFlow(block)
                        val predicate = m0_2(2, null)
                        v = scope
                        x = remaining
                        u = 2
                        if (kotlinx.coroutines.flow.first(flow, predicate, this) === suspended) {
                            return suspended
                        }
                    }
                }
            }
            2 -> {
                val client = y as DashboardWebViewClient
                val repository = client.urlRepository
                val widget = client.widget
                val scope = v as kotlinx.coroutines.CoroutineScope?
                val label = u
                val target: DashboardWebViewClient
                var resolvedUrl: String?
                var fromAdWebView = false
                if (label == 0) {
                    kotlin.throwOnFailure(result)
                    // An empty key loads the widget's own url (label 2). A non-empty key looks up
                    // the first DashboardAdWebView with the same key in the dashboard content
                    // (label 1).
                    if (widget.key.length <= 0) {
                        timber.log.Timber.Forest.d("DashboardWebViewClient -> loadUrl -> loading with local dashboardWidget.url: " + widget.url)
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
                        timber.log.Timber.Forest.d(b9.a_2.t("DashboardWebViewClient -> loadUrl -> loading with key ", widget.key, ": "))
                        val widgets = client.dashboard.content.widgets
                        var adWebView: DashboardAdWebView? = null
                        if (widgets != null) {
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
                        // No matching ad entry leaves resolvedUrl null; fromAdWebView stays false,
                        // so the not-found message is logged only once.
                        if (adWebView == null) {
                            target = client
                            timber.log.Timber.Forest.w(b9.a_2.t("DashboardWebViewClient -> loadUrl -> no DashboardAdWebView found for key ", widget.key, ": "))
                            resolvedUrl = null
                        } else {
                            val adUrl = adWebView.url
                            v = scope
                            x = null
                            w = client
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
                    kotlin.throwOnFailure(result)
                    resolvedUrl = result as String?
                    fromAdWebView = true
                } else if (label == 2) {
                    target = x as DashboardWebViewClient
                    kotlin.throwOnFailure(result)
                    resolvedUrl = result as String
                } else if (label == 3) {
                    kotlin.throwOnFailure(result)
                    return unit
                } else {
                    q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // A matching ad entry whose url resolves to null logs the same not-found message
                // as a missing entry.
                if (fromAdWebView && resolvedUrl == null) {
                    timber.log.Timber.Forest.w(b9.a_2.t("DashboardWebViewClient -> loadUrl -> no DashboardAdWebView found for key ", widget.key, ": "))
                    resolvedUrl = null
                }
                // The url is written even when null, and isResolving is cleared either way.
                // Loading only runs when client.url is non-null afterwards.
                target.url = resolvedUrl
                client.isResolving = false
                val url = client.url
                if (url != null) {
                    val block = ae.e_2(client, url, null, 0)
                    v = null
                    x = null
                    w = null
                    u = 3
                    if (kotlinx.coroutines.withContext(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            3 -> {
                val label = u
                val channel: kotlinx.coroutines.channels.ProducerScope<*>
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    channel = v as kotlinx.coroutines.channels.ProducerScope<*>
                    kotlin.throwOnFailure(result)
                } else {
                    kotlin.throwOnFailure(result)
                    channel = v as kotlinx.coroutines.channels.ProducerScope<*>
                    val owner = x as androidx.lifecycle.Lifecycle
                    val state = w as androidx.lifecycle.Lifecycle.State
                    val flow = y as kotlinx.coroutines.flow.Flow<*>
                    val block = androidx.lifecycle.j_2(flow, channel, null, 0)
                    v = channel
                    u = 1
                    if (androidx.lifecycle.repeatOnLifecycle(owner, state, block, this) === suspended) {
                        return suspended
                    }
                }
                // channel.o0(null) runs only after the block finishes normally; a failure from the
                // block skips it.
                channel.o0(null)
                return unit
            }
            4 -> {
                val label = u
                val mutex: kotlinx.coroutines.sync.Mutex
                val action: Any?
                if (label != 0) {
                    if (label != 1) {
                        // Label 2 is the resume of the locked block. mutex.h(null) runs on every
                        // exit once lock.c has succeeded: on a failed resume, a failure while
                        // starting the block, and normal completion.
                        if (label == 2) {
                            val locked = v as kotlinx.coroutines.sync.Mutex
                            try {
                                kotlin.throwOnFailure(result)
                            } catch (e: Throwable) {
                                locked.unlock(null)
                                throw e
                            }
                            locked.unlock(null)
                            return unit
                        }
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    action = x as kotlin.coroutines.jvm.internal.SuspendLambda
                    mutex = v as kotlinx.coroutines.sync.Mutex
                    kotlin.throwOnFailure(result)
                } else {
                    kotlin.throwOnFailure(result)
                    val lock = w as kotlinx.coroutines.sync.MutexImpl
                    val block = y as kotlin.coroutines.jvm.internal.SuspendLambda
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
                    val scoped = androidx.lifecycle.i0_2(action as kotlin.jvm.functions.Function2<*, *, *>, null, 0)
                    v = mutex
                    x = null
                    u = 2
                    kotlinx.coroutines.coroutineScope(scoped, this)
                } catch (e: Throwable) {
                    mutex.unlock(null)
                    throw e
                }
                if (outcome === suspended) {
                    return suspended
                }
                mutex.unlock(null)
                return unit
            }
            5 -> {
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    kotlin.throwOnFailure(result)
                } else {
                    kotlin.throwOnFailure(result)
                    val scope = v as kotlinx.coroutines.CoroutineScope
                    val dispatcher = kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher.y
                    val owner = x as androidx.lifecycle.Lifecycle
                    val state = w as androidx.lifecycle.Lifecycle.State
                    val block = y as kotlin.coroutines.jvm.internal.SuspendLambda
                    val repeating = h_2(owner, state, scope, block as kotlin.jvm.functions.Function2<*, *, *>, null)
                    u = 1
                    if (kotlinx.coroutines.withContext(dispatcher, repeating, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            6 -> {
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    kotlin.throwOnFailure(result)
                } else {
                    kotlin.throwOnFailure(result)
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
            7 -> {
                val message = x as PushMessage
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    kotlin.throwOnFailure(result)
                } else {
                    kotlin.throwOnFailure(result)
                    val bitmap = Ref.ObjectRef<Any?>()
                    val imageUrl = message.imageUrl
                    // A failed download is kept as a result value and logged rather than thrown,
                    // so the notification block still runs with bitmap.element possibly null.
                    // BitmapFactory.decodeStream also returns null for data it cannot decode.
                    val outcome: Any = try {
                        val connection = URL(imageUrl).openConnection() as HttpURLConnection
                        connection.doInput = true
                        // HttpURLConnection follows redirects only within the same protocol, so an
                        // http to https redirect is not followed.
                        connection.instanceFollowRedirects = true
                        connection.connect()
                        bitmap.element = BitmapFactory.decodeStream(connection.inputStream)
                        timber.log.Timber.Forest.d("Push -> download image onComplete: $imageUrl")
                        unit
                    } catch (e: Throwable) {
                        kotlin.Result.Failure(e)
                    }
                    val error = dp.l_2.a(outcome)
                    if (error != null) {
                        timber.log.Timber.Forest.e(error, m6.a_2.h("Push -> download image error: ", error.message))
                    }
                    val notifier = w as PushNotifier
                    val context = y as Context
                    val block = ec.b_2(notifier, context, message, bitmap, null, 0)
                    v = null
                    u = 1
                    if (kotlinx.coroutines.withContext(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            8 -> {
                val activity = y as androidx.appcompat.app.AppCompatActivity
                val billing = w as BillingManager
                val scope = v as kotlinx.coroutines.CoroutineScope?
                val label = u
                val response: Any?
                if (label == 2) {
                    kotlin.throwOnFailure(result)
                    response = result
                } else {
                    val items: ArrayList<Any?>
                    val purchases: Any?
                    if (label != 0) {
                        if (label != 1) {
                            q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        items = x as ArrayList<Any?>
                        kotlin.throwOnFailure(result)
                        purchases = result
                    } else {
                        kotlin.throwOnFailure(result)
                        timber.log.Timber.Forest.d("Billing -> restoreSubscriptionsToBackend")
                        items = ArrayList()
                        v = scope
                        x = items
                        u = 1
                        purchases = billing.queryPurchases(this)
                        if (purchases === suspended) {
                            return suspended
                        }
                    }
                    // Each product of each purchase is checked on its own. A purchase with several
                    // products can add several restore items, and skipped products are logged but
                    // never sent.
                    for (purchase in (purchases as ng.o_2).b as List<Purchase>) {
                        for (product in purchase.a()) {
                            val productId = product as String
                            if (billing.shouldSkipProduct(productId)) {
                                se.b0_2.E(
                                    timber.log.Timber.Forest,
                                    b9.a_2.t("Billing -> restoreSubscriptionsToBackend -> do not add productId=", productId, " to api-request"),
                                )
                            } else {
                                se.b0_2.d(
                                    timber.log.Timber.Forest,
                                    b9.a_2.t("Billing -> restoreSubscriptionsToBackend -> add productId=", productId, " to api-request"),
                                )
                                items.add(BillingManager.toRestoreItem(purchase, productId))
                            }
                        }
                    }
                    // With nothing to restore, a message is shown and no request is made.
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
                    se.b0_2.d(timber.log.Timber.Forest, "Billing -> restoreSubscriptionsToBackend: $restoreResponse")
                    val results = restoreResponse.results
                    if (results != null) {
                        var failedResult: RestorePaymentResult? = null
                        // Only the first result with status "ERROR" is logged, and in that case no
                        // success message is shown. A null results list counts as success.
                        for (entry in results) {
                            if ((entry as RestorePaymentResult).status == "ERROR") {
                                failedResult = entry
                                break
                            }
                        }
                        if (failedResult != null) {
                            timber.log.Timber.Forest.w(m6.a_2.h("Billing -> error restoreSubscriptionsToBackend ", failedResult.message))
                        } else {
                            se.b0_2.w(se.b0_2.b(activity, R.string.prefs_category_subscription_renew_dialogmessage))
                        }
                    } else {
                        se.b0_2.w(se.b0_2.b(activity, R.string.prefs_category_subscription_renew_dialogmessage))
                    }
                }
                // This is checked separately from ApiResultSuccess; a result of neither type is
                // ignored without any message.
                if (apiResult is ApiResultError) {
                    val error = apiResult.throwable
                    timber.log.Timber.Forest.e(error, m6.a_2.h("Billing -> error restoreSubscriptionsToBackend ", error.message))
                }
                return unit
            }
            9 -> {
                val state = w as kotlinx.coroutines.flow.StateFlowImpl<Any?>
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    kotlin.throwOnFailure(result)
                } else {
                    kotlin.throwOnFailure(result)
                    // Ordinal 0 collects upstream into state and suspends. Ordinal 1 does nothing.
                    // Ordinal 2 writes the initial value back into state. Any other ordinal goes
                    // to v8.v_2.f().
                    val ordinal = (v as kotlinx.coroutines.flow.SharingCommand).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                v8.v_2.f()
                                return null
                            }
                            val initial = y as Float?
                            if ((initial as Any?) === kotlinx.coroutines.flow.NO_VALUE) {
                                cn.a_2.p("MutableStateFlow.resetReplayCache is not supported")
                                return null
                            }
                            state.updateState(null, initial)
                        }
                    } else {
                        val upstream = x as kotlinx.coroutines.flow.Flow<Any?>
                        u = 1
                        if (upstream.collect(state, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
            10 -> {
                val upstream = x as kotlinx.coroutines.flow.Flow<Any?>
                val state = w as kotlinx.coroutines.flow.StateFlowImpl<Any?>
                val label = u
                if (label != 0) {
                    if (label == 1) {
                        kotlin.throwOnFailure(result)
                        return unit
                    }
                    if (label != 2) {
                        if (label != 3 && label != 4) {
                            q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        kotlin.throwOnFailure(result)
                        return unit
                    }
                    kotlin.throwOnFailure(result)
                } else {
                    kotlin.throwOnFailure(result)
                    val started = v as kotlinx.coroutines.flow.SharingStarted
                    // kotlinx.coroutines.flow.SharingStarted.Eagerly collects immediately (label 1). kotlinx.coroutines.flow.SharingStarted.Lazily first waits until the
                    // subscription count passes the i0_2 predicate (label 2), then collects (label
                    // 3). Any other value feeds its command flow, filtered and passed through
                    // kotlinx.coroutines.flow.distinctUntilChanged twice, into a kind 9 collector (label 4).
                    if (started === kotlinx.coroutines.flow.SharingStarted.Eagerly) {
                        u = 1
                        if (upstream.collect(state, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    if (started !== kotlinx.coroutines.flow.SharingStarted.Lazily) {
                        val commands = kotlinx.coroutines.flow.transformLatest(state.subscriptionCount, fq.y0_2(started, null))
                        val filter = fq.z0_2(2, null, 0)
                        val distinctCommands = kotlinx.coroutines.flow.distinctUntilChanged(kotlinx.coroutines.flow.distinctUntilChanged(fq.q_2(commands, filter)))
                        // The kind 9 collector receives the same upstream, state and y, so y must
                        // hold the initial value used at 1155.
                        val collector = g_2(upstream, state, y, null, 9)
                        u = 4
                        if (kotlinx.coroutines.flow.collectLatest(distinctCommands, collector, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    val subscriptionCount = state.subscriptionCount
                    val predicate = fq.i0_2(2, null, 0)
                    u = 2
                    if (kotlinx.coroutines.flow.first(subscriptionCount, predicate, this) === suspended) {
                        return suspended
                    }
                }
                u = 3
                if (upstream.collect(state, this) === suspended) {
                    return suspended
                }
                return unit
            }
            11 -> {
                val owner = y as g0.k2_2
                val label = u
                val scope: kotlinx.coroutines.CoroutineScope
                if (label == 0) {
                    kotlin.throwOnFailure(result)
                    scope = v as kotlinx.coroutines.CoroutineScope
                } else if (label == 1 || label == 2) {
                    scope = v as kotlinx.coroutines.CoroutineScope
                } else {
                    q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    if (label == 2) {
                        kotlin.throwOnFailure(result)
                    } else if (label == 1) {
                        // Key and owner are saved before the receive suspends, so the item is
                        // handled with the key read before that receive, not one read afterwards.
                        val pendingKey = w as androidx.compose.foundation.gestures.ScrollingLogic
                        val target = x as g0.k2_2
                        kotlin.throwOnFailure(result)
                        val item = result as g0.i2_2
                        v = scope
                        x = null
                        w = null
                        u = 2
                        if (g0.k2_2.c(target, pendingKey, item, this) === suspended) {
                            return suspended
                        }
                    }
                    // The loop runs while the scope's context passes cq.d0_2.w. Each item is
                    // received (label 1) and then handled (label 2) before the next receive.
                    while (kotlinx.coroutines.isActive(scope.coroutineContext)) {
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
                    // owner.g is cleared on every exit, normal or failed.
                    owner.g = null
                    throw e
                }
                owner.g = null
                return unit
            }
            12 -> {
                val log = y as StringBuilder
                val label = u
                if (label != 0 && label != 1) {
                    q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    kotlin.throwOnFailure(result)
                }
                var text: String? = null
                try {
                    val charset: Charset
                    val packet: Any?
                    if (label != 0) {
                        charset = v as Charset
                        kotlin.throwOnFailure(result)
                        packet = result
                    } else {
                        val channel = x as io.ktor.utils.io.n_2
                        charset = w as Charset
                        v = charset
                        u = 1
                        // Long.MAX_VALUE is used as the read limit so the whole body is taken in
                        // one packet.
                        packet = channel.x(Long.MAX_VALUE, this)
                        if (packet === suspended) {
                            return suspended
                        }
                    }
                    text = fd.c_2.Q(packet as zo.g_2, charset)
                } catch (e: Throwable) {
                    // an unreadable body is logged as omitted below
                }
                // A failed read or decode, or a null text, is logged as the placeholder. The BODY
                // START and BODY END markers are written in every case.
                if (text == null) {
                    text = "[request body omitted]"
                }
                log.append("BODY START").append('\n').append(text).append('\n').append("BODY END")
                return unit
            }
            13 -> {
                val label = u
                val continuation: kotlinx.coroutines.CancellableContinuation<Any?>
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    continuation = v as kotlinx.coroutines.CancellableContinuation<Any?>
                    kotlin.throwOnFailure(result)
                    outcome = result
                } else {
                    kotlin.throwOnFailure(result)
                    val interceptor = (v as kotlinx.coroutines.CoroutineScope).coroutineContext.get(kotlin.coroutines.ContinuationInterceptor.Key) as kotlinx.coroutines.CoroutineDispatcher
                    val database = x as androidx.room.RoomDatabase
                    val element = androidx.room.TransactionElement(interceptor)
                    val context = `as`.b_2.u(interceptor as kotlin.coroutines.AbstractCoroutineContextElement, element)
                    val transactionId = database.suspendingTransactionId
                    val transactionContext = context.plus(kotlinx.coroutines.internal.ThreadLocalElement(context, transactionId))
                    continuation = w as kotlinx.coroutines.CancellableContinuation<Any?>
                    val block = y as h9.u_2
                    v = continuation
                    u = 1
                    outcome = kotlinx.coroutines.withContext(transactionContext, block, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // The transaction block's outcome is passed to the waiting continuation held in v.
                continuation.resumeWith(outcome)
                return unit
            }
            14 -> {
                val tableIds = w as IntArray
                val tracker = x as h9.k0_2
                val label = u
                if (label != 0 && label != 1 && label != 2 && label != 3) {
                    q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val failure: Throwable
                // Label 3 follows the observer call at 1422, which has no normal result. A resume
                // there always becomes a failure, so the table counts below are still released.
                if (label == 3) {
                    failure = try {
                        kotlin.throwOnFailure(result)
                        throw bi.b_2(0)
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    val collector = v as kotlinx.coroutines.flow.FlowCollector<*>
                    var transactionContext: Any? = null
                    var refresh = false
                    if (label == 1) {
                        kotlin.throwOnFailure(result)
                        transactionContext = result
                        refresh = true
                    } else if (label == 2) {
                        kotlin.throwOnFailure(result)
                    } else {
                        kotlin.throwOnFailure(result)
                        // count the observed tables; a newly observed table needs a sync first
                        val counter = tracker.h
                        val lock = counter.b as ReentrantLock
                        lock.lock()
                        val changed: Boolean
                        try {
                            val counts = counter.c as LongArray
                            var added = false
                            for (tableId in tableIds) {
                                // A count going from 0 to 1 marks a newly observed table and sets
                                // counter.a. For table ids [2, 5] with counts 0 and 1, table 2
                                // sets the flag and table 5 just becomes 2.
                                if (counts[tableId]++ == 0L) {
                                    counter.a = true
                                    added = true
                                }
                            }
                            // A sync also runs when counter.a was already set earlier, even if no
                            // table here is new.
                            changed = added || counter.a
                        } finally {
                            lock.unlock()
                        }
                        if (changed) {
                            val database = tracker.a
                            v = collector
                            u = 1
                            // The transaction context from qk.b_2.p is kept in the local and in
                            // result, so the sync at 1411 runs inside it on both the direct and
                            // the resumed path.
                            transactionContext = qk.b_2.p(database, false, this)
                            if (transactionContext === suspended) {
                                return suspended
                            }
                            refresh = true
                        }
                    }
                    if (refresh) {
                        val sync = a3.n_2(tracker, null, 22)
                        v = collector
                        u = 2
                        if (kotlinx.coroutines.withContext(transactionContext as kotlin.coroutines.CoroutineContext, sync, this) === suspended) {
                            return suspended
                        }
                    }
                    // observers.a is expected to suspend, so this path always returns the
                    // suspension marker. An exception thrown before suspending is caught and
                    // released below like any other failure.
                    failure = try {
                        val previous = Ref.ObjectRef<Any?>()
                        val observers = tracker.i
                        val tableNames = y as Array<String>
                        val observer = f0.h0_2(2, previous, collector, tableNames, tableIds)
                        v = null
                        u = 3
                        observers.a(observer, this)
                        return suspended
                    } catch (e: Throwable) {
                        e
                    }
                }
                // Each count taken at 1387 is given back here. A count that reaches zero sets
                // counter.a so the tracker updates its observed tables. The lock is held only for
                // the counting, never across a suspension.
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
            15 -> {
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    kotlin.throwOnFailure(result)
                } else {
                    kotlin.throwOnFailure(result)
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
            16 -> {
                val host = v as IssueScreen
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    kotlin.throwOnFailure(result)
                } else {
                    kotlin.throwOnFailure(result)
                    val issueOpenManager = host.issueOpenManager
                    val issueId = (x as IssueResponse).id
                    val options = w as IssueOpenOptions
                    val issueOpenActivityHandler = host.issueOpenActivityHandler
                    val launcher = y as androidx.activity.result.ActivityResultLauncher
                    // bc.a_2 receives both the screen and the launcher from y.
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
            17 -> {
                val input: InputStream = y as BufferedInputStream
                val pool = w as bp.g_2
                val label = u
                val buffer: ByteBuffer
                val writer: io.ktor.utils.io.WriterScope
                // A failure on resume or in the copy loop is recorded instead of thrown, so the
                // buffer is returned to the pool and the input is closed on every path.
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    buffer = x as ByteBuffer
                    writer = v as io.ktor.utils.io.WriterScope
                    try {
                        kotlin.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    kotlin.throwOnFailure(result)
                    writer = v as io.ktor.utils.io.WriterScope
                    buffer = pool.t() as ByteBuffer
                }
                if (failure == null) {
                    try {
                        while (true) {
                            var read: Int
                            do {
                                (buffer as Buffer).clear()
                                // read() fills the backing array directly, so position is advanced
                                // by hand and flip() makes exactly the bytes read available for
                                // writing.
                                read = input.read(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining())
                            } while (read == 0)
                            if (read < 0) {
                                break
                            }
                            (buffer as Buffer).position(buffer.position() + read)
                            (buffer as Buffer).flip()
                            val channel = writer.channel
                            v = writer
                            x = buffer
                            u = 1
                            channel.O(buffer)
                            // The suspending write only runs when O left bytes in the buffer.
                            // buffer and writer are saved in x and v so the loop can continue
                            // after resuming.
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
                        // The failure is passed to writer.channel.h. If that call itself throws, the
                        // buffer is still returned and the input closed before rethrowing.
                        writer.channel.h(failure)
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
            18 -> {
                val input = y as InputStream
                val pool = w as bp.g_2
                val label = u
                val buffer: ByteArray
                val writer: io.ktor.utils.io.WriterScope
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    buffer = x as ByteArray
                    writer = v as io.ktor.utils.io.WriterScope
                    try {
                        kotlin.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    kotlin.throwOnFailure(result)
                    writer = v as io.ktor.utils.io.WriterScope
                    buffer = pool.t() as ByteArray
                }
                if (failure == null) {
                    try {
                        while (true) {
                            var read: Int
                            do {
                                // The count from read() is passed to P, so only the bytes actually
                                // read are written even when the array is only partly filled.
                                read = input.read(buffer, 0, buffer.size)
                            } while (read == 0)
                            if (read < 0) {
                                break
                            }
                            val channel = writer.channel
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
                        writer.channel.h(failure)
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
            19 -> return h(result)
            20 -> return j(result)
            21 -> {
                val label = u
                if (label != 0) {
                    if (label != 1) {
                        q9.e_2.l("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    kotlin.throwOnFailure(result)
                } else {
                    kotlin.throwOnFailure(result)
                    val channel = v as kotlinx.coroutines.channels.ProducerScope<*>
                    val reference = AtomicReference<Any?>(null)
                    // A fresh AtomicReference holding null is wrapped with the channel into the
                    // context element for a6.c_2, so each run starts with an empty reference.
                    val element = k5.l_2(reference, channel)
                    val widget = x as androidx.glance.appwidget.GlanceAppWidget
                    val context = w as Context
                    val widgetId = y as androidx.glance.appwidget.AppWidgetId
                    val block = a6.c_2(widget, context, widgetId, null, 26)
                    u = 1
                    if (kotlinx.coroutines.withContext(element, block, this) === suspended) {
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
                    kotlin.throwOnFailure(result)
                } else {
                    kotlin.throwOnFailure(result)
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
