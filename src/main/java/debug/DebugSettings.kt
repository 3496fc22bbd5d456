package debug

import java.io.File

/**
 * The settings of the PDF reader's debug dialog (pdfreader.controls.PdfClickListener). The two
 * drawing switches are the page view's [DebugFlags] under the names the dialog uses.
 */
object DebugSettings {

    /** Draw the tile grid over the page ([DebugFlags.showTileGrid]). */
    var showGrid: Boolean
        get() = DebugFlags.showTileGrid
        set(value) {
            DebugFlags.showTileGrid = value
        }

    /** Draw the link areas (PDF annotations) over the page ([DebugFlags.showLinks]). */
    var showAnnotations: Boolean
        get() = DebugFlags.showLinks
        set(value) {
            DebugFlags.showLinks = value
        }

    /** The id of the issue picked in the dialog's issue list; null until one is picked. */
    var tag: String? = null

    /** The issues the dialog's issue list offers, as (id, name); nothing in the app fills it yet. */
    var issueNames: List<Pair<String, String>> = emptyList()

    /** A PDF file shown instead of the issue's pages; cleared when another PDF is picked. */
    var overrideDocument: File? = null
}
