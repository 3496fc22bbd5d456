package app.receivers;

/**
 * Entry point through which the application component injects the broadcast receivers. The component declares no injection method here.
 */
public interface ReceiverInjectorSource {
}
