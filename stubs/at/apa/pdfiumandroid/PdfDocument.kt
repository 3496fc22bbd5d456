// Stand-in for the maker's PDF renderer (at.apa.pdfiumandroid), which no registry serves.
package at.apa.pdfiumandroid

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.Closeable

/** An opened document: a PDF file, or one page made from an image. */
class PdfDocument internal constructor(
    private val renderer: PdfRenderer?,
    private val descriptor: ParcelFileDescriptor?,
    private val half: Int,
    private val imageSize: Pair<Int, Int>?,
    private val image: Bitmap?,
) : Closeable {

    val pageCount: Int
        get() = renderer?.pageCount ?: 1

    fun openPage(index: Int): PdfPage =
        if (renderer != null) RendererPage(renderer, index, half)
        else ImagePage(imageSize!!.first, imageSize.second, image)

    override fun close() {
        renderer?.close()
        descriptor?.close()
    }
}
