package trackerlog

import android.util.Log

/**
 * The log of the APA statistics tracker: its messages go to logcat under the caller's tag.
 */
object StatsLog {

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
