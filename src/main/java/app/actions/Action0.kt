package app.actions

/**
 * An action without arguments, run when a dialog button is clicked (DialogClickHandler, action 1).
 */
fun interface Action0 {
    fun invoke()
}
