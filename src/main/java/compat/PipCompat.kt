package compat

import android.app.PictureInPictureParams
import android.os.Build
import androidx.annotation.RequiresApi

/** Picture-in-picture parameters that need Android 12 (API 31) or newer. */
object PipCompat {

    /**
     * Lets the system enter picture-in-picture by itself when the user leaves the video screen
     * (gesture navigation home), instead of only through the screen's own back-press action.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.S)
    fun enableApi31Features(builder: PictureInPictureParams.Builder) {
        builder.setAutoEnterEnabled(true)
    }
}
