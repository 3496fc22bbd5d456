package talvazo;

/**
 * Entry point through which the activity component injects the TalvaZo activity. The component declares no injection method here.
 */
public interface TalvazoComponent {
}
