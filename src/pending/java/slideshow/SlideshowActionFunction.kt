/*
 * A function object that, when invoked, calls one of three SlideshowActivity methods chosen by a
 * fixed index.
 */
package slideshow

import at.apa.pdfwlclient.ui.slideshow.SlideshowActivity

class SlideshowActionFunction (
	private val activity: SlideshowActivity,
	private val index: Int,
) : () -> Any? {
	override fun invoke(): Any? {
		// An index of 0 calls k and 1 calls r; any other value, including a negative one, calls l.
		return when (index) {
			0    -> activity.k()
			1    -> activity.r()
			else -> activity.l()
		}
	}
}
