package app.download

import download.DownloadSettings
import okhttp3.OkHttpClient
import java.util.WeakHashMap

/** One client per download setting, built on first use (see [client]). */
private val clients = WeakHashMap<DownloadSettings, OkHttpClient>()

/**
 * The OkHttp client the downloads run with, built as the settings describe them: read, write and
 * connect timeouts of 30 in the settings' time unit, following redirects and SSL redirects.
 */
val DownloadSettings.client: OkHttpClient
    get() = synchronized(clients) {
        clients.getOrPut(this) {
            OkHttpClient.Builder()
                .readTimeout(30L, timeUnit)
                .writeTimeout(30L, timeUnit)
                .connectTimeout(30L, timeUnit)
                .followRedirects(true)
                .followSslRedirects(true)
                .build()
        }
    }
