// Stand-in for the maker's PDF renderer (at.apa.pdfiumandroid), which no registry serves.
// It opens PDFs with android.graphics.pdf.PdfRenderer and wraps images as one-page documents.
// Where the system has no PDF renderer (the JVM that runs the app under Robolectric), a PDF opens
// as plain white pages of the page count and sizes that its own page tree gives.
package at.apa.pdfiumandroid

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import at.apa.pdfiumandroid.api.Config
import at.apa.pdfiumandroid.api.Size
import java.io.IOException

class PdfiumCore(val config: Config = Config()) {

    /** Opens the PDF behind [fd]; the document owns and closes the descriptor. */
    fun newDocument(fd: ParcelFileDescriptor): PdfDocument = open(fd, 0)

    /** Opens a double page and shows only its right ([right] true) or left half. */
    fun getDoublePage(fd: ParcelFileDescriptor, right: Boolean): PdfDocument = open(fd, if (right) 2 else 1)

    private fun open(fd: ParcelFileDescriptor, half: Int): PdfDocument {
        // Read first: PdfRenderer closes the descriptor when it fails.
        val sizes = runCatching { PdfFile.pageSizes(fd) }.getOrNull()
        return try {
            PdfDocument(PdfRenderer(fd), fd, half, emptyList(), null)
        } catch (e: IOException) {
            throw e // not a PDF the renderer reads
        } catch (e: SecurityException) {
            throw e // password protected
        } catch (e: Throwable) {
            // No native renderer on this system: the file's plain pages; PdfRenderer has let go of
            // the descriptor, which it closes when it fails.
            PdfDocument(null, null, half, sizes ?: throw e, null)
        }
    }

    /** A white page of [width] x [height] points. */
    fun createBlankPdf(width: Int, height: Int): PdfDocument =
        PdfDocument(null, null, 0, listOf(Size(width, height)), null)

    /** A page of [width] x [height] points showing the JPEG at [path]. */
    fun loadJpgToPdf(width: Int, height: Int, path: String): PdfDocument =
        loadBitmapToPdf(width, height, BitmapFactory.decodeFile(path))

    /** A page of [width] x [height] points showing [bitmap] (white without one). */
    fun loadBitmapToPdf(width: Int, height: Int, bitmap: Bitmap?): PdfDocument =
        PdfDocument(null, null, 0, listOf(Size(width, height)), bitmap)
}
