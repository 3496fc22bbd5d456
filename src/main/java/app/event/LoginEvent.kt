package app.event

/** The user logged in; posted once the login is stored. */
object LoginEvent : GeneralEvent()
