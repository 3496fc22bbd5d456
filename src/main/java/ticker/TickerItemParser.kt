package ticker

import android.text.Html
import app.model.NewsTickerArticle
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.InputStream

/**
 * Reads the ticker items of one news ticker channel from its RSS feed (Atom entries are read the
 * same way): one [NewsTickerArticle] per `item` or `entry`, in feed order. Namespaces are off, so
 * prefixed names such as atom:link are matched as literal text, ignoring case, as the other feed
 * parsers do. The fields hold the item being read; they are reset when an item opens.
 */
class TickerItemParser {

    /** The name of the item's child element whose text is being read, empty between elements. */
    var mCurrentAttribute: String = ""
    var mCurrentAuthor: String = ""
    var mCurrentDescription: String = ""

    /** The URL of the item's image: an image enclosure, media:content or media:thumbnail. */
    var mCurrentEnclosure: String = ""

    /** The text of the item's RSS link element. */
    var mCurrentLink: String = ""

    /** The href of the item's Atom link element, used when there is no RSS link text. */
    var mCurrentLinkHref: String = ""
    var mCurrentPubDate: String = ""
    var mCurrentTitle: String = ""

    /** -1 before the first element, [STATE_FEED] in the feed outside an item, [STATE_ITEM] inside one. */
    var mState: Int = -1

    private var mCurrentGuid = ""
    private var mCurrentCategory = ""
    private var mCurrentContentType = ""

    /** The list is mutable: the news ticker reorders it (items with an image first). */
    fun parse(stream: InputStream): MutableList<NewsTickerArticle> {
        val factory = XmlPullParserFactory.newInstance()
        factory.isNamespaceAware = false
        val parser = factory.newPullParser()
        parser.setInput(stream, null)
        val items = ArrayList<NewsTickerArticle>()
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> startElement(parser)
                XmlPullParser.TEXT -> if (mState == STATE_ITEM) appendText(parser.text)
                XmlPullParser.END_TAG -> {
                    val name = parser.name.lowercase()
                    if (mState == STATE_ITEM && (name == "item" || name == "entry")) {
                        items.add(toArticle())
                        mState = STATE_FEED
                    }
                    mCurrentAttribute = ""
                }
            }
            event = parser.next()
        }
        return items
    }

    private fun startElement(parser: XmlPullParser) {
        val name = parser.name.lowercase()
        if (mState == -1) {
            mState = STATE_FEED
        }
        if (name == "item" || name == "entry") {
            mState = STATE_ITEM
            mCurrentAttribute = ""
            mCurrentAuthor = ""
            mCurrentDescription = ""
            mCurrentEnclosure = ""
            mCurrentLink = ""
            mCurrentLinkHref = ""
            mCurrentPubDate = ""
            mCurrentTitle = ""
            mCurrentGuid = ""
            mCurrentCategory = ""
            mCurrentContentType = ""
            return
        }
        if (mState != STATE_ITEM) {
            return
        }
        mCurrentAttribute = name
        when (name) {
            "enclosure", "media:content", "media:thumbnail" -> {
                val type = parser.getAttributeValue(null, "type")
                if (mCurrentEnclosure.isEmpty() && (type == null || type.startsWith("image"))) {
                    mCurrentEnclosure = parser.getAttributeValue(null, "url").orEmpty()
                }
            }
            "link", "atom:link" -> {
                val href = parser.getAttributeValue(null, "href")
                val rel = parser.getAttributeValue(null, "rel")
                if (href != null) {
                    if (rel == "enclosure") {
                        val type = parser.getAttributeValue(null, "type")
                        if (mCurrentEnclosure.isEmpty() && (type == null || type.startsWith("image"))) {
                            mCurrentEnclosure = href
                        }
                    } else if ((rel == null || rel == "alternate") && mCurrentLinkHref.isEmpty()) {
                        mCurrentLinkHref = href
                    }
                }
            }
            "category" -> {
                // Only the item's first category is kept; an Atom category names it in its term.
                if (mCurrentCategory.isNotEmpty()) {
                    mCurrentAttribute = ""
                } else {
                    parser.getAttributeValue(null, "term")?.let { mCurrentCategory = it }
                }
            }
        }
    }

    private fun appendText(text: String) {
        // The content type is the feed's own element; it may carry a namespace prefix.
        if (mCurrentAttribute.substringAfterLast(':') == "contenttype") {
            mCurrentContentType += text
            return
        }
        when (mCurrentAttribute) {
            "title" -> mCurrentTitle += text
            "description", "summary" -> mCurrentDescription += text
            "pubdate" -> mCurrentPubDate += text
            // An Atom author gives its name in a child element.
            "author", "dc:creator", "name" -> mCurrentAuthor += text
            "link" -> mCurrentLink += text
            "guid", "id" -> mCurrentGuid += text
            "category" -> mCurrentCategory += text
        }
    }

    private fun toArticle(): NewsTickerArticle {
        val urlSuffix = mCurrentLink.trim().ifEmpty { mCurrentLinkHref.trim() }
        val contentType = mCurrentContentType.trim()
        return NewsTickerArticle(
            // An item without a guid is known by its link.
            articleId = mCurrentGuid.trim().ifEmpty { urlSuffix },
            title = Html.fromHtml(mCurrentTitle, Html.FROM_HTML_MODE_LEGACY).toString().trim(),
            lead = Html.fromHtml(mCurrentDescription, Html.FROM_HTML_MODE_LEGACY).toString().trim(),
            category = mCurrentCategory.trim(),
            date = mCurrentPubDate.trim(),
            // The list badges an article by this value against the premium content types, as the
            // widget does by the content type.
            imageId = contentType,
            imageUrl = mCurrentEnclosure.trim(),
            contentType = contentType,
            urlSuffix = urlSuffix,
        )
    }
}

private const val STATE_FEED = 0
private const val STATE_ITEM = 1
