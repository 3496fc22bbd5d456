/*
 * Serializable restore request; @Required makes paymentProvider mandatory in input despite its
 * GOOGLE default.
 */
package app.model2

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class RestorePaymentsRequest(
    val paymentIds: List<String>,
    @Required val paymentProvider: String = "GOOGLE"
)
