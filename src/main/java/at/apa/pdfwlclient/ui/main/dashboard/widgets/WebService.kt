package at.apa.pdfwlclient.ui.main.dashboard.widgets

import android.text.Html
import app.rss.RssArticle
import java.io.IOException
import java.io.StringReader
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Loads the RSS feed of a dashboard RSS widget and reads its articles, in feed order. Each
 * article takes the channel's title; its image is the item's image enclosure, media:content or
 * media:thumbnail URL. A failed request or a feed that cannot be parsed throws, so the caller's
 * runCatching keeps the articles it already shows.
 */
object WebService {

    private val client = OkHttpClient()

    /** Every article of the feed at [url]. */
    fun fetchRssResults(url: String): List<RssArticle> = parseArticles(download(url))

    /**
     * The first [maxItems] articles of the feed at [url], the latest ones in an RSS feed; all of
     * them when [maxItems] is 0, as it is for a widget that sets no maximum.
     */
    fun fetchLatestRssResults(url: String, maxItems: Int): List<RssArticle> =
        fetchRssResults(url).let { if (maxItems > 0) it.take(maxItems) else it }

    private fun download(url: String): String {
        val request = Request.Builder().url(url).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("RSS feed request failed with HTTP ${response.code}: $url")
            }
            return response.body?.string() ?: throw IOException("RSS feed without body: $url")
        }
    }

    /**
     * Namespaces are off, so prefixed names such as media:content are matched as literal text,
     * ignoring case, as the podcast feed parser does.
     */
    private fun parseArticles(xml: String): List<RssArticle> {
        val factory = XmlPullParserFactory.newInstance()
        factory.isNamespaceAware = false
        val parser = factory.newPullParser()
        parser.setInput(StringReader(xml))

        val items = ArrayList<ItemFields>()
        var channelTitle: String? = null
        var item: ItemFields? = null
        var inImage = false
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            val name = parser.name
            when (parser.eventType) {
                XmlPullParser.START_TAG -> when {
                    name.equals("item", true) -> item = ItemFields()
                    // The channel's own <image> also has a title; it is not the channel title.
                    name.equals("image", true) && item == null -> inImage = true
                    name.equals("title", true) -> {
                        val title = Html.fromHtml(parser.nextText(), Html.FROM_HTML_MODE_LEGACY).toString()
                        if (item != null) {
                            item.title = title
                        } else if (!inImage && channelTitle == null) {
                            channelTitle = title
                        }
                    }
                    name.equals("link", true) && item != null -> item.link = parser.nextText().trim()
                    name.equals("guid", true) && item != null -> item.guid = parser.nextText().trim()
                    name.equals("enclosure", true) && item != null -> {
                        val type = parser.getAttributeValue(null, "type")
                        if (item.image == null && (type == null || type.startsWith("image"))) {
                            item.image = parser.getAttributeValue(null, "url")
                        }
                    }
                    (name.equals("media:content", true) || name.equals("media:thumbnail", true)) && item != null -> {
                        if (item.image == null) {
                            item.image = parser.getAttributeValue(null, "url")
                        }
                    }
                }
                XmlPullParser.END_TAG -> when {
                    name.equals("item", true) -> {
                        item?.let { items.add(it) }
                        item = null
                    }
                    name.equals("image", true) && item == null -> inImage = false
                }
            }
            parser.next()
        }
        return items.map { RssArticle(it.title, it.link, it.image, it.guid, channelTitle) }
    }

    private class ItemFields {
        var title: String? = null
        var link: String? = null
        var image: String? = null
        var guid: String? = null
    }
}
