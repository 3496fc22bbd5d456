package app.events

import app.issues.AppEvent

/** Posted by the voucher code screen when it shows its code input because no codes are listed. */
object InputShownEvent : AppEvent()
