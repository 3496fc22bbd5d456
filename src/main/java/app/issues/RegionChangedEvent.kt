package app.issues

/** Tells the screen that the selected region changed, so it loads its content again. */
object RegionChangedEvent : AppEvent()
