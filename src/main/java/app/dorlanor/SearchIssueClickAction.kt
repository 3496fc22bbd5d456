/*
 * Action carrying one issue name, printed by toString under the OnSearchIssueClick label.
 */
package app.dorlanor

data class SearchIssueClickAction(val issueName: String) : DorlaNorAction() {
    override fun toString(): String = "OnSearchIssueClick(issueName=" + issueName + ")"
}
