package app.dorlanor

import app.issue2.Addon
import app.issue2.NewsItem

// The article-tiles screen reads a news item's images as its "media": these are the item's
// add-ons (types "image", "slideshow", "video", "weblink"), stored like every add-on file under
// <download dir of the owning issue>/<directory>/<file name>.

/** The item's media entries: its add-ons ([NewsItem.addOns]). */
internal val NewsItem.media: List<Addon>
    get() = addOns

/** The issue whose download directory holds the add-on's file ([Addon.owningIssueId]). */
internal val Addon.folderId: String?
    get() = owningIssueId

/** The folder of the add-on's file inside the issue's download directory ([Addon.directory]). */
internal val Addon.subfolder: String?
    get() = directory
