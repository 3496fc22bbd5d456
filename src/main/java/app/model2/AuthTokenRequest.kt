package app.model2

import kotlinx.serialization.Serializable

/**
 * When called without preferredTTL, the primary constructor defaults it to 1.
 */
@Serializable
data class AuthTokenRequest(
    val appKey: String,
    val appSecret: String,
    val deviceId: String,
    val preferredTTL: Int = 1,
) {
    // Request with the app's own credentials and a fixed TTL of 180
    constructor(deviceId: String) : this("YOUR_APP_KEY", "YOUR_APP_SECRET", deviceId, 180)
}
