package app.event

/**
 * A request to move to another screen, sent through [NavigationEventHolder] to the main activity.
 * Subclasses are data classes, so two requests with the same target compare equal.
 */
sealed class NavigationEvent
