/*
 * Plain serializable record of authentication settings: endpoints, client credentials, grant type,
 * scopes and flags for login and logout.
 */
package app.model2

import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * No field has a default value, so with kotlinx.serialization's default settings every key must be
 * present when decoding, even though its value may be null.
 */
@Serializable
data class AboSettings (
    @PrimaryKey
    var aboSettingsId: Long?,
    var authUrl: String?,
    var authRefreshUrl: String?,
    var authClientId: String?,
    var authClientSecret: String?,
    var authType: String?,
    var authLoginUrl: String?,
    var authLogoutUrl: String?,
    var redirectUrl: String?,
    var isAppAuthEnabled: Boolean?,
    var grantType: String?,
    var scopes: String?,
    var oidcConfigUrl: String?,
    var clientAuthMethod: String?
) {
    companion object
}
