/*
 * Serializable issue response carrying an authorization flag, download URLs, bezugsartInfo and abo
 * result fields. Only issue is required when decoding; isAuthorized defaults to false and the
 * others to null.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class IssueDetailsResponseWrapper(
    val issue: IssueResponse,
    val isAuthorized: Boolean = false,
    val downloadUrls: List<String>? = null,
    val bezugsartInfo: BezugsartInfo? = null,
    val aboResultCode: String? = null,
    val aboCustomerErrorCode: String? = null,
    val aboErrorMessage: String? = null
)
