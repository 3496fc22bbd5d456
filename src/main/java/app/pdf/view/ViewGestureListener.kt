/*
 * Routes each gesture from a GestureDetector to one of two kinds of view, chosen per callback by
 * `kind`: 0 drives a PDFDocumentView reached through the PdfGestureDetector's callback, and any
 * other value drives a TouchImageView. For PDF pages, double taps switch the zoom, scrolls pan the
 * transform matrix and decide whether the parent may intercept, flings start a
 * DocumentFlingRunnable over an OverScroller, and confirmed single taps hit-test blocks, then
 * annotations, to open articles, addons or links. For image views, most callbacks forward to the
 * view's own doubleTapListener, click handling or Fling runnable. The listener keeps no state
 * beyond `kind` and `target`, and `target` is cast anew in each callback.
 */
package app.pdf.view

import android.content.Context
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.OverScroller
import app.pdf2.OpenAddon
import app.pdf2.OpenArticleReader
import app.pdf2.TriggerProgressSpinner
import app.pdf2.newsItemId
import app.pdf2.pages
import app.statistics3.AnalyticsEvent
import at.apa.pdfreader.adapter.item.PDFDocumentView
import at.apa.pdfwlclient.straubing_tagblatt.R
import callback.PdfGestureCallback
import com.ortiz.touchview.TouchImageView
import gesture.PdfGestureDetector
import kotlin.math.abs
import kotlin.math.roundToInt
import logging.AppLog
import tracking.EventType
import com.ortiz.touchview.ImageActionState

/**
 * Gesture listener shared by PDF pages (kind 0, target is a [PdfGestureDetector])
 * and [TouchImageView] (kind 1).
 */
internal class ViewGestureListener(
    private val kind: Int,
    private val target: Any,
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Kind 0 leaves long presses to the base listener, which does nothing; other kinds turn the
     * press into the image view's long click so its long-click listeners run.
     */
    override fun onLongPress(e: MotionEvent) {
        when (kind) {
            0 -> {
                super.onLongPress(e)
            }

            else -> {
                (target as TouchImageView).performLongClick()
            }
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val callback = (target as PdfGestureDetector).callback as PdfGestureCallback
                val x = e.x
                val y = e.y
                val view = callback.view as PDFDocumentView
                val currentScale: Float
                val targetScale: Float
                // Zoom in when at base zoom, otherwise reset
                if (view.isAtBaseZoom()) {
                    currentScale = view.currentScale
                    targetScale = 4.0f
                } else {
                    currentScale = view.currentScale
                    targetScale = 1.0f
                }
                // zoomBy receives the ratio of target to current scale around the tap point, e.g.
                // current 1.0 at base gives a factor of 4.0, and current 2.5 gives 0.4, back to
                // 1.0.
                view.zoomBy(targetScale / currentScale, x, y)
                return true
            }

            else -> {
                val view = target as TouchImageView
                var consumed = false
                // When zoom is off, only the user's listener decides the result; when it is on,
                // the listener still runs first but its result is dropped if the zoom animation
                // starts.
                if (view.isZoomEnabled) {
                    val listener = view.doubleTapListener
                    if (listener != null) {
                        consumed = listener.onDoubleTap(e)
                    }
                    if (view.imageActionState == ImageActionState.NONE) {
                        // A doubleTapScale of 0 falls back to view.maxScale. Only an exact match
                        // with view.minScale zooms in; any other zoom goes back to view.minScale.
                        val maxZoom =
                            if (view.doubleTapScale == 0.0f) view.maxScale else view.doubleTapScale
                        val currentZoom = view.currentZoom
                        val minZoom = view.minScale
                        val targetZoom = if (currentZoom == minZoom) maxZoom else minZoom
                        // The zoom runs as an animation on the view's next frames, centred on the
                        // tap.
                        view.postOnAnimation(view.DoubleTapZoom(targetZoom, e.x, e.y, false))
                        return true
                    }
                }
                // Reached when zoom is disabled or another image action is running.
                return consumed
            }
        }
    }

    /**
     * Kind 0 gets the base result, false; image views forward the events inside a double tap to
     * their listener, and report false when none is set.
     */
    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                return super.onDoubleTapEvent(e)
            }

            else -> {
                val view = target as TouchImageView
                val listener = view.doubleTapListener
                return if (listener != null) listener.onDoubleTapEvent(e) else false
            }
        }
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        when (kind) {
            0 -> {
                val callback = (target as PdfGestureDetector).callback as PdfGestureCallback
                // GestureDetector gives distances as previous minus current position, so they are
                // negated to move the page with the finger.
                val dx = -distanceX
                val dy = -distanceY
                val view = callback.view as PDFDocumentView
                // Panning is skipped while a pinch is in progress so scale and translation do not
                // fight; the scroll is still reported as consumed.
                if (!(view.pdfGestureDetector.scaleDetector as ScaleGestureDetector).isInProgress) {
                    view.transformMatrix.postTranslate(dx, dy)
                    view.applyMatrix(true)
                    if (!(view.pdfGestureDetector.scaleDetector as ScaleGestureDetector).isInProgress) {
                        val edge = view.scrollEdge
                        // Let the parent take over horizontal swipes past the page edge
                        if (edge == 2 || edge == 0 && dx >= 1.0f || edge == 1 && dx <= -1.0f) {
                            // Example: scrollEdge 2 with dx 5 and dy -20 is mostly vertical, so
                            // the parent is kept out; scrollEdge 0 with dx 3 lets the parent
                            // intercept. In any other case no request is made and the earlier
                            // setting stays.
                            val disallow = edge == 2 && abs(dy) > abs(dx)
                            view.parent.requestDisallowInterceptTouchEvent(disallow)
                        }
                    } else {
                        view.parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                return true
            }

            else -> {
                // Image views leave scrolling to the base listener, which returns false.
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        }
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        when (kind) {
            0 -> {
                val callback = (target as PdfGestureDetector).callback as PdfGestureCallback
                e2.x
                e2.y
                val view = callback.view as PDFDocumentView
                AppLog.log("PDF/PDFDocumentView -> ${view.viewTag} -> onFling")
                // The parent is kept from intercepting so the fling stays with the page.
                view.parent.requestDisallowInterceptTouchEvent(true)
                val fling = DocumentFlingRunnable(view, callback.context as Context)
                view.fling = fling
                val viewportWidth = view.viewportWidth
                val viewportHeight = view.viewportHeight
                // Velocities are negated because the scroller works in scroll offsets, which grow
                // opposite to the finger's motion.
                val flingVelocityX = (-velocityX).toInt()
                val flingVelocityY = (-velocityY).toInt()
                val rect = view.mapRect(view.contentRect) ?: RectF()
                // Velocities are divided by 12, e.g. a negated velocity of 2400 becomes 200.
                val scaledVelocityX = (flingVelocityX / 12.0f).toInt()
                val scaledVelocityY = (flingVelocityY / 12.0f).toInt()
                // The scroll offset is the negated left of the mapped content, e.g. content drawn
                // with left at -300 starts at offset 300.
                val startX = (-rect.left).roundToInt()
                val width = viewportWidth.toFloat()
                val maxX: Int
                val minX: Int
                // If the content is wider than the viewport the range is 0 to the overflow, e.g.
                // 2000 minus 1080 gives maxX 920; otherwise min and max both equal startX, so that
                // axis cannot move.
                if (width < rect.width()) {
                    maxX = (rect.width() - width).roundToInt()
                    minX = 0
                } else {
                    maxX = startX
                    minX = maxX
                }
                val startY = (-rect.top).roundToInt()
                val height = viewportHeight.toFloat()
                val maxY: Int
                val minY: Int
                if (height < rect.height()) {
                    maxY = (rect.height() - height).roundToInt()
                    minY = 0
                } else {
                    maxY = startY
                    minY = maxY
                }
                // The runnable is seeded with the start offsets.
                fling.lastX = startX
                fling.lastY = startY
                // The scroller fling is skipped only when both axes sit at their maxima, which
                // includes axes pinned to their start; the runnable is posted either way.
                if (startX != maxX || startY != maxY) {
                    (fling.state as OverScroller).fling(
                        startX, startY, scaledVelocityX, scaledVelocityY,
                        minX, maxX, minY, maxY, 0, 0
                    )
                }
                view.post(fling)
                return true
            }

            else -> {
                val view = target as TouchImageView
                // A fling left over from an earlier gesture is stopped and reset to NONE, so
                // two flings never drive the image at once.
                val previous = view.fling
                if (previous != null) {
                    val previousTarget = previous.target
                    (previousTarget as TouchImageView).setState(ImageActionState.NONE)
                    (previous.state as TouchImageView.CompatScroller).overScroller.forceFinished(true)
                }
                // Unlike kind 0, the image fling gets the raw velocities, neither negated nor
                // scaled.
                val fling = TouchImageView.Fling(
                    imageView = view,
                    velocityX = velocityX.toInt(),
                    velocityY = velocityY.toInt()
                )
                view.postOnAnimation(fling)
                view.fling = fling
                // The base listener's result, false, is returned after the fling is posted.
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val callback = (target as PdfGestureDetector).callback as PdfGestureCallback
                val x = e.x
                val y = e.y
                val view = callback.view as PDFDocumentView
                // Each entry pairs a page with a block; the first block whose rectangle holds the
                // tap wins, so earlier entries take precedence where they overlap.
                val block = view.blocks.firstOrNull { (page, block) ->
                    view.blockRect(block, page).contains(x, y)
                }?.second
                if (block != null) {
                    AppLog.log("PDF/PDFDocumentView -> checkUserClick -> found block: $block")
                    val activity = view.pdfActivity
                    if (activity != null) {
                        val blockId = block.id
                        AppLog.log("PDF/PdfActivity -> onBlockClicked blockId: $blockId")
                        val viewModel = activity.viewModel
                        // A tap while the view model is busy is swallowed without opening
                        // anything.
                        if (viewModel.isBusy) {
                            return true
                        }
                        // The spinner is switched on here and off at the end; no return lies
                        // between, so every path that turns it on also turns it off.
                        viewModel.sendEvent(TriggerProgressSpinner(true))
                        val issue = viewModel.issue
                        if (issue != null) {
                            // Pages of all sub-issues are searched as one list, and the first page
                            // with an article carrying this block id is used.
                            val pages = ArrayList(issue.subIssues.flatMap { it.pages })
                            val page = pages.firstOrNull { page ->
                                page.articles.any { it.blockId == blockId }
                            }
                            if (page != null) {
                                val article = page.articles.firstOrNull { it.blockId == blockId }
                                if (article != null) {
                                    val newsItemId = article.newsItemId
                                    // A news item is preferred; otherwise only the first addon
                                    // opens, and with neither nothing opens beyond the spinner
                                    // toggle.
                                    if (newsItemId != null) {
                                        AppLog.log("PDF/PdfViewModel -> openNewsItemOrAddon -> found newsItem: $newsItemId")
                                        viewModel.sendEvent(OpenArticleReader(newsItemId, viewModel.issueId))
                                    } else if (article.addons.isNotEmpty()) {
                                        val addon = article.addons[0]
                                        AppLog.log("PDF/PdfViewModel -> checkBlockClick -> found addon: $addon")
                                        viewModel.sendEvent(OpenAddon(addon, page.id))
                                    }
                                }
                            }
                        }
                        viewModel.sendEvent(TriggerProgressSpinner(false))
                    }
                    return true
                }
                // Annotations are hit-tested only when no block contains the tap.
                val annotation = view.controller.annotations.firstOrNull {
                    view.annotationRect(it.left, it.top, it.right, it.bottom, it.page).contains(x, y)
                }
                val url = annotation?.url
                if (url != null) {
                    AppLog.log("PDF/PDFDocumentView -> checkUserClick -> found annotation url: $url")
                    val activity = view.pdfActivity
                    if (activity != null) {
                        AppLog.log("PDF/PdfActivity -> onAnnotationClicked url: $url")
                        activity.urlHelper.openUrl(activity, url, false)
                        // The weblink open is tracked with the issue id, the page name taken from
                        // pageInfo's first value, and the url.
                        activity.statisticsTracker.track(
                            AnalyticsEvent(
                                EventType.PageOpenAddonWeblink,
                                activity.viewModel.issueId,
                                pageName = activity.viewModel.pageInfo.first as String,
                                url = url
                            )
                        )
                    }
                } else if (view.blocks.isEmpty()) {
                    // For a page without blocks, a message is shown when the issue reports
                    // articles; a missing issue counts as 1, so the message shows then too, while
                    // 0 suppresses it.
                    val activity = view.pdfActivity
                    if (activity != null) {
                        AppLog.log("PDF/PdfActivity -> onPageWithoutBlocksClicked")
                        val articleCount = activity.viewModel.issue?.articleCount ?: 1
                        if (articleCount > 0) {
                            activity.showMessage(R.string.pdf_viewer_openarticlereader_no_newsitems)
                        }
                    }
                }
                // Every tap on a PDF page is reported as handled, whether or not anything was hit.
                return true
            }

            else -> {
                // Image views hand confirmed taps to their listener when one is set, otherwise
                // they perform a click.
                val view = target as TouchImageView
                val listener = view.doubleTapListener
                return if (listener != null) listener.onSingleTapConfirmed(e) else view.performClick()
            }
        }
    }
}
