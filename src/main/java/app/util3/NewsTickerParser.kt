/*
 * Loads a news ticker feed and parses it either into a channel list or into the ticker items of
 * one channel, as chosen by variant. Both paths first append the owner's feed URL parameters to
 * url, then run a synchronous OkHttp call with the feed logging interceptor. They parse the
 * response body as a stream inside use. An unsuccessful response is closed and becomes an
 * ErrorResult. So does a missing body or any Exception thrown on the way. The result is returned
 * as Any, so callers must check for SuccessResult or ErrorResult.
 */
package app.util3

import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.ui.binding.InAppWebViewBinding
import at.apa.pdfwlclient.straubing_tagblatt.R
import app.util3.FeedHttpLogging
import feed.ChannelListParser
import okhttp3.OkHttpClient
import okhttp3.Request
import logging.AppLog
import ticker.TickerItemParser

class NewsTickerParser(
    private val owner: UrlHelper,
    private val url: String,
    private val variant: Int
) {

    suspend operator fun invoke(): Any {

        // Only 0 selects the channel list. Any other value, for example 1 or -1, selects the item
        // feed.
        return if (variant == 0)
            parseNewsTickerChannels()
        else
            parseNewsTickerItemsForChannel()
    }

    private suspend fun parseNewsTickerChannels(): Any {

        val tempTaskApplicationContext = owner.application
        val withTokenSso = false
        val sectionsList = owner.feedUrlParams
        // The ticker feeds get the feed URL parameters without the SSO token, like the other RSS
        // feeds.
        val newUrl = owner.appendUrlParameters(url, withTokenSso, sectionsList)

        AppLog.debug("NewsTicker -> parseNewsTickerChannels: Loading XML from $newUrl")

        try {

            // Create the reference by passing the desired URL
            val request = Request.Builder().apply {
                url(newUrl)
            }.build()

            // Get the client used to access the backend
            val client = OkHttpClient.Builder().apply {
                interceptors().add(FeedHttpLogging.interceptor(tempTaskApplicationContext))
            }.build()

            // This local shadows the constructor property url, so in this block url means the
            // Response. The log and error texts below print the response, not the address.
            val url = client.newCall(request).execute()

            if (!url.isSuccessful) {
                AppLog.warn("NewsTicker -> parseNewsTickerChannels response unsuccessful: $url")
                url.close()
                // The response is closed before returning so its connection is released, since use
                // below is never reached on this path.
                return ErrorResult<Nothing>(Exception("Response unsuccessful: $url"))
            }

            val resBody = url.body ?: return ErrorResult<Nothing>(Exception("Empty response body: $url"))
            // use closes the body after parsing, also when the parser throws. The byte stream is
            // only valid inside this block.
            return resBody.use {
                // The parser's tablet flag comes from resources.
                val isTablet = tempTaskApplicationContext.resources.getBoolean(R.bool.isTablet)
                val parsedChannelList = ChannelListParser(isTablet).parse(resBody.byteStream())

                AppLog.debug("NewsTicker -> parseNewsTickerChannels $parsedChannelList")

                SuccessResult(parsedChannelList)
            }

        } catch (t: Exception) {
            // Here url is the constructor property again, because the local Response is out of
            // scope in the catch.
            AppLog.error(t, "NewsTicker -> parseNewsTickerChannels (url=$url) error: ${t.message}")
            return ErrorResult<Nothing>(t)
        }
    }

    private suspend fun parseNewsTickerItemsForChannel(): Any {

        val withTokenSso = false
        val sectionsList = owner.feedUrlParams
        val newUrl = owner.appendUrlParameters(url, withTokenSso, sectionsList)

        AppLog.debug("NewsTicker -> parseNewsTickerItemsForChannel: Loading XML from $newUrl")

        try {

            // Create the reference by passing the desired URL
            val request = Request.Builder().apply {
                url(newUrl)
            }.build()

            // Get the client used to access the backend
            val client = OkHttpClient.Builder().apply {
                interceptors().add(FeedHttpLogging.interceptor(owner.application))
            }.build()

            val url = client.newCall(request).execute()

            if (!url.isSuccessful) {
                AppLog.warn("NewsTicker -> parseNewsTickerItemsForChannel response unsuccessful: $url")
                url.close()
                return ErrorResult<Nothing>(Exception("Response unsuccessful: $url"))
            }

            val resBody = url.body ?: return ErrorResult<Nothing>(Exception("Empty response body: $url"))
            return resBody.use {
                // parse the XML into ticker items
                val parser = TickerItemParser().apply {
                    mCurrentAttribute = ""
                    mCurrentAuthor = ""
                    mCurrentDescription = ""
                    mCurrentEnclosure = ""
                    mCurrentLink = ""
                    mCurrentLinkHref = ""
                    mCurrentPubDate = ""
                    mCurrentTitle = ""
                    mState = -1
                }
                val parsedTickerItemList = parser.parse(resBody.byteStream())

                // this.url is needed to log the feed address, because plain url here is the
                // Response.
                AppLog.debug("NewsTicker -> parseNewsTickerItemsForChannel (${this.url})")
                SuccessResult(parsedTickerItemList)
            }
        } catch (t: Exception) {
            // Any Exception, including a parse failure, is logged and returned as an ErrorResult
            // instead of being thrown.
            AppLog.error(t, "NewsTicker -> parseNewsTickerItemsForChannel error: ${t.message}")
            return ErrorResult<Nothing>(t)
        }
    }
}
