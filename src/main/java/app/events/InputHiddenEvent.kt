package app.events

import app.issues.AppEvent

/** Posted by the voucher code screen when it hides its code input because codes are listed. */
object InputHiddenEvent : AppEvent()
