package app.viewmodels;

/**
 * Entry point through which the application component hands out the builders of its child components. The component declares no method here.
 */
public interface ComponentBuilderSource {
}
