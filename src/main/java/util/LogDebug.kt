package util

import timber.log.Timber

/** Logs [message] at debug level on any tree, formatted with [args] when given. */
fun Timber.Tree.logDebug(message: String?, vararg args: Any?) {
    d(message, *args)
}
