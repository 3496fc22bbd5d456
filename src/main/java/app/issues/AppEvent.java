/*
 * Abstract base for the event types that StateViewModel.postEvent accepts.
 */
package app.issues;

public abstract class AppEvent implements AutomaticDeletionContinuation {

}
