package app.calvitra

/**
 * Positions 0 to 2 load with false; every other value, including negatives, loads with true.
 */
suspend fun CalviTraFragment.snapSuspendAction(i: Int) {
    when (i) {
        0 -> {
            viewModel.loadRows(false)
        }
        in 1..2 -> {
            viewModel.loadRows(false)
        }
        else -> {
            viewModel.loadRows(true)
        }
    }
}
