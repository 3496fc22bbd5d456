package app.fenlatro;

/**
 * Entry point through which the fragment component injects the FenlaTro fragment. The component declares no injection method here.
 */
public interface FenlatroHelper {
}
