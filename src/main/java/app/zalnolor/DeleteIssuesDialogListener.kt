package app.zalnolor

import android.content.DialogInterface
import logging.AppLog

/**
 * OK of the my-issues screen's delete confirmation: the selected issues [issueIds] are marked for
 * deletion (their data goes with the next clean-up of marked issues), the dialog and the
 * selection mode close, and the deleted issues leave the list.
 */
class DeleteIssuesDialogListener(
    private val fragment: ZalnoLorFragment,
    private val issueIds: List<String>,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        AppLog.debug("ZalnoLor -> deleteSelectedIssues: $issueIds")
        fragment.issueOpenManager.markIssuesForDeletion(0L, issueIds)
        dialog.dismiss()
        fragment.actionMode?.finish()
        fragment.adapter.setItems(fragment.adapter.items.filter { it.issueId !in issueIds })
        fragment.updateEmptyState()
    }
}
