/*
 * Turns an RSS document given as a string into an AudioPlaylist by walking the XmlPullParser
 * events once. Three flags track whether the cursor is inside an item, the channel or the image,
 * and they decide which field a title, description, url or link element fills. The item fields act
 * as a scratch record: they are reset when an item opens and turned into an AudioListItem when it
 * closes. When the channel closes, a header entry is put in front of the collected items and the
 * playlist is built.
 */
package app.feed;

import android.text.Html;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.text.TextUtils2;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import widget.model.AudioListItem;
import widget.model.AudioPlaylist;

public final class RssFeedParser {
	public final ArrayList items = new ArrayList();
	public AudioPlaylist channel;
	public String channelLink = "";
	public String channelTitle = "";
	public String imageUrl = "";
	public String channelDescription = "";
	public String itemTitle = "";
	public String itemSubtitle = "";
	public String itemDescription = "";
	public String itemContent = "";
	public String itemDuration = "";
	public String itemEnclosureUrl = "";
	public String itemGuid = "";

	public final AudioPlaylist parse(String xml) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		// With namespaces off, getName returns prefixed names as written, so content:encoded and
		// itunes:duration are matched as plain strings, ignoring case like every tag here.
		factory.setNamespaceAware(false);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(new StringReader(xml));
		boolean inItem = false;
		boolean inChannel = false;
		boolean inImage = false;

		// Branches that read text call nextText, which leaves the parser on the element's end tag;
		// the single next() at the bottom then moves past it, so each element is handled once.
		while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
			int eventType = parser.getEventType();
			
			if (eventType == XmlPullParser.START_TAG) {
				// Scratch fields are cleared here, so an item that lacks an element gets an empty
				// string rather than the previous item's value.
				if (StringsKt.equals(parser.getName(), "item", true)) {
					inItem = true;
					itemTitle = "";
					itemSubtitle = "";
					itemDescription = "";
					itemContent = "";
					itemDuration = "";
					itemEnclosureUrl = "";
					itemGuid = "";
				} else if (StringsKt.equals(parser.getName(), "channel", true)) {
					inChannel = true;
				} else if (StringsKt.equals(parser.getName(), "image", true)) {
					inImage = true;
				} else if (StringsKt.equals(parser.getName(), "title", true)) {
					if (inItem) {
						String html = parser.nextText();
						itemTitle = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
					} else if (inChannel && !inImage) {
						String html = parser.nextText();
						channelTitle = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
					}
				} else if (StringsKt.equals(parser.getName(), "description", true)) {
					if (inItem) {
						itemDescription = parser.nextText();
					} else if (inChannel) {
						channelDescription = parser.nextText();
					}
				} else if (StringsKt.equals(parser.getName(), "content:encoded", true)) {
					if (inItem) {
						itemContent = parser.nextText();
					}
				} else if (StringsKt.equals(parser.getName(), "itunes:subtitle", true)) {
					if (inItem) {
						itemSubtitle = parser.nextText();
					}
				} else if (StringsKt.equals(parser.getName(), "itunes:duration", true)) {
					if (inItem) {
						// Durations are normalised to a count of seconds as text. Colon and dot
						// forms are read as base-60 segments; anything else must parse as a whole
						// number, or the duration stays empty.
						String durationStr = parser.nextText();
						String duration = "";
						if (durationStr != null) {
							Collection segments = CollectionsKt.emptyList();
							if (TextUtils2.containsText(durationStr, ":", false)) {
								Pattern pattern = Pattern.compile(":");
								Matcher matcher = pattern.matcher(durationStr);
								List list;
								if (!matcher.find()) {
									list = CollectionsKt.listOf(durationStr.toString());
								} else {
									ArrayList pieces = new ArrayList(10);
									int start = 0;
									do {
										pieces.add(durationStr.subSequence(start, matcher.start()).toString());
										start = matcher.end();
									} while (matcher.find());
									pieces.add(durationStr.subSequence(start, durationStr.length()).toString());
									list = pieces;
								}
								// drop trailing empty segments
								if (!list.isEmpty()) {
									// Example: "5:30:" splits into "5", "30" and "", and the last
									// empty piece is dropped. If every piece is empty, segments
									// stays the empty list and the result is "0".
									ListIterator iterator = list.listIterator(list.size());
									while (iterator.hasPrevious()) {
										if (((String) iterator.previous()).length() != 0) {
											segments = CollectionsKt.take(list, iterator.nextIndex() + 1);
											break;
										}
									}
								}
								String[] parts = (String[]) segments.toArray(new String[0]);
								int totalSeconds = 0;
								// Each segment, after TextUtils2.lastChars(2, …), shifts the total
								// one base-60 place: values 1, 2 and 3 give (1·60 + 2)·60 + 3 =
								// 3723. A segment that is not an integer makes Integer.parseInt
								// throw NumberFormatException, which leaves parse.
								for (int index = 0; index < parts.length; index++) {
									totalSeconds = totalSeconds * 60
											+ Integer.parseInt(TextUtils2.lastChars(2, parts[index]));
								}
								duration = String.valueOf(totalSeconds);
							} else if (TextUtils2.containsText(durationStr, ".", false)) {
								Pattern pattern = Pattern.compile("\\.");
								Matcher matcher = pattern.matcher(durationStr);
								List list;
								if (!matcher.find()) {
									list = CollectionsKt.listOf(durationStr.toString());
								} else {
									ArrayList pieces = new ArrayList(10);
									int start = 0;
									do {
										pieces.add(durationStr.subSequence(start, matcher.start()).toString());
										start = matcher.end();
									} while (matcher.find());
									pieces.add(durationStr.subSequence(start, durationStr.length()).toString());
									list = pieces;
								}
								// drop trailing empty segments
								if (!list.isEmpty()) {
									ListIterator iterator = list.listIterator(list.size());
									while (iterator.hasPrevious()) {
										if (((String) iterator.previous()).length() != 0) {
											segments = CollectionsKt.take(list, iterator.nextIndex() + 1);
											break;
										}
									}
								}
								String[] parts = (String[]) segments.toArray(new String[0]);
								int totalSeconds = 0;
								for (int index = 0; index < parts.length; index++) {
									totalSeconds = totalSeconds * 60
											+ Integer.parseInt(TextUtils2.lastChars(2, parts[index]));
								}
								duration = String.valueOf(totalSeconds);
							} else {
								// Example: "3723" stays "3723", while "abc" yields null here and
								// the duration stays empty.
								Long dur = StringsKt.toLongOrNull(durationStr);
								if (dur != null) {
									duration = String.valueOf(dur.longValue());
								}
							}
						}
						itemDuration = duration;
					}
				} else if (StringsKt.equals(parser.getName(), "enclosure", true)) {
					if (inItem) {
						// getAttributeValue returns null when the enclosure has no url attribute,
						// and that null is stored.
						String url = parser.getAttributeValue(null, "url");
						itemEnclosureUrl = url;
					}
				} else if (StringsKt.equals(parser.getName(), "url", true)) {
					if (inImage) {
						String url = parser.nextText();
						imageUrl = url;
					}
				} else if (StringsKt.equals(parser.getName(), "link", true)) {
					if (inChannel && !inItem && !inImage) {
						String link = parser.nextText();
						channelLink = link;
					}
				} else if (StringsKt.equals(parser.getName(), "guid", true)) {
					if (inItem) {
						String guid = parser.nextText();
						itemGuid = guid;
					}
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				if (StringsKt.equals(parser.getName(), "item", true)) {
					AudioListItem item = new AudioListItem(itemTitle, false);
					// content:encoded wins over description when it is non-empty; any copy of the
					// subtitle is removed from it and the rest is trimmed. Example: content
					// "Intro. Body" and subtitle "Intro." give "Body".
					String desc = itemContent.length() > 0 ? TextUtils2
							.trim(StringsKt.replace(itemContent, itemSubtitle, "", false)).toString()
							: itemDescription;
					item.description = desc;
					item.duration = itemDuration;
					item.url = itemEnclosureUrl;
					
					String id = itemGuid;
					// Items without a guid get a random UUID, so their ids differ on every parse
					// of the same feed.
					if (id.length() == 0) {
						id = UUID.randomUUID().toString();
					}
					item.id = id;
					items.add(item);
					inItem = false;
				} else if (StringsKt.equals(parser.getName(), "channel", true)) {
					// The header entry, flagged true, carries the item count as its title and sits
					// at index 0; three items give a header titled "3" and a list of four entries.
					String placeholder = "" + items.size();
					items.add(0, new AudioListItem(placeholder, true));
					channel = new AudioPlaylist(channelTitle, channelDescription, imageUrl, items, channelLink);
					inChannel = false;
				} else if (StringsKt.equals(parser.getName(), "image", true)) {
					inImage = false;
				}
			}
			
			parser.next();
		}
		// Stays null when the document has no closing channel tag.
		return channel;
	}
}
