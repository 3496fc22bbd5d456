package app.event

/** Sent through [GeneralEvents] when the bookmarks are to be synced with the server again. */
object ConnectionError : GeneralEvent()
