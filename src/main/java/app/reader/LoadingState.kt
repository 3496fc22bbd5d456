package app.reader

/** State of a news widget while its channel's items are being loaded. */
object LoadingState : WidgetState
