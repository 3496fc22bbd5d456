package at.apa.pdfwlclient.ui.debuginfoscreen

import android.view.View

/**
 * Click on "open issue XML" of the debug info screen: shows the file at [path] (the issue's XML in
 * its download directory) through the activity's file helper.
 */
class OpenIssueXmlClickListener(
    private val activity: DebugInfoScreenActivity,
    private val path: String,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.fileUtil.openFileList(activity, path, null, null)
    }
}
