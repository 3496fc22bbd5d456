/*
 * Runs one of seven collector bodies for each value a flow delivers, chosen by kind, with first
 * and second as its two captured values. Kind 0 pushes one download section's progress into the
 * view model. Kinds 1 to 3 gate or precede forwarding to a downstream collector. Kind 4 keeps a
 * list of interactions and publishes a bit set of what it holds. Kind 5 hands the value on as an
 * event. Any other kind keeps a lazily built state layer whose tracked interaction list decides
 * which alpha animation it launches.
 */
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
) : fq.i_2<Any?> {

    override suspend fun c(value: Any?) {
        // The same first and second hold different types per kind, so each branch casts them to
        // what its constructor site stored.
        when (kind) {
            0 -> {
                val progressData = value as ProgressData
                val entries = progressData.entries
                val key = first as String
                // Nothing is emitted for values that lack the captured key. A present key mapped
                // to null emits 0.0f.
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
                    (second as fq.i_2<Any?>).c(value)
                } else {
                    throw gq.a_2(this)
                }
            }
            2 -> {
                val downstream = first as fq.i_2<Any?>
                // A value goes downstream only when the check held in second returns true. Other
                // values are dropped without any signal.
                if ((second as kotlin.jvm.internal.e_2).e(value)) {
                    downstream.c(value)
                }
            }
            3 -> {
                // The action in second runs before forwarding, so it sees every value first, even
                // if the downstream call later fails.
                val downstream = first as fq.i_2<Any?>
                (second as oa.k_2).invoke(value)
                downstream.c(value)
            }
            4 -> {
                val interaction = value as h0.h_2
                val state = second as p0.j_2
                val interactions = first as x.c0_2<Any?>
                // The three types tested here are passed to the list's a. The four types below
                // pass their a field to j. Any other type makes no list call.
                if (interaction !is h0.f_2 && interaction !is h0.d_2 && interaction !is h0.k_2) {
                    if (interaction is h0.g_2) {
                        interactions.j(interaction.a)
                    } else if (interaction is h0.e_2) {
                        interactions.j(interaction.a)
                    } else if (interaction is h0.l_2) {
                        interactions.j(interaction.a)
                    } else if (interaction is h0.j_2) {
                        interactions.j(interaction.a)
                    }
                } else {
                    interactions.a(interaction)
                }
                // Scans only the first b slots of the list's backing array a.
                val content = interactions.a
                val size = interactions.b
                // Bit 2 marks an h0.f_2 entry, 1 an h0.d_2 entry and 4 an h0.k_2 entry. One h0.d_2
                // and one h0.k_2 give 5, and duplicates do not change the result.
                var flags = 0
                for (index in 0 until size) {
                    val item = content[index] as h0.h_2
                    if (item is h0.f_2) {
                        flags = flags or 2
                    } else if (item is h0.d_2) {
                        flags = flags or 1
                    } else if (item is h0.k_2) {
                        flags = flags or 4
                    }
                }
                // Published once for every value, even when the bits are unchanged.
                state.b.k(flags)
            }
            5 -> {
                val event = value as ra.c_2
                (first as ra.g_2).e(second as va.p_2, event)
            }
            else -> {
                val interaction = value as h0.h_2
                // An h0.m value goes to node.I0 when node.P is set, and to node.Q otherwise. It
                // never touches the state layer.
                val isPress = interaction is h0.m
                val node = first as t0.a_2
                if (isPress) {
                    if (node.P) {
                        node.I0(interaction as h0.m)
                    } else {
                        node.Q.a(interaction)
                    }
                } else {
                    val scope = second as cq.a0_2
                    var stateLayer = node.M
                    // Built on the first value that is not h0.m and cached in node.M, so later
                    // values share its interaction list and stored target.
                    if (stateLayer == null) {
                        val bounded = node.I
                        val color = node.L
                        stateLayer = dr.l_2()
                        stateLayer.a = bounded
                        stateLayer.b = color
                        stateLayer.c_3 = a0.d_2(0.0f, a0.e_2.j, 0.01f, 8)
                        stateLayer.d = ArrayList<Any?>()
                        n2.l_2.m(node)
                        node.M = stateLayer
                    }
                    val interactions = stateLayer.d as ArrayList<Any?>
                    // Three types are appended, and their counterparts remove the interaction
                    // carried in a. Any other type returns with no change and no animation.
                    when (interaction) {
                        is h0.f_2 -> interactions.add(interaction)
                        is h0.g_2 -> interactions.remove(interaction.a)
                        is h0.d_2 -> interactions.add(interaction)
                        is h0.e_2 -> interactions.remove(interaction.a)
                        is h0.b_2 -> interactions.add(interaction)
                        is h0.c_2 -> interactions.remove(interaction.a)
                        is h0.a_2 -> interactions.remove(interaction.a)
                        else -> return
                    }
                    // An animation starts only when the interaction picked from the list differs
                    // from the one stored in e.
                    val latest = ep.m.m0(interactions) as h0.h_2?
                    if (stateLayer.e as h0.h_2? != latest) {
                        if (latest != null) {
                            (stateLayer.b as u0.y_2).invoke()
                            val pressed = latest is h0.f_2
                            val alpha = if (pressed) 0.08f
                            else if (latest is h0.d_2) 0.1f else if (latest is h0.b_2) 0.16f else 0.0f
                            // h0.d_2 and h0.b_2 get a spec built with 45 and easing a0.c0_2.d.
                            // h0.f_2 keeps the default t0.f_2.a.
                            var spec = t0.f_2.a
                            if (!pressed) {
                                if (latest is h0.d_2) {
                                    val easing = a0.c0_2.d
                                    spec = a0.z1_2(45, easing)
                                } else if (latest is h0.b_2) {
                                    val easing = a0.c0_2.d
                                    spec = a0.z1_2(45, easing)
                                }
                            }
                            cq.d0_2.y(scope, null, null, a0.t1_2(stateLayer, alpha, spec, null), 3)
                        } else {
                            // With no picked interaction, the exit uses a 150 spec only when the
                            // previous target was h0.b_2 and not h0.f_2 or h0.d_2. Otherwise it
                            // uses the default.
                            val previous = stateLayer.e as h0.h_2?
                            var spec = t0.f_2.a
                            if (previous !is h0.f_2 && previous !is h0.d_2 && previous is h0.b_2) {
                                val easing = a0.c0_2.d
                                spec = a0.z1_2(150, easing)
                            }
                            cq.d0_2.y(scope, null, null, ra.d_2(stateLayer, spec, null, 8), 3)
                        }
                        // Stored after launching, so the next value is compared with the target
                        // just animated to.
                        stateLayer.e = latest
                    }
                }
            }
        }
    }
}
