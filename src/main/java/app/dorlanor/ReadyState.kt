/*
 * Holds the loaded state of an issue screen as a DorlaNorCurrentState variant: the issue heading
 * values, two display flags, the flattened list of groups with their views, the chips and the
 * pinned favourites. Equality and hashing cover all nine fields, so two states with equal contents
 * compare equal. findGroupOffset turns a group id into a position by walking groupsWithViews. The
 * companion copy keeps the six scalar fields and picks each list from either the old state or the
 * arguments, by mask bit.
 */
package app.dorlanor

import app.article.rows.SectionGroup

class ReadyState(
    @JvmField val issueName: String,
    @JvmField val issueDate: String?,
    @JvmField val issueLogo: String?,
    @JvmField val scrollToGroupId: String?,
    @JvmField val showLead: Boolean,
    @JvmField val showReadingTime: Boolean,
    @JvmField val groupsWithViews: List<*>,
    @JvmField val groupChips: List<*>,
    @JvmField val favouriteGroupPins: List<*>
) : DorlaNorCurrentState() {

    /** Index of the group with [groupId] in the flattened list of groups and their views, or -1. */
    fun findGroupOffset(groupId: String): Int {
        // Each group takes one slot for itself plus one per tile. With groups of 2 and 3 tiles,
        // the second group starts at offset 3 (2 + 1).
        var offset = 0
        for (item in groupsWithViews) {
            // Every element must be a SectionGroup, or the cast throws ClassCastException. When
            // ids repeat, the first match wins.
            val group = item as SectionGroup
            if (group.id == groupId) {
                return offset
            }
            offset += group.tiles.size + 1
        }
        // Also reached when groupsWithViews is empty.
        return -1
    }

    /**
     * The lists are compared with their own equals, so element order and element equality both
     * count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ReadyState) {
            return false
        }
        return issueName == other.issueName && issueDate == other.issueDate && issueLogo == other.issueLogo &&
            scrollToGroupId == other.scrollToGroupId && showLead == other.showLead &&
            showReadingTime == other.showReadingTime && groupsWithViews == other.groupsWithViews &&
            groupChips == other.groupChips && favouriteGroupPins == other.favouriteGroupPins
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 chain over the same fields equals uses, so equal states
        // hash alike. A null counts as 0, and the last field is added without a final multiply.
        var result = issueName.hashCode() * 31
        result = (result + (issueDate?.hashCode() ?: 0)) * 31
        result = (result + (issueLogo?.hashCode() ?: 0)) * 31
        result = (result + (scrollToGroupId?.hashCode() ?: 0)) * 31
        result = (result + showLead.hashCode()) * 31
        result = (result + showReadingTime.hashCode()) * 31
        result = (result + groupsWithViews.hashCode()) * 31
        result = (result + groupChips.hashCode()) * 31
        return favouriteGroupPins.hashCode() + result
    }

    /**
     * The label reads Ready rather than the class name.
     */
    override fun toString(): String =
        "Ready(issueName=$issueName, issueDate=$issueDate, issueLogo=$issueLogo, scrollToGroupId=$scrollToGroupId" +
            ", showLead=$showLead, showReadingTime=$showReadingTime, groupsWithViews=$groupsWithViews" +
            ", groupChips=$groupChips, favouriteGroupPins=$favouriteGroupPins)"

    companion object {
        /** Copies [state]; mask bits 0x40, 0x80 and 0x100 keep its current lists instead of the given ones. */
        @JvmStatic
        fun copy(
            state: ReadyState,
            groupsWithViews: List<*>?,
            groupChips: ArrayList<*>?,
            favouriteGroupPins: List<*>?,
            mask: Int
        ): ReadyState {
            val issueName = state.issueName
            val issueDate = state.issueDate
            val issueLogo = state.issueLogo
            val scrollToGroupId = state.scrollToGroupId
            val showLead = state.showLead
            val showReadingTime = state.showReadingTime
            // A set bit keeps the state's list and a clear bit takes the argument. For example,
            // mask 0x40 keeps groupsWithViews and replaces the chips and pins with the arguments.
            val groups = if ((mask and 0x40) != 0) state.groupsWithViews else groupsWithViews
            val chips = if ((mask and 0x80) != 0) state.groupChips else groupChips
            val pins = if ((mask and 0x100) != 0) state.favouriteGroupPins else favouriteGroupPins
            // Each selected list must be non-null: a clear bit paired with a null argument throws
            // NullPointerException here.
            return ReadyState(issueName, issueDate, issueLogo, scrollToGroupId, showLead, showReadingTime, groups!!, chips!!, pins!!)
        }
    }
}
