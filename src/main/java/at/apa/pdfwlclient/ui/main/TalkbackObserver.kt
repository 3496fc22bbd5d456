package at.apa.pdfwlclient.ui.main

import timber.log.Timber

/**
 * Observer of [MainActivity]'s talkbackEnabled state: like the touch exploration listener, a
 * change re-runs the accessibility mode check, which switches the accessibility UI on or off.
 */
class TalkbackObserver(private val activity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        Timber.Forest.d("AccessibilityMode -> talkback enabled: $enabled")
        activity.checkForAccessibilityMode()
    }
}
