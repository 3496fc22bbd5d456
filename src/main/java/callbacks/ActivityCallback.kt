package callbacks

import at.apa.pdfwlclient.ui.main.MainActivity

/**
 * Runs when the user stops the audio player from the minified player of the main screen
 * (MainActivity.onResume hands it to addMinifiedPlayer with kind 19, the only kind used): the
 * player container is emptied and the content padding goes back to the bottom bar alone.
 */
class ActivityCallback(val kind: Int, val activity: MainActivity) : Runnable {

    override fun run() {
        activity.updateMiniPlayer(false)
    }
}
