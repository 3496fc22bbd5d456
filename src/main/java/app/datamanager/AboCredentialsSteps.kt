package app.datamanager

import app.data.DataManager
import app.model2.AboCredentials

/** The subscription (abo) number the credentials log in with ([AboCredentials.aboNumber]). */
fun AboCredentials.getSubscription(): String? = aboNumber

/**
 * Stores [credentials] as the logged-in subscription [aboNumber]: the abo number and the one secret
 * the credentials carry, under the keys LoginManager.buildCredentials reads them back from (the
 * OAuth2 tokens with their expiry first, then the refresh token, else the password).
 */
fun DataManager.applyAboCredentials(aboNumber: String?, credentials: AboCredentials) {
    val editor = preferences.prefs.edit()
    editor.putString("KEY_SETTINGS_ABONUMMER", aboNumber ?: "")
    val accessToken = credentials.accessToken
    if (!accessToken.isNullOrEmpty()) {
        editor.putString("OAUTH2_ACCESS_TOKEN", accessToken)
        editor.putString("OAUTH2_REFRESH_TOKEN", credentials.refreshToken ?: "")
        editor.putLong("OAUTH2_ACCESS_TOKEN_EXPIRATION_DATE_IN_MILLIS", credentials.expiresAt ?: 0L)
    } else if (!credentials.refreshToken.isNullOrEmpty()) {
        editor.putString("REFRESH_TOKEN", credentials.refreshToken)
    } else {
        editor.putString("ABO_PASSWORD", credentials.password ?: "")
    }
    editor.apply()
}
