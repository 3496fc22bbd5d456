package app.logging

import android.app.Application
import java.io.File

/**
 * The path of the text log, <external files dir>/log/log.txt; the log directory is created when
 * it does not exist yet. FileLogSink reads it lazily.
 */
class LogFilePath(private val app: Application) : () -> String {

    override fun invoke(): String {
        val dir = File(app.getExternalFilesDir(null), "/log")
        if (!dir.exists()) dir.mkdirs()
        return dir.path + "/log.txt"
    }
}
