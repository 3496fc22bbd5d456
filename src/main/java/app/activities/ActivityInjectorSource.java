package app.activities;

/**
 * Entry point through which the application component injects the activities. The component declares no injection method here.
 */
public interface ActivityInjectorSource {
}
