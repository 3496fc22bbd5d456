package debug

import android.app.Dialog
import android.widget.CompoundButton
import app.pdf.PdfViewDefaults

/**
 * The width-optimized switch of the PDF reader's debug dialog: landscape pages fitted to the width
 * ([PdfViewDefaults.landscapeScaleToWidth]) change how the pages are laid out, so the dialog is
 * closed and the issue loaded again ([reloadIssue]).
 */
class DialogSwitchListener(
    private val dialog: Dialog,
    private val reloadIssue: () -> Unit,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        PdfViewDefaults.landscapeScaleToWidth = isChecked
        dialog.dismiss()
        reloadIssue()
    }
}
