package app.services;

/**
 * Entry point through which the application component injects the services. Its service component builder makes the component each service reads the graph from.
 */
public interface ServiceInjectorSource extends dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {
}
