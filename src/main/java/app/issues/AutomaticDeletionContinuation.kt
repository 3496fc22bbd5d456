package app.issues

/**
 * Common supertype of the events a [StateViewModel] hands to its screen ([AppEvent] and its
 * subclasses).
 */
interface AutomaticDeletionContinuation
