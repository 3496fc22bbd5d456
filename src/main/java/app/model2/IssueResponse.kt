package app.model2

import android.os.Parcelable
import java.time.LocalDate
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
        val issueId: String,
        @Serializable(with = LocalDateKSerializer::class)
        val issueDate: LocalDate,
        @Serializable(with = LocalDateKSerializer::class)
        val visibleDate: LocalDate?=null,
        val issueName: String,
        val firstPageThumbUrl: String?=null,
        val mutation: MutationResponse,
        var isActive: Boolean=false,
        var isAlreadyPurchased: Boolean=false,
        var banderoleUrl: String?=null,
        val contentTypes: List<String>?=null,
        var hasSubIssues: Boolean=false,
        val issueDirectory: String?=null,
        val issueVersion: Int=0,
        val newsItemCount: Int?=null,
        val pageCount: Int?=null,
        var subIssues: List<IssueResponse>?=null,
        val statsId: String?=null,
        var thumbHeight: Int = 0,
        var thumbWidth: Int = 0,
        var zipBytes: Int = 0,
        var hasDorlaNor: Boolean=false,
        val issueInfo: List<String>?=null,

        // Not serialized, but still written to the parcel.
        @Transient
        var downloadProgress: Float = -1f,
        @Transient
        var isDownloadPaused: Boolean = true,
        @Transient
        var isReadable: Boolean = false,
): Parcelable
