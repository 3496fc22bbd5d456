/*
 * Looks up a slideshow addon, asks the addon loader to load it, then parses the addon's RSS file
 * from the issue directory into SlideShowImage entries and emits them as SlideShowLoaded. A
 * missing addon, an empty result or a null directory shows an error snackbar, while a missing file
 * is only logged. bindNetwork records a network's type name under the helper's mutex and refreshes
 * it.
 */
package slideshow

import android.net.Network
import app.issues.ShowSnackBar
import at.apa.pdfwlclient.straubing_tagblatt.R
import kotlinx.coroutines.sync.withLock
import logging.AppLog
import network.NetworkHelper
import network.NetworkState
import widget.model.SlideShowImage
import java.io.File
import java.io.FileInputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * The argument serves as the addon lookup key, and it also becomes the issueId of the emitted
 * SlideShowLoaded instead of addon.issueId.
 */
suspend fun loadSlideShow (
	viewModel: SlideshowViewModel,
	caseId: String,
	argument: String,
) {
	val addon = viewModel.repository2.addonStore.findAddon(caseId, argument) ?: run {
		viewModel.scope.emit(ShowSnackBar(R.string.addon_slideshow_error))
		return
	}

	AppLog.info("")

	// A failed load is only logged, and the code still goes on to look for the RSS file, which
	// then decides the outcome.
	try {
		AppLog.info("SlideShowViewModel -> loadSlideshowAddon")
		viewModel.addonLoader.loadAddon(addon)
	} catch (e: Exception) {
		AppLog.error(e, "SlideShowViewModel -> loadSlideshowAddon: ${e.message}")
	}

	// The path is built as the issue directory, then the addon directory, then the file name,
	// joined with the platform separator.
	val rssXml = File(
		"${viewModel.issue.getDirectory(addon.issueId)}" +
		"${File.separator}${addon.directory}" +
		"${File.separator}${addon.fileName}"
	)

	// This is the only failure path that returns without showing a snackbar.
	if (!rssXml.exists()) {
		AppLog.warn("SlideShowViewModel -> parseSlideShowImages: rssXml does not exist: ${rssXml.absolutePath}")
		return
	}

	val slideShowImages = ArrayList<SlideShowImage>()
	val xmlUrl = rssXml.absolutePath

	AppLog.info("Slideshow -> parseXml: $xmlUrl")

	// insideItem makes the parser ignore title, link, description and enclosure tags outside an
	// item; currentItem is reused and cleared at each item start.
	var insideItem  = false
	val currentItem = HashMap<String, String>()

	val factory = XmlPullParserFactory.newInstance()
	// Tag names are matched as plain text, ignoring case, with no namespace handling.
	factory.isNamespaceAware = false

	val parser = factory.newPullParser()
	val inputStream = FileInputStream(xmlUrl)
	try {
	parser.setInput(inputStream, null)

	var eventType = parser.eventType

	while (eventType != XmlPullParser.END_DOCUMENT) {
		when (eventType) {
			XmlPullParser.START_TAG -> {
				when {
					parser.name.equals("item", ignoreCase = true) -> {
						insideItem = true
						currentItem.clear()
					}

					parser.name.equals("title", ignoreCase = true) -> {
						if (insideItem) {
							// nextText moves the parser to this element's end tag, so the next()
							// at the bottom of the loop continues after the element.
							currentItem["title"] = parser.nextText().trim()
						}
					}

					parser.name.equals("link", ignoreCase = true) -> {
						if (insideItem) {
							currentItem["link"] = parser.nextText().trim()
						}
					}

					parser.name.equals("description", ignoreCase = true) -> {
						if (insideItem) {
							currentItem["description"] = parser.nextText().trim()
						}
					}

					parser.name.equals("enclosure", ignoreCase = true) -> {
						if (insideItem) {
							// The enclosure url is used as the thumbnail, while link is used as
							// the full image.
							currentItem["imageUrl"] = parser.getAttributeValue(null, "url").trim()
						}
					}
				}
			}

			XmlPullParser.END_TAG -> {
				if (parser.name.equals("item", ignoreCase = true)) {
					insideItem = false

					val imageUrl     = currentItem["link"]
					val caption      = currentItem["description"]
					val thumbnailUrl = currentItem["imageUrl"]

					// An item is kept only if it has a link, a description and an enclosure url.
					// For example, an item without a description is dropped even when it has a
					// title.
					if (
						imageUrl != null
						&& caption != null
						&& thumbnailUrl != null
					) {
						// The title is optional and falls back to the description text.
						val title = currentItem["title"] ?: caption

						slideShowImages += SlideShowImage (
							title, imageUrl, thumbnailUrl
						)
					}
				}
			}
		}

		eventType = parser.next()
	}
	} finally {
		// This runs even when parsing throws, and the exception still propagates out of
		// loadSlideShow.
		inputStream.close()
	}

	if (slideShowImages.isEmpty()) {
		viewModel.scope.emit(ShowSnackBar(R.string.addon_slideshow_error))
		return
	}

	val directory = addon.directory ?: run {
		viewModel.scope.emit(ShowSnackBar(R.string.addon_slideshow_error))
		return
	}

	// A successful result goes to stateFlow2, whereas errors go through scope.emit.
	viewModel.stateFlow2.emit (
		SlideShowLoaded (
			slideShowImages, argument, directory
		)
	)
}

suspend fun bindNetwork (
	nh: NetworkHelper,
	network: Network,
	networkType: NetworkState,
) {
	// The mutex keeps the map write and the refresh together; a repeated handle overwrites its
	// earlier name.
	nh.mutex.withLock {
		nh.networkNames[network.networkHandle] = networkType.name; nh.refresh()
	}
}
