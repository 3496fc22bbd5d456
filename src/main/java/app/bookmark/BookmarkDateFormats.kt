package app.bookmark

import app.util3.DateUtil
import java.time.format.DateTimeFormatter

/**
 * The format of the bookmark table's issue dates (yyyy-MM-dd): [DateUtil.parseFormatter].
 */
val DateUtil.databaseFormatter: DateTimeFormatter
    get() = parseFormatter

/**
 * The format of the issue dates in the server's bookmark list (the backend's date format,
 * yyyy-MM-dd): [DateUtil.apiDateFormatter].
 */
val DateUtil.serverFormatter: DateTimeFormatter
    get() = apiDateFormatter

/** The issue a news item belongs to ([app.issue2.NewsItem.owningIssueId]). */
val app.issue2.NewsItem.issueId: String
    get() = owningIssueId
