package app.services;

/**
 * Entry point through which the application component injects the services. The component declares no injection method here.
 */
public interface ServiceInjectorSource {
}
