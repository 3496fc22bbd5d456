package app.model2

import kotlinx.serialization.Serializable

/**
 * No defaults, so decoding needs every key, even the nullable ones.
 */
@Serializable
data class ArchiveCriteria (
    var dateFrom : String,
    var dateTo : String?,
    var isExtendedSyntax: Boolean,
    var psSearchId: String?,
    var searchExpression: String,
    var region: String?)
