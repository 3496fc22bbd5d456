package app.util3

import timber.log.Timber

// The logging helpers of AppUtils called on the tree itself: `Timber.Forest.logWarn("...")`.

/** Logs [message] at debug level on this tree, tagged with the caller. */
fun Timber.Tree.logDebug(message: String?, vararg args: Any?) = AppUtils.logDebug(this, message, *args)

/** Logs [message] at info level on this tree, tagged with the caller. */
fun Timber.Tree.logInfo(message: String?, vararg args: Any?) = AppUtils.logInfo(this, message, *args)

/** Logs [message] at warning level on this tree, tagged with the caller. */
fun Timber.Tree.logWarn(message: String?, vararg args: Any?) = AppUtils.logWarning(this, message, *args)
