package app.issue2

import java.time.LocalDate

/**
 * Only the constructor fields take part in equality. The pages, sections and extras lists do not,
 * so two SubIssues with the same metadata compare equal whatever they hold.
 */
class SubIssue(
    val id: String,
    val owningIssueId: String,
    val directory: String?,
    val issueName: String?,
    var mutationName: String?,
    var mutationShortcut: String?,
    var contentType: String?,
    val bytesOfAllZips: Long?,
    var issueDate: LocalDate?,
    var thumbnailUrl: String?,
    var pathOfIssueXml: String?,
) {

    var subIssuePages = listOf<Page>()
    var subIssueSections = listOf<Section>()
    var subIssueExtras = listOf<DorlaNorGroup>()

    // The names the issue parser uses; each reads (and writes) the list or field it names.

    /** The pages of this sub-issue ([subIssuePages]). */
    var pageSections: List<Page>
        get() = subIssuePages
        set(value) {
            subIssuePages = value
        }

    /** The sections of this sub-issue ([subIssueSections]). */
    var sections: List<Section>
        get() = subIssueSections
        set(value) {
            subIssueSections = value
        }

    /** The DorlaNor groups of this sub-issue ([subIssueExtras]). */
    var dorlaNorGroups: List<DorlaNorGroup>
        get() = subIssueExtras
        set(value) {
            subIssueExtras = value
        }

    /** Path of this sub-issue's issue XML ([pathOfIssueXml]). */
    var xmlPath: String?
        get() = pathOfIssueXml
        set(value) {
            pathOfIssueXml = value
        }

    // The names the statistics read a (sub-)issue's data by.

    /** The edition (mutation) of this sub-issue ([mutationShortcut]). */
    val edition: String?
        get() = mutationShortcut

    /** The sub-issue's title ([issueName]). */
    val title: String?
        get() = issueName

    /** The sub-issue's date ([issueDate]). */
    val date: LocalDate?
        get() = issueDate

    /** Same as [getDisplayName]. */
    fun displayName(): String? = getDisplayName()

    // falls back to the mutation name when no issue name is set
    fun getDisplayName(): String? {
        // An empty issueName also falls back. The result is null when the chosen field is null,
        // for example issueName "" with mutationName null.
        return if (issueName.isNullOrEmpty()) mutationName else issueName
    }

    /**
     * mutationName, mutationShortcut, contentType, issueDate, thumbnailUrl and pathOfIssueXml are
     * var. Changing any of them after storing the SubIssue in a hashed collection moves its hash.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            (this === other) -> true // reference equality
            (other !is SubIssue) ->
                false // other is not an instance of SubIssue or is null
            else -> {
                // compare all fields
                id == other.id &&
                owningIssueId == other.owningIssueId &&
                directory == other.directory &&
                issueName == other.issueName &&
                mutationName == other.mutationName &&
                mutationShortcut == other.mutationShortcut &&
                contentType == other.contentType &&
                bytesOfAllZips == other.bytesOfAllZips &&
                issueDate == other.issueDate &&
                thumbnailUrl == other.thumbnailUrl &&
                pathOfIssueXml == other.pathOfIssueXml
            }
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + owningIssueId.hashCode()
        result = 31 * result + (directory?.hashCode() ?: 0)
        result = 31 * result + (issueName?.hashCode() ?: 0)
        result = 31 * result + (mutationName?.hashCode() ?: 0)
        result = 31 * result + (mutationShortcut?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        // A Long hash folds its high and low 32 bits together, so sizes beyond the Int range still
        // spread.
        result = 31 * result + (bytesOfAllZips?.hashCode() ?: 0)
        result = 31 * result + (issueDate?.hashCode() ?: 0)
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (pathOfIssueXml?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {

        val stringBuilder: StringBuilder = StringBuilder()

        stringBuilder
            .append("SubIssue(id=")
            .append("$id, ").append("owningIssueId=")
            .append("$owningIssueId, ").append("directory=")
            .append("$directory, ").append("issueName=")
            .append("$issueName, ").append("mutationName=")
            .append("$mutationName, ").append("mutationShortcut=")
            .append("$mutationShortcut, ").append("contentType=")
            .append("$contentType, ").append("bytesOfAllZips=")
            .append("$bytesOfAllZips, ").append("issueDate=")
            .append("$issueDate, ").append("thumbnailUrl=")
            .append("$thumbnailUrl, ").append("pathOfIssueXml=")
            .append("$pathOfIssueXml")
            .append(")")

        return stringBuilder.toString()
    }

}
