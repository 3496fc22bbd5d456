/*
 * Holds the seven views of the accessible read-aloud player as final fields; it has no root view,
 * inflate or bind, so callers find the views themselves and hand them in.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The views of layout/audioplayer_playerview_accessibility.xml, the accessible read-aloud player. */
public final class AudioPlayerAccessibilityBinding {
    public final ImageView ttsBtnAccessibilityPlayPause;
    public final ImageButton ttsBtnForward;
    public final ImageButton ttsBtnRewind;
    public final ImageButton ttsBtnSkipNext;
    public final ImageButton ttsBtnSkipPrevious;
    public final ProgressBar ttsSeekbar;
    public final TextView ttsTvCurrentTitle;

    /**
     * Stores each argument in the field of the same name without any check, so a null passed in
     * stays null in that field.
     */
    public AudioPlayerAccessibilityBinding(ImageView ttsBtnAccessibilityPlayPause, ImageButton ttsBtnForward,
            ImageButton ttsBtnRewind, ImageButton ttsBtnSkipNext, ImageButton ttsBtnSkipPrevious,
            ProgressBar ttsSeekbar, TextView ttsTvCurrentTitle) {
        this.ttsBtnAccessibilityPlayPause = ttsBtnAccessibilityPlayPause;
        this.ttsBtnForward = ttsBtnForward;
        this.ttsBtnRewind = ttsBtnRewind;
        this.ttsBtnSkipNext = ttsBtnSkipNext;
        this.ttsBtnSkipPrevious = ttsBtnSkipPrevious;
        this.ttsSeekbar = ttsSeekbar;
        this.ttsTvCurrentTitle = ttsTvCurrentTitle;
    }
}
