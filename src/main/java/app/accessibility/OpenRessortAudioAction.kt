package app.accessibility

import accessibility.ui.RessortItem
import android.content.Intent
import android.os.Bundle
import app.audio.playlist.PlayerMode
import at.apa.pdfwlclient.ui.audio.AudioTTSPlaylistActivity
import at.apa.pdfwlclient.ui.main.accessibility.AccessibilityIssueActivity

/**
 * Click on a ressort in the accessibility issue screen: starts the text-to-speech playlist of the
 * issue at the ressort's first article. Playback always starts from the first item of the
 * ressort; an empty ressort starts nothing.
 */
class OpenRessortAudioAction(private val activity: AccessibilityIssueActivity) : (RessortItem) -> Unit {
    override fun invoke(issueTree: RessortItem) {
        val firstNewsItem = issueTree.sectionPages.firstOrNull()
        if (firstNewsItem != null) {
            val ttsMode = PlayerMode.Accessibility
            val internalIssueId = activity.issueId
            val sectionId = firstNewsItem.ownerId
            val selectedNewsItemId = firstNewsItem.id
            val intent = Intent(activity, AudioTTSPlaylistActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("BUNLDE_TTSMODE", ttsMode)
            bundle.putString("BUNDLE_ISSUE_ID", internalIssueId)
            bundle.putString("BUNDLE_SECTION_ID", sectionId)
            bundle.putString("BUNDLE_NEWSITEM_ID", selectedNewsItemId)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
