package app.push;

/**
 * Marks the component that the push messaging service is created from; the service reads the
 * app's graph from it (see app.di.ModuleHolder).
 */
public interface PushComponent {
}
