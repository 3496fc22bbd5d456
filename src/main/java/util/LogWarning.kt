package util

import timber.log.Timber

/** Logs [message] at warning level on any tree, formatted with [args] when given. */
fun Timber.Tree.logWarning(message: String?, vararg args: Any?) {
    w(message, *args)
}
