package k4;

/**
 * Base of the no-connection message kinds: the string resource shown as the no-connection text,
 * with the flags the kind was created with.
 */
public class DatabaseConfig {
    /** String resource id of the no-connection text. */
    public final int message;
    public final int flags;

    public DatabaseConfig(int message, int flags) {
        this.message = message;
        this.flags = flags;
    }
}
