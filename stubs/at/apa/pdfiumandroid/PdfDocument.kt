// Stand-in for the maker's PDF renderer (at.apa.pdfiumandroid), which no registry serves.
package at.apa.pdfiumandroid

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import at.apa.pdfiumandroid.api.Size
import java.io.Closeable

/**
 * An opened document: a PDF file through [PdfRenderer], a PDF file as its plain pages of
 * [pageSizes] where the system has no renderer, or one page made from an image.
 */
class PdfDocument internal constructor(
    private val renderer: PdfRenderer?,
    private val descriptor: ParcelFileDescriptor?,
    private val half: Int,
    private val pageSizes: List<Size>,
    private val image: Bitmap?,
) : Closeable {

    val pageCount: Int
        get() = renderer?.pageCount ?: pageSizes.size

    fun openPage(index: Int): PdfPage =
        if (renderer != null) RendererPage(renderer, index, half)
        else pageSizes[index].let { ImagePage(if (half == 0) it.width else it.width / 2, it.height, image) }

    override fun close() {
        renderer?.close()
        descriptor?.close()
    }
}
