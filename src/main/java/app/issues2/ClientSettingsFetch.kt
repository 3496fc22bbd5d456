package app.issues2

import app.model2.AdRowBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * Loads the ads config of the client settings (its adsConfigUrl): the list of ad entries, each
 * named by its "type" (see AdContentSerializer). The splash screen runs it on the IO dispatcher
 * and stores the result as the client settings' ads. An empty URL means no ads are configured;
 * a failed download or an unreadable config is logged and gives no ads.
 */
class ClientSettingsFetch(private val url: String) : suspend (CoroutineScope) -> List<AdRowBase>? {

    /**
     * Form used as a withContext block; the continuation and kind arguments are not used.
     */
    constructor(url: String, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(url)

    override suspend fun invoke(scope: CoroutineScope): List<AdRowBase>? {
        if (url.isEmpty()) return null
        return try {
            val request = Request.Builder().url(url).build()
            // execute() blocks the calling thread until the response arrives.
            OkHttpClient().newCall(request).execute().use { response ->
                val body = response.body?.string()
                if (!response.isSuccessful || body == null) {
                    Timber.Forest.w("ClientSettingsFetch -> ads config not loaded from $url: HTTP ${response.code}")
                    null
                } else {
                    json.decodeFromString(ListSerializer(AdRowBase.serializer()), body)
                }
            }
        } catch (e: Exception) {
            Timber.Forest.e(e, "ClientSettingsFetch -> error loading the ads config from $url")
            null
        }
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
