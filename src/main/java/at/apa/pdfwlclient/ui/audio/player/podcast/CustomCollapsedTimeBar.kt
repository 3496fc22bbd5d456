/*
 * A Media3 DefaultTimeBar that always reports itself as disabled, so it displays playback progress
 * but ignores the user's scrubbing input.
 */
package at.apa.pdfwlclient.ui.audio.player.podcast

import android.content.Context
import android.util.AttributeSet
import androidx.media3.ui.DefaultTimeBar

class CustomCollapsedTimeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DefaultTimeBar(context, attrs, defStyleAttr) {

   override fun isEnabled(): Boolean {
      return false;
   }
}
