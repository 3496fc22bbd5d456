/*
 * Runs one of many unrelated suspend jobs, chosen by an integer kind fixed at construction, such
 * as constraint tracking, widget session teardown, remote image loading, voucher and issue
 * loading, and widget channel setup. The constructors store up to two captured values, and invoke
 * casts them to the types its kind expects. For some kinds the invoke argument also supplies the
 * receiver, such as a registry, scope or message. Kinds can chain: kind 3 builds a kind-2 task and
 * hands it to a session handler, and kind 19 repeatedly invokes another SuspendTask taken from its
 * consumer.
 */
package app.sync

import adapters.ChannelAdapter
import android.app.Activity
import android.support.v4.media.session.s_2
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.glance.session.SessionWorker
import androidx.lifecycle.i_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.AnimatedValue
import animation.CallbackAction
import animation.MotionSpec
import animation.ScopedBlock
import appsessions.WidgetSession
import applying.ApplyConfigTask
import archive.ArchiveFragment
import at.apa.pdfwlclient.ui.appwidget.config.WidgetConfigActivity
import collectors.StateCollector
import com.google.android.gms.internal.measurement.y3_2
import config.ConfigScreen
import app.scheduler.constraints.BaseConstraintController
import controllers.ConstraintListener
import counting.Counter
import drawer.DrawerState
import filters.FailedState
import filters.InputTransform
import filters.LoadedState
import filters.PainterInput
import filters.PainterParams
import filters.PainterStateSink
import filters.Painters
import filters.RemotePainter
import gesture.GestureNode
import handlers.ContentLoader
import handlers.SessionRunBlock
import interaction.PressSource
import io.ktor.utils.io.v_2
import issuelist.IssueListFragment
import issues.IssueItem
import java.util.concurrent.atomic.AtomicInteger
import jobs.SessionJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import listeners.ChannelClickListener
import loaders.ConfigLoader
import loading.FetchFailure
import loading.FetchSuccess
import logging.Logger
import logs.AppLog
import mapping.ResultMapper
import merging.ChannelConsumer
import modifiers.PressModifier
import navigation.IssueNavigator
import remote.ApiRequest
import remote.FetchCall
import results.ApiError
import results.ApiResult
import results.ApiSuccess
import sessions.SessionContext
import sessions.SessionHandlerImpl
import sessions.SessionRegistry
import sheets.SheetController
import shelf.ShelfAction
import shelf.ShelfIssue
import shelfscreen.ShelfFragment
import state.MutableValue
import store.PersistentStore
import store.StateHolder
import store.StoreInitializer
import store.UpdateMessage
import trackers.TrackerLog
import upload.UploadContent
import urls.ChannelsRequest
import vouchers.VoucherListState
import vouchers.VoucherViewModel
import widgetmodel.NewsTickerChannel
import writers.ChannelWriter

/**
 * Suspend block whose behaviour is selected by [kind]; each kind works on up to two captured
 * values and, for some kinds, on the argument it is invoked with.
 */
class SuspendTask private constructor(
	private val kind: Int,
	private val firstArg: Any?,
	private val secondArg: Any?,
	private val position: Int
) : suspend (Any?) -> Any? {

	/**
	 * Stores the single captured value in secondArg and leaves firstArg null and position 0, so
	 * kinds built this way must read only secondArg.
	 */
	constructor(captured: Any?, kind: Int) : this(kind, null, captured, 0)

	constructor(firstArg: Any?, secondArg: Any?, kind: Int) : this(kind, firstArg, secondArg, 0)

	/**
	 * Fixes the kind to 25, the only kind that reads position.
	 */
	constructor(activity: Activity, position: Int, issue: ShelfIssue) : this(25, activity, issue, position)

	/**
	 * Every kind casts its captured values blindly, so a task built with the wrong objects for its
	 * kind fails with a ClassCastException. Any kind number not listed falls to the else branch.
	 */
	override suspend fun invoke(arg: Any?): Any? {
		when (kind) {
			0 -> {
				// Sends a not-met state if no network callback has arrived within one second.
				// trySend does not suspend, and its failure result on a closed channel is ignored
				// here.
				delay(1000L)
				Logger.get().debug(
					WorkConstraintsTracking.TAG,
					"NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
				)
				(secondArg as ProducerScope<ConstraintsState>).trySend(ConstraintsNotMet(7))
				return Unit
			}
			1 -> {
				val loader = firstArg as ContentLoader
				val client = loader.client
				val key = secondArg as String
				val settings = loader.settings
				// Builds the fetch from the loader's own client and settings plus the captured
				// key, and returns whatever the client's request produces.
				return client.request(FetchCall(client, settings, key, null, 0))
			}
			2 -> {
				val registry = arg as SessionRegistry
				val key = (secondArg as WidgetSession).key
				// Removing by key makes a repeated call harmless: once the session is gone, remove
				// yields null and nothing is closed twice.
				val session = registry.sessions.remove(key) as WidgetSession?
				if (session != null) {
					// Teardown closes the event channel, marks the session inactive, then cancels
					// its job.
					session.events.close(null)
					session.active.set(false)
					session.job.cancel(null)
				}
				return Unit
			}
			3 -> {
				val handler = (firstArg as SessionWorker).h
				val session = secondArg as WidgetSession
				// A kind-2 task keeps the session in secondArg and expects the session registry as
				// its invoke argument.
				val task = SuspendTask(session, 2)
				(handler as SessionHandlerImpl).withSessions(task)
				return Unit
			}
			4 -> {
				val worker = secondArg as SessionWorker
				val sessionContext = arg as SessionContext
				val context = worker.a
				val block = ScopedBlock(sessionContext, worker, null, 1)
				val job = SessionJob(worker, sessionContext, null, 4)
				// coroutineScope waits for everything SessionRunBlock launches and returns the
				// block's result as this call's result.
				return coroutineScope(SessionRunBlock(context, job, block, null))
			}
			5 -> {
				val scope = arg as ProducerScope<ConstraintsState>
				val controller = secondArg as BaseConstraintController
				val listener = ConstraintListener(controller, scope)
				val tracker = controller.tracker
				synchronized(tracker.lock) {
					// The add result gates everything below, so registering the same listener
					// again neither restarts tracking nor sends a state.
					if (tracker.listeners.add(listener)) {
						// The first listener starts the tracker with the current system state.
						if (tracker.listeners.size == 1) {
							tracker.currentState = tracker.readSystemState()
							Logger.get().debug(
								TrackerLog.TAG,
								tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
							)
							tracker.startTracking()
						}
						val state: ConstraintsState
						// A constrained current state sends ConstraintsNotMet carrying the
						// controller's reason, otherwise ConstraintsMet, so each new subscriber
						// gets one state at once.
						if (controller.isConstrained(tracker.currentState)) {
							val reason = controller.reason()
							state = ConstraintsNotMet(reason)
						} else {
							state = ConstraintsMet
						}
						scope.trySend(state)
					}
				}
				val removal = CallbackAction(19, controller, listener)
				// Suspends until the producer scope closes, then runs the removal action built
				// from this controller and listener.
				scope.awaitClose(removal)
				return Unit
			}
			6 -> {
				val loader = firstArg as ConfigLoader
				// The config is loaded on the caller's context, and only applying it to the screen
				// switches to the main dispatcher.
				val result = loader.invoke()
				val screen = secondArg as ConfigScreen
				withContext(Dispatchers.Main, ApplyConfigTask(screen, result, null, 27))
				return Unit
			}
			7 -> {
				val scope = arg as CoroutineScope
				val node = secondArg as GestureNode
				val flow = node.events.flow
				// Suspends collecting the node's event flow inside the given scope.
				flow.collect(StateCollector(6, node, scope))
			}
			8 -> {
				val offset = (firstArg as DrawerState).offset as AnimatedValue
				val spec = secondArg as MotionSpec
				// Animates the drawer offset back to 0 with the captured motion spec.
				offset.animateTo(0.0F, spec)
				return Unit
			}
			9 -> {
				val controller = firstArg as SheetController
				val dragState = controller.dragState
				// Animating by the negative current offset brings it to zero, e.g. an offset of
				// 120 gives animateBy(-120). The sheet is marked hidden and the callback runs only
				// after that animation returns.
				dragState.animateBy(0.0F - dragState.offset)
				(controller.host.shown as MutableValue).setValue(false)
				(secondArg as Runnable).run()
				return Unit
			}
			10 -> {
				val viewModel = secondArg as VoucherViewModel
				val client = viewModel.client
				val result = client.request(ApiRequest(client, null, 8)) as ApiResult
				// On success the voucher list is emitted as new state. Only the error branch
				// clears the loading flag here.
				if (result is ApiSuccess) {
					val vouchers = result.data as List<*>
					AppLog.tree.debug("getVoucherData onComplete $vouchers")
					viewModel.state.emit(VoucherListState(vouchers))
				}
				if (result is ApiError) {
					val exception = result.exception
					AppLog.tree.error(exception, "getVoucherList ${exception.message}")
					viewModel.loading.set(false)
				}
				return Unit
			}
			11 -> {
				val fragment = firstArg as ShelfFragment
				val viewModel = fragment.viewModel()
				val item = secondArg as MenuItem
				// An empty query gives false, e.g. "" has length 0, while "abc" gives true.
				val hasQuery = fragment.searchQuery.length > 0
				viewModel.onMenuItemSelected(item, hasQuery)
				return Unit
			}
			12 -> {
				val fragment = firstArg as ShelfFragment
				val viewModel = fragment.viewModel()
				val includeArchive = fragment.includeArchive
				val offset = fragment.offset
				val limit = fragment.limit
				val query = secondArg as String
				// Uses the fragment's current archive flag, offset and limit with the captured
				// query, then passes the result to showResult on a freshly fetched view model.
				val result = viewModel.loadIssues(includeArchive, offset, 0, limit, query) as ApiResult
				fragment.viewModel().showResult(result, 0, false, false)
				return Unit
			}
			13 -> {
				val painter = firstArg as RemotePainter
				val transformed = painter.inputs.transformLatest(InputTransform(null, painter, 0))
				val params = secondArg as PainterParams
				val mapper = ResultMapper(painter, params, null, 17)
				// transformLatest and mapLatest cancel work for an older input when a newer one
				// arrives, so only the latest request's state reaches the sink.
				transformed.mapLatest(mapper).collect(PainterStateSink(0, painter))
				return Unit
			}
			14 -> {
				val painter = secondArg as RemotePainter
				val input = arg as PainterInput
				// Each input is prepared, fetched, and mapped to a loaded state, or to a failed
				// state whose painter is null when the failure has no image.
				val request = painter.prepareRequest(input.request, false)
				val result = input.fetcher.fetch(request)
				return when (result) {
					is FetchSuccess -> {
						val loadedPainter = Painters.fromImage(result.image, result.request.context, painter.quality)
						LoadedState(loadedPainter, result)
					}
					is FetchFailure -> {
						val image = result.image
						val errorPainter = if (image != null) {
							Painters.fromImage(image, result.request.context, painter.quality)
						} else {
							null
						}
						FailedState(errorPainter, result)
					}
					else -> throw NoWhenBranchMatchedException()
				}
			}
			15 -> {
				val events = (firstArg as PressSource).events
				val modifier = secondArg as PressModifier
				// Suspends collecting press events and forwards them to the captured modifier.
				events.collect(i_2(14, modifier))
			}
			16 -> {
				val initializer = arg as StoreInitializer
				val migrations = secondArg as List<*>
				// Hands the captured list and the initializer argument to y3_2.e.
				y3_2.e(migrations, initializer)
				return Unit
			}
			17 -> {
				val block = firstArg as suspend (Any?) -> Any?
				val value = (secondArg as StateHolder).value
				// Reads the holder's value at invoke time, not at construction, and returns the
				// block's own result.
				return block.invoke(value)
			}
			18 -> {
				val message = arg as UpdateMessage
				val store = secondArg as PersistentStore
				store.handleUpdate(message)
				return Unit
			}
			19 -> {
				val consumer = secondArg as ChannelConsumer
				// The counter must be positive on entry, otherwise check throws
				// IllegalStateException before anything is received.
				check(((consumer.counter as Counter).count as AtomicInteger).get() > 0)
				// Keeps handling received values until the last worker is done.
				do {
					(consumer.scope as CoroutineScope).coroutineContext.ensureActive()
					val action = consumer.action as SuspendTask
					val value = (consumer.channel as ReceiveChannel<*>).receive()
					action.invoke(value)
				} while (((consumer.counter as Counter).count as AtomicInteger).decrementAndGet() != 0)
				return Unit
			}
			20 -> {
				val channel = secondArg as NewsTickerChannel
				val activity = firstArg as WidgetConfigActivity
				val widgetStateHelper = activity.widgetStateHelper
				val appWidgetId = activity.appWidgetId
				// The channel is stored as JSON under a per-widget key, e.g. appWidgetId 42 gives
				// "channel_key_42". The widget is then updated with the in-memory channel rather
				// than a reread value.
				val json = Json.encodeToString(NewsTickerChannel.serializer(), channel)
				val editor = widgetStateHelper.preferences.edit()
				editor.putString("channel_key_$appWidgetId", json)
				editor.apply()
				activity.widgetStateHelper.updateWidget(activity.appWidgetId, channel)
				return Unit
			}
			21 -> {
				val binding = secondArg as s_2
				val progress: View = binding.w as ProgressBar
				val activity = firstArg as WidgetConfigActivity
				val hasChannels = activity.widgetStateHelper.hasChannels() as Boolean
				// With no channels, the text view is shown, the progress bar is hidden, and no
				// request is made.
				if (!hasChannels) {
					(binding.u as TextView).visibility = View.VISIBLE
					progress.visibility = View.GONE
					return Unit
				}
				val urlHelper = activity.urlHelper
				val clientSettingsHelper = activity.clientSettingsHelper
				val channelsUrl = clientSettingsHelper.clientSettings.channelsUrl
				// The channel list is requested on the IO dispatcher, while the view updates after
				// it stay on the caller's context.
				val result = withContext(Dispatchers.IO, ChannelsRequest(urlHelper, channelsUrl, null, 0)) as ApiResult
				if (result is ApiSuccess) {
					val channels = result.data as List<*>
					AppLog.tree.debug("WidgetConfigActivity -> parseNewsTickerChannels success: $channels")
					// The adapter receives the key of the channel already saved for this widget,
					// or null when none is saved.
					val selected = activity.widgetStateHelper.getChannel(activity.appWidgetId)?.key
					progress.visibility = View.GONE
					val recycler = binding.v as RecyclerView
					recycler.layoutManager = LinearLayoutManager(recycler.context)
					val clickListener = ChannelClickListener(26, activity)
					recycler.adapter = ChannelAdapter(channels, selected, clickListener)
					recycler.visibility = View.VISIBLE
				}
				if (result is ApiError) {
					val error = result.exception
					AppLog.tree.error(error, "WidgetConfigActivity -> parseNewsTickerChannels error: " + error.message)
					// A failed channel request closes the configuration activity.
					activity.finish()
				}
				return Unit
			}
			22 -> {
				val handler = (firstArg as IssueListFragment).issueOpenActivityHandler
				val issue = secondArg as IssueItem
				// Opens the captured issue through the fragment's handler. Kind 23 does the same
				// using the archive fragment's handler.
				handler.open(issue)
				return Unit
			}
			23 -> {
				val handler = (firstArg as ArchiveFragment).openActivityHandler()
				val issue = secondArg as IssueItem
				handler.open(issue)
				return Unit
			}
			24 -> {
				val viewModel = (firstArg as ArchiveFragment).archiveViewModel()
				val action = secondArg as ShelfAction
				viewModel.onAction(action)
				return Unit
			}
			25 -> {
				// Opens the issue by its id, passing the stored position and the fixed flags true
				// and false.
				IssueNavigator.openIssue(firstArg as Activity, position, (secondArg as ShelfIssue).issueId, true, false)
				return Unit
			}
			else -> {
				val scope = arg as v_2
				val writer = (secondArg as UploadContent).source as ChannelWriter
				// Passes the argument's t to the content source's writeTo.
				writer.writeTo.invoke(scope.t)
				return Unit
			}
		}
	}
}
