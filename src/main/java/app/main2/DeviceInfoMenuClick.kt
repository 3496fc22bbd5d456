package app.main2

import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import app.base2.BaseActivity
import app.util3.DiagnosticsReport
import kotlinx.coroutines.launch

/**
 * A click on the toolbar menu of the device information dialog (MainDrawerHelper
 * .showDeviceInfoDialog, menu_infodialog): the report's action, sending the diagnostics report
 * (device, storage, version and account details, with the log file) as a feedback mail from
 * [activity] ([DiagnosticsReport.sendFeedbackEmail]). The click is consumed.
 */
fun DiagnosticsReport.onMenuItemClick(activity: BaseActivity, menuItem: MenuItem): Boolean {
    activity.lifecycleScope.launch { sendFeedbackEmail(activity) }
    return true
}
