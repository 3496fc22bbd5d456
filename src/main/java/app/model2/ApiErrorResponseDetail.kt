/*
 * Mutable error detail in which each field defaults to an empty string when it is missing from
 * decoded input.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorResponseDetail(
    var key: String = "",
    var property: String = "",
    var message: String = ""
)
