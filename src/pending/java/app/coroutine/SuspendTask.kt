/*
 * Packs many unrelated suspend actions into one function object: a secondary constructor fills the
 * stateA to stateD, capturedArg and intArg slots and fixes `kind`, and invoke casts those slots to
 * the types that kind expects and runs its branch, sometimes also casting the receiver it is
 * called with. The fields are read-only, so an instance always runs the same branch. Branches
 * cover list scrolling, date-picker setup, shelf and deep-link loading, voucher redemption,
 * channel copying, recomposer bookkeeping, change-driven emission and addon download, and kind 1
 * builds a kind 13 instance as the source it collects. Most branches return Unit, but kinds 8 and
 * 11 return other values.
 */
package app.coroutine

import app.issue2.Addon
import android.content.Context
import android.util.Base64
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.lifecycle.j_2
import androidx.lifecycle.q0_2
import androidx.lifecycle.q_2
import androidx.lifecycle.y_2
import app.dorlanor.ReadyState
import app.dorlanor.SelectedGroupCollector
import app.dorlanor.StateValueProvider
import app.dorlanor.SuspendActionTask
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.authentification.webauth.AuthActivity
import app.valraro.DatePickerBottomSheetFragment
import deeplink.DeepLinkFragment
import app.main2.DeepLinkHandler
import bb.StatsEvent
import app.fenlatro.FenlaTroLaunchCoroutine
import app.fenlatro.FenlaTroUiState
import app.fenlatro.FenlaTroViewModel
import app.main2.BaseIssueFragment
import app.issue.bottomsheet.IssueCaller
import kotlinx.serialization.KSerializer
import app.tasks.ComposeLambdaDispatch
import app.model2.IssueResponse
import app.model2.ShelfIssuesResponse
import app.model2.Voucher
import app.bookmark.ApiException2
import app.bookmark.ApiServicePair
import app.bookmark.ErrorResult
import network.Result
import app.bookmark.SuccessResult
import repository.RepositoryCall
import sheets.BottomSheets
import statistics.TrackingEvent
import tiles.TileState
import app.util3.AppUtils
import app.util3.UrlHelper
import util.VoucherMessageTask
import webauth.AuthWebViewClient
import java.io.File
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.security.MessageDigest
import java.time.ZonedDateTime
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

// Several suspend blocks share this class; `kind` selects which one runs.
class SuspendTask private constructor(
    val kind: Int,
    val stateA: Any?,
    val stateB: Any?,
    val stateC: Any?,
    val stateD: Any?,
    val capturedArg: Any?,
    val intArg: Int
) : suspend (Any?) -> Any? {

    /**
     * Used by kinds that need two state slots and a captured argument; stateC and stateD stay null
     * and intArg stays 0.
     */
    constructor(stateA: Any?, stateB: Any?, capturedArg: Any?, kind: Int) :
        this(kind, stateA, stateB, null, null, capturedArg, 0)

    /**
     * Same as the two-state form but also fills stateC, which comes first in the argument list,
     * before stateA.
     */
    constructor(stateC: Any?, stateA: Any?, stateB: Any?, capturedArg: Any?, kind: Int) :
        this(kind, stateA, stateB, stateC, null, capturedArg, 0)

    /**
     * Four-state form; arguments arrive as stateD, stateC, stateA, stateB, so callers must pass
     * them in that order.
     */
    constructor(stateD: Any?, stateC: Any?, stateA: Any?, stateB: Any?, capturedArg: Any?, kind: Int) :
        this(kind, stateA, stateB, stateC, stateD, capturedArg, 0)

    /**
     * Sets only capturedArg, which is all kind 13 reads apart from the receiver.
     */
    constructor(capturedArg: Any?, kind: Int) :
        this(kind, null, null, null, null, capturedArg, 0)

    /**
     * Fixes kind 14, which falls to the else branch of invoke; the addon goes to stateB and the
     * service pair to capturedArg.
     */
    constructor(addon: Addon, apiService: ApiServicePair) :
        this(14, null, addon, null, null, apiService, 0)

    /**
     * Fixes kind 11: presenter goes to stateA, issueType to stateB, the result holder to stateC
     * and articleId to capturedArg, and intArg is kept for the bottom sheet.
     */
    constructor(
        resultRef: Ref.ObjectRef<*>,
        presenter: DeepLinkHandler,
        issueType: String,
        articleId: String,
        intArg: Int
    ) : this(11, presenter, issueType, resultRef, null, articleId, intArg)

    /**
     * Each branch casts its slots without checks, so a slot of the wrong type for the chosen kind
     * fails with ClassCastException at the cast; the warning is suppressed for generic casts such
     * as Ref.ObjectRef<Any?> that can't be verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        // Any kind outside 0 to 13 runs the addon branch at the end, not only 14.
        return when (kind) {
            0 -> {
                // Passes stateC and stateA together with a MultiSuspendLambda built from stateB,
                // capturedArg and the receiver; any return value is ignored and the branch yields
                // Unit.
                q0_2.j(
                    stateC as y_2,
                    stateA as q_2,
                    MultiSuspendLambda(
                        stateB as hp.g_2,
                        capturedArg as fq.h_2,
                        receiver as y0.k1_2,
                        null,
                        0
                    )
                )
                Unit
            }

            1 -> {
                val listState = stateD as l0.u_2
                // The value source is a kind 13 SuspendTask around StateValueProvider(listState,
                // 0), so the collector is only called when that provider's value changes between
                // triggers.
                fq.k_2(SuspendTask(StateValueProvider(listState, 0), 13)).b(
                    SelectedGroupCollector(
                        listState,
                        stateC as ReadyState,
                        stateA as y0.w0_2,
                        stateB as Function1<*, *>,
                        capturedArg as y0.w0_2
                    )
                )
                Unit
            }

            // Scrolls the article tiles to the selected tile
            2 -> {
                val isScrolling = stateB as y0.w0_2
                val listState = stateC as l0.u_2
                val readyState = stateD as ReadyState
                // indexOf is shifted past leading list items: one when coverItem is null and two
                // otherwise. With no cover and the selected key at index 3, scrollIndex is 4.
                val offset = if (readyState.coverItem == null) 1 else 2
                val scrollIndex = readyState.indexOf(((stateA as y0.w0_2).value as TileState).selectedKey) + offset
                // itemsCount is only logged; it does not bound scrollIndex.
                val itemsCount = listState.g().n
                ss.d_2.a.a("DorlaNor -> scrollIndex: $scrollIndex, items count: $itemsCount")
                // Subtracting the offset again recovers the raw indexOf result, so the scroll is
                // skipped only when the key was not found and indexOf gave -1.
                if (scrollIndex - offset != -1) {
                    // The flag stays true for the whole scroll call and is reset once it returns
                    // or throws.
                    isScrolling.value = true
                    try {
                        // The value from capturedArg.f() is negated before it is passed along with
                        // scrollIndex.
                        val offsetFromTop = -(capturedArg as y0.c1_2).f()
                        listState.f(f0.g1_2.Default, l0.t_2(listState, scrollIndex, offsetFromTop, null))
                    } finally {
                        isScrolling.value = false
                    }
                }
                Unit
            }

            3 -> {
                val scope = receiver as g0.c2_2
                val converter = stateB as g0.d2_2
                val event = capturedArg as Ref.ObjectRef<Any?>
                val logic = stateA as g0.k2_2
                // The first delta is computed and applied before looping, so an event whose c flag
                // is already set is handled exactly once.
                var delta = converter.i(converter.e((event.element as g0.i2_2).a))
                logic.a_3.g(logic.a_3.e(scope.a(1, logic.a_3.h(logic.a_3.d(delta)))))
                if ((event.element as g0.i2_2).c) {
                    return Unit
                }
                // The loop exits only through an element whose c flag is set; each pass replaces
                // event.element with the next value from cq.d0_2.j.
                while (true) {
                    event.element = cq.d0_2.j(j_2(logic.f, null, 21))
                    val current = event.element as g0.i2_2
                    val tracker = logic.e
                    val currentTime = current.b
                    // Each position Long packs two floats: the high 32 bits go to tracker.t and
                    // the low 32 bits to tracker.u, both with the event time. For
                    // 0x3F80000040000000 these are 1.0f and 2.0f.
                    val currentPosition = current.a
                    (tracker.t as j2.d_2).a(Float.fromBits((currentPosition shr 32).toInt()), currentTime)
                    (tracker.u as j2.d_2).a(Float.fromBits((currentPosition and 0xffffffffL).toInt()), currentTime)
                    // A further value from g0.k2_2.e(logic.f), when present, is also fed to the
                    // trackers and then combined into event.element through a(next), so the delta
                    // below is taken from the combined element.
                    val next = g0.k2_2.e(logic.f)
                    if (next != null) {
                        val nextTracker = logic.e
                        val nextTime = next.b
                        val nextPosition = next.a
                        (nextTracker.t as j2.d_2).a(Float.fromBits((nextPosition shr 32).toInt()), nextTime)
                        (nextTracker.u as j2.d_2).a(Float.fromBits((nextPosition and 0xffffffffL).toInt()), nextTime)
                        event.element = (event.element as g0.i2_2).a(next)
                    }
                    delta = converter.i(converter.e((event.element as g0.i2_2).a))
                    logic.a_3.g(logic.a_3.e(scope.a(1, logic.a_3.h(logic.a_3.d(delta)))))
                    if ((event.element as g0.i2_2).c) {
                        return Unit
                    }
                }
                // This Unit is never reached; the branch only leaves through the returns above.
                Unit
            }

            // Forwards the activity and three strings to verifyUser on the client's service; the
            // call's result is discarded.
            4 -> {
                (stateD as AuthWebViewClient).service.verifyUser(
                    stateC as AuthActivity,
                    stateA as String,
                    stateB as String,
                    capturedArg as String
                )
                Unit
            }

            // Reloads the first page of issues
            5 -> {
                val viewModel = capturedArg as FenlaTroViewModel
                val issues = viewModel.issues
                // Page 0 is requested for the selected issue id; a result that is neither
                // SuccessResult nor ErrorResult leaves every piece of state untouched.
                val result = FenlaTroViewModel.loadIssues(viewModel, 0, viewModel.selectedIssueId) as Result
                if (result is SuccessResult) {
                    val response = result.data as ShelfIssuesResponse
                    // issues is cleared before refilling from page 0, so repeated refreshes don't
                    // stack duplicates.
                    issues.clear()
                    issues.addAll(FenlaTroViewModel.toIssueItems(viewModel, response.issues, 0))
                    val uiStateFlow = viewModel.uiStateFlow
                    // The state update is retried with a freshly read value until uiStateFlow.i
                    // returns true, and the lists and jobs below are only touched once it does.
                    while (true) {
                        val oldState = uiStateFlow.value
                        val adConfig = response.adConfig
                        // adBanner becomes true only when the response carries an adConfig whose
                        // showBanner is true; a missing adConfig turns it off.
                        val newState = (oldState as FenlaTroUiState).copy(
                            isRefreshing = false,
                            currentPage = 0,
                            adBanner = adConfig != null && adConfig.showBanner
                        )
                        if (uiStateFlow.i(oldState, newState)) {
                            viewModel.loadedIssues.clear()
                            viewModel.loadedIssues.addAll(response.issues)
                            AppUtils.logDebug(
                                ss.d_2.a,
                                "FenlaTroViewModel -> subscription -> registerIssueSubscriptions"
                            )
                            // The previous refreshJob, if any, receives j(null) and is dropped
                            // before a FenlaTroLaunchCoroutine of kind 1 takes its place, so only
                            // the newest one is held.
                            viewModel.refreshJob?.j(null)
                            viewModel.refreshJob = null
                            viewModel.refreshJob = cq.d0_2.y(
                                q0_2.i(viewModel),
                                null,
                                null,
                                FenlaTroLaunchCoroutine(1, null, viewModel),
                                3
                            )
                            // loadJob is only created when none is held, so later refreshes keep
                            // the first one.
                            if (viewModel.loadJob == null) {
                                viewModel.loadJob = cq.d0_2.y(
                                    q0_2.i(viewModel),
                                    null,
                                    null,
                                    FenlaTroLaunchCoroutine(2, null, viewModel),
                                    3
                                )
                            }
                            break
                        }
                    }
                }
                // On error only the refreshing flag and page are reset; issues and loadedIssues
                // keep their previous contents.
                if (result is ErrorResult) {
                    val error = result.error
                    ss.d_2.a.d("FenlaTroViewModel -> loadNewIssues error: ${error.message}")
                    val uiStateFlow = viewModel.uiStateFlow
                    while (true) {
                        val oldState = uiStateFlow.value
                        val newState = (oldState as FenlaTroUiState).copy(isRefreshing = false, currentPage = 0)
                        if (uiStateFlow.i(oldState, newState)) {
                            break
                        }
                    }
                }
                Unit
            }

            6 -> {
                // Hands the serializer, charset and receiver to qo.i_2.a together with stateC and
                // stateA; the result is discarded.
                qo.i_2.a(
                    stateC as qo.i_2,
                    stateA as fq.h_2,
                    stateB as KSerializer<*>,
                    capturedArg as Charset,
                    receiver as io.ktor.utils.io.n_2
                )
                Unit
            }

            // Copies the source channel into both target channels
            7 -> {
                val scope = receiver as cq.a0_2
                val source = stateA as io.ktor.utils.io.r_2
                val first = stateB as io.ktor.utils.io.n_2
                val second = capturedArg as io.ktor.utils.io.n_2
                // One buffer serves every read and both writes of each pass, and is handed back to
                // bp.b_2.a through W in the finally block.
                val buffer = bp.b_2.a.t() as ByteArray
                try {
                    // Reads repeat until source.o() is true; each pass copies count bytes, which
                    // may be less than buffer.size, to both targets.
                    while (!(source as io.ktor.utils.io.n_2).o()) {
                        val count = (source as io.ktor.utils.io.n_2).u(buffer, 0, buffer.size)
                        // The two writes differ only in target and in the last ro.d_2 argument, 0
                        // and 1, and both go to cq.d0_2.g in one list before the next read.
                        cq.d0_2.g(
                            listOf(
                                cq.d0_2.f(scope, null, ro.d_2(first, buffer, count, null, 0), 3),
                                cq.d0_2.f(scope, null, ro.d_2(second, buffer, count, null, 1), 3)
                            )
                        )
                    }
                    (source as io.ktor.utils.io.n_2).n()?.let { throw it }
                } catch (cause: Throwable) {
                    (source as io.ktor.utils.io.n_2).h(cause)
                    // A failure, including a cause from source.n() rethrown above, is passed to h
                    // on the source and both targets and then swallowed, so the branch still
                    // returns Unit.
                    first.h(cause)
                    second.h(cause)
                } finally {
                    bp.b_2.a.W(buffer)
                    // Both targets get h(null) in every case, after any h(cause) from the catch.
                    first.h(null)
                    second.h(null)
                }
                Unit
            }

            8 -> {
                // The block is called with an s5.x_2 that also holds the block itself, and its
                // return value becomes the result of invoke instead of Unit.
                val block = stateC as suspend (Any?) -> Any?
                block(
                    s5.x_2(
                        receiver as cq.a0_2,
                        stateA as q9.e_2,
                        stateB as cq.a0_2,
                        block,
                        capturedArg as AtomicReference<*>
                    )
                )
            }

            // Redeems a voucher code and reports the result to the weakly held target
            9 -> {
                // target is never read here; it is only passed on to VoucherMessageTask.
                val target = capturedArg as WeakReference<*>
                val code = stateA as String
                val presenter = stateC as UrlHelper
                val repository = presenter.repository
                val result = repository.execute(RepositoryCall(repository, code, null, 0)) as Result
                val context = stateB as Context
                // On success the redemption is tracked with the code, and the voucher's message,
                // built from context and settings, goes to a VoucherMessageTask with 0 as its last
                // argument, while the error path passes 1.
                if (result is SuccessResult) {
                    val voucher = result.data as Voucher
                    ss.d_2.a.a("consumeVoucher ($code) onCompleted")
                    presenter.statisticsManager.track(TrackingEvent(StatsEvent.TalvaZoRedeem, code))
                    val message = voucher.getSuccessMessage(context, presenter.settings)
                    cq.d0_2.J(hq.n_2.a, VoucherMessageTask(target, message, null, 0))
                }
                if (result is ErrorResult) {
                    val error = result.error
                    // The error is cast to ApiException2 for the mapper; an empty mapped message
                    // is neither logged nor shown, so that failure produces no message at all.
                    val errorMessage = repository.errorMapper.getClientErrorMessage(error as ApiException2)
                    if (errorMessage.length > 0) {
                        ss.d_2.a.e(
                            error,
                            "Error during consumeVoucher -> clientErrorMessage: $errorMessage, error: ${error.message}"
                        )
                        cq.d0_2.J(hq.n_2.a, VoucherMessageTask(target, errorMessage, null, 1))
                    }
                }
                Unit
            }

            10 -> {
                val toDate = stateC as String
                val fragment = stateD as DatePickerBottomSheetFragment
                // minDate comes from the fragment's archive-period helper applied to toDate and is
                // set on the picker as epoch milliseconds.
                val minDate = DatePickerBottomSheetFragment.getMinDateWithArchivePeriod(fragment, toDate) as ZonedDateTime
                ss.d_2.a.g(
                    "DatePickerBottomSheetFragment minDate: $minDate, currentYear:${(stateA as Ref.IntRef).element}" +
                        ", currentMonth:${(stateB as Ref.IntRef).element}, currentDay:${(capturedArg as Ref.IntRef).element}"
                )
                (fragment.binding.datePicker as DatePicker).minDate = minDate.toInstant().toEpochMilli()
                // An empty toDate hides the label, yet the formatted minDate is still appended to
                // its text below.
                if (toDate.length == 0) {
                    (fragment.binding.label as TextView).visibility = View.GONE
                }
                (fragment.binding.label as TextView).append(" " + fragment.dateUtil.formatShortDate(minDate.toLocalDate()))
                Unit
            }

            // Shows the issue loaded by id, or an error
            11 -> {
                // The ObjectRef element is read once when the block runs, so it must be set before
                // invoke; a null element takes the else branch.
                val result = (stateC as Ref.ObjectRef<*>).element as Result?
                val presenter = stateA as DeepLinkHandler
                // The non-null path returns the Result itself, while the null path returns Unit
                // when a view exists and null otherwise, so callers can see three kinds of value.
                if (result != null) {
                    val issueType = stateB as String
                    val articleId = capturedArg as String
                    if (result is SuccessResult) {
                        val issue = result.data as IssueResponse
                        ss.d_2.a.a("getIssueFromBackendById -> $issue")
                        // The bottom sheet is only shown when view is non-null; hideLoading runs
                        // afterwards either way, re-reading presenter.view.
                        val view = presenter.view as DeepLinkFragment?
                        if (view != null) {
                            val bottomSheet = BottomSheets.createIssueBottomSheet(
                                IssueCaller.OTHER,
                                issue,
                                null,
                                issueType,
                                articleId,
                                intArg
                            )
                            bottomSheet.showSheet(view.M())
                        }
                        (presenter.view as DeepLinkFragment?)?.let { (it as BaseIssueFragment).hideLoading() }
                    }
                    // On error hideLoading runs before showError with the issue-not-available
                    // string; each re-reads presenter.view, so either is skipped if the view is
                    // null at that moment.
                    if (result is ErrorResult) {
                        ss.d_2.a.e(result.error, "getIssueFromBackendById -> Error while getIssueFromBackendById")
                        (presenter.view as DeepLinkFragment?)?.let { (it as BaseIssueFragment).hideLoading() }
                        (presenter.view as DeepLinkFragment?)?.let {
                            (it as BaseIssueFragment).showError(R.string.error_issuenotavailable)
                        }
                    }
                    result
                } else {
                    ss.d_2.a.k("getIssueFromBackendById -> lacks valid parameters")
                    val view = presenter.view as DeepLinkFragment?
                    if (view != null) {
                        (view as BaseIssueFragment).hideLoading()
                        Unit
                    } else {
                        null
                    }
                }
            }

            // Marks the recomposer as running until the block completes, then releases it
            12 -> {
                // The job taken from the receiver's h() is what gets stored in recomposer.e and
                // compared when releasing it.
                val callingJob = cq.d0_2.r((receiver as cq.a0_2).h())
                val recomposer = stateA as y0.r1_2
                // Checks and store happen under recomposer.d in this order: a stored close cause
                // is rethrown, a state at or before ShuttingDown fails, and an already stored job
                // fails with "already running".
                synchronized(recomposer.d) {
                    val closeCause = recomposer.f
                    if (closeCause != null) {
                        throw closeCause
                    }
                    // compareTo <= 0 makes ShuttingDown and every constant declared before it
                    // count as shut down.
                    if ((recomposer.v.value as y0.p1_2).compareTo(y0.p1_2.ShuttingDown) <= 0) {
                        throw IllegalStateException("Recomposer shut down")
                    }
                    if (recomposer.e != null) {
                        throw IllegalStateException("Recomposer already running")
                    }
                    recomposer.e = callingJob
                    if (recomposer.y() != null) {
                        y0.k_2.a("called outside of runRecomposeAndApplyChanges")
                    }
                }
                val applyObserver = ComposeLambdaDispatch(26, recomposer)
                // applyObserver is added to m1.o_2.h under lock m1.o_2.c by building a new
                // collection with plus, so a holder of the old collection never sees it change.
                m1.o_2.e(m1.o_2.a)
                synchronized(m1.o_2.c) {
                    m1.o_2.h = (m1.o_2.h as Collection<Any?>) + applyObserver
                }
                // observerHandle is released through a() in the finally block, however the work
                // ends.
                val observerHandle: m1.f_2 = m1.h_2(0, applyObserver)
                val info = recomposer.z
                // Adds the recomposer info to the shared set of running recomposers
                do {
                    // Copy-on-write update of the shared set in y0.r1_2.A: links maps each element
                    // to a pair. When empty, info is paired with empty on both sides and passed as
                    // both ends; otherwise the entry for current.u gets info as its second member,
                    // info gets current.u as its first, and info becomes the second end.
                    val current = y0.r1_2.A.value as g1.b_2
                    val empty = h1.b_2.a
                    val links = current.v
                    val updated: g1.b_2
                    // If info is already present, updated is current itself and the loop ends
                    // without calling A.i; otherwise it repeats with a fresh read until
                    // A.i(current, updated) returns true.
                    if (links.containsKey(info)) {
                        updated = current
                    } else if (current.isEmpty()) {
                        updated = g1.b_2(info, info, links.a(info, g1.a_2(empty, empty)))
                    } else {
                        val last = current.u
                        val previous = (links.get(last) as g1.a_2).a
                        val newLinks = links.a(last, g1.a_2(previous, info)).a(info, g1.a_2(last, empty))
                        updated = g1.b_2(current.t, info, newLinks)
                    }
                } while (current !== updated && !y0.r1_2.A.i(current, updated))
                try {
                    // The composition list is taken through D() under the lock and then walked
                    // without holding it.
                    val compositions = synchronized(recomposer.d) {
                        recomposer.D()
                    }
                    val size = compositions.size
                    for (i in 0 until size) {
                        // Only slots that are y0.m1_2 with a non-null a are touched, each through
                        // a.u(scope, null).
                        for (slot in (compositions[i] as y0.o_2).y.v) {
                            val scope = slot as? y0.m1_2
                            if (scope != null) {
                                scope.a?.u(scope, null)
                            }
                        }
                    }
                    // The main work runs through cq.d0_2.j on an n0.b_2 built from stateB and
                    // capturedArg; the finally block follows however that call ends.
                    cq.d0_2.j(n0.b_2(stateB as y0.q1_2, capturedArg as y0.p0_2, null, 24))
                } finally {
                    observerHandle.a()
                    synchronized(recomposer.d) {
                        // recomposer.e is cleared only while it still holds this call's job, so a
                        // job stored by another caller is left in place.
                        if (recomposer.e === callingJob) {
                            recomposer.e = null
                        }
                        if (recomposer.y() != null) {
                            y0.k_2.a("called outside of runRecomposeAndApplyChanges")
                        }
                    }
                    // recomposer.z is passed to y0.c_2.a last, after the lock has been released.
                    y0.c_2.a(recomposer.z)
                }
                Unit
            }

            // Emits the block's value again whenever the trigger channel signals a change
            13 -> {
                val collector = receiver as fq.i_2
                val block = capturedArg as Function0<*>
                // Each run gets its own manager whose t holds a fresh y0.x1_2, and the finally
                // block sets t back to null.
                val manager = v6.k_2()
                manager.t = y0.x1_2()
                val trigger = a.a_2.K(1, 6, null)
                try {
                    // The first value is always emitted; later values only when they differ by
                    // equals from the last emitted one. If the block yields 5, 5, 7, the collector
                    // receives 5 and 7.
                    var lastValue = manager.k(trigger, block)
                    collector.c(lastValue)
                    trigger.e()
                    // The loop has no exit of its own; it ends only by an exception thrown from
                    // the calls inside it, after which the finally block runs.
                    while (true) {
                        val newValue = manager.k(trigger, block)
                        if (newValue != lastValue) {
                            collector.c(newValue)
                            lastValue = newValue
                        }
                        trigger.e()
                    }
                } finally {
                    // The object in t gets p(trigger) and q() before t(); if t is already null,
                    // y0.j1_2.b is called and the !! on the second read throws.
                    val observer = manager.t as gi.a2_2?
                    if (observer != null) {
                        observer.p(trigger)
                        observer.q()
                    }
                    val disposing = manager.t as gi.a2_2?
                    if (disposing == null) {
                        y0.j1_2.b("Called dispose on a manager that has been disposed of")
                    }
                    disposing!!.t()
                    manager.t = null
                }
                Unit
            }

            // Downloads and unpacks a slideshow addon when its rss file is missing
            else -> {
                val apiService = capturedArg as ApiServicePair
                val addon = stateB as Addon
                // Only addons whose type equals "slideshow", ignoring case, are handled; any other
                // type does nothing.
                if (addon.type.equals("slideshow", ignoreCase = true)) {
                    val baseRssFilePath = apiService.service.getAddonDirectory(addon.id).toString()
                    val separator = File.separator
                    // The rss file is expected at addonDirectory/directory/fileName; when it
                    // exists nothing is downloaded, and a null url also skips the download.
                    val rssFilePath = baseRssFilePath + separator + addon.directory + separator + addon.fileName
                    if (File(rssFilePath).exists()) {
                        ss.d_2.a.a("Slideshow -> no need to download, rssFile exists: $rssFilePath")
                    } else {
                        val url = addon.url
                        if (url != null) {
                            ss.d_2.a.a("Slideshow -> download from url $url")
                            val tempDirectory = apiService.service.getTempDirectory()
                            // The temp file name is the SHA-1 of the Base64 form of the url's
                            // UTF-8 bytes in lowercase hex: adding 256 keeps a leading digit that
                            // substring(1) drops, so byte -1 gives 511, "1ff", "ff", and byte 10
                            // gives 266, "10a", "0a"; the 20 digest bytes give 40 characters, the
                            // same for the same url.
                            val digest = MessageDigest.getInstance("SHA1")
                                .digest(Base64.encode(url.toByteArray(Charsets.UTF_8), Base64.DEFAULT))
                            var fileName = ""
                            for (byte in digest) {
                                fileName += ((byte.toInt() and 0xff) + 256).toString(16).substring(1)
                            }
                            // tempFile lies in the service's temp directory and is handed to a
                            // kind 13 SuspendActionTask together with the url and service pair.
                            val tempFile = File(tempDirectory, fileName)
                            // The download completes before unzip reads the file, and the temp
                            // file is deleted after unpacking, whether or not unpacking succeeds.
                            cq.d0_2.J(jq.d_2.v, SuspendActionTask(url, tempFile, apiService, null, 13))
                            try {
                                // The archive is unpacked into getAddonDirectory(addon.id), the
                                // base that rssFilePath is built on, not into addon.directory.
                                AppUtils.unzip(tempFile, apiService.service.getAddonDirectory(addon.id))
                            } finally {
                                tempFile.delete()
                            }
                        }
                    }
                }
                Unit
            }
        }
    }
}
