package selection

import android.view.View
import android.widget.AdapterView
import app.debug.PagePosition
import app.pdf.PdfViewDefaults

/**
 * The icon position list of the PDF reader's debug dialog, whose rows are the [PagePosition]s in
 * declaration order: the picked corner becomes the addon icons' position and the page is redrawn
 * ([refreshPage]).
 */
class AddonIconPositionSelection(private val refreshPage: () -> Unit) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        PdfViewDefaults.addonOverlayIconPosition = PagePosition.entries[position].name
        refreshPage()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
