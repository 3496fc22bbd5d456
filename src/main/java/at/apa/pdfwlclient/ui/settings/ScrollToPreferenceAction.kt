package at.apa.pdfwlclient.ui.settings

/**
 * Draws attention to one part of the settings screen (the automatic deletion settings, when the
 * user comes from the automatic deletion dialog): scrolls the list to the preference [key].
 */
class ScrollToPreferenceAction(
    private val fragment: PreferenceFragment,
    private val key: String,
) : Runnable {

    override fun run() {
        fragment.scrollToPreference(key)
    }
}
