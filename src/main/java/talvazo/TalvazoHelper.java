package talvazo;

/**
 * Entry point through which the fragment component injects the TalvaZo fragment. The component declares no injection method here.
 */
public interface TalvazoHelper {
}
