/*
 * Deserializable error body of an API call, where absent fields default to blank or -1, which
 * toMessage folds into one readable line.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorResponse(
    val error: String = "",
    val exception: String = "",
    val message: String = "",
    val path: String = "",
    val reason: String = "",
    val status: Int = -1,
    val details: List<ApiErrorResponseDetail>? = null,
    val voucher: Voucher? = null,
    val errorDescription: String = "",
) {
    fun toMessage(): String {
        var e = ""

        e += if (status != -1) "\nApiErrorResponse: ${status} " else "\nApiErrorResponse: "

        if (error.isNotEmpty()) e += "${error}, "
        if (reason.isNotEmpty()) e += "${reason}, "
        if (message.isNotEmpty()) e += "${message}, "
        if (errorDescription.isNotEmpty()) e += "${errorDescription}, "
        details?.apply { e += "${joinToString(",", "[", "]") { "$it" }}" }

        // A trailing separator is cut at its last comma, so "\nApiErrorResponse: 404 Not Found, x,
        // " becomes "\nApiErrorResponse: 404 Not Found, x"; when details come last, the text ends
        // in "]" and nothing is cut.
        if(e.endsWith(", ")){
            e.lastIndexOf(",").apply {
                if(this != -1) {
                    e = e.substring(0, this)
                }
            }
        }
        return e
    }
}
