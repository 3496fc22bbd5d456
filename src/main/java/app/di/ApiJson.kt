package app.di

import kotlinx.serialization.json.Json

/**
 * The JSON format the backend's Retrofit services (DeviceApi, DynamicUrlApi, OAuthApi) read and
 * write with: fields the server sends that a model does not declare are skipped, as the client
 * settings reader does for the same server's data. SwitchingProvider builds a new one for each
 * service.
 */
object ApiJson {

    @JvmStatic
    fun create(): Json = Json { ignoreUnknownKeys = true }
}
