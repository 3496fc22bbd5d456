package app.livecontent

import app.bookmark.ErrorResult
import app.bookmark.Result
import app.bookmark.SuccessResult
import app.livechannel.LiveContentChannel
import app.util3.UrlHelper
import feed.readChannelValues
import logging.AppLog
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.InputStream

/**
 * Loads the live content XML from [url] (the client settings' liveContentUrl, with the url
 * parameters the [urlHelper] adds) and reads one [LiveContentChannel] per `channel` element. A
 * channel's values are read from its attributes or, where there is no such attribute, from the
 * text of its child elements, the names compared without case (`loginRequired`, `loginrequired`).
 * A failed response, an empty body or a parse error gives an ErrorResult.
 */
class LiveContentChannelLoader(
    private val url: String,
    private val urlHelper: UrlHelper,
) {
    suspend fun run(): Result<List<LiveContentChannel>> {
        return try {
            val liveContentUrl = urlHelper.getLiveContentUrl(url, null)
            AppLog.d("LiveContent -> loading channels from ${urlHelper.stripSensitiveParams(liveContentUrl)}")
            val request = Request.Builder().url(liveContentUrl).build()
            val response = OkHttpClient().newCall(request).execute()
            if (!response.isSuccessful) {
                AppLog.w("LiveContent -> channel response unsuccessful: ${response.code}")
                response.close()
                return ErrorResult(Exception("Response unsuccessful: $response"))
            }
            val body = response.body ?: return ErrorResult(Exception("Empty response body: $response"))
            body.use { SuccessResult(parse(it.byteStream())) }
        } catch (e: Exception) {
            AppLog.e(e, "LiveContent -> loading channels failed: ${e.message}")
            ErrorResult(e)
        }
    }

    private fun parse(stream: InputStream): List<LiveContentChannel> = readChannelValues(stream).map(::toChannel)

    private fun toChannel(values: Map<String, String>): LiveContentChannel {
        fun value(vararg names: String): String? = names.firstNotNullOfOrNull { values[it] }
        return LiveContentChannel(
            value("id").orEmpty(),
            value("loginrequired", "isloginrequired").equals("true", ignoreCase = true),
            value("notauthorizedurl").orEmpty(),
            value("description", "name", "title").orEmpty(),
            value("url", "link").orEmpty(),
            value("lastmodified").orEmpty(),
            value("authheadertype"),
        )
    }
}
