package app.dorlanor;

/**
 * Entry point through which the activity component injects the DorlaNor activity. The component declares no injection method here.
 */
public interface DorlaNorComponent {
}
