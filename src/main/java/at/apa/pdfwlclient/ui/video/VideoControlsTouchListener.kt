package at.apa.pdfwlclient.ui.video

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Touches on the video web view of [WebVideoActivity]: a finger down shows the extra controls;
 * lifting it cancels the pending hide job and starts a new one ([HideVideoControlsJob]), so the
 * controls stay 5 s after the last touch. The touch is left to the web view (false).
 */
class VideoControlsTouchListener(private val activity: WebVideoActivity) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            activity.binding.videoExtraUiWrapper.visibility = View.VISIBLE
        } else if (event.action == MotionEvent.ACTION_UP) {
            // Restart the pending job when the finger is lifted
            activity.loadJob?.cancel(null)
            activity.loadJob = activity.lifecycleScope.launch { HideVideoControlsJob(activity)(this) }
        }
        return false
    }
}
