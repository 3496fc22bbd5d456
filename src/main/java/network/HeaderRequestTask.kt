package network

import kotlinx.coroutines.CoroutineScope
import java.net.HttpURLConnection
import java.net.URL

/**
 * The header request of the image cache: asks the server for [url]'s headers only (HEAD) and
 * returns its Last-Modified time in milliseconds, as a Long. 0 means the server sent no usable
 * Last-Modified time, or the request failed.
 */
class HeaderRequestTask(private val url: String) : suspend (CoroutineScope) -> Any {

    override suspend fun invoke(scope: CoroutineScope): Any {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            // getLastModified is 0 when the header is missing or cannot be parsed.
            connection.lastModified
        } catch (e: Exception) {
            0L
        } finally {
            connection?.disconnect()
        }
    }
}
