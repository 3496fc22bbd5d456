/*
 * Dispatches one of seven two-argument callbacks by kind, using the three captured values in o, l0
 * and l1. Kinds 0, 1, 3 and 4 pass the captured values to DorlaNorComposables functions. Kind 5
 * forwards scroll deltas, and any other kind lays out a column around captured content. Kind 2
 * handles one drag step of a reorderable list: it moves the drag offset, reports a move to an
 * overlapping neighbour through state.onMove, then either stores a new job running
 * FlingSuspendLambda in scrollJob or calls j(null) on the stored job. The constructors fill l0 and
 * l1 in different orders, so each kind's casts depend on which constructor built it.
 */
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
     * The second argument goes to l0 and the callback to l1. The Int before kind is not stored.
     */
    constructor(list: List<*>?, o: Any?, callback: Function1<*, *>?, unused: Int, kind: Int) {
        this.kind = kind
        this.o = list
        l0 = o
        l1 = callback
    }

    /**
     * Unlike the other constructors, this one puts the second argument in l1 and the dp.d_2 in l0.
     */
    constructor(o: Any?, o2: Any?, d: dp.d_2?, unused: Int, kind: Int) {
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
                val composer = o1 as y0.f0_2
                // The second call argument is cast to Int but not forwarded; the composable gets
                // the fixed value y0.p_2.A(49) instead.
                o2 as Int
                DorlaNorComposables.TilesList(items, onClick, onSelect, composer, y0.p_2.A(49))
            }
            1 -> {
                val uiState = o as TilesUiState
                val firstCallback = l1 as Function1<*, *>
                val secondCallback = l0 as Function1<*, *>
                val composer = o1 as y0.f0_2
                o2 as Int
                DorlaNorComposables.TilesScreen(uiState, firstCallback, secondCallback, composer, y0.p_2.A(385))
            }
            2 -> {
                val state = o as PlaybackStateHolder
                val scrollJob = l0 as y0.w0_2
                val scope = l1 as cq.a0_2
                val change = o1 as i2.s_2
                val dragAmount = o2 as u1.a_2
                change.a()
                val packed = dragAmount.a_3
                val progress = state.progress
                val draggedIndex = state.draggedIndex
                val dragOffset = state.dragOffset
                val currentOffset = dragOffset.f()
                // Only the low 32 bits of dragAmount, its second packed component, are added. For
                // example, an offset of 10 and a drag of 5 give 15.
                dragOffset.k(Float.fromBits((packed and 0xffffffffL).toInt()) + currentOffset)
                val draggedItem = state.draggedItem
                val item = draggedItem.value as l0.o_2?
                val bounds = if (item != null) Pair(item.l, item.l + item.m_2) else null
                if (bounds != null) {
                    val start = bounds.first
                    val end = bounds.second
                    // Both edges are shifted by the drag. For example, l 100, m_2 50 and an offset
                    // of 15 give a span from 115 to 165.
                    val startOffset = dragOffset.f() + start
                    val endOffset = dragOffset.f() + end
                    // The stored index becomes a position in progress.g().k by subtracting
                    // progress.d(). getOrNull yields null when that position is outside the list,
                    // and then no move happens.
                    val index = draggedIndex.value as Int?
                    val current = if (index != null) {
                        (progress.g().k as List<*>).getOrNull(index - progress.d()) as l0.o_2?
                    } else {
                        null
                    }
                    if (current != null) {
                        val candidates = ArrayList<Any?>()
                        for (element in progress.g().k as Iterable<*>) {
                            val info = element as l0.o_2
                            val offset = info.l
                            // Candidates are the entries that overlap the shifted span, touching
                            // edges included, except the dragged entry itself, matched by a.
                            if (!(info.m_2 + offset < startOffset) && !(offset > endOffset) && current.a != info.a) {
                                candidates.add(element)
                            }
                        }
                        // Moving up: first item below the dragged top; moving down: first item ending above the dragged bottom
                        val target = candidates.firstOrNull {
                            val info = it as l0.o_2
                            if (startOffset - current.l < 0f) info.l > startOffset else info.l + info.m_2 < endOffset
                        } as l0.o_2?
                        if (target != null) {
                            // onMove gets the old and new indices before draggedIndex is updated,
                            // so the next step measures from the new position. With a null old
                            // index, only draggedIndex changes.
                            val targetIndex = target.a
                            val from = draggedIndex.value as Int?
                            if (from != null) {
                                state.onMove.invoke(from, targetIndex)
                            }
                            draggedIndex.value = targetIndex
                        }
                    }
                }
                // Overscroll is recomputed only when no job is stored or job.c() returns false.
                val job = scrollJob.value as cq.e1_2?
                if (job == null || !job.c()) {
                    val listState = state.progress
                    val dragged = draggedItem.value as l0.o_2?
                    val overscroll: Float
                    if (dragged != null) {
                        val top = dragged.l.toFloat()
                        val draggedTop = dragOffset.f() + top
                        val bottom = (dragged.l + dragged.m_2).toFloat()
                        val draggedBottom = dragOffset.f() + bottom
                        // A positive offset compares the shifted bottom with listState.g().m_2,
                        // and a negative one compares the shifted top with listState.g().l. For
                        // example, a bottom of 820 against 800 gives 20, while 780 gives 0.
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
                    val amount: Float? = if (overscroll == 0f) null else overscroll
                    // A nonzero amount replaces scrollJob with a new cq.d0_2.y result running
                    // FlingSuspendLambda with that amount. Zero calls j(null) on whatever job is
                    // stored.
                    if (amount != null) {
                        scrollJob.value = cq.d0_2.y(scope, null, null, FlingSuspendLambda(state, amount, null), 3)
                    } else {
                        (scrollJob.value as cq.e1_2?)?.j(null)
                    }
                }
            }
            3 -> {
                val groups = o as List<*>
                val selectedGroup = l0 as GroupChip
                val onSelect = l1 as Function1<*, *>
                val composer = o1 as y0.f0_2
                o2 as Int
                DorlaNorComposables.GroupChipsRow(groups, selectedGroup, onSelect, composer, y0.p_2.A(1))
            }
            4 -> {
                val tile = o as TileItemData
                val modifier = l1 as o1.p_2
                val onClick = l0 as Function0<*>
                val composer = o1 as y0.f0_2
                o2 as Int
                DorlaNorComposables.TileItem(tile, modifier, onClick, composer, y0.p_2.A(1))
            }
            5 -> {
                val consumed = o as kotlin.jvm.internal.u_2
                val scrollLogic = l0 as g0.d2_2
                val scrollScope = l1 as g0.c2_2
                val value = o1 as Float
                o2 as Float
                // Only the part of value not yet recorded in consumed.t goes through the
                // transforms, and what comes back is added to consumed.t. For example, value 30
                // after consumed.t has reached 10 passes on a difference of 20, and the Float in
                // o2 is ignored.
                val delta = scrollLogic.h(scrollLogic.d(value - consumed.t))
                val scope = scrollScope.a
                val used = scrollLogic.d(scrollLogic.g(scope.c(scope.k, delta, 1)))
                consumed.t += used
            }
            else -> {
                val modifier = o as o1.p_2
                val scrollState = l0 as f0.s1_2
                val content = l1 as i1.f_2
                val composer = o1 as y0.f0_2
                val changed = o2 as Int
                // Here bit 0 of changed is passed and the test is (changed and 3) != 2. Changed 3
                // gives true, while changed 2 gives false and only composer.R runs.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val columnModifier = f0.p_2.q(
                        j0.t0_2.z(j0.t0_2.t(modifier, 0f, u0.u0_2.e, 1), j0.u0_2.Max),
                        scrollState
                    )
                    val measurePolicy = j0.p_2.a(j0.g_2.c, o1.b_2.F, composer, 0)
                    val hash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = o1.a_2.b(columnModifier, composer)
                    val factory = n2.g_2.b
                    composer.b0()
                    // composer.S chooses between composer.k with the factory and composer.l0. The
                    // y0.p_2 calls that follow pass the measure policy, locals, hash and modifier
                    // under their n2.g_2 keys.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.l0()
                    }
                    y0.p_2.z(measurePolicy, n2.g_2.f, composer)
                    y0.p_2.z(locals, n2.g_2.e, composer)
                    y0.p_2.z(hash, n2.g_2.g, composer)
                    y0.p_2.v(composer, n2.g_2.h)
                    y0.p_2.z(materialized, n2.g_2.d, composer)
                    content.a(j0.s_2.a, composer, 6)
                    // p(true) closes what composer.b0 opened, after content has run inside it.
                    composer.p(true)
                } else {
                    composer.R()
                }
            }
        }
    }
}
