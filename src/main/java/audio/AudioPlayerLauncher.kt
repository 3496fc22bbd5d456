package audio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.audio.playlist.PlayerMode
import at.apa.pdfwlclient.ui.audio.AudioTTSPlaylistActivity

/**
 * Opens the text-to-speech playlist for an issue, starting at one news item. The extra keys are
 * the ones AudioTTSPlaylistActivity reads (the mode key keeps its "BUNLDE" spelling).
 */
object AudioPlayerLauncher {

    @JvmStatic
    fun start(activity: Activity, mode: PlayerMode, issueId: String?, newsItemId: String?) {
        val intent = Intent(activity, AudioTTSPlaylistActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("BUNLDE_TTSMODE", mode)
        bundle.putString("BUNDLE_ISSUE_ID", issueId)
        bundle.putString("BUNDLE_NEWSITEM_ID", newsItemId)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}
