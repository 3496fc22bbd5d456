package app.di;

/**
 * Marks the application component as the one that keeps the state shared by the activities. The component declares no method here.
 */
public interface ActivityState {
}
