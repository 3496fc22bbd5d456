package app.sync;

/**
 * Whether a work spec's constraints currently hold, as handed to ConstraintListener. The not-met
 * state carries its reason (ConstraintsNotMet).
 */
public abstract class AppState {
}
