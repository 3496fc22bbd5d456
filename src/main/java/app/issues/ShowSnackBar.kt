/*
 * Snackbar event; the Int constructor wraps a resource id as ResourceMessage with NoAction.
 */
package app.issues

data class ShowSnackBar(
    val message: TextResource,
    val action: SnackBarAction
) : AppEvent() {
    constructor(resId: Int) : this(
        message = ResourceMessage(resId),
        action = NoAction
    )
}
