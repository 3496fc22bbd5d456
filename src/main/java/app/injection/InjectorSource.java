package app.injection;

/**
 * Entry point of a component that injects the app's screens. The component declares no injection method here.
 */
public interface InjectorSource {
}
