/*
 * An IssueEvent carrying parsed slideshow images, an issue id and the addon directory.
 */
package slideshow

import app.issues.IssueEvent
import widget.model.SlideShowImage

data class SlideShowLoaded(
	val slideShowImages: ArrayList<SlideShowImage>,
	val issueId: String,
	val directory: String,
) : IssueEvent
