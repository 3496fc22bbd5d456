package pdfreader.controls

import android.app.Dialog
import android.view.View
import android.widget.EditText
import at.apa.pdfwlclient.straubing_tagblatt.R

/**
 * The "open page" button of the PDF reader's debug dialog: the index typed into open_page_value
 * goes to [openPage], kept between 0 and [pageCount] - 1; text that is no number counts as 0.
 */
class OpenPageClickListener(
    private val dialog: Dialog,
    private val openPage: (Int) -> Unit,
    private val pageCount: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val typed = dialog.findViewById<EditText>(R.id.open_page_value).text.toString().toIntOrNull() ?: 0
        if (pageCount <= 0) return
        openPage(typed.coerceIn(0, pageCount - 1))
    }
}
