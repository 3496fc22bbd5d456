package debug

import android.app.ActivityManager

/**
 * Developer switches for the PDF page view: the tile grid and the link areas are drawn only when
 * turned on. memoryInfo and activityManager are reused by the debug overlay that prints free RAM.
 */
object DebugFlags {
    @JvmField
    var showTileGrid: Boolean = false

    @JvmField
    var showLinks: Boolean = false

    @JvmField
    val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()

    @JvmField
    var activityManager: ActivityManager? = null
}
