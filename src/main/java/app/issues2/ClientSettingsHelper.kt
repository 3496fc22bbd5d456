package app.issues2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.model2.ClientSettings
import kotlinx.serialization.json.Json

/**
 * Holds the client settings last stored by the splash screen under "client_settings". Without a
 * stored (or with an unreadable) JSON string the defaults of ClientSettings apply.
 */
class ClientSettingsHelper(application: Application) {

    val prefs: SharedPreferences = application.getSharedPreferences(application.packageName + ".shared_prefs", Context.MODE_PRIVATE)

    var clientSettings: ClientSettings = readClientSettings()

    /** The stored client settings, under the names the login screens read them by. */
    val settings: ClientSettings get() = clientSettings
    val config: ClientSettings get() = clientSettings

    fun readClientSettings(): ClientSettings {
        val stored = prefs.getString("client_settings", null)
        if (stored.isNullOrEmpty()) return ClientSettings()
        return try {
            json.decodeFromString(ClientSettings.serializer(), stored)
        } catch (e: IllegalArgumentException) {
            ClientSettings()
        }
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
