/*
 * Downloads a podcast channel feed over HTTP, parses it into an AudioPlaylist and returns it
 * wrapped in a SuccessResult, or an ErrorResult if no playlist was produced. The response body
 * feeds RssFeedParser. Each episode that is not excluded then gets its playingPosition filled from
 * the settings repository before the result is returned.
 */
package app.util3

import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.data.DbTaskCoroutine
import app.ui.binding.InAppWebViewBinding
import okhttp3.OkHttpClient
import okhttp3.Request
import logging.AppLog
import org.xmlpull.v1.XmlPullParserException
import app.feed.RssFeedParser
import java.io.IOException
import widget.model.AudioPlaylist

class AudioPodcastParser(
    private val url: String,
    private val owner: UrlHelper
) {
    // #################################### Parse the channel to get episodes #############################
    suspend operator fun invoke(): Any {

        AppLog.debug("Audio -> parsePodcastChannelForAudioPlayerObject: $url")
        var audioPlayerObject: AudioPlaylist? = null

        try {
            // Create the reference by passing the desired URL
            val request = Request.Builder().apply {
                url(url)
            }.build()

            // Get the client used to access the backend
            val client = OkHttpClient.Builder().apply {
                interceptors().add(FeedHttpLogging.interceptor(owner.application))
            }.build()

            // execute() runs the call synchronously. A failed response is closed right away, and a
            // successful body is closed by use below.
            val response = client.newCall(request).execute()
            val resBody = if (response.isSuccessful) response.body else {
                response.close()
                null
            }

            // If the response failed, resBody is null and this block is skipped, so
            // audioPlayerObject stays null and the method returns an ErrorResult.
            resBody?.use { body ->
                audioPlayerObject = RssFeedParser().parse(body.string())

                // look up the stored playing position of each episode that is not excluded
                audioPlayerObject?.episodes?.forEach {
                    if (!it.isExcluded) {
                        val settingsRepository = owner.contentRepository.settingsRepository
                        // The repository result must be a Number. Any other type throws
                        // ClassCastException, which neither catch below handles.
                        it.playingPosition = (settingsRepository.runWithDispatcher(
                            DbTaskCoroutine(settingsRepository, it.url, null, 10)
                        ) as Number).toInt()
                    }
                }
            }
        } catch (e: IOException) {
            // Only IO and XML parse failures are caught. Both leave audioPlayerObject null.
            AppLog.error(e, "Audio -> parsePodcastChannelForAudioPlayerObject error: ${e.message}")
        } catch (e: XmlPullParserException) {
            AppLog.error(e, "Audio -> parsePodcastChannelForAudioPlayerObject error: ${e.message}")
        }

        // A parsed playlist with no episodes still counts as success.
        return if (audioPlayerObject != null)
            SuccessResult(audioPlayerObject)
        else
            ErrorResult(Exception("Audio - parsePodcastChannelForAudioPlayerObject: audioPlayerObject is null"))
    }
}
