package app.model2

import kotlinx.serialization.Serializable

/**
 * Only issue is required; other keys may be absent, leaving isAuthorized false.
 */
@Serializable
data class IssueDetailsResponseWrapper(
    val issue: Issue,
    val isAuthorized: Boolean = false,
    val downloadUrls: List<String>? = null,
    val bezugsartInfo: PaymentInfo? = null,
    val aboResultCode: String? = null,
    val aboCustomerErrorCode: String? = null,
    val aboErrorMessage: String? = null
)
