/*
 * Runs one of eleven unrelated blocks chosen by kind, feeding it the three untyped values first,
 * second and third. Each block casts those values to the types it expects, so a caller must pair
 * each kind with matching arguments or invoke fails with a ClassCastException. Kinds 0 to 9 have
 * their own branch, and every other kind runs the final branch, including the 10 fixed by the
 * secondary constructor. Depending on the branch, the result is a boxed Integer, a newly built
 * object, null or Unit.
 */
package app.dorlanor

import android.content.res.Configuration
import app.issue.IssueOpener
import app.model2.IssueDetailsResponseWrapper
import com.google.android.gms.internal.measurement.b4_2
import app.bitset.n2_2
import issue.config.IssueUiState
import issue.config.OnPlayPausedClick
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import o2.e2_2

class MultiCaseTask(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Function0<Any?> {

    constructor(composer: y0.f0_2, changes: c1.a_2, reader: b1.g_2, extra: y0.r0_2) :
            this(composer, changes, reader, 10)

    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val ARG_CURRENT_PAGE = first as Configuration
                val j = second as e2_2
                val CURRENT_ANCHOR = third as i3.c_2
                // Stays 16 unless the configuration is landscape, since
                // Configuration.ORIENTATION_LANDSCAPE is 2.
                var i = 16
                if (ARG_CURRENT_PAGE.orientation == 2) {
                    // The packed value from windowSize.a() is split into its upper and lower 32
                    // bits, and each is divided by CURRENT_ANCHOR.a(); halves 1200 and 800 with a
                    // divisor of 2 give abs(600 - 400) / 2 = 100.
                    val windowSize = j as o2.n1_2
                    // half the difference between the scaled width and height
                    i = abs(((windowSize.a() shr 32).toInt() / CURRENT_ANCHOR.a()).toInt()
                            - ((windowSize.a() and 0xffffffffL).toInt() / CURRENT_ANCHOR.a()).toInt()) / 2
                }
                Integer.valueOf(i)
            }
            1 -> {
                val direction = first as b1.b_2?
                val layoutInfo = second as b1.k_2
                val lazyGridState = third as c1.k0_2
                // The call on layoutInfo.a happens before layoutInfo.t is read into currentGroup,
                // so that read comes after any change the call makes.
                if (direction != null) {
                    layoutInfo.a(layoutInfo.c(direction) - layoutInfo.t)
                }
                val currentGroup = layoutInfo.t
                // Stays null when the element taken from currentLines by ep.m.m0 is null;
                // otherwise it holds that element's b.
                var firstVisibleGridItem: Int? = null
                val currentLines: List<*> = b4_2.i(layoutInfo, null, currentGroup, null)
                val lastLine = ep.m.m0(currentLines) as n1.b_2?
                if (lastLine != null) {
                    firstVisibleGridItem = lastLine.b
                }
                var nextLines: List<*> = lazyGridState.h(firstVisibleGridItem)
                // With a key and a non-empty nextLines, the element from ep.m.d0 is rebuilt as a
                // new n1.b_2 carrying its a and that key, then joined by ep.m.p0 with
                // ep.m.Z(nextLines, 1).
                if (firstVisibleGridItem != null && nextLines.isNotEmpty()) {
                    val firstLine = ep.m.d0(nextLines) as n1.b_2
                    val remainingLines = ep.m.Z(nextLines, 1)
                    nextLines = ep.m.p0(tp.b_2.D(n1.b_2(firstLine.a, null, firstVisibleGridItem)), remainingLines)
                }
                n1.a_2(ep.m.p0(currentLines, nextLines), lazyGridState.i())
            }
            2 -> {
                val ACTIVE_DIRECTION = first as g0.j_2
                val index = second as n2_2
                val j = third as g0.d_2
                val requests = ACTIVE_DIRECTION.L
                // Works from the end of the pending requests. A request whose rect is null or
                // passes the K0 check has its continuation resumed with Unit, taken from the
                // element m returns at the last index. The loop stops once no requests remain or a
                // non-null rect fails the check.
                while (true) {
                    val pending = requests.a
                    var size = pending.v
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        xf.i_2.o("MutableVector is empty.")
                        return null
                    }
                    size--
                    val rect = (pending.t[size] as g0.g_2).a.invoke() as u1.b_2?
                    if (rect != null && !g0.j_2.K0(ACTIVE_DIRECTION, rect, 0L, 0L, 3)) {
                        break
                    }
                    val remaining = requests.a
                    (remaining.m(remaining.v - 1) as g0.g_2).b.resume(Unit)
                }
                // The M flag is cleared only when the current rect is non-null and passes the same
                // K0 check; otherwise it stays set.
                if (ACTIVE_DIRECTION.M) {
                    val currentRect = ACTIVE_DIRECTION.K.invoke() as u1.b_2?
                    if (currentRect != null && g0.j_2.K0(ACTIVE_DIRECTION, currentRect, 0L, 0L, 3)) {
                        ACTIVE_DIRECTION.M = false
                    }
                }
                index.e = g0.j_2.I0(ACTIVE_DIRECTION, j, 0L)
                Unit
            }
            3 -> {
                val TIME_TO_DISMISS_TOOLTIP = first as i1.b_2
                val request = second as af.f_2
                val workRequest = third as Ref.IntRef
                TIME_TO_DISMISS_TOOLTIP.a()
                val ARG_CURRENT_PAGE: AtomicInteger = request.t as i1.a_2
                val value = workRequest.element
                var current: Int
                // Retries until the compare-and-set wins. When the 4-bit field at bits 27 to 30
                // equals workRequest.element, the whole value drops by 1; otherwise the same value
                // is written back. For element 3 and current 0x18000005 the field is 3, so
                // 0x18000004 is stored.
                do {
                    current = ARG_CURRENT_PAGE.get()
                    val isLoading = (current ushr 27) and 0xf
                } while (!ARG_CURRENT_PAGE.compareAndSet(current, if (isLoading == value) current - 1 else current))
                Unit
            }
            4 -> {
                val result = first as y0.w_2
                val states = second as l0.u_2
                val owner = third as l0.d_2
                val lazyGridFactory = result.getValue() as l0.h_2
                l0.j_2(states, lazyGridFactory, owner, b7.k0_2((states.e.e as m0.z_2).getValue() as wp.f_2, lazyGridFactory))
            }
            5 -> {
                val activity = first as hr.l_2
                val state = second as hr.w_2
                val ARG_CURRENT_PAGE = third as hr.a_2
                val helper = activity.b
                val entries = state.a()
                helper.c(ARG_CURRENT_PAGE.h.d, entries)
            }
            6 -> {
                val params = first as n0.c_2
                val queue = second as n2.f1_2
                val oldParams = third as bs.a_2

                val resolvedRect = n0.c_2.I0(params, queue, oldParams)
                // A null rect from I0 skips all further work and becomes the branch's result.
                if (resolvedRect != null) {
                    val responder = params.H
                    if (i3.l_2.a(responder.N, g0.k_2.a)) {
                        i0.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // flips the sign bit of both packed coordinates
                    resolvedRect.e(responder.M0(resolvedRect, responder.J0(), 0L) xor 0x8000000080000000UL.toLong())
                } else {
                    null
                }
            }
            7 -> {
                val gestureListener = first as Function1<Any?, Any?>
                val gestureState = second as IssueUiState
                val wasLifecycleResumed = third as Ref.BooleanRef
                // The event carries the inverse of isPlaying, so a playing item sends false; the
                // xor then flips the shared flag, from false to true or back.
                gestureListener.invoke(OnPlayPausedClick(gestureState.id, !gestureState.isPlaying))
                wasLifecycleResumed.element = wasLifecycleResumed.element xor true
                Unit
            }
            8 -> {
                val fragmentTag = first as String
                val activity = second as IssueOpener
                val detailsResponse = third as IssueDetailsResponseWrapper
                ss.d_2.a.a("IssueOpen -> onAuthorized($fragmentTag) - showDownloadSizeWarningDialog: onNegativeButtonClick")
                IssueOpener.setIssueOpening(detailsResponse.issue.id, false)
                val issue = detailsResponse.issue
                // The issue's own id is always cleared, and fragmentTag is cleared too only when
                // it names a different id, so neither key is left marked as opening.
                if (fragmentTag != issue.id) {
                    IssueOpener.setIssueOpening(fragmentTag, false)
                }
                activity.openingIssueIds.remove(issue.id)
                activity.pendingOpenRequest.set(null)
                activity.updateLoading(false)
                Unit
            }

            9 -> {
                val event = first as Function1<Any?, Any?>?
                val intent = second as nm.f_2
                val window = third as o2.n0_2
                // A supplied handler takes the intent and the window is left untouched; otherwise
                // window.a(intent.b) runs, and any Throwable it throws is printed rather than
                // propagated.
                if (event != null) {
                    event.invoke(intent)
                } else {
                    try {
                        window.a(intent.b)
                    } catch (t: Throwable) {
                        println("Failed to open funding url: ${intent.b} // ${t.message}")
                    }
                }
                Unit
            }
            else -> {
                val SPINE_PAGE_SPREADS = first as y0.f0_2
                val count = second as c1.a_2
                val lifecycle = third as b1.g_2
                // Saves root.b, G, o and v, then installs count and lifecycle with o and v
                // cleared; the outer finally restores all four whatever the block does.
                val root = SPINE_PAGE_SPREADS.M
                val originText = root.b
                root.b = count
                val stringId = SPINE_PAGE_SPREADS.G
                val delegate = SPINE_PAGE_SPREADS.o
                val oldCities = SPINE_PAGE_SPREADS.v
                SPINE_PAGE_SPREADS.o = null
                SPINE_PAGE_SPREADS.v = null
                val originalOnFailure = null
                try {
                    SPINE_PAGE_SPREADS.G = lifecycle
                    // root.e is cleared for the inner block and restored by the inner finally,
                    // before the outer finally restores the other fields.
                    val savedFlag = root.e
                    root.e = false
                    try {
                        // the wrapped block always ends in a NullPointerException
                        throw originalOnFailure!!
                    } finally {
                        root.e = savedFlag
                    }
                } finally {
                    SPINE_PAGE_SPREADS.G = stringId
                    SPINE_PAGE_SPREADS.o = delegate
                    SPINE_PAGE_SPREADS.v = oldCities
                    root.b = originText
                }
            }
        }
    }
}
