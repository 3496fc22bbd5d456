/*
 * Serializable share-link request for an issue, optionally narrowed to a news item or page, with
 * optional ttl and issuer.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class ShareLinkRequest(
    val authType: String,
    val issueId: Int,
    val newsItemId: Int? = null,
    val pageId: Int? = null,
    val ttl: Int? = null,
    val issuer: String? = null
) {
    /**
     * Fixes authType to "URL" and leaves pageId, ttl and issuer null.
     */
    constructor(issueId: Int, newsItemId: Int?) : this("URL", issueId, newsItemId)
}
