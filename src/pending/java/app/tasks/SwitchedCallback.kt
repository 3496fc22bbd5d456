package app.tasks

import androidx.compose.animation.core.RepeatMode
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
     * The first argument is ignored, and this always builds kind 17.
     */
    constructor(unused: androidx.compose.foundation.text.TextLinkScope?, first: androidx.compose.ui.text.AnnotatedString.Range?, second: androidx.compose.ui.platform.UriHandler?) : this(17, first, second)

    private fun unregisterSharedCallback(): Any {
        val request = first as qb.a_2
        val connectivityManager = second as ConnectivityManager
        synchronized(androidx.work.impl.constraints.SharedNetworkCallback.b) {
            val callbacks = androidx.work.impl.constraints.SharedNetworkCallback.c
            callbacks.remove(request)
            // The shared callback is unregistered only when the last request is removed, and d and
            // e are cleared at the same moment, all under androidx.work.impl.constraints.SharedNetworkCallback.b.
            if (callbacks.isEmpty()) {
                androidx.work.Logger.get().debug(ra.j_2.a, "NetworkRequestConstraintController unregister shared callback")
                connectivityManager.unregisterNetworkCallback(androidx.work.impl.constraints.SharedNetworkCallback.a)
                androidx.work.impl.constraints.SharedNetworkCallback.d = null
                androidx.work.impl.constraints.SharedNetworkCallback.e = false
            }
        }
        return Unit
    }

    private fun removeTrackerListener(): Any {
        val controller = first as androidx.work.impl.constraints.controllers.BaseConstraintController
        val listener = second as sa.a_2
        val tracker = controller.a
        synchronized(tracker.c) {
            // Stop tracking once the last listener is gone.
            if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                tracker.d()
            }
        }
        return Unit
    }

    /**
     * Each kind casts first and second to fixed types, so a wrong type throws ClassCastException.
     * Any kind above 27 takes the last branch. Kinds that only have side effects return Unit, and
     * kinds that give up early return null.
     */
    override fun invoke(): Any? = run {
        when (this.kind) {
            0 -> {
                (this.first as eq.i_2).f(this.second)
                Unit
            }

            1 -> {
                val callback = this.first as (String) -> Unit
                val value = this.second as String
                callback.invoke(value)
                Unit
            }

            2 -> {
                val shown = this.first as androidx.compose.runtime.MutableState
                val hidden = this.second as androidx.compose.runtime.MutableState
                // shown is set before hidden.
                shown.setValue(true)
                hidden.setValue(false)
                Unit
            }

            3 -> {
                val callback = this.first as (dd.b_2) -> Unit
                val value = this.second as dd.b_2
                callback.invoke(value)
                Unit
            }

            4 -> {
                val item = this.first as dd.c_2
                val callback = this.second as (Any) -> Unit
                // item.c decides whether item.b is wrapped in bd.j0_2 or bd.c0_2.
                if (item.c) {
                    callback.invoke(bd.j0_2(item.b))
                } else {
                    callback.invoke(bd.c0_2(item.b))
                }
                Unit
            }

            5 -> {
                val descriptor = this.first as SerialDescriptor
                val json = this.second as kotlinx.serialization.json.Json
                // Maps every alternative element name to the index of its element.
                val names = LinkedHashMap<String, Int>()
                br.t_2.o(json, descriptor)
                val count = descriptor.f()
                for (index in 0 until count) {
                    val annotations = descriptor.h(index)
                    val matching = ArrayList<Any?>()
                    for (annotation in annotations) {
                        // Only kotlinx.serialization.json.JsonNames annotations supply alternative names.
                        if (annotation is kotlinx.serialization.json.JsonNames) {
                            matching.add(annotation)
                        }
                    }
                    val alternatives = ep.m.x0(matching) as kotlinx.serialization.json.JsonNames?
                    if (alternatives != null) {
                        val alternativeNames = alternatives.names()
                        if (alternativeNames != null) {
                            for (alternativeName in alternativeNames) {
                                val entity =
                                    if (descriptor.e() == xq.g_2.u) "enum value" else "property"
                                // A name already in the map throws, whether it came from another
                                // element or from earlier in this element's own list. The message
                                // names both elements, looking up the earlier index through
                                // kotlin.collections.getValue.
                                if (names.containsKey(alternativeName)) {
                                    throw kotlinx.serialization.json.internal.JsonException("The suggested name '" + alternativeName + "' for " + entity + ' ' + descriptor.g(
                                        index
                                    ) + " is already one of the names for " + entity + ' ' + descriptor.g(
                                        (kotlin.collections.getValue(alternativeName, names) as Number).toInt()
                                    ) + " in " + descriptor
                                    )
                                }
                                names[alternativeName] = index
                            }
                        }
                    }
                }
                // With no alternative names at all, kotlin.collections.EmptyMap is returned instead of the empty map.
                if (names.isEmpty()) kotlin.collections.EmptyMap else names
            }

            6 -> {
                val animation = this.first as d0.m
                val time = ((this.second as androidx.compose.runtime.State).getValue() as Number).toFloat()
                val segments = animation.a
                // Last segment that starts at or before the current time.
                val iterator = segments.listIterator(segments.size)
                var found: d0.y_2? = null
                while (iterator.hasPrevious()) {
                    val candidate = iterator.previous() as d0.y_2
                    if (candidate.a <= time) {
                        found = candidate
                        break
                    }
                }
                // When time is before every segment start, the segment comes from ep.m.d0 of the
                // list instead.
                val segment = found ?: ep.m.d0(segments) as d0.y_2
                // Progress is relative to the segment start, in units of b. For example, start
                // 100, b 50 and time 180 give 1.6.
                var progress = (time - segment.a) / segment.b
                // When c is nonzero, whole cycles are stripped. With 1.6, progress becomes 0.6
                // after 1 repeat, and under Reverse an odd repeat count flips it to 0.4. A value
                // of exactly 2.0 stops at 1.0, since only values above 1.0 are reduced. When c is
                // 0, progress can stay above 1.
                if (segment.c != 0) {
                    var repeats = 0
                    while (progress > 1.0f) {
                        progress -= 1.0f
                        repeats++
                    }
                    if (segment.d == RepeatMode.Reverse && repeats % 2 != 0) {
                        progress = 1.0f - progress
                    }
                }
                val keyframes = (segment.e as d0.v_2).b
                val size = keyframes.size
                // Index of the first keyframe at or after the progress, or -1.
                var endIndex = 0
                var index = 0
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
                // The pair is the keyframe before endIndex and the one after it, with startIndex
                // clamped at 0. At least two keyframes are needed, or keyframes[stopIndex] throws.
                var startIndex = endIndex - 1
                if (startIndex < 0) {
                    startIndex = 0
                }
                val stopIndex = startIndex + 1
                // The easing of the stop keyframe is used for the whole span.
                val easing = (keyframes[stopIndex] as d0.j_2).c
                // For keyframes at 0.2 and 0.6 and progress 0.5, the fraction is 0.3 / 0.4 = 0.75.
                // It is clamped to 0..1 before easing.
                var fraction = (progress - (keyframes[startIndex] as d0.j_2).a) /
                    ((keyframes[stopIndex] as d0.j_2).a - (keyframes[startIndex] as d0.j_2).a)
                if (fraction < 0.0f) {
                    fraction = 0.0f
                }
                val eased = easing.a(if (!(fraction > 1.0f)) fraction else 1.0f)
                val startNodes = (keyframes[startIndex] as d0.j_2).b as List<*>
                val stopNodes = (keyframes[stopIndex] as d0.j_2).b as List<*>
                // Nodes beyond the shorter list are dropped.
                val count = Math.min(startNodes.size, stopNodes.size)
                val nodes = ArrayList<androidx.compose.ui.graphics.vector.PathNode>(count)

                var i = 0
                while (i < count) {
                    val start = startNodes[i]
                    val stop = stopNodes[i] as androidx.compose.ui.graphics.vector.PathNode
                    val startNode = start as androidx.compose.ui.graphics.vector.PathNode
                    // Each start node is paired with the stop node at the same index and must have
                    // the same type. Any mismatch makes the whole callback return null, never a
                    // partial list.
                    val node: androidx.compose.ui.graphics.vector.PathNode = when (startNode) {
                        is androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo(androidx.compose.ui.util.lerp(startNode.dx, stop.dx, eased), androidx.compose.ui.util.lerp(startNode.dy, stop.dy, eased))
                        }

                        is androidx.compose.ui.graphics.vector.PathNode.MoveTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.MoveTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.MoveTo(androidx.compose.ui.util.lerp(startNode.x, stop.x, eased), androidx.compose.ui.util.lerp(startNode.y, stop.y, eased))
                        }

                        is androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(androidx.compose.ui.util.lerp(startNode.dx, stop.dx, eased), androidx.compose.ui.util.lerp(startNode.dy, stop.dy, eased))
                        }

                        is androidx.compose.ui.graphics.vector.PathNode.LineTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.LineTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.LineTo(androidx.compose.ui.util.lerp(startNode.x, stop.x, eased), androidx.compose.ui.util.lerp(startNode.y, stop.y, eased))
                        }

                        is androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo(androidx.compose.ui.util.lerp(startNode.dx, stop.dx, eased))
                        }

                        is b2.m -> {
                            if (stop !is b2.m) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            b2.m(androidx.compose.ui.util.lerp(startNode.c, stop.c, eased))
                        }

                        is androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo(androidx.compose.ui.util.lerp(startNode.dy, stop.dy, eased))
                        }

                        is androidx.compose.ui.graphics.vector.PathNode.VerticalTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.VerticalTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.VerticalTo(androidx.compose.ui.util.lerp(startNode.y, stop.y, eased))
                        }

                        is androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo(
                                androidx.compose.ui.util.lerp(startNode.dx1, stop.dx1, eased),
                                androidx.compose.ui.util.lerp(startNode.dy1, stop.dy1, eased),
                                androidx.compose.ui.util.lerp(startNode.dx2, stop.dx2, eased),
                                androidx.compose.ui.util.lerp(startNode.dy2, stop.dy2, eased),
                                androidx.compose.ui.util.lerp(startNode.dx3, stop.dx3, eased),
                                androidx.compose.ui.util.lerp(startNode.dy3, stop.dy3, eased)
                            )
                        }

                        is androidx.compose.ui.graphics.vector.PathNode.CurveTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.CurveTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.CurveTo(
                                androidx.compose.ui.util.lerp(startNode.x1, stop.x1, eased),
                                androidx.compose.ui.util.lerp(startNode.y1, stop.y1, eased),
                                androidx.compose.ui.util.lerp(startNode.x2, stop.x2, eased),
                                androidx.compose.ui.util.lerp(startNode.y2, stop.y2, eased),
                                androidx.compose.ui.util.lerp(startNode.x3, stop.x3, eased),
                                androidx.compose.ui.util.lerp(startNode.y3, stop.y3, eased)
                            )
                        }

                        is androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveCurveTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveCurveTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveCurveTo(
                                androidx.compose.ui.util.lerp(startNode.dx1, stop.dx1, eased),
                                androidx.compose.ui.util.lerp(startNode.dy1, stop.dy1, eased),
                                androidx.compose.ui.util.lerp(startNode.dx2, stop.dx2, eased),
                                androidx.compose.ui.util.lerp(startNode.dy2, stop.dy2, eased)
                            )
                        }

                        is androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo(
                                androidx.compose.ui.util.lerp(startNode.x1, stop.x1, eased),
                                androidx.compose.ui.util.lerp(startNode.y1, stop.y1, eased),
                                androidx.compose.ui.util.lerp(startNode.x2, stop.x2, eased),
                                androidx.compose.ui.util.lerp(startNode.y2, stop.y2, eased)
                            )
                        }

                        is androidx.compose.ui.graphics.vector.PathNode.RelativeQuadTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.RelativeQuadTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.RelativeQuadTo(
                                androidx.compose.ui.util.lerp(startNode.dx1, stop.dx1, eased),
                                androidx.compose.ui.util.lerp(startNode.dy1, stop.dy1, eased),
                                androidx.compose.ui.util.lerp(startNode.dx2, stop.dx2, eased),
                                androidx.compose.ui.util.lerp(startNode.dy2, stop.dy2, eased)
                            )
                        }

                        is androidx.compose.ui.graphics.vector.PathNode.QuadTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.QuadTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.QuadTo(
                                androidx.compose.ui.util.lerp(startNode.x1, stop.x1, eased),
                                androidx.compose.ui.util.lerp(startNode.y1, stop.y1, eased),
                                androidx.compose.ui.util.lerp(startNode.x2, stop.x2, eased),
                                androidx.compose.ui.util.lerp(startNode.y2, stop.y2, eased)
                            )
                        }

                        is androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveQuadTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveQuadTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveQuadTo(
                                androidx.compose.ui.util.lerp(startNode.dx, stop.dx, eased),
                                androidx.compose.ui.util.lerp(startNode.dy, stop.dy, eased)
                            )
                        }

                        is androidx.compose.ui.graphics.vector.PathNode.ReflectiveQuadTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.ReflectiveQuadTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.ReflectiveQuadTo(
                                androidx.compose.ui.util.lerp(startNode.x, stop.x, eased),
                                androidx.compose.ui.util.lerp(startNode.y, stop.y, eased)
                            )
                        }

                        is androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(
                                androidx.compose.ui.util.lerp(startNode.horizontalEllipseRadius, stop.horizontalEllipseRadius, eased),
                                androidx.compose.ui.util.lerp(startNode.verticalEllipseRadius, stop.verticalEllipseRadius, eased),
                                androidx.compose.ui.util.lerp(startNode.theta, stop.theta, eased),
                                startNode.isMoreThanHalf,
                                startNode.isPositiveArc,
                                androidx.compose.ui.util.lerp(startNode.arcStartDx, stop.arcStartDx, eased),
                                androidx.compose.ui.util.lerp(startNode.arcStartDy, stop.arcStartDy, eased)
                            )
                        }

                        is androidx.compose.ui.graphics.vector.PathNode.ArcTo -> {
                            if (stop !is androidx.compose.ui.graphics.vector.PathNode.ArcTo) {
                                xf.i_2.i("start and stop path nodes have different types")
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.ArcTo(
                                androidx.compose.ui.util.lerp(startNode.horizontalEllipseRadius, stop.horizontalEllipseRadius, eased),
                                androidx.compose.ui.util.lerp(startNode.verticalEllipseRadius, stop.verticalEllipseRadius, eased),
                                androidx.compose.ui.util.lerp(startNode.theta, stop.theta, eased),
                                startNode.isMoreThanHalf,
                                startNode.isPositiveArc,
                                androidx.compose.ui.util.lerp(startNode.arcStartX, stop.arcStartX, eased),
                                androidx.compose.ui.util.lerp(startNode.arcStartY, stop.arcStartY, eased)
                            )
                        }

                        else -> {
                            // Only the androidx.compose.ui.graphics.vector.PathNode.Close instance passes through unchanged. Any other
                            // unlisted node type ends the callback with null.
                            if (startNode != androidx.compose.ui.graphics.vector.PathNode.Close) {
                                v8.v_2.f()
                                return@run null
                            }
                            androidx.compose.ui.graphics.vector.PathNode.Close
                        }
                    }
                    nodes.add(node)
                    i += 1
                }
                nodes
            }

            7 -> {
                val state = this.first as f0.q_2
                val node = this.second as n2.h0_2
                state.P = state.K.a(node.t.d(), node.getLayoutDirection(), node)
                Unit
            }

            8 -> {
                val ref = this.first as kotlin.jvm.internal.Ref.ObjectRef
                val node = this.second as f0.n0_2
                ref.element = n2.l_2.h(node, androidx.compose.ui.layout.LocalPinnableContainer)
                Unit
            }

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

            10 -> {
                val group = this.first as androidx.compose.runtime.saveable.SaveableStateRegistry
                val context = this.second as androidx.compose.runtime.saveable.SaveableStateHolderImpl
                androidx.compose.foundation.lazy.layout.LazySaveableStateHolder(group, kotlin.collections.EmptyMap, context)
            }

            11 -> {
                val inspector = this.first as n1.d_2
                val target = this.second
                val composition = inspector.t
                val table = composition.c
                val reader = table.h()
                // Finds the group, and slot if any, that holds the target.
                var location: n1.i_2? = null
                try {
                    var group = 0
                    // Groups are scanned in order and the first match wins. A group's node is
                    // checked before its slots. Matching is by identity, and a androidx.compose.runtime.RememberObserverHolder also
                    // matches when its a is the target.
                    search@ while (group < table.u) {
                        if (reader.l(group)) {
                            val node = reader.n(group)
                            if (node === target || (if (node is androidx.compose.runtime.RememberObserverHolder) node.wrapped else null) === target) {
                                location = n1.i_2(group, null)
                                break@search
                            }
                        }
                        val groups = reader.b
                        val slotStart = b1.j_2.b(groups, group)
                        val next = group + 1
                        // Entry next*5+4 of reader.b holds the next group's slot start, and the
                        // last group ends at reader.e. For example, slot starts of 10 and 14 give
                        // 4 slots.
                        val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
                        var slot = 0
                        while (slot < slotCount) {
                            val value = reader.h(group, slot)
                            if (value === target || (if (value is androidx.compose.runtime.RememberObserverHolder) value.wrapped else null) === target) {
                                location = n1.i_2(group, slot)
                                break@search
                            }
                            slot += 1
                        }
                        group = next
                    }
                } finally {
                    // The reader is closed even when the search breaks out early or throws.
                    reader.c()
                }

                val found = location
                // When the target is not found, the path is kotlin.collections.EmptyList.
                val path = if (found != null) {
                    val pathReader = table.h()
                    val groupPath = try {
                        b4_2.L(pathReader, found.a, found.b)
                    } finally {
                        pathReader.c()
                    }
                    ep.m.p0(groupPath, composition.E())
                } else {
                    kotlin.collections.EmptyList
                }
                n1.a_2(path, composition.C)
            }

            12 -> {
                val workManager = this.first as androidx.work.impl.WorkManagerImpl
                val request = this.second as androidx.work.WorkRequest
                val workSpecDao = workManager.workDatabase.z()
                val existing = workSpecDao.f("StartAutomaticDeletionWorker")
                // Only one work entry with this name can be updated. More than one is reported
                // through cn.a_2.p, and the callback returns null.
                if (existing.size <= 1) {
                    val current = ep.m.f0(existing) as androidx.work.impl.model.WorkSpec.IdAndState?
                    if (current == null) {
                        val requests = tp.b_2.D(request)
                        androidx.work.impl.utils.EnqueueRunnable.enqueue(oa.m(workManager, "StartAutomaticDeletionWorker", na.m.KEEP, requests, 0))
                    } else {
                        val id = current.id
                        val currentSpec = workSpecDao.e(id)
                        if (currentSpec == null) {
                            q9.e_2.l(
                                b9.a_2.t(
                                    "WorkSpec with ", id,
                                    ", that matches a name \"StartAutomaticDeletionWorker\", wasn't found"
                                )
                            )
                            return@run null
                        }
                        // The existing entry must satisfy c(), or the update is refused.
                        if (!currentSpec.isPeriodic) {
                            cn.a_2.p("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")
                            return@run null
                        }
                        // Cancelled work is deleted by id and then replaced by a fresh enqueue,
                        // not updated in place.
                        if (current.state == androidx.work.WorkInfo.State.CANCELLED) {
                            workSpecDao.c(id)
                            val requests = tp.b_2.D(request)
                            androidx.work.impl.utils.EnqueueRunnable.enqueue(oa.m(workManager, "StartAutomaticDeletionWorker", na.m.KEEP, requests, 0))
                        } else {
                            // The new spec takes the request's spec but keeps the existing id, so
                            // the update replaces that entry.
                            val newSpec = androidx.work.impl.model.WorkSpec.b(request.b, current.id, null, null, 0, 0L, 0, 0, 0L, 0, 33554430)
                            val processor = workManager.processor
                            val database = workManager.workDatabase
                            val configuration = workManager.configuration
                            val schedulers = workManager.schedulers
                            val tags = request.c
                            val specId = newSpec.a
                            val oldSpec = database.z().e(specId)
                            if (oldSpec == null) {
                                xf.i_2.i(b9.a_2.t("Worker with ", specId, " doesn't exist"))
                                return@run null
                            }
                            // Finished work is left as it is.
                            if (!oldSpec.b.a()) {
                                // An update may not change the type, meaning whether c() holds,
                                // between the old and new spec.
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
                                // Running state is read under processor.k. Work that is not
                                // running is cancelled in every scheduler before the update and
                                // rescheduled after it. Running work is left to oa.w_2, which gets
                                // the running flag.
                                val running = synchronized(processor.k) {
                                    processor.c(specId) != null
                                }
                                if (!running) {
                                    for (scheduler in schedulers) {
                                        (scheduler as androidx.work.impl.Scheduler).cancel(specId)
                                    }
                                }
                                val update = oa.w_2(database, oldSpec, newSpec, schedulers, specId, tags, running)
                                database.r(l0_2(14, update))
                                if (!running) {
                                    androidx.work.impl.Schedulers.schedule(configuration, database, schedulers)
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

            13 -> {
                val connection = this.first as okhttp3.internal.http2.Http2Connection
                val stream = this.second as okhttp3.internal.http2.Http2Stream
                try {
                    connection.t.b(stream)
                } catch (e: IOException) {
                    // A listener failure is logged and then the stream is reset with
                    // PROTOCOL_ERROR. An IOException from that reset is ignored, and the callback
                    // still returns Unit.
                    val message = "Http2Connection.Listener failure for " + connection.v
                    Log.i("OkHttp", message, e)

                    try {
                        stream.d(okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR, e)
                    } catch (e2: IOException) { }
                }
                Unit
            }

            14 -> {
                val reader = this.first as okhttp3.internal.http2.Http2Connection.ReaderRunnable
                val settings = this.second as okhttp3.internal.http2.Settings
                val merged = kotlin.jvm.internal.Ref.ObjectRef()

                var streams: Array<okhttp3.internal.http2.Http2Stream>? = null
                var delta = 0L
                val connection = reader.v as okhttp3.internal.http2.Http2Connection

                // The writer lock P is taken before the connection lock and held through P.c
                // below, so no other frame can be written between replacing K and that call.
                // Taking these two locks in the other order elsewhere risks deadlock.
                synchronized(connection.P) {
                    synchronized(connection) {
                        val previous = connection.K
                        // Peer settings overlaid with the newly received ones.
                        val combined = okhttp3.internal.http2.Settings()
                        // Bit i of a marks slot i of b as set. Only set slots are copied: first
                        // the previous settings, then the new ones, so a newly sent slot overrides
                        // the old one and unsent slots keep their old value.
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
                        merged.element = combined
                        // The change in a() is applied to every open stream below. For example,
                        // a() going from 100 to 250 gives delta 150, so each stream's x grows by
                        // 150.
                        delta = combined.a().toLong() - previous.a()
                        if (delta != 0L && !connection.u.isEmpty()) {
                            // Streams are snapshotted here while the connection is locked. Their x
                            // is adjusted after the locks are released, each stream under its own
                            // monitor.
                            streams = connection.u.values.toTypedArray() as Array<okhttp3.internal.http2.Http2Stream>
                        }
                        connection.K = merged.element as okhttp3.internal.http2.Settings
                        // The listener runs later on connection.C, as kind 15, with the merged
                        // settings from the ref.
                        kr.b_2.b(
                            connection.C,
                            connection.v + " onSettings",
                            SwitchedCallback(15, connection, merged)
                        )
                    }
                    try {
                        connection.P.c(merged.element as okhttp3.internal.http2.Settings)
                    } catch (e: IOException) {
                        val error = okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR
                        connection.c(error, error, e)
                    }
                }

                val affected = streams
                if (affected != null) {
                    for (stream in affected) {
                        synchronized(stream) {
                            stream.x += delta
                            // Waiting threads are woken only when delta is positive. A shrink
                            // needs no wake-up.
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                Unit
            }

            15 -> {
                val connection = this.first as okhttp3.internal.http2.Http2Connection
                val ref = this.second as kotlin.jvm.internal.Ref.ObjectRef
                connection.t.a(connection, ref.element as okhttp3.internal.http2.Settings)
                Unit
            }

            16 -> {
                val state = this.first as androidx.compose.foundation.text.TextLinkScope?
                var result = this.second as androidx.compose.ui.text.AnnotatedString?
                if (state != null) {
                    val transformations = state.annotators
                    val empty = transformations.isEmpty()
                    var text = state.text
                    // Transformations run in list order on one builder seeded with state.b, and
                    // the result is written back to state.b. An empty list leaves the text as it
                    // was.
                    if (!empty) {
                        val builder = androidx.compose.foundation.text.TextAnnotatorScope(text)
                        val size = transformations.size
                        for (i in 0 until size) {
                            (transformations.get(i) as (androidx.compose.foundation.text.TextAnnotatorScope) -> Unit).invoke(builder)
                        }
                        text = builder.styledText
                    }
                    state.text = text
                    // The state's text is returned when it is non-null. Otherwise, and when there
                    // is no state, second is returned unchanged.
                    if (text != null) {
                        result = text
                    }
                }
                result
            }

            17 -> {
                val holder = this.first as androidx.compose.ui.text.AnnotatedString.Range
                val target = this.second as androidx.compose.ui.platform.UriHandler
                val annotation = holder.item as androidx.compose.ui.text.LinkAnnotation
                // Only androidx.compose.ui.text.LinkAnnotation.Url annotations are applied. An IllegalArgumentException from target.a
                // is swallowed, so a rejected value has no effect.
                if (annotation is androidx.compose.ui.text.LinkAnnotation.Url) {
                    try {
                        target.openUri(annotation.url)
                    } catch (e: IllegalArgumentException) {
                    }
                }
                Unit
            }

            18 -> return@run unregisterSharedCallback()

            19 -> return@run removeTrackerListener()

            20 -> {
                val context = this.first as Context
                val url = this.second as String
                val intent = Intent("android.intent.action.VIEW")
                intent.addFlags(268435456)
                intent.setData(Uri.parse(url))
                context.startActivity(intent)
                Unit
            }

            21 -> {
                val key = this.first as xf.f_2
                val type = this.second as kotlin.jvm.internal.ClassReference
                return@run tp.b_2.D(kotlin.Pair(key, type))
            }

            22 -> {
                val name = this.first as String
                val builder = this.second as kotlinx.serialization.SealedClassSerializer
                return@run xp.q_2.L(name, xq.c_2.v, emptyArray<SerialDescriptor>(), vq.e_2(builder, 0))
            }

            23 -> {
                val workManager = this.first as androidx.work.impl.WorkManagerImpl
                val id = this.second as UUID
                val database = workManager.workDatabase
                // The database change is made through database.r first, and only then is
                // scheduling rerun with androidx.work.impl.Schedulers.schedule.
                database.r(l0_2(14, s8.r0_2(17, workManager, id)))
                androidx.work.impl.Schedulers.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers)
                Unit
            }

            24 -> {
                val workManager = this.first as androidx.work.impl.WorkManagerImpl
                val name = this.second as String
                val database: WorkDatabase = workManager.workDatabase
                // The database change is made through database.r first, and only then is
                // scheduling rerun with androidx.work.impl.Schedulers.schedule.
                database.r(l0_2(14, wa.a_2(database, name, workManager, 1)))
                androidx.work.impl.Schedulers.schedule(workManager.configuration, database, workManager.schedulers)
                Unit
            }

            25 -> {
                val action = this.first as va.l_2
                val database = this.second as WorkDatabase
                return@run action.invoke(database)
            }

            26 -> {
                val activity = this.first as ArticleReaderActivity
                val addon = this.second as app.issue2.Addon
                val article = activity.getCurrentNewsItem()
                if (article != null) {
                    activity.statsManager.sendEvent(
                        app.statistics3.AnalyticsEvent(
                            (bb.StatsEvent.ArticleOpenAddonWeblink),
                            activity.currentIssueId, null, null, null, false,
                            article.id,
                            null,
                            addon.url ?: addon.filename,
                        )
                    )
                }
                Unit
            }

            27 -> {
                val holder = this.first as r6.r_2
                val action = this.second as y0.n1_2
                // The action runs only while the counter in holder.t reads 0.
                if ((holder.t as androidx.compose.runtime.internal.AtomicInt).get() == 0) {
                    action.invoke()
                }
                Unit
            }

            else -> {
                val set = this.first as androidx.collection.MutableScatterSet
                val composer = this.second as androidx.compose.runtime.CompositionImpl
                val elements = set.elements
                val metadata = set.metadata
                // With fewer than two metadata words, nothing is visited. The word at size-1 is
                // never read.
                val lastIndex = metadata.size - 2
                // Visits every occupied slot; a control byte below 0x80 marks a full slot.
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var word = metadata[index]
                        // Words that fail this test are skipped whole.
                        if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                            // Count is 8 for every word but the last, and 7 for the last. For
                            // index 2 and lastIndex 3, the difference is -1, its inv is 0, and
                            // ushr 31 gives 0, so the count is 8. For index 3 it is 0, then -1,
                            // then 1, so the count is 7.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            var slot = 0

                            while (slot < count) {
                                if ((0xffL and word) < 128L) {
                                    // Slot k of word index maps to element index*8+k.
                                    composer.recordWriteOf(elements[(index shl 3) + slot])
                                }
                                // Each slot has one control byte, read from the low end of the
                                // word.
                                word = word shr 8
                                slot += 1
                            }
                            // A count below 8 means the last word was just processed.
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
