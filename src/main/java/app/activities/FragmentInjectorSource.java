package app.activities;

/**
 * Entry point through which the application component injects the fragments. The component declares no injection method here.
 */
public interface FragmentInjectorSource {
}
