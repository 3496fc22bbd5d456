package entrypoints;

/**
 * Hilt entry point through which the application reaches its application component
 * (dagger.hilt.EntryPoints.get(application, AppEntryPoint.class)); the component implements it.
 */
public interface AppEntryPoint {
}
