package app.video;

/** Player actions. */
public enum PlayerAction {
    /**
     * The bridge matches raw action strings, not these constants.
     */
    PLAY,
    PAUSE,
}
