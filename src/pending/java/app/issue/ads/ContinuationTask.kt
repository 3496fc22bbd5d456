/*
 * Runs one of five suspend bodies, chosen by the fixed type value, as a single suspend lambda.
 * Type 0 runs a block through a LiveContentFragment, 1 loads ad content for an issue, 2 queries an
 * issue's add-ons, 3 saves an issue and then each sub-issue, and any other type runs a Glance
 * session for a SessionWorker and cleans it up afterwards. invoke makes a fresh copy through
 * create and starts it with a Unit result. Each body steps by label and stores its next label,
 * plus any local it still needs in arg1, before every call that may return COROUTINE_SUSPENDED, so
 * a resume re-enters invokeSuspend at the right step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.issue.ads

import android.util.Log
import androidx.glance.session.SessionWorker
import app.continuation.TaskMode
import app.coroutine2.SessionHandle
import app.coroutines2.ArticleSection
import app.coroutines2.CoroutineLauncher
import app.dashboard.SuspendTask as DashboardSuspendTask
import app.data.AppRepository
import app.data.DataManager
import app.data.SaveSubIssuesCoroutine
import app.data.dao.BookmarkInsertQuery
import app.issue2.Issue
import app.issue2.SubIssue
import app.request.SessionListener
import app.request.WorkScope
import app.sync.SuspendTask
import checks.Checks
import cursor.CursorUtil
import errors.ErrorReporter
import flows.CoroutineFlows
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import logging.AppLog
import logutil.LogHelper
import app.data.dao.DeleteIssueQuery
import sqlutil.SqlUtils
import work.WorkResults

// Several suspend lambda bodies in one class; [type] selects the body that runs.
internal class ContinuationTask : SuspendLambda, Function1<Continuation<Any?>, Any?> {
    /**
     * Resume point of the running body: 0 means it has not started, and a value that no branch of
     * the current body handles goes to the error report.
     */
    var label = 0
    /**
     * Fixed at construction and carried into every copy made by create; any value other than 0 to
     * 3 selects the session body.
     */
    val type: Int
    /**
     * Mutable because body 3 and the session body reuse it mid-run to hold the iterator, session
     * handle or pending throwable across a suspension.
     */
    var arg1: Any? = null
    /**
     * Meaning depends on type, e.g. the disabled vendor list for type 1, the repository for type 3
     * or the worker for the session body.
     */
    val arg2: Any?
    val arg3: Any?

    constructor(arg2: Any?, arg3: Any?, completion: Continuation<Any?>?, type: Int) : super(1, completion) {
        // Used for types 3 and above, which start with arg1 null and fill it only while suspended.
        this.type = type
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Used for types 1 and 2, which need all three arguments from the start.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, completion: Continuation<Any?>?, type: Int) : super(1, completion) {
        this.type = type
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Always builds a type 0 task that holds the owner, mode and block as arg1 to arg3.
     */
    constructor(
        owner: LiveContentFragment,
        nameOrPath: TaskMode,
        block: Function2<Any?, Continuation<Any?>, Any?>,
        completion: Continuation<Any?>?
    ) : super(1, completion) {
        type = 0
        arg1 = owner
        arg2 = nameOrPath
        arg3 = block
    }

    /**
     * Copies only the starting arguments onto a new completion; types 3 and above drop arg1, so a
     * copy never inherits state saved during an earlier run.
     */
    override fun create(completion: Continuation<*>): Continuation<Any?> {
        val continuation = completion as Continuation<Any?>
        return when (type) {
            0 -> ContinuationTask(
                arg1 as LiveContentFragment,
                arg2 as TaskMode,
                arg3 as Function2<Any?, Continuation<Any?>, Any?>,
                continuation
            )
            1 -> ContinuationTask(arg1, arg2, arg3, continuation, 1)
            2 -> ContinuationTask(arg1, arg2, arg3, continuation, 2)
            3 -> ContinuationTask(arg2, arg3, continuation, 3)
            else -> ContinuationTask(arg2, arg3, continuation, 4)
        }
    }

    override fun invoke(completion: Continuation<Any?>): Any? {
        // Starts a new instance rather than this one, so repeated invocations never share a label
        // or saved state.
        return (create(completion) as ContinuationTask).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (type) {
            0 -> {
                var res: Any?
                when (label) {
                    0 -> {
                        // Rethrows a failure handed in at start; on a normal first run this is the
                        // Unit from invoke.
                        result.getOrThrow()
                        val owner = arg1 as LiveContentFragment
                        val nameOrPath = arg2 as TaskMode
                        val block = arg3 as Function2<Any?, Continuation<Any?>, Any?>
                        label = 1
                        // label is set to 1 first so that, if runWith suspends, the resume lands
                        // in branch 1 and returns the value it brings.
                        res = owner.runWith(nameOrPath, block, this)
                        if (res == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> res = result.getOrThrow()
                    else -> {
                        // Any label other than 0 or 1 is not a resume point of this body, so the
                        // error is reported and null returned.
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        res = null
                    }
                }
                return res
            }
            1 -> {
                var res: Any?
                val issueId = arg1 as String
                val disabledVendorIds = arg2 as List<*>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        AppLog.instance.log("DataManager -> getAdContentForIssue: $issueId (disabledVendorIds: $disabledVendorIds)")
                        val source = (arg3 as DataManager).source
                        label = 1
                        // Either the content itself or COROUTINE_SUSPENDED, in which case the
                        // later resume delivers the content through branch 1.
                        res = source.getAdContentForIssue(issueId, disabledVendorIds, this)
                        if (res == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> res = result.getOrThrow()
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        res = null
                    }
                }
                return res
            }
            2 -> {
                var res: Any?
                val addOnIds = arg1
                val issueId = arg2 as String
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        LogHelper.log(AppLog.instance, "DB -> getAddOnListByIds addonIds=$addOnIds, issueId=$issueId")
                        val dao = (arg3 as AppRepository).addOnDao
                        label = 1
                        // The query text is built per call: one placeholder for each add-on id
                        // inside the parentheses, then one for owningIssueId, e.g. three ids bind
                        // four values in all.
                        val sql = StringBuilder()
                        sql.append("SELECT * FROM AddOn WHERE addOnId in (")
                        // A non-list addOnIds fails here with ClassCastException, before any query
                        // is run.
                        val count = (addOnIds as List<*>).size
                        SqlUtils.appendPlaceholders(count, sql)
                        sql.append(") AND owningIssueId=")
                        sql.append("?")
                        // Collapses rows that share an addOnId, so each id yields at most one row.
                        sql.append(" GROUP BY addOnId")
                        val query = DeleteIssueQuery(sql.toString(), addOnIds, count, issueId, 1)
                        // The query's result, or the value resumed later in branch 1, is returned
                        // unchanged.
                        res = CoroutineFlows.perform(dao.db, true, false, query, this)
                        if (res == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> res = result.getOrThrow()
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        res = null
                    }
                }
                return res
            }
            3 -> {
                val repo = arg2 as AppRepository
                val issue = arg3 as Issue
                val iterator: Iterator<SubIssue>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dao = repo.issueDao
                        // The issue row is stored first, so every sub-issue save starts only after
                        // its parent's save has finished.
                        val block = BookmarkInsertQuery(dao, issue, 0)
                        label = 1
                        if (CoroutineFlows.perform(dao.db, false, true, block, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                        // Reached when the issue save finished without suspending, so the loop
                        // starts at once.
                        iterator = issue.subIssues.iterator()
                    }
                    1 -> {
                        result.getOrThrow()
                        iterator = issue.subIssues.iterator()
                    }
                    2 -> {
                        // Resumed after a sub-issue save: the iterator kept in arg1 carries on
                        // with the next sub-issue.
                        iterator = arg1 as Iterator<SubIssue>
                        result.getOrThrow()
                    }
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // Saves sub-issues one at a time; with an empty list the loop is skipped and Unit
                // follows the issue save.
                while (iterator.hasNext()) {
                    val subIssue = iterator.next()
                    val saveTask = SaveSubIssuesCoroutine(subIssue, repo, null)
                    // Saved before the call so a resume in branch 2 continues where it stopped
                    // instead of starting over.
                    arg1 = iterator
                    label = 2
                    if (AppRepository.execute(saveTask, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            else -> {
                var res: Any?
                val worker = arg2 as SessionWorker

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val suspendTask = SuspendTask(worker, null, 26)
                        label = 1
                        // Label 1 receives this value after a suspension; a null handle means no
                        // session was available.
                        res = worker.h.runLocked(suspendTask, this)
                        if (res === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> res = result.getOrThrow()
                    // The session run finished while suspended; a failure it carried goes to
                    // finishFailure, otherwise finishSuccess, and both run cleanup.
                    2 -> {
                        val cRef = arg1 as SessionHandle
                        try {
                            result.getOrThrow()
                        } catch (th: Throwable) {
                            return finishFailure(worker, cRef, th)
                        }
                        return finishSuccess(worker, cRef)
                    }
                    3 -> {
                        result.getOrThrow()
                        return WorkResults.success()
                    }
                    // Cleanup after a failure finished; if cleanup itself failed that error is
                    // thrown here first, else the stored throwable is rethrown.
                    4 -> {
                        val th = arg1 as Throwable
                        result.getOrThrow()
                        throw th
                    }
                    else -> {
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                val cRef = res as SessionHandle?
                if (cRef == null) {
                    val attemptCount = worker.g.c
                    val key = worker.k
                    // A nonzero attemptCount only logs a warning and reports success; a zero count
                    // goes to Checks.fail.
                    if (attemptCount != 0) {
                        Log.w("GlanceSessionWorker", "SessionWorker attempted restart but Session is not available for $key")
                        return WorkResults.success()
                    }
                    Checks.fail(key, "No session available for key ")
                    return null
                }

                try {
                    val block = arg3 as WorkScope
                    val context = worker.a
                    val options = worker.i
                    val listener = SessionListener(0)
                    // Kept in arg1 so branch 2 can hand the same handle to cleanup after resuming.
                    arg1 = cRef
                    label = 2
                    if (CursorUtil.runSession(block, context, cRef, options, listener, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                } catch (th: Throwable) {
                    return finishFailure(worker, cRef, th)
                }
                return finishSuccess(worker, cRef)
            }
        }
    }

    // Runs the session cleanup task, then reports success.
    private fun finishSuccess(worker: SessionWorker, session: SessionHandle): Any? {
        val context = ArticleSection.instance
        val cleanup = DashboardSuspendTask(worker, session, null, 3)
        // Cleared because branch 3 needs no saved state once cleanup is under way.
        arg1 = null
        label = 3
        if (CoroutineLauncher.runWithContext(context, cleanup, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
        val res2 = WorkResults.success()
        return res2
    }

    // Runs the session cleanup task, then rethrows the failure.
    private fun finishFailure(worker: SessionWorker, session: SessionHandle, th: Throwable): Any? {
        val context = ArticleSection.instance
        val cleanup = DashboardSuspendTask(worker, session, null, 3)
        // Kept so branch 4 can rethrow it after a cleanup that suspended.
        arg1 = th
        label = 4
        // If cleanup completed without suspending, the failure is rethrown right away.
        if (CoroutineLauncher.runWithContext(context, cleanup, this) !== CoroutineSingletons.COROUTINE_SUSPENDED) {
            throw th
        }
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }
}
