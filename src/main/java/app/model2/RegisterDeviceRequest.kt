package app.model2

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an empty JSON object still decodes.
 */
@Serializable
data class RegisterDeviceRequest(
    @JvmField
    val deviceType: String? = null,
    @JvmField
    val udid: String? = null,
    @JvmField
    val clientVersion: String? = null
) {

    // Requests built by the app carry the client's own version string.
    constructor(deviceType: String?, udid: String?) :
        this(deviceType, udid, "ExampleGazette_Android/8203/8200")
}
