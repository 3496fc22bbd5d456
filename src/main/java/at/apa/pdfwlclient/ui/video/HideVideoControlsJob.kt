package at.apa.pdfwlclient.ui.video

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Hides the extra controls of [WebVideoActivity] 5000 ms after it starts. If the job is cancelled
 * during the delay (a new touch restarts it), the controls stay as they are.
 */
class HideVideoControlsJob(private val activity: WebVideoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(5000L)
        activity.binding.videoExtraUiWrapper.visibility = View.INVISIBLE
    }
}
