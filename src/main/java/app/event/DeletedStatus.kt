/*
 * Issue action listing the ids of the issues reported as deleted.
 */
package app.event

data class DeletedStatus(val issueIds: List<String>) : IssueAction()
