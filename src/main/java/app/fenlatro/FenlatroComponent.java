package app.fenlatro;

/**
 * Entry point through which the activity component injects the FenlaTro activity. The component declares no injection method here.
 */
public interface FenlatroComponent {
}
