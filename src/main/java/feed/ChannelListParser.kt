package feed

import app.model.ChannelItem
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.InputStream

/**
 * Reads the news ticker's channel list: one [ChannelItem] per `channel` element, in document
 * order. As for the live content channels, a channel's values are read from its attributes or,
 * where there is no such attribute, from the text of its child elements, the names compared
 * without case (`isPaid`, `ispaid`). A channel without a name or title takes the other one; a
 * channel that says nothing about being active counts as active.
 * [isTablet] says whether the list is read for a tablet.
 */
class ChannelListParser(val isTablet: Boolean) {

    fun parse(stream: InputStream): List<ChannelItem> = readChannelValues(stream).map(::toChannel)

    private fun toChannel(values: Map<String, String>): ChannelItem {
        fun value(vararg names: String): String? = names.firstNotNullOfOrNull { values[it] }
        fun flag(vararg names: String): Boolean? = value(*names)?.equals("true", ignoreCase = true)
        return ChannelItem(
            value("id").orEmpty(),
            value("name", "title").orEmpty(),
            value("title", "name").orEmpty(),
            value("url", "link").orEmpty(),
            // A paid channel badges its free articles, a free channel its paid ones.
            flag("ispaid", "paid", "freecontenticons") ?: false,
            flag("isfree", "free", "paidcontenticons") ?: false,
            flag("isactive", "active") ?: true,
        )
    }
}

/**
 * The values of each `channel` element of a channel list, in document order: its attributes or,
 * where there is no such attribute, the text of its child elements, keyed by lower-case name.
 */
fun readChannelValues(stream: InputStream): List<Map<String, String>> {
    val factory = XmlPullParserFactory.newInstance()
    factory.isNamespaceAware = false
    val parser = factory.newPullParser()
    parser.setInput(stream, null)
    val channels = ArrayList<Map<String, String>>()
    var values: HashMap<String, String>? = null
    var field: String? = null
    var event = parser.eventType
    while (event != XmlPullParser.END_DOCUMENT) {
        when (event) {
            XmlPullParser.START_TAG -> {
                val name = parser.name.lowercase()
                if (name == "channel") {
                    values = HashMap<String, String>().also { channelValues ->
                        for (i in 0 until parser.attributeCount) {
                            channelValues[parser.getAttributeName(i).lowercase()] = parser.getAttributeValue(i)
                        }
                    }
                } else if (values != null) {
                    field = name
                }
            }
            XmlPullParser.TEXT -> {
                val key = field
                val text = parser.text.trim()
                if (values != null && key != null && text.isNotEmpty() && !values.containsKey(key)) {
                    values[key] = text
                }
            }
            XmlPullParser.END_TAG -> {
                if (parser.name.lowercase() == "channel" && values != null) {
                    channels.add(values)
                    values = null
                }
                field = null
            }
        }
        event = parser.next()
    }
    return channels
}
