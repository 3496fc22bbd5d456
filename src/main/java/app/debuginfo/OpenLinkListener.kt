/*
 * A click handler for the debug info screen that opens a link in a viewer chosen by the system.
 */
package app.debuginfo

import android.content.Intent
import android.net.Uri
import android.view.View
import at.apa.pdfwlclient.ui.debuginfoscreen.DebugInfoScreenActivity

// opens the URL shown in one of the debug info screen's text fields
class OpenLinkListener(
        val activity: DebugInfoScreenActivity,
        val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
    // A kind of 0 opens the thumbnail URL, and any other value opens the banderole URL. The text
    // is read at click time, so the link is whatever the field shows then.
    when (kind) {
        0 -> {
            activity.startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(activity.binding.thumbnailUrl.text.toString())
                    )
            )
        }
        else -> {
            activity.startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(activity.binding.banderoleUrl.text.toString())
                    )
            )
        }
    }
}

}
