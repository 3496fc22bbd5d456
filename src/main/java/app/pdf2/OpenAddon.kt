/*
 * UI event asking to open an add-on from a given page.
 */
package app.pdf2

import app.issue2.Addon

data class OpenAddon(
        val addOn: Addon,
        val pageId: String
) : PdfUiEvent()
