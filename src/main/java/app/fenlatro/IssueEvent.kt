package app.fenlatro

import issue.config.IssueRoot

// --- Event ---
data class IssueEvent(
    val issueUiEvent: IssueRoot
): FenlaTroEvent()
