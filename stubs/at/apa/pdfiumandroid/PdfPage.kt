// Stand-in for the maker's PDF renderer (at.apa.pdfiumandroid), which no registry serves.
// A page renders through android.graphics.pdf.PdfRenderer, or draws a plain white page (with its
// bitmap, for image pages).
package at.apa.pdfiumandroid

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.pdf.PdfRenderer
import android.os.Build
import java.io.Closeable

/** A link area on a page, in PDF points with the origin at the bottom left. */
data class PdfLink(val bounds: RectF, val uri: String?)

abstract class PdfPage : Closeable {
    abstract val pageWidthPoint: Int
    abstract val pageHeightPoint: Int
    abstract val pageLinks: List<PdfLink>

    /** Draws the page into [bitmap] through [matrix] (page points to bitmap pixels), clipped to [clip]. */
    abstract fun renderPageBitmap(bitmap: Bitmap, matrix: Matrix, clip: RectF)

    /** Releases the page; throws nothing. */
    abstract override fun close()
}

/**
 * Page [index] of a PDF. With [half] 1 or 2 only the left or right half of a double page is shown
 * (width halved, the right half shifted to the origin).
 */
internal class RendererPage(
    private val renderer: PdfRenderer,
    private val index: Int,
    private val half: Int = 0,
) : PdfPage() {
    private val fullWidth: Int
    private val fullHeight: Int
    private var closed = false

    init {
        synchronized(renderer) {
            renderer.openPage(index).use {
                fullWidth = it.width
                fullHeight = it.height
            }
        }
    }

    override val pageWidthPoint get() = if (half == 0) fullWidth else fullWidth / 2
    override val pageHeightPoint get() = fullHeight

    override val pageLinks: List<PdfLink>
        get() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return emptyList()
            val shift = if (half == 2) fullWidth / 2f else 0f
            return synchronized(renderer) {
                renderer.openPage(index).use { page ->
                    page.linkContents.flatMap { link ->
                        link.bounds.map { r ->
                            // android.graphics.pdf gives top-left origin; callers expect PDF points
                            // with the origin at the bottom left.
                            PdfLink(RectF(r.left - shift, fullHeight - r.top, r.right - shift, fullHeight - r.bottom), link.uri.toString())
                        }
                    }.filter { half == 0 || (it.bounds.right > 0 && it.bounds.left < pageWidthPoint) }
                }
            }
        }

    override fun renderPageBitmap(bitmap: Bitmap, matrix: Matrix, clip: RectF) {
        check(!closed) { "Page already closed" }
        val m = Matrix()
        if (half == 2) m.setTranslate(-fullWidth / 2f, 0f)
        m.postConcat(matrix)
        val clipRect = Rect()
        clip.roundOut(clipRect)
        if (!clipRect.intersect(0, 0, bitmap.width, bitmap.height)) return
        synchronized(renderer) {
            renderer.openPage(index).use { it.render(bitmap, clipRect, m, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY) }
        }
    }

    override fun close() {
        closed = true
    }
}

/**
 * A page showing [image] (or white where there is none) scaled to [width] x [height] points: an
 * image page, a blank page, or a PDF page where the system has no renderer.
 */
internal class ImagePage(
    private val width: Int,
    private val height: Int,
    private val image: Bitmap?,
) : PdfPage() {
    override val pageWidthPoint get() = width
    override val pageHeightPoint get() = height
    override val pageLinks: List<PdfLink> get() = emptyList()

    override fun renderPageBitmap(bitmap: Bitmap, matrix: Matrix, clip: RectF) {
        val canvas = Canvas(bitmap)
        canvas.clipRect(clip)
        canvas.concat(matrix)
        val pageRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRect(pageRect, Paint().apply { color = Color.WHITE })
        if (image != null) {
            canvas.drawBitmap(image, null, pageRect, Paint(Paint.FILTER_BITMAP_FLAG))
        }
    }

    override fun close() {}
}
