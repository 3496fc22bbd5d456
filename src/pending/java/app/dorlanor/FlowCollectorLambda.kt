package app.dorlanor

import download.DownloadSection
import download.ProgressData

/**
 * Holds the captured values of several flow collectors; [kind] selects the body that runs.
 */
class FlowCollectorLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val progressData = value as ProgressData
                val entries = progressData.entries
                val key = first as String
                // An absent key leaves downloadProgress untouched. A present key with a null
                // section sets it to 0.
                if (entries.containsKey(key)) {
                    val progressFlow = (second as DorlaNorViewModel).downloadProgress
                    val section = progressData.entries[key] as DownloadSection?
                    val progress = section?.progress ?: 0.0f
                    progressFlow.k(null, progress)
                }
            }
            1 -> {
                // Emits while the predicate holds, then aborts the flow.
                if ((first as fq.z0_2).invoke(value) as Boolean) {
                    (second as kotlinx.coroutines.flow.FlowCollector<Any?>).emit(value)
                } else {
                    throw kotlinx.coroutines.flow.internal.AbortFlowException(this)
                }
            }
            2 -> {
                val downstream = first as kotlinx.coroutines.flow.FlowCollector<Any?>
                // Values the predicate rejects are dropped without ending the flow.
                if ((second as kotlin.jvm.internal.ClassReference).isInstance(value)) {
                    downstream.emit(value)
                }
            }
            3 -> {
                val downstream = first as kotlinx.coroutines.flow.FlowCollector<Any?>
                (second as oa.k_2).invoke(value)
                downstream.emit(value)
            }
            4 -> {
                val interaction = value as androidx.compose.foundation.interaction.Interaction
                val state = second as androidx.compose.foundation.text.LinkStateInteractionSourceObserver
                val interactions = first as androidx.collection.MutableObjectList<Any?>
                // f_2, d_2 and k_2 values are stored as themselves, while g_2, e_2, l_2 and j_2
                // pass their a field to j. Any other type leaves the collection unchanged, but
                // flags are still recomputed.
                if (interaction !is androidx.compose.foundation.interaction.HoverInteraction.Enter && interaction !is androidx.compose.foundation.interaction.FocusInteraction.Focus && interaction !is androidx.compose.foundation.interaction.PressInteraction.Press) {
                    if (interaction is androidx.compose.foundation.interaction.HoverInteraction.Exit) {
                        interactions.j(interaction.enter)
                    } else if (interaction is androidx.compose.foundation.interaction.FocusInteraction.Unfocus) {
                        interactions.j(interaction.focus)
                    } else if (interaction is androidx.compose.foundation.interaction.PressInteraction.Release) {
                        interactions.j(interaction.press)
                    } else if (interaction is androidx.compose.foundation.interaction.PressInteraction.Cancel) {
                        interactions.j(interaction.press)
                    }
                } else {
                    interactions.a(interaction)
                }
                val content = interactions.a
                val size = interactions.b
                // Flags are rebuilt from the whole collection each time: d_2 sets 1, f_2 sets 2,
                // k_2 sets 4. A held d_2 and k_2 give 5, and duplicates do not change the value.
                var flags = 0
                for (index in 0 until size) {
                    val item = content[index] as androidx.compose.foundation.interaction.Interaction
                    if (item is androidx.compose.foundation.interaction.HoverInteraction.Enter) {
                        flags = flags or 2
                    } else if (item is androidx.compose.foundation.interaction.FocusInteraction.Focus) {
                        flags = flags or 1
                    } else if (item is androidx.compose.foundation.interaction.PressInteraction.Press) {
                        flags = flags or 4
                    }
                }
                state.interactionState.k(flags)
            }
            5 -> {
                val event = value as androidx.work.impl.constraints.ConstraintsState
                (first as androidx.work.impl.constraints.OnConstraintsStateChangedListener).onConstraintsStateChanged(second as androidx.work.impl.model.WorkSpec, event)
            }
            else -> {
                val interaction = value as androidx.compose.foundation.interaction.Interaction
                val isPress = interaction is h0.m
                val node = first as t0.a_2
                if (isPress) {
                    if (node.P) {
                        node.I0(interaction as h0.m)
                    } else {
                        node.Q.a(interaction)
                    }
                } else {
                    val scope = second as kotlinx.coroutines.CoroutineScope
                    var stateLayer = node.M
                    // The state layer is created once, on the first interaction that is not h0.m.
                    // It is kept in node.M so later events share its list.
                    if (stateLayer == null) {
                        val bounded = node.I
                        val color = node.L
                        stateLayer = androidx.compose.material.ripple.StateLayer()
                        stateLayer.bounded = bounded
                        stateLayer.rippleAlpha = color
                        stateLayer.animatedAlpha = androidx.compose.animation.core.Animatable(0.0f, a0.e_2.j, 0.01f, 8)
                        stateLayer.interactions = ArrayList<Any?>()
                        androidx.compose.ui.node.invalidateDraw(node)
                        node.M = stateLayer
                    }
                    val interactions = stateLayer.interactions as ArrayList<Any?>
                    // Types outside these seven return before stateLayer.e is compared or changed.
                    when (interaction) {
                        is androidx.compose.foundation.interaction.HoverInteraction.Enter -> interactions.add(interaction)
                        is androidx.compose.foundation.interaction.HoverInteraction.Exit -> interactions.remove(interaction.enter)
                        is androidx.compose.foundation.interaction.FocusInteraction.Focus -> interactions.add(interaction)
                        is androidx.compose.foundation.interaction.FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                        is androidx.compose.foundation.interaction.DragInteraction.Start -> interactions.add(interaction)
                        is androidx.compose.foundation.interaction.DragInteraction.Stop -> interactions.remove(interaction.start)
                        is androidx.compose.foundation.interaction.DragInteraction.Cancel -> interactions.remove(interaction.start)
                        else -> return
                    }
                    val latest = ep.m.m0(interactions) as androidx.compose.foundation.interaction.Interaction?
                    if (stateLayer.currentInteraction as androidx.compose.foundation.interaction.Interaction? != latest) {
                        // Nothing is started when the newest interaction equals the one last
                        // applied.
                        if (latest != null) {
                            (stateLayer.rippleAlpha as u0.y_2).invoke()
                            val pressed = latest is androidx.compose.foundation.interaction.HoverInteraction.Enter
                            // Alpha per type: f_2 gives 0.08, d_2 gives 0.1, b_2 gives 0.16, and
                            // anything else gives 0.
                            val alpha = if (pressed) 0.08f
                            else if (latest is androidx.compose.foundation.interaction.FocusInteraction.Focus) 0.1f else if (latest is androidx.compose.foundation.interaction.DragInteraction.Start) 0.16f else 0.0f
                            var spec = t0.f_2.a
                            // d_2 and b_2 use a spec of 45 with easing androidx.compose.animation.core.LinearEasing. f_2 and other
                            // types keep t0.f_2.a.
                            if (!pressed) {
                                if (latest is androidx.compose.foundation.interaction.FocusInteraction.Focus) {
                                    val easing = androidx.compose.animation.core.LinearEasing
                                    spec = androidx.compose.animation.core.TweenSpec(45, easing)
                                } else if (latest is androidx.compose.foundation.interaction.DragInteraction.Start) {
                                    val easing = androidx.compose.animation.core.LinearEasing
                                    spec = androidx.compose.animation.core.TweenSpec(45, easing)
                                }
                            }
                            kotlinx.coroutines.launch(scope, null, null, a0.t1_2(stateLayer, alpha, spec, null), 3)
                        } else {
                            val previous = stateLayer.currentInteraction as androidx.compose.foundation.interaction.Interaction?
                            var spec = t0.f_2.a
                            // Clearing after a b_2 uses a spec of 150. Other previous types keep
                            // t0.f_2.a.
                            if (previous !is androidx.compose.foundation.interaction.HoverInteraction.Enter && previous !is androidx.compose.foundation.interaction.FocusInteraction.Focus && previous is androidx.compose.foundation.interaction.DragInteraction.Start) {
                                val easing = androidx.compose.animation.core.LinearEasing
                                spec = androidx.compose.animation.core.TweenSpec(150, easing)
                            }
                            kotlinx.coroutines.launch(scope, null, null, ra.d_2(stateLayer, spec, null, 8), 3)
                        }
                        // Recorded only after a change, so repeated events with the same result
                        // start nothing.
                        stateLayer.currentInteraction = latest
                    }
                }
            }
        }
    }
}
