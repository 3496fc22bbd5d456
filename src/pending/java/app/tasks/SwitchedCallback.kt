/*
 * Wraps a kind number and two captured values in a no-argument function whose invoke casts the
 * values to the types that kind expects and runs one action. The kinds are unrelated: callbacks,
 * work-queue updates in the shared database, settings exchange on a connection, keyframe
 * interpolation, a name-table build for a serial descriptor, a search through a slot table, and a
 * sweep over a hashed set. Kind 14 schedules a new instance of kind 15 to deliver the merged
 * settings, and kinds 18 and 19 hand off to the two private helpers. Any kind outside 0 to 27
 * falls through to the hashed-set sweep.
 */
package app.tasks

import app.tasks.a1_2
import app.tasks.l0_2
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Log
import androidx.work.impl.WorkDatabase
import at.apa.pdfwlclient.pdfreader.PdfActivity
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity
import com.google.android.gms.internal.measurement.b4_2
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Runs one of several small callbacks, selected by [kind], on the two captured values.
 */
class SwitchedCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    /**
     * Builds a kind 17 instance; the first argument is ignored and the other two become first and
     * second.
     */
    constructor(unused: p0.n_2?, first: x2.e_2?, second: o2.n0_2?) : this(17, first, second)

    /**
     * Used by kind 18: removes one request from the shared set and, once the set becomes empty,
     * tears down the single shared network callback.
     */
    private fun unregisterSharedCallback(): Any {
        val request = first as qb.a_2
        val connectivityManager = second as ConnectivityManager
        // Every read and write of the shared fields in ra.h_2 happens under ra.h_2.b, so removal
        // and teardown cannot interleave with another caller.
        synchronized(ra.h_2.b) {
            val callbacks = ra.h_2.c
            callbacks.remove(request)
            // Emptiness is tested after each removal, so only the call that leaves the set empty
            // unregisters.
            if (callbacks.isEmpty()) {
                na.w_2.d().a(ra.j_2.a, "NetworkRequestConstraintController unregister shared callback")
                connectivityManager.unregisterNetworkCallback(ra.h_2.a)
                // Clearing d and setting e to false leaves the shared state as it was before any
                // registration, ready for a later caller.
                ra.h_2.d = null
                ra.h_2.e = false
            }
        }
        return Unit
    }

    /**
     * Used by kind 19: detaches one listener from the tracker held by the controller, under the
     * tracker's own lock c.
     */
    private fun removeTrackerListener(): Any {
        val controller = first as sa.b_2
        val listener = second as sa.a_2
        val tracker = controller.a
        // remove returns false for a listener that is not present, so a duplicate call never
        // reaches tracker.d().
        synchronized(tracker.c) {
            // Stop tracking once the last listener is gone.
            if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                tracker.d()
            }
        }
        return Unit
    }

    /**
     * Returns Unit for side-effect kinds, a computed value for kinds 5, 6, 10, 11, 16, 21, 22 and
     * 25, and null when a kind stops early; a pair that does not match the casts throws
     * ClassCastException.
     */
    override fun invoke(): Any? = run {
        // The value of this when becomes the value of run; return@run leaves it early with the
        // given value.
        when (this.kind) {
            // Passes second to first.f unchanged, without a cast.
            0 -> {
                (this.first as eq.i_2).f(this.second)
                Unit
            }

            // Hands the captured string to the captured one-argument callback.
            1 -> {
                val callback = this.first as (String) -> Unit
                val value = this.second as String
                callback.invoke(value)
                Unit
            }

            // Sets shown to true before setting hidden to false; the order is fixed.
            2 -> {
                val shown = this.first as y0.w0_2
                val hidden = this.second as y0.w0_2
                shown.setValue(true)
                hidden.setValue(false)
                Unit
            }

            // Same pattern as kind 1, with a dd.b_2 argument instead of a string.
            3 -> {
                val callback = this.first as (dd.b_2) -> Unit
                val value = this.second as dd.b_2
                callback.invoke(value)
                Unit
            }

            // item.c picks the wrapper: true wraps item.b in bd.j0_2 and false in bd.c0_2, and the
            // callback receives whichever was built.
            4 -> {
                val item = this.first as dd.c_2
                val callback = this.second as (Any) -> Unit
                if (item.c) {
                    callback.invoke(bd.j0_2(item.b))
                } else {
                    callback.invoke(bd.c0_2(item.b))
                }
                Unit
            }

            // Builds a map from every alternative name on the descriptor's elements to that
            // element's index, rejecting any name used twice.
            5 -> {
                val descriptor = this.first as SerialDescriptor
                val json = this.second as ar.d_2
                // Maps every alternative element name to the index of its element.
                val names = LinkedHashMap<String, Int>()
                // Called with the json object and the descriptor before any element is read.
                br.t_2.o(json, descriptor)
                val count = descriptor.f()
                // Elements are visited in index order, so the LinkedHashMap keeps names ordered by
                // element index and then by their order in each list.
                for (index in 0 until count) {
                    val annotations = descriptor.h(index)
                    val matching = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is ar.s_2) {
                            matching.add(annotation)
                        }
                    }
                    // Only the ar.s_2 annotations are passed on, and ep.m.x0 picks what is used; a
                    // null result means the element adds no names.
                    val alternatives = ep.m.x0(matching) as ar.s_2?
                    if (alternatives != null) {
                        val alternativeNames = alternatives.names()
                        if (alternativeNames != null) {
                            for (alternativeName in alternativeNames) {
                                // The wording depends on the descriptor kind: "enum value" when
                                // e() equals xq.g_2.u, "property" for any other kind.
                                val entity =
                                    if (descriptor.e() == xq.g_2.u) "enum value" else "property"
                                // The check runs before insertion, so a name listed twice on one
                                // element also throws, with that element named on both sides.
                                // Example: element 1 lists "id" and element 3 lists "id"; the
                                // message names element 3 as the new owner and element 1 as the
                                // existing one.
                                if (names.containsKey(alternativeName)) {
                                    throw br.q_2("The suggested name '" + alternativeName + "' for " + entity + ' ' + descriptor.g(
                                        index
                                    ) + " is already one of the names for " + entity + ' ' + descriptor.g(
                                        (ep.x_2.Q(alternativeName, names) as Number).toInt()
                                    ) + " in " + descriptor
                                    )
                                }
                                names[alternativeName] = index
                            }
                        }
                    }
                }
                // No alternative names at all returns the shared value ep.s_2.t instead of the
                // empty map.
                if (names.isEmpty()) ep.s_2.t else names
            }

            // Interpolates a path for the current time: it finds the active segment, turns time
            // into progress, picks the two keyframes around that progress and blends their path
            // nodes pairwise.
            6 -> {
                val animation = this.first as d0.m
                val time = ((this.second as y0.e2_2).getValue() as Number).toFloat()
                val segments = animation.a
                // Last segment that starts at or before the current time.
                val iterator = segments.listIterator(segments.size)
                var found: d0.y_2? = null
                // The walk runs from the end, so the first match is the latest segment whose start
                // a is not after the time.
                while (iterator.hasPrevious()) {
                    val candidate = iterator.previous() as d0.y_2
                    if (candidate.a <= time) {
                        found = candidate
                        break
                    }
                }
                // When every segment starts after the time, the fallback is whatever ep.m.d0
                // returns for the list.
                val segment = found ?: ep.m.d0(segments) as d0.y_2
                // Progress is the time since the segment start divided by its length b. Example: a
                // = 100, b = 200, time = 500 gives 2.0.
                var progress = (time - segment.a) / segment.b
                // Progress is wrapped only when c is nonzero; otherwise it may stay above 1 and is
                // clamped later.
                if (segment.c != 0) {
                    var repeats = 0
                    while (progress > 1.0f) {
                        progress -= 1.0f
                        repeats++
                    }
                    // Subtracting 1 until progress is at most 1 counts the repeats. Example: 2.0
                    // becomes 1.0 after one repeat; with Reverse that odd count flips it to 0.0.
                    // An even count leaves it as is.
                    if (segment.d == a1_2.Reverse && repeats % 2 != 0) {
                        progress = 1.0f - progress
                    }
                }
                val keyframes = (segment.e as d0.v_2).b
                val size = keyframes.size
                // Index of the first keyframe at or after the progress, or -1.
                var endIndex = 0
                var index = 0
                // Counts keyframes whose a is below progress until one reaches it. Example:
                // keyframes at 0, 0.5, 1 and progress 0.7 give endIndex 2; a progress past every
                // keyframe gives -1.
                while (true) {
                    if (index >= size) {
                        endIndex = -1
                        break
                    }
                    val keyframe = keyframes[index]
                    index++
                    if ((keyframe as d0.j_2).a >= progress) {
                        break
                    }
                    endIndex++
                }
                // The start is the keyframe before the found one, clamped to 0. With endIndex 0 or
                // -1 this yields the pair 0 and 1, so the list must hold at least two keyframes.
                var startIndex = endIndex - 1
                if (startIndex < 0) {
                    startIndex = 0
                }
                val stopIndex = startIndex + 1
                // The easing comes from the stop keyframe, not the start.
                val easing = (keyframes[stopIndex] as d0.j_2).c
                // Continuing the example: (0.7 - 0.5) / (1 - 0.5) gives 0.4 between keyframes 1
                // and 2.
                var fraction = (progress - (keyframes[startIndex] as d0.j_2).a) /
                    ((keyframes[stopIndex] as d0.j_2).a - (keyframes[startIndex] as d0.j_2).a)
                // A progress before the start keyframe gives a negative fraction, which is clamped
                // to 0.
                if (fraction < 0.0f) {
                    fraction = 0.0f
                }
                // A fraction above 1, reached when progress is past the last keyframe, is clamped
                // to 1 before easing.
                val eased = easing.a(if (!(fraction > 1.0f)) fraction else 1.0f)
                val startNodes = (keyframes[startIndex] as d0.j_2).b as List<*>
                val stopNodes = (keyframes[stopIndex] as d0.j_2).b as List<*>
                // Nodes are paired by position and only up to the shorter list, so extra nodes on
                // either side are dropped.
                val count = Math.min(startNodes.size, stopNodes.size)
                val nodes = ArrayList<b2.c0_2>(count)

                var i = 0
                while (i < count) {
                    val start = startNodes[i]
                    val stop = stopNodes[i] as b2.c0_2
                    val startNode = start as b2.c0_2
                    // Each branch requires the stop node to have the start node's exact type and
                    // then blends each numeric field with cg.g_2.J at the eased fraction. A
                    // mismatch logs through xf.i_2.i and makes the whole invoke return null,
                    // discarding nodes already built.
                    val node: b2.c0_2 = when (startNode) {
                        is b2.w_2 -> {
                            if (stop !is b2.w_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.w_2(cg.g_2.J(startNode.c, stop.c, eased), cg.g_2.J(startNode.d, stop.d, eased))
                        }

                        is b2.o_2 -> {
                            if (stop !is b2.o_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.o_2(cg.g_2.J(startNode.c, stop.c, eased), cg.g_2.J(startNode.d, stop.d, eased))
                        }

                        is b2.v_2 -> {
                            if (stop !is b2.v_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.v_2(cg.g_2.J(startNode.c, stop.c, eased), cg.g_2.J(startNode.d, stop.d, eased))
                        }

                        is b2.n_2 -> {
                            if (stop !is b2.n_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.n_2(cg.g_2.J(startNode.c, stop.c, eased), cg.g_2.J(startNode.d, stop.d, eased))
                        }

                        is b2.u_2 -> {
                            if (stop !is b2.u_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.u_2(cg.g_2.J(startNode.c, stop.c, eased))
                        }

                        is b2.m -> {
                            if (stop !is b2.m) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.m(cg.g_2.J(startNode.c, stop.c, eased))
                        }

                        is b2.a0_2 -> {
                            if (stop !is b2.a0_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.a0_2(cg.g_2.J(startNode.c, stop.c, eased))
                        }

                        is b2.b0_2 -> {
                            if (stop !is b2.b0_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.b0_2(cg.g_2.J(startNode.c, stop.c, eased))
                        }

                        is b2.t_2 -> {
                            if (stop !is b2.t_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.t_2(
                                cg.g_2.J(startNode.c, stop.c, eased),
                                cg.g_2.J(startNode.d, stop.d, eased),
                                cg.g_2.J(startNode.e, stop.e, eased),
                                cg.g_2.J(startNode.f, stop.f, eased),
                                cg.g_2.J(startNode.g, stop.g, eased),
                                cg.g_2.J(startNode.h, stop.h, eased)
                            )
                        }

                        is b2.l_2 -> {
                            if (stop !is b2.l_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.l_2(
                                cg.g_2.J(startNode.c, stop.c, eased),
                                cg.g_2.J(startNode.d, stop.d, eased),
                                cg.g_2.J(startNode.e, stop.e, eased),
                                cg.g_2.J(startNode.f, stop.f, eased),
                                cg.g_2.J(startNode.g, stop.g, eased),
                                cg.g_2.J(startNode.h, stop.h, eased)
                            )
                        }

                        is b2.y_2 -> {
                            if (stop !is b2.y_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.y_2(
                                cg.g_2.J(startNode.c, stop.c, eased),
                                cg.g_2.J(startNode.d, stop.d, eased),
                                cg.g_2.J(startNode.e, stop.e, eased),
                                cg.g_2.J(startNode.f, stop.f, eased)
                            )
                        }

                        is b2.q_2 -> {
                            if (stop !is b2.q_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.q_2(
                                cg.g_2.J(startNode.c, stop.c, eased),
                                cg.g_2.J(startNode.d, stop.d, eased),
                                cg.g_2.J(startNode.e, stop.e, eased),
                                cg.g_2.J(startNode.f, stop.f, eased)
                            )
                        }

                        is b2.x_2 -> {
                            if (stop !is b2.x_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.x_2(
                                cg.g_2.J(startNode.c, stop.c, eased),
                                cg.g_2.J(startNode.d, stop.d, eased),
                                cg.g_2.J(startNode.e, stop.e, eased),
                                cg.g_2.J(startNode.f, stop.f, eased)
                            )
                        }

                        is b2.p_2 -> {
                            if (stop !is b2.p_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.p_2(
                                cg.g_2.J(startNode.c, stop.c, eased),
                                cg.g_2.J(startNode.d, stop.d, eased),
                                cg.g_2.J(startNode.e, stop.e, eased),
                                cg.g_2.J(startNode.f, stop.f, eased)
                            )
                        }

                        is b2.z_2 -> {
                            if (stop !is b2.z_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.z_2(
                                cg.g_2.J(startNode.c, stop.c, eased),
                                cg.g_2.J(startNode.d, stop.d, eased)
                            )
                        }

                        is b2.r_2 -> {
                            if (stop !is b2.r_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.r_2(
                                cg.g_2.J(startNode.c, stop.c, eased),
                                cg.g_2.J(startNode.d, stop.d, eased)
                            )
                        }

                        is b2.s_2 -> {
                            if (stop !is b2.s_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            // f_3 and g are taken from the start node as they are; only the other
                            // fields are blended. Branch b2.j_2 does the same.
                            b2.s_2(
                                cg.g_2.J(startNode.c, stop.c, eased),
                                cg.g_2.J(startNode.d, stop.d, eased),
                                cg.g_2.J(startNode.e, stop.e, eased),
                                startNode.f_3,
                                startNode.g,
                                cg.g_2.J(startNode.h, stop.h, eased),
                                cg.g_2.J(startNode.i, stop.i, eased)
                            )
                        }

                        is b2.j_2 -> {
                            if (stop !is b2.j_2) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.j_2(
                                cg.g_2.J(startNode.c, stop.c, eased),
                                cg.g_2.J(startNode.d, stop.d, eased),
                                cg.g_2.J(startNode.e, stop.e, eased),
                                startNode.f_3,
                                startNode.g,
                                cg.g_2.J(startNode.h, stop.h, eased),
                                cg.g_2.J(startNode.i, stop.i, eased)
                            )
                        }

                        else -> {
                            // Any other node type is accepted only when it is the single value
                            // b2.k_2.c, which is reused as is. Anything else calls v8.v_2.f() and
                            // returns null.
                            if (startNode != b2.k_2.c) {
                                v8.v_2.f()
                                return@run null
                            }
                            b2.k_2.c
                        }
                    }
                    // The returned list has exactly count nodes, in the order of the start list.
                    nodes.add(node)
                    i += 1
                }
                nodes
            }

            // Stores in state.P what state.K.a returns for the node's t.d() value, its layout
            // direction and the node itself.
            7 -> {
                val state = this.first as f0.q_2
                val node = this.second as n2.h0_2
                state.P = state.K.a(node.t.d(), node.getLayoutDirection(), node)
                Unit
            }

            // Writes into ref.t what n2.l_2.h returns for the node and l2.b1_2.a, so the caller
            // reads the result through the ref.
            8 -> {
                val ref = this.first as kotlin.jvm.internal.x_2
                val node = this.second as f0.n0_2
                ref.t = n2.l_2.h(node, l2.b1_2.a)
                Unit
            }

            // Posts one event built from the activity's k0().p, the weblink's b value and its a.i
            // value, or a.f when a.i is null, to the activity's m0() target.
            9 -> {
                val activity = this.first as PdfActivity
                val weblink = this.second as kc.u_2
                activity.m0().f(
                    pc.i_2(
                        (bb.a_2.PageOpenAddonWeblink),
                        activity.k0().p, null,
                        weblink.b, null, false, null, null,
                        weblink.a.i ?: weblink.a.f, 244
                    )
                )
                Unit
            }

            // Returns whatever m0.q0_2 builds from the group, the shared ep.s_2.t value and the
            // context.
            10 -> {
                val group = this.first as l1.g_2
                val context = this.second as l1.e_2
                m0.q0_2(group, ep.s_2.t, context)
            }

            // Finds where target lives in the composition's slot table, as a group or a slot
            // within a group, and returns the path to it with composition.C.
            11 -> {
                val inspector = this.first as n1.d_2
                val target = this.second
                val composition = inspector.t
                val table = composition.c
                val reader = table.h()
                // Finds the group, and slot if any, that holds the target.
                var location: n1.i_2? = null
                // A match counts when the node or slot value is the target itself, or a y0.i0_2
                // whose a field is the target; identity is used, not equality.
                try {
                    var group = 0
                    search@ while (group < table.u) {
                        // Only groups for which reader.l is true have a node to compare.
                        if (reader.l(group)) {
                            val node = reader.n(group)
                            if (node === target || (if (node is y0.i0_2) node.a else null) === target) {
                                location = n1.i_2(group, null)
                                break@search
                            }
                        }
                        val groups = reader.b
                        // The slot range starts at b1.j_2.b for the group and ends at the int
                        // stored at next * 5 + 4 in the groups array. Example: group 3 ends at
                        // groups[24]. The last group ends at reader.e instead.
                        val slotStart = b1.j_2.b(groups, group)
                        val next = group + 1
                        val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
                        var slot = 0
                        while (slot < slotCount) {
                            val value = reader.h(group, slot)
                            if (value === target || (if (value is y0.i0_2) value.a else null) === target) {
                                location = n1.i_2(group, slot)
                                break@search
                            }
                            slot += 1
                        }
                        group = next
                    }
                } finally {
                    // The reader is closed in finally, so it is released on a match, on no match
                    // and when a read throws.
                    reader.c()
                }

                val found = location
                // A second reader is opened only for the path and is closed in its own finally;
                // the path from b4_2.L is then combined with composition.E() by ep.m.p0.
                val path = if (found != null) {
                    val pathReader = table.h()
                    val groupPath = try {
                        b4_2.L(pathReader, found.a, found.b)
                    } finally {
                        pathReader.c()
                    }
                    ep.m.p0(groupPath, composition.E())
                } else {
                    // No match yields the shared ep.r_2.t value as the path.
                    ep.r_2.t
                }
                n1.a_2(path, composition.C)
            }

            // Adds or updates the single work entry named "StartAutomaticDeletionWorker" with the
            // given request. It enqueues when none exists, re-enqueues when the entry was
            // cancelled, and otherwise rewrites the spec in place.
            12 -> {
                val workManager = this.first as oa.s_2
                val request = this.second as na.m0_2
                val workSpecDao = workManager.c.z()
                val existing = workSpecDao.f("StartAutomaticDeletionWorker")
                // More than one spec under the name is a chain; cn.a_2.p gets the message and the
                // result is null.
                if (existing.size <= 1) {
                    val current = ep.m.f0(existing) as va.n_2?
                    if (current == null) {
                        // No existing spec: the request is enqueued under the name with policy
                        // KEEP.
                        val requests = tp.b_2.D(request)
                        wa.b_2.a(oa.m(workManager, "StartAutomaticDeletionWorker", na.m.KEEP, requests, 0))
                    } else {
                        val id = current.a
                        val currentSpec = workSpecDao.e(id)
                        // A name match with no spec for its id reports through q9.e_2.l and
                        // returns null.
                        if (currentSpec == null) {
                            q9.e_2.l(
                                b9.a_2.t(
                                    "WorkSpec with ", id,
                                    ", that matches a name \"StartAutomaticDeletionWorker\", wasn't found"
                                )
                            )
                            return@run null
                        }
                        // The existing spec must report true from c(); otherwise the
                        // type-preserving message is reported and the result is null.
                        if (!currentSpec.c()) {
                            cn.a_2.p("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")
                            return@run null
                        }
                        // A cancelled entry is deleted by id before the fresh request is enqueued,
                        // so the name again maps to one spec.
                        if (current.b == na.j0_2.CANCELLED) {
                            workSpecDao.c(id)
                            val requests = tp.b_2.D(request)
                            wa.b_2.a(oa.m(workManager, "StartAutomaticDeletionWorker", na.m.KEEP, requests, 0))
                        } else {
                            // The new spec copies request.b under the existing id current.a, so
                            // the update keeps the same work id.
                            val newSpec = va.p_2.b(request.b, current.a, null, null, 0, 0L, 0, 0, 0L, 0, 33554430)
                            val processor = workManager.f
                            val database = workManager.c
                            val configuration = workManager.b
                            val schedulers = workManager.e
                            val tags = request.c
                            val specId = newSpec.a
                            // The spec is read again by the new id; if it is gone the message is
                            // logged and the result is null.
                            val oldSpec = database.z().e(specId)
                            if (oldSpec == null) {
                                xf.i_2.i(b9.a_2.t("Worker with ", specId, " doesn't exist"))
                                return@run null
                            }
                            // Finished work is left as it is.
                            if (!oldSpec.b.a()) {
                                // c() must agree between the old and new spec; a mismatch throws
                                // instead of returning null.
                                if (oldSpec.c() xor newSpec.c()) {
                                    throw UnsupportedOperationException(
                                        m6.a_2.n(
                                            StringBuilder("Can't update ")
                                                .append(if (oldSpec.c()) "Periodic" else "OneTime").append(" Worker to "),
                                            if (newSpec.c()) "Periodic" else "OneTime",
                                            " Worker. Update operation must preserve worker's type."
                                        )
                                    )
                                }
                                // The running check reads the processor under its lock k, and the
                                // same answer decides both scheduler steps below.
                                val running = synchronized(processor.k) {
                                    processor.c(specId) != null
                                }
                                // For work that is not running, each scheduler's d is called with
                                // the id before the update is written.
                                if (!running) {
                                    for (scheduler in schedulers) {
                                        (scheduler as oa.f_2).d(specId)
                                    }
                                }
                                val update = oa.w_2(database, oldSpec, newSpec, schedulers, specId, tags, running)
                                // The update is applied through database.r, wrapped in the kind 14
                                // l0_2 callback, so its writes go in as one call.
                                database.r(l0_2(14, update))
                                // oa.h_2.b is called with the configuration, database and
                                // schedulers only for work that was not running.
                                if (!running) {
                                    oa.h_2.b(configuration, database, schedulers)
                                }
                            }
                        }
                    }
                    Unit
                } else {
                    cn.a_2.p("Can't apply UPDATE policy to the chains of work.")
                    null
                }
            }

            // Passes the new stream to the connection's listener t.b. An IOException is logged
            // under the tag "OkHttp" with the connection's v value, and the stream is then closed
            // with PROTOCOL_ERROR.
            13 -> {
                val connection = this.first as or.p_2
                val stream = this.second as or.x_2
                try {
                    connection.t.b(stream)
                } catch (e: IOException) {
                    val message = "Http2Connection.Listener failure for " + connection.v
                    Log.i("OkHttp", message, e)

                    // A second IOException from closing the stream is ignored, so the failure
                    // never leaves this kind.
                    try {
                        stream.d(or.b_2.PROTOCOL_ERROR, e)
                    } catch (e2: IOException) { }
                }
                Unit
            }

            // Merges received settings into the connection's current settings, stores and
            // acknowledges them, then shifts the window value x of every open stream by the
            // change.
            14 -> {
                val reader = this.first as bd.l1_2
                val settings = this.second as or.b0_2
                // The holder's t field carries the merged settings to the kind 15 instance
                // scheduled below.
                val merged = kotlin.jvm.internal.x_2()

                var streams: Array<or.x_2>? = null
                var delta = 0L
                val connection = reader.v as or.p_2

                // The lock on P is held across the update and the write, so the stored settings
                // and the write to P keep the same order between calls; the connection lock covers
                // only the shared fields.
                synchronized(connection.P) {
                    synchronized(connection) {
                        val previous = connection.K
                        // Peer settings overlaid with the newly received ones.
                        val combined = or.b0_2()
                        // Bits 0 to 9 of mask a tell which of the ten values are set. Example: old
                        // bits 1 and 4, new bits 4 and 7 give bits 1, 4 and 7, with value 4 taken
                        // from the new settings.
                        for (i in 0 until 10) {
                            if ((1 shl i and previous.a) != 0) {
                                combined.b(i, previous.b[i])
                            }
                        }
                        for (i in 0 until 10) {
                            if ((1 shl i and settings.a) != 0) {
                                combined.b(i, settings.b[i])
                            }
                        }
                        merged.t = combined
                        // The change is what combined.a() returns minus what previous.a() returns;
                        // zero means streams are left alone.
                        delta = combined.a().toLong() - previous.a()
                        // The streams are copied while the connection lock is held, so later
                        // additions or removals do not affect the loop below.
                        if (delta != 0L && !connection.u.isEmpty()) {
                            streams = connection.u.values.toTypedArray() as Array<or.x_2>
                        }
                        connection.K = merged.t as or.b0_2
                        // The listener is told of the new settings on connection.C through a kind
                        // 15 task, not on this thread.
                        kr.b_2.b(
                            connection.C,
                            connection.v + " onSettings",
                            SwitchedCallback(15, connection, merged)
                        )
                    }
                    // An IOException here shuts the connection down with PROTOCOL_ERROR as both
                    // codes.
                    try {
                        connection.P.c(merged.t as or.b0_2)
                    } catch (e: IOException) {
                        val error = or.b_2.PROTOCOL_ERROR
                        connection.c(error, error, e)
                    }
                }

                val affected = streams
                if (affected != null) {
                    for (stream in affected) {
                        // Each stream is adjusted under its own lock after the connection locks
                        // are released. Waiters are woken only for a positive change, since a
                        // smaller value gives them nothing to proceed on.
                        synchronized(stream) {
                            stream.x += delta
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                Unit
            }

            // Delivers the settings stored in ref.t by kind 14 to the connection's listener t.a.
            15 -> {
                val connection = this.first as or.p_2
                val ref = this.second as kotlin.jvm.internal.x_2
                connection.t.a(connection, ref.t as or.b0_2)
                Unit
            }

            // Applies every transformation in state.c, in list order, to a p0.l_2 builder seeded
            // with state.b, then stores the result back in state.b.
            16 -> {
                val state = this.first as p0.n_2?
                var result = this.second as x2.g_2?
                if (state != null) {
                    val transformations = state.c
                    val empty = transformations.isEmpty()
                    var text = state.b
                    // With no transformations the text stays state.b and no builder is made.
                    if (!empty) {
                        val builder = p0.l_2(text)
                        val size = transformations.size
                        for (i in 0 until size) {
                            (transformations.get(i) as (p0.l_2) -> Unit).invoke(builder)
                        }
                        text = builder.b
                    }
                    state.b = text
                    // The result is the text when it is not null; otherwise, and when state is
                    // null, it is the captured second value.
                    if (text != null) {
                        result = text
                    }
                }
                result
            }

            // Only when holder.a is an x2.t_2 is its a value passed to target.a; any other x2.u_2
            // does nothing.
            17 -> {
                val holder = this.first as x2.e_2
                val target = this.second as o2.n0_2
                val annotation = holder.a as x2.u_2
                if (annotation is x2.t_2) {
                    // An IllegalArgumentException from target.a is dropped, so a rejected value
                    // leaves the target as it was.
                    try {
                        target.a(annotation.a)
                    } catch (e: IllegalArgumentException) {
                    }
                }
                Unit
            }

            // Kinds 18 and 19 delegate to the private helpers above and return their Unit.
            18 -> return@run unregisterSharedCallback()

            19 -> return@run removeTrackerListener()

            // Opens the string as a URI with a VIEW intent from the given context; Uri.parse does
            // not check the string, and startActivity throws when no activity accepts the intent.
            20 -> {
                val context = this.first as Context
                val url = this.second as String
                val intent = Intent("android.intent.action.VIEW")
                intent.addFlags(268435456)
                intent.setData(Uri.parse(url))
                context.startActivity(intent)
                Unit
            }

            // Returns what tp.b_2.D makes of one dp.j_2 built from the key and type; kind 12 uses
            // tp.b_2.D the same way for its request.
            21 -> {
                val key = this.first as xf.f_2
                val type = this.second as kotlin.jvm.internal.e_2
                return@run tp.b_2.D(dp.j_2(key, type))
            }

            // Builds a descriptor named by the string, with kind xq.c_2.v, no type parameters and
            // a vq.e_2 wrapper around the builder.
            22 -> {
                val name = this.first as String
                val builder = this.second as vq.f_2
                return@run xp.q_2.L(name, xq.c_2.v, emptyArray<SerialDescriptor>(), vq.e_2(builder, 0))
            }

            // Runs s8.r0_2 for the id inside database.r through the kind 14 wrapper, then calls
            // oa.h_2.b with the manager's configuration, database and schedulers, in that order.
            23 -> {
                val workManager = this.first as oa.s_2
                val id = this.second as UUID
                val database = workManager.c
                database.r(l0_2(14, s8.r0_2(17, workManager, id)))
                oa.h_2.b(workManager.b, workManager.c, workManager.e)
                Unit
            }

            // Same order as kind 23, with wa.a_2 for the name as the action inside the database
            // call.
            24 -> {
                val workManager = this.first as oa.s_2
                val name = this.second as String
                val database: WorkDatabase = workManager.c
                database.r(l0_2(14, wa.a_2(database, name, workManager, 1)))
                oa.h_2.b(workManager.b, database, workManager.e)
                Unit
            }

            // Runs the action on the database and returns its result unchanged.
            25 -> {
                val action = this.first as va.l_2
                val database = this.second as WorkDatabase
                return@run action.invoke(database)
            }

            // Posts an event only when the activity's l0() article exists, using the article's a
            // value and the addon's i value, or f when i is null.
            26 -> {
                val activity = this.first as ArticleReaderActivity
                val addon = this.second as vb.b_2
                val article = activity.l0()
                if (article != null) {
                    activity.p0().f(
                        pc.i_2(
                            (bb.a_2.ArticleOpenAddonWeblink),
                            activity.C0, null, null, null, false,
                            article.a,
                            null,
                            addon.i ?: addon.f,
                            188
                        )
                    )
                }
                Unit
            }

            // The action runs only when the counter in holder.t reads 0 at the moment of the call.
            27 -> {
                val holder = this.first as r6.r_2
                val action = this.second as y0.n1_2
                if ((holder.t as i1.a_2).get() == 0) {
                    action.invoke()
                }
                Unit
            }

            else -> {
                // Passes every element stored in the set to composer.B. metadata holds one control
                // byte per slot, eight to a word, and elements is read at the matching position.
                val set = this.first as x.h0_2
                val composer = this.second as y0.o_2
                val elements = set.b
                val metadata = set.a
                // lastIndex is metadata.size - 2; an array shorter than two words has nothing to
                // visit.
                val lastIndex = metadata.size - 2
                // Visits every occupied slot; a control byte below 0x80 marks a full slot.
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var word = metadata[index]
                        // A word whose bytes fail this mask test is skipped without looking at its
                        // slots.
                        if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                            // count is 8 for every word before lastIndex and 7 for the word at
                            // lastIndex. Example: index 0 and lastIndex 2 give (-2).inv() = 1,
                            // shifted to 0, so count 8; at index 2 the shift gives 1, so count 7.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            var slot = 0

                            while (slot < count) {
                                if ((0xffL and word) < 128L) {
                                    // Slot s of word w maps to element w * 8 + s, and shifting the
                                    // word right by 8 brings the next slot's byte to the bottom.
                                    composer.B(elements[(index shl 3) + slot])
                                }
                                word = word shr 8
                                slot += 1
                            }
                            // A count other than 8 occurs only at the last word, so the loop ends
                            // there.
                            if (count != 8) {
                                break
                            }
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index += 1
                    }
                }
                Unit
            }
        }
    }
}
