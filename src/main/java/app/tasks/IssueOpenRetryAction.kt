package app.tasks

/**
 * The retry of an issue open behind a dialog button (DialogClickHandler, actions 3 and 6).
 */
fun interface IssueOpenRetryAction {
    fun invoke()
}
