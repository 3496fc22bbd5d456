package app.calvitra

/**
 * Reloads rows through the presenter, passing true only when i is below 0 or above 2.
 */
suspend fun CalviTraFragment.snapSuspendAction(i: Int) {
    when (i) {
        0 -> {
            calviTraPresenter.getCalviTraRows(false)
        }
        in 1..2 -> {
            calviTraPresenter.getCalviTraRows(false)
        }
        else -> {
            calviTraPresenter.getCalviTraRows(true)
        }
    }
}
