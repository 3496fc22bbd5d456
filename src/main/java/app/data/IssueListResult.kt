package app.data

import app.model2.IssueResponse

/**
 * The outcome of an issue-list call as the dashboard widgets read it: the issues the backend
 * listed, or the error that ended the call (then [result] is null).
 */
class IssueListResult(val result: List<IssueResponse>?, val error: Exception?) {

    fun isError(): Boolean = error != null
}
