// Stand-in for the maker's PDF renderer (at.apa.pdfiumandroid), which no registry serves.
// It opens PDFs with android.graphics.pdf.PdfRenderer and wraps images as one-page documents.
package at.apa.pdfiumandroid

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import at.apa.pdfiumandroid.api.Config

class PdfiumCore(val config: Config = Config()) {

    /** Opens the PDF behind [fd]; the document owns and closes the descriptor. */
    fun newDocument(fd: ParcelFileDescriptor): PdfDocument =
        PdfDocument(PdfRenderer(fd), fd, 0, null, null)

    /** Opens a double page and shows only its right ([right] true) or left half. */
    fun getDoublePage(fd: ParcelFileDescriptor, right: Boolean): PdfDocument =
        PdfDocument(PdfRenderer(fd), fd, if (right) 2 else 1, null, null)

    /** A white page of [width] x [height] points. */
    fun createBlankPdf(width: Int, height: Int): PdfDocument =
        PdfDocument(null, null, 0, width to height, null)

    /** A page of [width] x [height] points showing the JPEG at [path]. */
    fun loadJpgToPdf(width: Int, height: Int, path: String): PdfDocument =
        loadBitmapToPdf(width, height, BitmapFactory.decodeFile(path))

    /** A page of [width] x [height] points showing [bitmap] (white without one). */
    fun loadBitmapToPdf(width: Int, height: Int, bitmap: Bitmap?): PdfDocument =
        PdfDocument(null, null, 0, width to height, bitmap)
}
