package app.dorlanor

import app.article.rows.GroupChip
import app.article.rows.TileItemData
import app.article.rows.TilesUiState
import app.playback.PlaybackStateHolder

/**
 * Two-argument callbacks of the article tiles screen; [kind] selects which one runs.
 */
class TileLayoutLambda : (Any?, Any?) -> Unit {
    private val kind: Int
    private val o: Any?
    private val l1: Any?
    private val l0: Any?

    constructor(o: Any?, o2: Any?, o3: Any?, kind: Int) {
        this.kind = kind
        this.o = o
        l0 = o2
        l1 = o3
    }

    /**
     * The int before kind is ignored; it only keeps this signature apart from the others.
     */
    constructor(list: List<*>?, o: Any?, callback: Function1<*, *>?, unused: Int, kind: Int) {
        this.kind = kind
        this.o = list
        l0 = o
        l1 = callback
    }

    /**
     * Unlike the other constructors, the second argument goes to l1 and the third to l0.
     */
    constructor(o: Any?, o2: Any?, d: kotlin.Function?, unused: Int, kind: Int) {
        this.kind = kind
        this.o = o
        l1 = o2
        l0 = d
    }

    override fun invoke(o1: Any?, o2: Any?) {
        when (kind) {
            0 -> {
                val items = o as List<*>
                val onClick = l0 as Function0<*>
                val onSelect = l1 as Function1<*, *>
                val composer = o1 as androidx.compose.runtime.Composer
                o2 as Int
                DorlaNorComposables.TilesList(items, onClick, onSelect, composer, androidx.compose.runtime.updateChangedFlags(49))
            }
            1 -> {
                val uiState = o as TilesUiState
                val firstCallback = l1 as Function1<*, *>
                val secondCallback = l0 as Function1<*, *>
                val composer = o1 as androidx.compose.runtime.Composer
                o2 as Int
                DorlaNorComposables.TilesScreen(uiState, firstCallback, secondCallback, composer, androidx.compose.runtime.updateChangedFlags(385))
            }
            2 -> {
                val state = o as PlaybackStateHolder
                val scrollJob = l0 as androidx.compose.runtime.MutableState
                val scope = l1 as kotlinx.coroutines.CoroutineScope
                val change = o1 as androidx.compose.ui.input.pointer.PointerInputChange
                val dragAmount = o2 as androidx.compose.ui.geometry.Offset
                change.consume()
                val packed = dragAmount.a_3
                val progress = state.progress
                val draggedIndex = state.draggedIndex
                val dragOffset = state.dragOffset
                val currentOffset = dragOffset.f()
                // Adds the low 32 bits of the packed drag, the vertical part, to the running
                // offset. For example, a drag of 12f from 30f gives 42f.
                dragOffset.k(Float.fromBits((packed and 0xffffffffL).toInt()) + currentOffset)
                val draggedItem = state.draggedItem
                val item = draggedItem.value as androidx.compose.foundation.lazy.LazyListMeasuredItem?
                val bounds = if (item != null) Pair(item.offset, item.offset + item.size) else null
                if (bounds != null) {
                    val start = bounds.first
                    val end = bounds.second
                    val startOffset = dragOffset.f() + start
                    val endOffset = dragOffset.f() + end
                    val index = draggedIndex.value as Int?
                    val current = if (index != null) {
                        (progress.g().k as List<*>).getOrNull(index - progress.d()) as androidx.compose.foundation.lazy.LazyListMeasuredItem?
                    } else {
                        null
                    }
                    if (current != null) {
                        val candidates = ArrayList<Any?>()
                        for (element in progress.g().k as Iterable<*>) {
                            val info = element as androidx.compose.foundation.lazy.LazyListMeasuredItem
                            val offset = info.offset
                            // Keeps every item overlapping the dragged span except the one with
                            // the same a as current. For example, span 130..180 keeps an item at
                            // 150..200.
                            if (!(info.size + offset < startOffset) && !(offset > endOffset) && current.index != info.index) {
                                candidates.add(element)
                            }
                        }
                        // Moving up: first item below the dragged top; moving down: first item ending above the dragged bottom
                        val target = candidates.firstOrNull {
                            val info = it as androidx.compose.foundation.lazy.LazyListMeasuredItem
                            if (startOffset - current.offset < 0f) info.offset > startOffset else info.offset + info.size < endOffset
                        } as androidx.compose.foundation.lazy.LazyListMeasuredItem?
                        if (target != null) {
                            val targetIndex = target.index
                            val from = draggedIndex.value as Int?
                            if (from != null) {
                                // onMove runs before draggedIndex is updated, so it receives the
                                // old index as from.
                                state.onMove.invoke(from, targetIndex)
                            }
                            draggedIndex.value = targetIndex
                        }
                    }
                }
                val job = scrollJob.value as kotlinx.coroutines.Job?
                if (job == null || !job.isActive) {
                    val listState = state.progress
                    val dragged = draggedItem.value as androidx.compose.foundation.lazy.LazyListMeasuredItem?
                    val overscroll: Float
                    if (dragged != null) {
                        val top = dragged.offset.toFloat()
                        val draggedTop = dragOffset.f() + top
                        val bottom = (dragged.offset + dragged.size).toFloat()
                        val draggedBottom = dragOffset.f() + bottom
                        // A positive offset measures how far the dragged bottom passes
                        // listState.g().m_2; for example, bottom 820 against 800 gives 20. A
                        // negative offset gives the negative distance of the top above l.
                        val beyond: Float? = if (dragOffset.f() > 0f) {
                            val diff = draggedBottom - listState.g().m_2
                            if (diff > 0f) diff else null
                        } else if (dragOffset.f() < 0f) {
                            val diff = draggedTop - listState.g().l
                            if (diff < 0f) diff else null
                        } else {
                            null
                        }
                        overscroll = beyond ?: 0f
                    } else {
                        overscroll = 0f
                    }
                    // Zero means no scroll is needed, and any stored job gets j(null) instead.
                    val amount: Float? = if (overscroll == 0f) null else overscroll
                    if (amount != null) {
                        // The job is stored so the next drag event can check it before starting
                        // another.
                        scrollJob.value = kotlinx.coroutines.launch(scope, null, null, FlingSuspendLambda(state, amount, null), 3)
                    } else {
                        (scrollJob.value as kotlinx.coroutines.Job?)?.cancel(null)
                    }
                }
            }
            3 -> {
                val groups = o as List<*>
                val selectedGroup = l0 as GroupChip
                val onSelect = l1 as Function1<*, *>
                val composer = o1 as androidx.compose.runtime.Composer
                o2 as Int
                DorlaNorComposables.GroupChipsRow(groups, selectedGroup, onSelect, composer, androidx.compose.runtime.updateChangedFlags(1))
            }
            4 -> {
                val tile = o as TileItemData
                val modifier = l1 as androidx.compose.ui.Modifier
                val onClick = l0 as Function0<*>
                val composer = o1 as androidx.compose.runtime.Composer
                o2 as Int
                DorlaNorComposables.TileItem(tile, modifier, onClick, composer, androidx.compose.runtime.updateChangedFlags(1))
            }
            5 -> {
                val consumed = o as kotlin.jvm.internal.Ref.FloatRef
                val scrollLogic = l0 as androidx.compose.foundation.gestures.ScrollingLogic
                val scrollScope = l1 as androidx.compose.foundation.gestures.NestedScrollScope
                val value = o1 as Float
                o2 as Float
                // consumed.t accumulates what earlier calls used, so each call handles only the
                // remainder. For example, value 50f after 30f consumed passes 20f.
                val delta = scrollLogic.h(scrollLogic.d(value - consumed.element))
                val scope = scrollScope.a
                val used = scrollLogic.d(scrollLogic.g(scope.c(scope.k, delta, 1)))
                consumed.element += used
            }
            else -> {
                val modifier = o as androidx.compose.ui.Modifier
                val scrollState = l0 as androidx.compose.foundation.ScrollState
                val content = l1 as androidx.compose.runtime.internal.ComposableLambdaImpl
                val composer = o1 as androidx.compose.runtime.Composer
                val changed = o2 as Int
                // The check is false only when bit 1 is set and bit 0 is clear; for example, 2
                // gives false and 3 gives true.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val columnModifier = f0.p_2.q(
                        j0.t0_2.z(j0.t0_2.t(modifier, 0f, u0.u0_2.e, 1), androidx.compose.foundation.layout.IntrinsicSize.Max),
                        scrollState
                    )
                    val measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Companion.getStart(), composer, 0)
                    val hash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = androidx.compose.ui.materializeModifier(columnModifier, composer)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Exactly one of k(factory) or l0() runs, chosen by composer.inserting, between b0()
                    // and the closing p(true).
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Each value is set under its own n2.g_2 key before content runs.
                    y0.p_2.z(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                    y0.p_2.z(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                    y0.p_2.z(hash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash, composer)
                    y0.p_2.v(composer, n2.g_2.h)
                    y0.p_2.z(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                    content.a(androidx.compose.foundation.layout.ColumnScopeInstance, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
