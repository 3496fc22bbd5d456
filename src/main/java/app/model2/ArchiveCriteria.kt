/*
 * Serializable record of archive search criteria; every field is a mutable var exposed as a plain
 * Java field.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveCriteria (
    @JvmField
    var dateFrom : String,
    @JvmField
    var dateTo : String?,
    @JvmField
    var isExtendedSyntax: Boolean,
    @JvmField
    var psSearchId: String?,
    @JvmField
    var searchExpression: String,
    @JvmField
    var region: String?)
