package app.event

/**
 * App-wide events that screens collect from [GeneralEvents]: logouts, a region change and the
 * reload requests.
 */
sealed class GeneralEvent

/** The user was logged out; the screen shows the logout message. */
object LogoutNotice : GeneralEvent()

/** The user was logged out without a message. */
object SilentLogoutNotice : GeneralEvent()

/** The selected region changed, so region-dependent content is loaded again. */
object RegionChanged : GeneralEvent()

/** Content is to be loaded again. */
object ReloadEvent : GeneralEvent()

/** The base url was set; web content is loaded again with it. */
object BaseUrlEvent : GeneralEvent()

/** The base url changed; web content is loaded again with the new one. */
object BaseUrlChangeEvent : GeneralEvent()
