package debug

import android.view.View
import android.widget.AdapterView

/** The issue list of the PDF reader's debug dialog: the picked issue's id goes to [DebugSettings.tag]. */
class IssueSpinnerListener : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        DebugSettings.tag = DebugSettings.issueNames.getOrNull(position)?.first
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        DebugSettings.tag = null
    }
}
