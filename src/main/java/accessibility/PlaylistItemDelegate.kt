package accessibility

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import app.support.StringUtils
import at.apa.pdfwlclient.ui.audio.AudioTTSPlaylistActivity
import logging.AppLog

/**
 * Item delegate of the TTS playlist's recycler view (variant 1). Like the recycler's own delegate,
 * a scroll forward on a row skips the activity's player to the next item before the default
 * handling; other action ids are only logged. The recycler delegate's constructor asks for its
 * item delegate before the recycler delegate holds its activity, so that first one gets none and
 * skips nothing.
 */
class PlaylistItemDelegate(
    val variant: Int,
    val activity: AudioTTSPlaylistActivity?,
) : AccessibilityDelegateCompat() {

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        AppLog.logger.log(StringUtils.withPrefix(action, "Item Accessibility Event: "))
        if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) activity?.ttsPlayer?.playNext(false)
        return super.performAccessibilityAction(host, action, args)
    }
}
