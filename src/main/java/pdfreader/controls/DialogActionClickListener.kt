package pdfreader.controls

import android.app.Dialog
import android.view.View

/** A button of the PDF reader's debug dialog: runs [action], then closes [dialog]. */
class DialogActionClickListener(
    private val action: () -> Unit,
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The action runs before dismiss; if it throws, the dialog stays open.
        action()
        dialog.dismiss()
    }
}
