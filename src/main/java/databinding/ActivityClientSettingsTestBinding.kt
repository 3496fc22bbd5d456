package databinding

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.views.TintedProgressBar
import binding.ViewBindingHolder

/**
 * The looked-up views of activity_accessibility_issue. AccessibilityIssueActivity finds each view
 * itself and fills the fields one by one before it sets the content view; [toolbarContainer] is
 * the bound toolbar include, whose primary part is the toolbar.
 */
class ActivityClientSettingsTestBinding {
    lateinit var header: TextView
    lateinit var progressLoading: TintedProgressBar
    lateinit var recyclerView: RecyclerView
    lateinit var toolbarContainer: ViewBindingHolder
}
