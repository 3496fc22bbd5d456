package pdfreader.controls

import at.apa.pdfreader.PDFView
import debug.DebugSettings

/** Opens the issue picked in the debug dialog's issue list in the reader; nothing before one is picked. */
class OpenDebugIssueAction(private val view: PDFView) : () -> Unit {
    override fun invoke() {
        val issueId = DebugSettings.tag ?: return
        view.activity?.switchIssue(issueId)
    }
}
