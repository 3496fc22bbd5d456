/*
 * Holds nine views of the collapsed player overlay in final fields, each set once by the
 * constructor. It does no lookups and no checks and does not implement ViewBinding, so whoever
 * builds it must find the views, and any null argument stays null.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.media3.ui.PlayerView;

/**
 * The views of layout/view_baseplayer_collapsed_overlay.xml that the minified player uses: the
 * collapsed row with its titles and buttons, and the container the expanded player is shown in.
 */
public final class MinifiedPlayerBinding {
    public final TextView audioCurrentTitleTextView;
    public final TextView audioSubTitleTextView;
    public final ImageButton closeButton;
    public final ConstraintLayout collapsedAudioPlayerRoot;
    public final FragmentContainerView fragmentContainer;
    public final ImageButton pauseImageButton;
    public final ImageButton playImageButton;
    public final PlayerView playerView;
    public final AppCompatSeekBar ttsSeekbar;

    /**
     * Arguments are stored in the order given, and several share a type. The three ImageButtons
     * and the two TextViews can therefore be swapped by a caller without a compile error.
     */
    public MinifiedPlayerBinding(TextView audioCurrentTitleTextView, TextView audioSubTitleTextView,
            ImageButton closeButton, ConstraintLayout collapsedAudioPlayerRoot, FragmentContainerView fragmentContainer,
            ImageButton pauseImageButton, ImageButton playImageButton, PlayerView playerView,
            AppCompatSeekBar ttsSeekbar) {
        this.audioCurrentTitleTextView = audioCurrentTitleTextView;
        this.audioSubTitleTextView = audioSubTitleTextView;
        this.closeButton = closeButton;
        this.collapsedAudioPlayerRoot = collapsedAudioPlayerRoot;
        this.fragmentContainer = fragmentContainer;
        this.pauseImageButton = pauseImageButton;
        this.playImageButton = playImageButton;
        this.playerView = playerView;
        this.ttsSeekbar = ttsSeekbar;
    }
}
