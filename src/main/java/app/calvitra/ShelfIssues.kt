package app.calvitra

import app.model2.IssueResponse
import app.model2.ShelfIssuesResponse

/** The issues of one shelf page, the name the CalviTra rows read them by (= issueResponse). */
val ShelfIssuesResponse.issues: List<IssueResponse> get() = issueResponse
