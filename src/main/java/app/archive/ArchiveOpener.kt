package app.archive

import android.app.Activity
import android.content.Intent
import at.apa.pdfwlclient.ui.compose.fenlatro.FenlaTroActivity

/**
 * Opens the archive of a calvitra row: the FenlaTro screen for the row config [rowConfigId], with
 * the extras FenlaTroActivity reads.
 */
object ArchiveOpener {

    fun openArchive(
        activity: Activity,
        rowConfigId: Int,
        title: String?,
        isOpenedFromDashboard: Boolean,
        openDatePicker: Boolean
    ) {
        val intent = Intent(activity, FenlaTroActivity::class.java)
        intent.putExtra("BUNDLE_FENLATRO_ROWCONFIGID", rowConfigId)
        intent.putExtra("BUNDLE_FENLATRO_TITLE", title)
        intent.putExtra("BUNDLE_FENLATRO_ISOPENEDFROMDASHBOARD", isOpenedFromDashboard)
        intent.putExtra("BUNDLE_FENLATRO_OPENDATEPICKER", openDatePicker)
        activity.startActivity(intent)
    }
}
