package app.issue2

import java.time.LocalDate
import java.util.Date

/**
 * One issue as stored in the Issue table. The 16 constructor fields are its columns and make up
 * equality; the sub-issues are read from their own table (or parsed from the issue XML) and
 * attached afterwards, so they take no part in equals or hashCode.
 */
data class Issue(
    @JvmField val id: String?,
    @JvmField val bytesOfAllZips: Long?,
    @JvmField var isFullyDownloaded: Boolean,
    @JvmField var isReadable: Boolean,
    @JvmField var saveDate: Date?,
    @JvmField var markedForDeletion: Boolean,
    @JvmField var bezugsArt: String?,
    @JvmField var banderoleUrl: String?,
    @JvmField var statsId: String?,
    @JvmField var width: Double?,
    @JvmField var height: Double?,
    @JvmField var newsItemCount: Int?,
    @JvmField var pageCount: Int?,
    @JvmField var hasDorlaNor: Boolean?,
    @JvmField var logoUrl: String?,
    @JvmField var issueInfo: List<String>?,
) {
    @JvmField
    var subIssues: List<SubIssue> = emptyList()

    /** Whether the issue is active on the server (set from the issue response, not stored). */
    @JvmField
    var isActive: Boolean = false

    /** The date from which the issue is visible (set from the issue response, not stored). */
    @JvmField
    var visibleDate: LocalDate? = null
}
