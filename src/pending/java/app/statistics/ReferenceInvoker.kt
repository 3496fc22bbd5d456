/*
 * Bundles many one-argument callbacks into one class: type picks the branch, receiver is cast to
 * the object that branch works on, and p1 to its argument. The branches cover sending stored
 * statistics events inside a coroutine, launching coroutines for a node's stored entries,
 * resolving the issue screen's UI actions, and turning an int field value into its text. A type
 * paired with the wrong receiver fails with a ClassCastException at that branch's first cast.
 */
package app.statistics

import androidx.lifecycle.viewModelScope
import at.apa.pdfwlclient.ui.debuginfoscreen.DebugInfoScreenActivity
import app.coroutines2.h1_2
import app.database.query.f_2
import app.database.query.h_2
import h0.k_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.fenlatro.FenlaTroFragmentCompose
import app.fenlatro.FenlaTroUiAction
import app.fenlatro.IssueUiAction
import app.fenlatro.LoadMoreIssues
import app.fenlatro.OpenUrl
import app.fenlatro.RefreshIssues
import issue.config.IssueClicked
import issue.config.IssueCoverClicked
import issue.config.IssueDownloadAction
import issue.config.NoIssueAction
import issue.config.ShowIssueDebugInfo
import pf.StatisticsService
import rp.l_2
import rq.s_2
import ss.d_2

class ReferenceInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val type: Int,
) : j_2(arity, flags, owner, receiver, name, signature), l_2<Any?, Any?> {

    /**
     * Every branch yields a value, so the when's result is the call's result; type 11 and any
     * unknown type do the same cast of c(p1) to Int.
     */
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = p1 as Continuation<Unit>
                val statisticsService = receiver as StatisticsService
                val block: suspend () -> Unit = {
                    coroutineScope {
                        statisticsService.sendStoredEvents()
                    }
                }
                // The block starts at once on the caller's continuation; if it suspends,
                // COROUTINE_SUSPENDED is handed back so the caller waits, otherwise the call ends
                // with Unit.
                val result = block.startCoroutineUninterceptedOrReturn(continuation)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }

            1 -> {
                (receiver as h1_2).l(p1 as Throwable)
                Unit
            }

            // For true only T0 runs. For false, if J is set, a coroutine is launched on w0 for
            // each entry the scan finds in W and for a pending Y; then W is cleared, Y set to null
            // and U0 called, whether or not J was set.
            2 -> {
                val enabled = p1 as Boolean
                val node = receiver as h_2
                val map = node.W
                if (enabled) {
                    node.T0()
                } else {
                    if (node.J != null) {
                        val values = map.c
                        val metadata = map.a
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            // Metadata is read as groups of 8 slots packed in one Long, one byte
                            // per slot; the last group scanned is metadata.size - 2.
                            var groupIndex = 0
                            while (true) {
                                var slots = metadata[groupIndex]
                                // skip groups without any occupied slot
                                if (slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    // With lastIndex 2, groupIndex 0 gives (0 - 2).inv() = 1, ushr
                                    // 31 = 0, so 8 slots; groupIndex 2 gives 0.inv() = -1, ushr 31
                                    // = 1, so 7 slots.
                                    val groupSize = 8 - (groupIndex - lastIndex).inv().ushr(31)
                                    for (slotIndex in 0 until groupSize) {
                                        // A slot counts as filled when its low byte is below 128;
                                        // the shift by 8 at the end of each pass brings the next
                                        // slot's byte down.
                                        if (slots and 0xffL < 128L) {
                                            // Values sit 8 per group, so group 2, slot 3 reads
                                            // values[19].
                                            val entry = values[(groupIndex shl 3) + slotIndex] as k_2
                                            @Suppress("UNCHECKED_CAST")
                                            node.w0().launch(block = f_2(node, entry, null, 0) as suspend CoroutineScope.() -> Unit)
                                        }
                                        slots = slots shr 8
                                    }
                                    // Only the last group has fewer than 8 slots, so the scan ends
                                    // there.
                                    if (groupSize != 8) {
                                        break
                                    }
                                }
                                if (groupIndex == lastIndex) {
                                    break
                                }
                                groupIndex++
                            }
                        }
                        val pending = node.Y
                        if (pending != null) {
                            @Suppress("UNCHECKED_CAST")
                            node.w0().launch(block = f_2(node, pending, null, 1) as suspend CoroutineScope.() -> Unit)
                        }
                    }
                    // Entries are read and their coroutines launched before the map is cleared;
                    // clearing first would leave nothing to launch.
                    map.a()
                    node.Y = null
                    node.U0()
                }
                Unit
            }

            3 -> {
                p1 as Set<*>
                val registry = receiver as h9.f_2
                val lock = registry.d
                lock.lock()
                val entries: Iterable<*>
                // The values are copied into a list while the lock is held, and finally releases
                // it even if copying throws, so the loop below runs without the lock.
                try {
                    entries = registry.c.values.toList()
                } finally {
                    lock.unlock()
                }
                val iterator = entries.iterator()
                if (iterator.hasNext()) {
                    iterator.next() as h9.l_2
                    throw NullPointerException()
                }
                Unit
            }

            4 -> {
                val action = p1 as FenlaTroUiAction
                val fragment = receiver as FenlaTroFragmentCompose
                // Every action is logged before it is dispatched by its type.
                d_2.a.a("FenlaTroFragmentCompose -> resolveUiAction action: $action")
                when (action) {
                    is IssueUiAction -> {
                        when (val issueAction = action.issueAction) {
                            is ShowIssueDebugInfo -> {
                                // The issue is looked up by id in the view model and the debug
                                // screen opens for it with the action's accessibility flag.
                                fragment.viewModel
                                    .findIssue(issueAction.issueId)
                                    .let { issue -> DebugInfoScreenActivity.start(fragment.u0(), issue, issueAction.enableAccessibility) }
                            }

                            is IssueClicked ->
                                fragment.openIssue(
                                    fragment.viewModel.findIssue(issueAction.issueId),
                                    true,
                                    issueAction.enableAccessibility
                                )

                            is IssueCoverClicked ->
                                fragment.openIssue(
                                    fragment.viewModel.findIssue(issueAction.issueId),
                                    true,
                                    issueAction.enableAccessibility
                                )

                            is IssueDownloadAction -> fragment.issueLoader.apply {
                                // true downloads the issue through the fragment's issueLoader,
                                // false deletes it.
                                if (issueAction.download) {
                                    downloadIssue(issueAction.issueId, true)
                                } else {
                                    deleteIssue(issueAction.issueId)
                                }
                            }

                            is NoIssueAction -> Unit
                        }
                    }

                    is LoadMoreIssues -> {
                        val page = action.page
                        d_2.a.a("FenlaTroFragmentCompose -> loadMoreIssues page: $page")
                        val viewModel = fragment.viewModel
                        d_2.a.a("FenlaTroViewModel -> loadMoreIssues page: $page")
                        // The loading flag is set and the error flag cleared before the page
                        // request starts, so the state shows loading while the coroutine is still
                        // pending.
                        viewModel.uiState.update { it.copy(isLoadingMore = true, isError = false) }
                        viewModel.viewModelScope.launch {
                            viewModel.loadIssuesPage(page)
                        }
                    }

                    // RefreshIssues is matched by equality rather than by type.
                    RefreshIssues -> fragment.viewModel.refreshIssues(true)
                    is OpenUrl -> fragment.urlHelper.openUrl(fragment.u0(), "FenlaTroFragmentCompose", action.url)
                }
                Unit
            }

            5 -> (receiver as rq.q_2).c(p1) as qq.a_2
            6 -> {
                val directive = receiver as rq.l_2
                // The int read from p1 is shifted by field.b to index directive.b: with field.b 1,
                // value 3 reads index 2. An index outside the list, negative included, gives null
                // through getOrNull and yields the error message instead.
                val field = directive.a
                val intValue = (field.a.c(p1) as Number).toInt()
                val text = directive.b.getOrNull(intValue - field.b) as String?
                text ?: ("The value " + intValue + " of " + field.d + " does not have a corresponding string representation")
            }

            7 -> (receiver as rq.q_2).t.j(p1)
            8 -> (receiver as rq.p_2).test(p1)
            9 -> {
                // The cast only checks the receiver's type; this branch always returns true.
                receiver as s_2
                true
            }

            10 -> throw NullPointerException()
            11 -> (receiver as rq.q_2).c(p1) as Int
            else -> (receiver as rq.q_2).c(p1) as Int
        }
    }
}
