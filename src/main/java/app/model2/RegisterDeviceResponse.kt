/*
 * Serializable response whose deviceId is null when the field is absent.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceResponse(
    val deviceId: String? = null
) {
    companion object
}
