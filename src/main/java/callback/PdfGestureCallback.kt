package callback

import android.content.Context
import android.view.View
import gesture.PdfGestureDetector

/**
 * A PDF page's part in its gestures: the page [view] and its [context], which the page's gesture
 * listener (app.pdf.view.ViewGestureListener) acts on, and the pinch zoom it is told of.
 */
abstract class PdfGestureCallback(val view: View, val context: Context) : PdfGestureDetector.Listener
