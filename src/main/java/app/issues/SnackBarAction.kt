package app.issues

/**
 * The action button of a snackbar shown for a [ShowSnackBar] event.
 */
sealed interface SnackBarAction

/** The snackbar has no action button. */
object NoAction : SnackBarAction
