/*
 * Groups independent suspend helpers with no shared state: they forward issue details to the
 * opener, scope a receiver around a block, report errors and cancel scopes, poll a timer until
 * timeout, open URLs, convert a scroll capture, consume a voucher and update a worker's foreground
 * notification. Each one does its work by calling collaborators that are passed in or reached
 * through a receiver.
 */
package app.issue

import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession

import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity
import at.apa.pdfwlclient.ui.main.MainActivity

import bb.StatsEventType

import app.dorlanor.SuspendActionTask

import java.util.function.Consumer

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import bb.StatsEvent

import app.data.RepositoryCall

import app.util3.UrlHelper

import ss.AppLog

import talvazo.TalvaZoConsumed
import talvazo.TalvaZoError
import talvazo.VoucherViewModel

import app.model2.Voucher
import app.model2.WebLink

import app.bookmark.Result
import app.bookmark.ServiceError

import article.ui.NewsItemWithSection

object OAuth2TokenApiRetrofitHelper {

    suspend fun doIssueDetails(opener: IssueOpener, toIssueId: String, options: IssueOpenMetaData, onProgressUpdate: Function3<IssueOpenProgress, DocumentId, String, *>){
        // Passes every argument unchanged to the opener.
        opener.doIssueDetails2(toIssueId, options, onProgressUpdate)
    }
    /**
     * Registers a receiver in the passed in [context] and runs [block] while it is registered.
     *
     * After the block is finished the receiver is unregistered in a [finally] block.
     */
    suspend fun <T> CoroutineScope.registerAndRun(context: Context, block: suspend () -> T, activeScreenManager: a0.c_2): T {
        val receiver = s5.d_2(bs.a_2(16, this, activeScreenManager))
        context.registerReceiver(receiver, s5.d_2.c)

        // The try begins only after registerReceiver succeeds, so unregisterReceiver runs only for
        // a registered receiver, including when receiver.a or the block throws or the coroutine is
        // cancelled.
        try {
            receiver.a(context)

            return block()
        } finally {
            context.unregisterReceiver(receiver)
        }
    }
    suspend fun notifyCompositionError(handler: k5.j_2, context: Context, throwable: Throwable, scope: s5.x_2) {
        handler.a(context, throwable)
        // The handler runs first, then the scope is cancelled with the original throwable attached
        // as the cause.
        scope.cancel(CancellationException("Error in composition effect coroutine", throwable))
    }
    suspend fun retryWhileNotTimedOut(timer: s5.x_2, scope: CoroutineScope, block: Function2<*, *, *>) {
        // Waits until the timer's end time has passed, then cancels the scope
        while (true) {
            // The end time is read again on every pass, so a value stored in timer.u while waiting
            // moves the deadline.
            val endTime = (timer.u.get() as Number).toLong()
            if (endTime <= System.currentTimeMillis()) {
                // The loop returns right after cancelling. If the end time has already passed on
                // the first pass, no delay happens at all.
                scope.cancel(s5.v_2("Timed out of executing block.", block.hashCode()))
                return
            }
            // If this coroutine is cancelled, delay throws CancellationException, which ends the
            // loop without cancelling the scope.
            delay(timer.a())
        }
    }
    suspend fun loadArticleUrl(
        urlHelper: UrlHelper,
        toc: String,
        context: Context,
        onError: (String) -> Unit
    ) {
        val url = UrlHelper.loadUrl(urlHelper, toc)
        // The URL is resolved on the caller's dispatcher, and then SuspendActionTask runs as the
        // block on the main dispatcher.
        withContext(
            Dispatchers.Main,
            SuspendActionTask(
                url, context, onError, null, 10
            )
        )
    }
    suspend fun captureScrollArea(
        callback: t2.c_2,
        session: ScrollCaptureSession,
        rect: Rect,
        consumer: Consumer<Rect>
    ) {
        // The Rect's edges are copied in left, top, right, bottom order.
        val scrollBounds = i3.k_2(
            rect.left, rect.top,
            rect.right, rect.bottom
        )

        consumer.accept(
            v1.v_2.x(
                t2.c_2.a(callback, session, scrollBounds)
            )
        )
    }

    suspend fun VoucherViewModel.consumeVoucher(talvaZo: String) {
        val events = events
        val appRepository = repository
        // Only Success and Error have effects; any other result is ignored.
        when (val result = appRepository.execute(RepositoryCall(appRepository, talvaZo, null, 0))) {
            is Result.Success -> {
                val voucher = result.data as Voucher
                AppLog.debug("consumeVoucher: onCompleted talvaZo: $talvaZo")
                // The redeem statistic is tracked before the event is emitted, using the code as
                // its value.
                statsTracker.track(StatsEvent(StatsEventType.TalvaZoRedeem, talvaZo))
                events.emit(TalvaZoConsumed(voucher))
            }
            is Result.Error -> {
                val throwable = result.exception
                // The cast throws for any exception that is not a ServiceError, so no error event
                // is emitted then.
                val message = appRepository.errorMessages.getMessage(throwable as ServiceError)
                events.emit(TalvaZoError(message))
                AppLog.error(throwable, "consumeVoucher error: ")
            }
            else -> Unit
        }
    }
    suspend fun updateForegroundNotification(worker: na.v_2, spec: va.p_2, updater: wa.m, context: Context): Any? {
        val workerClassName = spec.c
        // A null from this call ends the method with an IllegalStateException that names the
        // worker class.
        val foregroundInfo = oa.g0_2.a(worker.a(), worker) as na.n_2?
            ?: error("Worker was marked important ($workerClassName) but did not provide ForegroundInfo")
        na.w_2.d().a(wa.l_2.a, "Updating notification for $workerClassName")
        val id = worker.b.a
        val executor = updater.a.a
        // setForegroundAsync is submitted on the updater's executor with the worker's id, the
        // foreground info and the context.
        val future = el.t1_2.v(
            b7.i0_2(executor, "setForegroundAsync", a0.o0_2(updater, id, foregroundInfo, context, 3), 7)
        )
        return fd.c_2.d(future)
    }
    suspend fun ArticleReaderActivity.openArticleUrl(
        toc: String,
        obj: NewsItemWithSection,
        callback: (String) -> Unit
    ): Unit = urlHelper.resolveArticleUrl(
        toc,
        obj.section.id
    ).let(callback)
    suspend fun MainActivity.openLinkFromMain(url: WebLink) {
        val urlHelper = urlHelper
        // The link's path is resolved by the activity's urlHelper and opened along with the link's
        // plain text.
        urlHelper.openUrl(
            this,
            this
                .urlHelper
                .resolveUrl(url.path),
            url.plainText
        )
    }
}
