/*
 * Serializable row configuration; every constructor field defaults to null.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class CalvitraRowConfig(
    val categoryId: Int? = null,
    val key: String? = null,
    val order: Int? = null,
    val pageSize: Int? = null,
    val title: String? = null,
    val showAllLabel: String? = null,
    val showAll: Boolean? = null,
) {
    /**
     * These are body properties, so equals, hashCode, toString and copy ignore them.
     */
    @JvmField
    var issueResponse: ShelfIssuesResponse? = null
    @JvmField
    var revision = 0
}
