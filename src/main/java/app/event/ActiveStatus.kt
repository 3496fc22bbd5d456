/*
 * Issue action carrying whether the issue with this id is active.
 */
package app.event

data class ActiveStatus(val isActive: Boolean, val issueId: String) : IssueAction()
