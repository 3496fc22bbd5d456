/*
 * Holds one section of an issue: its title, section XML, zip location and size, directory and
 * completion flag, tied to an issue and a sub-issue by id. The NewsItem list sectionPages is
 * attached after construction, and name gives the statistics the title under another name.
 * Equality, hash code and string form are written by hand over the nine constructor fields only.
 */
package app.issue2

class Section(
    val id: String,
    var owningIssueId: String,
    val title: String?,
    val sectionXml: String?,
    val urlOfSectionZip: String?,
    val bytesOfSectionZip: Int,
    val directory: String?,
    var isComplete: Boolean?,
    var subIssueId: String,
) {

    /**
     * Starts empty, is set after construction and is ignored by equals, hashCode and toString.
     */
    var sectionPages = listOf<NewsItem>()

    /** The section's name, as the statistics read it ([title]). */
    val name: String?
        get() = title

    /**
     * isComplete is a nullable Boolean here, so null, false and true are three distinct values
     * when two sections are compared.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            (this === other) -> true // reference equality
            (other !is Section) ->
                false // other is not an instance of Section or is null
            else -> {
                // compare all fields
                id == other.id &&
                owningIssueId == other.owningIssueId &&
                title == other.title &&
                sectionXml == other.sectionXml &&
                urlOfSectionZip == other.urlOfSectionZip &&
                bytesOfSectionZip == other.bytesOfSectionZip &&
                directory == other.directory &&
                isComplete == other.isComplete &&
                subIssueId == other.subIssueId
            }
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + owningIssueId.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (sectionXml?.hashCode() ?: 0)
        result = 31 * result + (urlOfSectionZip?.hashCode() ?: 0)
        result = 31 * result + bytesOfSectionZip
        result = 31 * result + (directory?.hashCode() ?: 0)
        // A null isComplete contributes 0 while false contributes Boolean's own hash, so those two
        // cases hash apart as well as comparing unequal.
        result = 31 * result + (isComplete?.hashCode() ?: 0)
        result = 31 * result + subIssueId.hashCode()

        return result
    }

    override fun toString(): String {

        val stringBuilder: StringBuilder = StringBuilder()

        stringBuilder
            .append("Section(id=")
            .append("$id, ").append("owningIssueId=")
            .append("$owningIssueId, ").append("title=")
            .append("$title, ").append("sectionXml=")
            .append("$sectionXml, ").append("urlOfSectionZip=")
            .append("$urlOfSectionZip, ").append("bytesOfSectionZip=")
            .append("$bytesOfSectionZip, ").append("directory=")
            .append("$directory, ").append("isComplete=")
            .append("$isComplete, ").append("subIssueId=")
            .append("$subIssueId")
            .append(")")

        return stringBuilder.toString()
    }

}
