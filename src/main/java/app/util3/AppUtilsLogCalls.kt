package app.util3

import android.content.Context
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

// More of the AppUtils helpers as top-level calls; AppUtils.logTag skips this file's frames, so the
// tag names the calling class and line.

/** [AppUtils.logDebug] as a top-level call: `debug(tree, message, args)`. */
fun debug(tree: Timber.Tree, message: String?, vararg args: Any?) = AppUtils.logDebug(tree, message, *args)

/** [AppUtils.logVerbose] as a top-level call: detail logging, `logDetail(tree, message, args)`. */
fun logDetail(tree: Timber.Tree, message: String?, vararg args: Any?) = AppUtils.logVerbose(tree, message, *args)

/** [AppUtils.createSnackbar] in the activity of [context], not yet shown; a null message shows an empty text. */
fun createSnackbarForContext(context: Context, message: String?): Snackbar = AppUtils.createSnackbar(context, message ?: "")
