/*
 * Issue action wrapping an Issue that has been marked as readable.
 */
package app.event

import app.issue2.Issue

data class IsReadable(val issue: Issue) : IssueAction()
