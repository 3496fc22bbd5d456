package app.model2

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Serialized data and the parcel differ. The three transient fields below always get their
 * defaults when decoded from serialized data, but keep their values across a parcel. subIssues
 * nests this same type, so both formats recurse.
 */
@Serializable
@Parcelize
data class IssueResponse(
        @JvmField
        val issueId: String,
        @Serializable(with = LocalDateKSerializer::class)
        @JvmField
        val issueDate: LocalDate,
        @Serializable(with = LocalDateKSerializer::class)
        @JvmField
        val visibleDate: LocalDate?=null,
        @JvmField
        val issueName: String,
        @JvmField
        val firstPageThumbUrl: String?=null,
        @JvmField
        val mutation: MutationResponse,
        @JvmField
        var isActive: Boolean=false,
        @JvmField
        var isAlreadyPurchased: Boolean=false,
        @JvmField
        var banderoleUrl: String?=null,
        @JvmField
        val contentTypes: List<String>?=null,
        @JvmField
        var hasSubIssues: Boolean=false,
        @JvmField
        val issueDirectory: String?=null,
        @JvmField
        val issueVersion: Int=0,
        @JvmField
        val newsItemCount: Int?=null,
        @JvmField
        val pageCount: Int?=null,
        @JvmField
        var subIssues: List<IssueResponse>?=null,
        @JvmField
        val statsId: String?=null,
        @JvmField
        var thumbHeight: Int = 0,
        @JvmField
        var thumbWidth: Int = 0,
        @JvmField
        var zipBytes: Int = 0,
        @JvmField
        var hasDorlaNor: Boolean=false,
        val issueInfo: List<String>?=null,

        // Not serialized, but still written to the parcel.
        @Transient
        @JvmField
        var downloadProgress: Float = -1f,
        @Transient
        @JvmField
        var isDownloadPaused: Boolean = true,
        @Transient
        var isReadable: Boolean = false,
): Parcelable {

    /** The issue's id ([issueId]), as the download queue reads it. */
    val id: String
        get() = issueId

    // The shelf's and the deep link's view state of the issue: neither serialized nor parcelled.

    /** Whether the issue is stored fully downloaded on this device. */
    @Transient
    @IgnoredOnParcel
    @JvmField
    var isDownloaded: Boolean = false

    /** Whether the issue has been opened for reading before. */
    @Transient
    @IgnoredOnParcel
    var isRead: Boolean = false

    /** Whether this is the current (latest) issue of its row. */
    @Transient
    @IgnoredOnParcel
    var isCurrent: Boolean = false

    /** The parts of this issue loaded for its dashboard widget, null until loaded. */
    @Transient
    @IgnoredOnParcel
    var childrenIssues: List<IssueResponse>? = null

    /** Opening the issue needs a download first: it is not stored fully downloaded. */
    val requiresDownload: Boolean
        get() = !isDownloaded
}
