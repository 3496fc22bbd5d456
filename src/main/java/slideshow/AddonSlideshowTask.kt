/*
 * Loads the slideshow add-on's RSS feed and publishes its images, or the slideshow error. invoke
 * looks up the add-on, builds the feed path from the issue folder, the add-on's folder and its
 * file name, and parses the feed on the IO dispatcher with parseItems. The images are emitted on
 * stateFlow2 as SlideshowReady, and errors on stateFlow as ShowSnackBar. parseItems collects each
 * item's title, link and description into one reused map and turns every closed item into a
 * SlideshowImage.
 */
package slideshow

import app.issues.ShowSnackBar
import at.apa.pdfwlclient.straubing_tagblatt.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
import media.SlideshowImage
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.File
import java.io.FileInputStream

/**
 * Slideshow add-on [addonId] of issue [issueId] (MPS.addon:// of type "slideshow"): the add-on's
 * file is an RSS feed in the add-on's folder; each item names one image of that folder (link), with
 * its caption (description) and its credit (title). An unknown add-on, a missing feed or a feed
 * without images shows the slideshow error.
 */
class AddonSlideshowTask(
    private val viewModel: SlideshowViewModel,
    private val addonId: String,
    private val issueId: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val addon = viewModel.repository2.settingsRepository.noteDao.getAddonById(addonId, issueId)
        val directory = addon?.directory
        // An add-on without a folder counts as not found, since the folder is needed both for the
        // path and for SlideshowReady.
        if (addon == null || directory == null) {
            AppLog.w("Slideshow -> loadSlideshowAddon: addon $addonId of issue $issueId not found")
            viewModel.stateFlow.emit(ShowSnackBar(R.string.addon_slideshow_error))
            return
        }
        // For example, folder "slides" and file "feed.xml" give <issue folder>/slides/feed.xml.
        val feed = File(
            viewModel.issue.getIssueDirectory(issueId).toString() + File.separator + directory +
                File.separator + addon.filename
        )
        AppLog.d("Slideshow -> loadSlideshowAddon: parsing ${feed.absolutePath}")
        val images = if (feed.exists()) {
            // Only the file reading and parsing run on the IO dispatcher; the emits stay on the
            // caller's context.
            withContext(Dispatchers.IO) { parseItems(feed) }
        } else {
            AppLog.w("Slideshow -> loadSlideshowAddon: feed does not exist: ${feed.absolutePath}")
            // A missing feed falls through to the empty check below, so it ends in the same error.
            emptyList()
        }
        if (images.isEmpty()) {
            viewModel.stateFlow.emit(ShowSnackBar(R.string.addon_slideshow_error))
            return
        }
        viewModel.stateFlow2.emit(SlideshowReady(ArrayList(images), issueId, directory))
    }

    /** The feed's items in order; an item without a link names no image and is left out. */
    private fun parseItems(feed: File): List<SlideshowImage> {
        val images = ArrayList<SlideshowImage>()
        val parser = XmlPullParserFactory.newInstance().apply { isNamespaceAware = false }.newPullParser()
        FileInputStream(feed).use { input ->
            parser.setInput(input, null)
            var insideItem = false
            // Cleared at each item start, so an item lacking a child never inherits the previous
            // item's value.
            val item = HashMap<String, String>()
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Text events have a null name, which equals() with ignoreCase treats as matching
                // nothing.
                val name = parser.name
                if (eventType == XmlPullParser.START_TAG) {
                    when {
                        name.equals("item", true) -> {
                            insideItem = true
                            item.clear()
                        }
                        // nextText leaves the parser on this element's end tag; lowercased keys
                        // merge "Link" and "link", and a repeated child overwrites the earlier
                        // one.
                        insideItem && (name.equals("title", true) || name.equals("link", true) ||
                            name.equals("description", true)) -> item[name.lowercase()] = parser.nextText().trim()
                    }
                } else if (eventType == XmlPullParser.END_TAG && name.equals("item", true)) {
                    insideItem = false
                    val fileName = item["link"]
                    // A null or empty link is skipped, so items without an image file drop out.
                    if (!fileName.isNullOrEmpty()) {
                        images += SlideshowImage(
                            text = item["description"] ?: "",
                            credit = item["title"] ?: "",
                            fileName = fileName,
                        )
                    }
                }
                eventType = parser.next()
            }
        }
        return images
    }
}
