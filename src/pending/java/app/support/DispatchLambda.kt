/*
 * Packs many different one-argument callbacks into one class, with kind choosing the behaviour and
 * target and argument cast to whatever that branch needs. The branches cover completing a future,
 * flushing logged text, touch dispatch, modifier updates, popup positioning, layout placement,
 * frame-callback removal, composition setup, channel signalling, store shutdown and navigation.
 * Each cast happens only inside its branch, so a kind paired with the wrong objects fails only
 * when invoked. Most branches return Unit, but kind 4 returns an ErrorMessage and kind 15 returns
 * a StackEntry or null.
 */
package app.support

import android.os.Looper
import android.view.Choreographer
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import bindings.ActivityClientSettingsTestBinding
import channels.ChannelProducer
import channels.ChannelResult
import channels.EventChannel
import channels.FailedResult
import common.EntryFactory
import contexts.EmptyContext
import app.coroutines2.CoroutineLauncher
import coroutines.DeferredResult
import coroutines.ExceptionalCompletion
import futures.Completer
import futures.FutureHandle
import graphics.LayerSpec
import graphics.SimpleLayerSpec
import handlers.ErrorCallback
import input.NetworkType
import input.TouchFilter
import input.TouchHandler
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda
import lambdas.KeyedLambda
import layout.PlaceableItem
import layout.PlacingScope
import messages.UpdateMessage
import navigation.Destination
import navigation.DestinationGraph
import navigation.DestinationNavigator
import navigation.DestinationSteps
import navigation.NavigationController
import navigation.NavigationOptions
import navigation.OptionsBuilder
import navigation.StackEntry
import node.NodeHolder
import output.LogCollector
import platform.AppDatabase
import platform.CompositionWrapper
import platform.ContentSetter
import platform.FrameClock
import platform.FrameTask
import platform.ViewOwners
import popup.ErrorMessage
import popup.PopupLayout
import popup.PositionProvider
import runtime.EffectScope
import sequences.SequenceUtils
import app.dispatch.TaskRunnable
import text.TextUtils2
import ui.AuthorizedContinuation
import ui.Element
import units.Offsets

/**
 * A single-argument lambda whose behaviour is selected by [kind].
 */
class DispatchLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kinds 0 to 15 have explicit branches; any other value uses the fallback, which calls two
     * functions in turn.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // A completion handler that copies a deferred result into a Completer. With no
            // throwable it sets the completed value; with a CancellationException it marks the
            // completer cancelled and tries to cancel its future; any other throwable becomes the
            // completer's exception.
            0 -> {
                val throwable = arg as Throwable?
                val completer = target as Completer
                if (throwable != null) {
                    if (throwable is CancellationException) {
                        completer.cancelled = true
                        val future: FutureHandle? = completer.future
                        // The tag, future and pending fields are cleared only when the delegate
                        // reports a successful cancel; otherwise they keep their values.
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.pending = null
                        }
                    } else {
                        completer.setException(throwable)
                    }
                } else {
                    completer.set((argument as DeferredResult).completedValue())
                }
                return Unit
            }

            // The throwable is ignored. The builder's text is trimmed, ended with a newline,
            // appended to the collector's buffer and then flushed.
            1 -> {
                val throwable = arg as Throwable?
                val collector = target as LogCollector
                val text = (argument as StringBuilder).toString()
                collector.buffer.append(TextUtils2.trim(text).toString()).append('\n')
                collector.flush()
                return Unit
            }

            2 -> {
                val motionEvent = arg as MotionEvent
                val filter = argument as TouchFilter
                // A masked action of 0 is ACTION_DOWN. The handler's Boolean answer to the down
                // event sets the binding to Dispatching or NotDispatching for the gesture. Later
                // events of the gesture are only forwarded, and their results are discarded.
                if (motionEvent.actionMasked == 0) {
                    (target as ActivityClientSettingsTestBinding).value =
                        if ((filter.touchHandler() as TouchHandler).invoke(motionEvent) as Boolean) NetworkType.Dispatching
                        else NetworkType.NotDispatching
                } else {
                    (filter.touchHandler() as TouchHandler).invoke(motionEvent)
                }
                return Unit
            }

            // Merges the incoming element with the argument element and installs the result on the
            // node holder.
            3 -> {
                val element = arg as Element
                (target as NodeHolder).setElement(element.combine(argument as Element?))
                return Unit
            }

            // The effect scope is not used; the popup receives the new position provider before
            // its position is recomputed, so the update uses that provider.
            4 -> {
                val scope = arg as EffectScope?
                val popup = target as PopupLayout
                popup.setPositionProvider(argument as PositionProvider?)
                popup.updatePosition()
                return ErrorMessage()
            }

            5 -> {
                val scope = arg as PlacingScope
                val placeable = target as PlaceableItem
                val zIndex = (argument as AuthorizedContinuation).zIndex
                // Packing position as low bits OR high bits gives (0 and mask) or (0 shl 32) = 0,
                // so the value passed to Offsets.add with the measured offset is 0.
                val position = 0L
                PlacingScope.prepare(scope, placeable)
                placeable.placeAt(
                    Offsets.add((position and 0xffffffffL) or (position shl 32), placeable.measuredOffset),
                    zIndex,
                    null
                )
                return Unit
            }

            // The throwable is ignored; removal happens under the clock's lock so it does not
            // interleave with other code synchronizing on that lock.
            6 -> {
                val throwable = arg as Throwable?
                val clock = target as FrameClock
                val task = argument as FrameTask?
                synchronized(clock.lock) {
                    clock.callbacks.remove(task)
                }
                return Unit
            }

            // Unregisters the frame task from the database's Choreographer whatever the completion
            // cause.
            7 -> {
                val throwable = arg as Throwable?
                ((target as AppDatabase).choreographer as Choreographer).removeFrameCallback(argument as FrameTask?)
                return Unit
            }

            // Does nothing once the wrapper is disposed. The content is always recorded as
            // lastContent. The first call registers the wrapper on the owner's lifecycle, and
            // later calls push the content to the host.
            8 -> {
                val owners = arg as ViewOwners
                val content = argument as Function2<*, *, *>?
                val wrapper = target as CompositionWrapper
                if (!wrapper.disposed) {
                    val owner = owners.lifecycleOwner
                    val view = owners.view
                    val lifecycle = owner.H()
                    wrapper.lastContent = content
                    if (wrapper.addedLifecycle == null) {
                        // Observers must be registered on the view's own thread.
                        if (Looper.myLooper() != view.handler.looper) {
                            // Until the posted task runs, addedLifecycle stays null, so a call
                            // arriving in between takes this path again.
                            view.post(TaskRunnable(23, wrapper, lifecycle))
                        } else {
                            wrapper.addedLifecycle = lifecycle
                            lifecycle.a(wrapper)
                        }
                    } else if (lifecycle.d.compareTo(Lifecycle.State.CREATED) >= 0) {
                        // Reached only once a lifecycle has been added and its state is CREATED or
                        // later (STARTED, RESUMED), so content is not set on a lifecycle below
                        // CREATED.
                        val host = wrapper.original
                        val setter = ContentSetter(wrapper, owners, content)
                        host.setContent(KeyedLambda(-1723985096, setter, true))
                    }
                }
                return Unit
            }

            9 -> {
                // Only the first invocation flips the flag from false to true and sends; every
                // later invocation finds it true and sends nothing.
                if ((target as AtomicBoolean).compareAndSet(false, true)) {
                    (argument as EventChannel).trySend(Unit)
                }
                return Unit
            }

            10 -> {
                // A null name never equals the file's name, so only a change to this exact file
                // triggers a signal.
                if ((arg as String?) == (target as File).name) {
                    val producer = argument as ChannelProducer
                    // trySend does not wait; a FailedResult leads to the blocking send below, any
                    // other result is treated as delivered.
                    val sent = producer.channel.trySend(Unit)
                    if (sent !is FailedResult) {
                        val delivered = sent as Unit
                    } else {
                        // The immediate send failed, so send again while blocking.
                        val resend = androidx.lifecycle.j_2(producer, null, 15)
                        val value = (CoroutineLauncher.launchBlocking(EmptyContext.INSTANCE, resend) as ChannelResult).value
                    }
                }
                return Unit
            }

            11 -> {
                // Reports the throwable, then closes the channel with it and drains every pending
                // update so none is left waiting.
                val throwable = arg as Throwable?
                (target as ErrorCallback).invoke(throwable)
                val channel = (argument as ActivityClientSettingsTestBinding).payload as EventChannel
                channel.close(throwable, false)
                // Holds Unit after each drained message and null once tryReceive yields nothing,
                // which ends the loop.
                var handled: Unit?
                do {
                    val message = ChannelResult.getOrNull(channel.tryReceive())
                    if (message != null) {
                        val completer = (message as UpdateMessage).ack
                        // A null throwable means a normal cancellation, so each waiting update is
                        // failed with a CancellationException instead.
                        val cause = throwable
                            ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                        completer.completeWith(ExceptionalCompletion(cause, false))
                        handled = Unit
                    } else {
                        handled = null
                    }
                } while (handled != null)
                return Unit
            }

            12 -> {
                // Kinds 12 and 13 differ only in reading the z-index from a LayerSpec or a
                // SimpleLayerSpec.
                PlacingScope.placeLayered(arg as PlacingScope?, target as PlaceableItem?, (argument as LayerSpec).zIndex)
                return Unit
            }

            13 -> {
                PlacingScope.placeLayered(arg as PlacingScope?, target as PlaceableItem?, (argument as SimpleLayerSpec).zIndex)
                return Unit
            }

            14 -> {
                // Builds navigation options: pop animations are set to 0 for every destination.
                // Graph destinations get extra pop-up handling below.
                val options = arg as OptionsBuilder
                val controller = argument as NavigationController?
                val animations = options.anim
                animations.popEnter = 0
                animations.popExit = 0
                val destination = target as Destination?
                if (destination is DestinationGraph) {
                    val defaultId = Destination.DEFAULT_ID
                    val iterator = SequenceUtils.generate(destination, DestinationSteps.PARENT).iterator()
                    var current: Destination
                    var currentDestination: Destination?
                    // Pop up to the start destination unless an ancestor is the current entry's parent.
                    do {
                        // With the ancestors exhausted, no ancestor was the current entry's
                        // parent. Popping then targets the last destination reached by following
                        // START steps from the controller's graph, inclusively.
                        if (!iterator.hasNext()) {
                            val startId = DestinationGraph.DEFAULT_START_ID
                            options.popUpToId = (SequenceUtils.last(
                                SequenceUtils.generate(controller!!.graph(), DestinationSteps.START)
                            ) as Destination).id
                            options.inclusive = true
                            break
                        }
                        current = iterator.next() as Destination
                        // The controller must be non-null whenever the target is a graph; the
                        // current entry is read again on each step.
                        val entry = controller!!.currentEntry()
                        currentDestination = entry?.destination
                    } while (current != currentDestination?.parent)
                }
                return Unit
            }

            15 -> {
                // Returns null when the entry has no destination or the navigator declines. When
                // the destination is non-null, the navigator must be non-null too.
                var result: StackEntry? = null
                val entry = arg as StackEntry
                val navigator = target as DestinationNavigator?
                val destination = entry.destination
                if (destination != null) {
                    val navigated = navigator!!.navigate(destination, entry.arguments(), argument as NavigationOptions?)
                    if (navigated != null) {
                        // The same destination reuses the entry. A different one gets a new entry
                        // built with arguments merged from the entry's arguments and with the
                        // navigator state's controller context, host state and store owner.
                        if (navigated == destination) {
                            result = entry
                        } else {
                            val state = navigator.state()
                            val arguments = navigated.mergeArguments(entry.arguments())
                            val owner = state.controller
                            result = EntryFactory.create(
                                owner.context,
                                navigated,
                                arguments,
                                owner.hostState(),
                                owner.storeOwner
                            )
                        }
                    }
                }
                return result
            }

            else -> {
                // The argument must be non-null. A null target function is skipped, but the
                // argument function is always called after it, both with the same value.
                val value = arg!!
                @Suppress("UNCHECKED_CAST")
                (target as Function1<Any, Any?>?)?.invoke(value)
                @Suppress("UNCHECKED_CAST")
                (argument as Function1<Any, Any?>).invoke(value)
                return Unit
            }
        }
    }
}
