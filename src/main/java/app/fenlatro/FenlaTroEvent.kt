package app.fenlatro

/**
 * One-off event the FenlaTro screen's view model hands to the fragment (an issue to act on, an ad
 * that was tapped). Each kind of event is a data class that extends this one.
 */
abstract class FenlaTroEvent
