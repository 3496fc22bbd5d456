package at.apa.pdfwlclient.ui.debuginfoscreen

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.issue2.Issue
import at.apa.pdfwlclient.straubing_tagblatt.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import logging.AppLog

/**
 * The device admin's active/inactive toggle of the issue on the debug info screen: after the
 * admin confirms, the backend switches the issue's active status, and the issue and the toggle's
 * label take the state the backend answers with. The toggle stays disabled while the request
 * runs; a failure is shown in a snackbar and leaves the issue as it was.
 */
class ToggleIssueActiveClickListener(
    private val activity: DebugInfoScreenActivity,
    private val issue: Issue,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val message = if (issue.isActive) R.string.debug_screen_label_setinactive else R.string.debug_screen_label_setactive
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> toggle() }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    private fun toggle() {
        val button = activity.binding.issueAdminActive
        button.isEnabled = false
        button.alpha = 0.1f
        activity.showProgress()
        activity.lifecycleScope.launch {
            val repository = activity.debugInfoScreenPresenter.repo
            val result = repository.runSuspended { repository.apiService.toggleIssueActiveStatus(issue.id) }
            if (result is SuccessResult) {
                val active = result.data.active
                issue.isActive = active
                activity.updateActiveLabel(active)
            } else if (result is ErrorResult) {
                AppLog.logger.error(result.exception, "toggleIssueActiveStatus Error")
                Snackbar.make(button, "toggleIssueActiveStatus Error: ${result.exception}", Snackbar.LENGTH_LONG).show()
            }
            // Enabled again on success and failure, so the admin can retry.
            button.alpha = 1.0f
            button.isEnabled = true
            activity.hideProgress()
        }
    }
}
