package app.viewmodels;

/**
 * Entry point through which the application component hands out the view models. The component declares no method here.
 */
public interface ViewModelSource {
}
