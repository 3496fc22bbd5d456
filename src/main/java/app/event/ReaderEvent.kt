package app.event

/**
 * Posted when a fresh bookmark list arrived from the server (after registering the device or
 * reloading the bookmarks), so open reader screens refresh their bookmark marks.
 */
object ReaderEvent : IssueAction()
