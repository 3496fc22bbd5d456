/*
 * Holds suspendable tasks that run against a coroutine scope: one opens the login flow for a
 * widget tap, the other renders a PDF page into a new bitmap. Each task takes its inputs in the
 * constructor and does its work in invoke, whose Any result is Unit for the login task and the
 * rendered Bitmap for the page task.
 */
package app.dashboard.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import at.apa.pdfiumandroid.PdfPage
import at.apa.pdfiumandroid.api.Size
import app.dashboard.ClickedWidgetWithPaidContentType
import app.dashboard.DashboardFragment
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.pdf.view.PdfGridRenderer

sealed class WidgetLoadTask { abstract suspend operator fun invoke(scope: CoroutineScope): Any
    class LoginButton(
        private val identifier: String?,
        private val callback: WidgetView,
        private val widgetName: String?,
        private val deepLink: String?,
        private val extraInfo: String?,
    ) : WidgetLoadTask() {
        /**
         * Nothing happens when identifier is null; otherwise the tap is recorded on the dashboard
         * fragment first and the auth view is opened after, and each step is skipped if the weak
         * fragment reference is empty.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            if (identifier != null) {
                callback.currentDashboardCallback?.let { dc ->
                    (dc as DashboardFragment).clickedWidgetState =
                        ClickedWidgetWithPaidContentType(clickedWidget = callback, paidContentType = identifier)
                }
                callback.currentDashboardCallback?.let { dc ->
                    val fragment = dc as DashboardFragment
                    // A non-null widgetName selects the issue auth view with deepLink and
                    // extraInfo; without it the general auth view opens. The casts throw if the
                    // callback is not a DashboardFragment or its activity not an
                    // AppCompatActivity, and requireActivity throws if the fragment is detached.
                    if (widgetName != null) {
                        callback.authViewManager.openAuthViewForIssue(
                            fragment.requireActivity() as androidx.appcompat.app.AppCompatActivity,
                            fragment.activityLauncher,
                            widgetName,
                            deepLink,
                            extraInfo
                        )
                    } else {
                        callback.authViewManager.openAuthViewWithActivity(
                            fragment.requireActivity() as androidx.appcompat.app.AppCompatActivity,
                            fragment.activityLauncher,
                        )
                    }
                }
            }
        }
    }
    class RenderPageAsBitmap(
        private val output: PdfGridRenderer,
        private val scaleMatrix: Matrix,
        private val size: Size,
        private val page: PdfPage
    ) : WidgetLoadTask() {
        override suspend fun invoke(scope: CoroutineScope): Bitmap {
            // Copies the matrix into the renderer's shared matrixValues array, overwriting what it
            // held, and takes the X scale for both dimensions.
            scaleMatrix.getValues(output.matrixValues)
            val scale = output.matrixValues[Matrix.MSCALE_X]
            timber.log.Timber.Forest.d("PDF/GridRenderer -> (${output.documentId}) -> createAndRenderPageBitmap -> pdf pageWidth: ${size.width}, pageHeight: ${size.height}, scale: $scale")
            // Pixel size is page size times scale, rounded: a 595 by 842 page at scale 1.5 gives
            // 893 by 1263. A product that rounds to zero makes createBitmap throw.
            val bitmap: Bitmap = Bitmap.createBitmap(
                (size.width * scale).roundToInt(),
                (size.height * scale).roundToInt(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            // Fills white so any area the page render leaves untouched is not transparent.
            canvas.drawColor(Color.WHITE)
            val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            // Throws CancellationException if the scope was cancelled, so no render runs for a
            // discarded request.
            scope.coroutineContext.ensureActive()
            page.renderPageBitmap(bitmap, scaleMatrix, rect)
            return bitmap
        }
    }
}
