package app.zalnolor

import androidx.room.util.performSuspending
import app.data.AppRepository
import app.issue2.Issue
import app.issue2.Page
import app.issue2.SubIssue

// The issues stored on the device, as the my-issues screen reads and updates them in the app's
// database ([AppRepository.database]).

/**
 * Every stored issue that is not marked for deletion, each loaded in full (sub-issues with their
 * pages) as [AppRepository.findBy] gives it.
 */
suspend fun AppRepository.getLocalIssues(): List<Issue> {
    val issueIds = performSuspending(database, true, false) { connection ->
        val statement = connection.prepare("SELECT id FROM Issue WHERE markedForDeletion=0")
        try {
            val ids = ArrayList<String>()
            while (statement.step()) {
                ids.add(statement.getText(0))
            }
            ids
        } finally {
            statement.close()
        }
    }
    return issueIds.mapNotNull { issueId -> findBy(issueId) }
}

/** Whether the stored issue has sub-issues besides its main one. */
suspend fun AppRepository.hasSubIssues(issueId: String): Boolean =
    performSuspending(database, true, false) { connection ->
        val statement = connection.prepare("SELECT COUNT(*) FROM SubIssue WHERE owningIssueId=?")
        try {
            statement.bindText(1, issueId)
            statement.step() && statement.getLong(0) > 1
        } finally {
            statement.close()
        }
    }

/** Stores the cover size of the issue, so later loads find it on the issue. */
suspend fun AppRepository.updateIssueSize(issueId: String, width: Double, height: Double) {
    performSuspending(database, false, true) { connection ->
        val statement = connection.prepare("UPDATE Issue SET width=?, height=? WHERE id=?")
        try {
            statement.bindDouble(1, width)
            statement.bindDouble(2, height)
            statement.bindText(3, issueId)
            statement.step()
        } finally {
            statement.close()
        }
    }
}

/** The pages of the sub-issue ([SubIssue.subIssuePages]). */
val SubIssue.pages: List<Page>
    get() = subIssuePages
