package app.audioui

import android.content.Context
import at.apa.pdfwlclient.straubing_tagblatt.R

/**
 * Layout decisions that depend on the device class.
 */
object AudioUiUtils {

    /** True on tablets (the `isTablet` resource, which the tablet resource folders switch on). */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.isTablet)
}
