/*
 * Binds the expanded audio player under a ConstraintLayout root: playback buttons, title texts, a
 * cover image, a media3 PlayerView and a seek bar. inflate creates the views from
 * fragment_audioplayer_expanded_player and passes the root to bind. bind looks up seventeen ids in
 * order and throws a NullPointerException naming the first one absent. Two of those, the controls
 * container and the title container, are required but not kept, so they only decide whether
 * binding succeeds. The three getters return the same objects as the skip-button and seek-bar
 * fields.
 */
package at.apa.pdfwlclient.straubing_tagblatt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/fragment_audioplayer_expanded_player.xml, the expanded audio player. */
public final class FragmentAudioplayerExpandedPlayerBinding implements ViewBinding {
    /**
     * Root shared with getRoot; bind casts it to ConstraintLayout, so the layout must use one at
     * the top.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton audioBtnForward;

    /**
     * Pause and play are typed ImageView, not ImageButton like most other controls, so code
     * reading these fields gets only ImageView methods.
     */
    @NonNull
    public final ImageView audioBtnPause;

    @NonNull
    public final ImageView audioBtnPlay;

    @NonNull
    public final ImageButton audioBtnRewind;

    @NonNull
    public final ImageButton audioBtnSkipNext;

    @NonNull
    public final ImageButton audioBtnSkipPrevious;

    @NonNull
    public final TextView audioPlayerCurrentTitle;

    @NonNull
    public final TextView audioPlayerSubTitle;

    @NonNull
    public final ImageButton closeButton;

    /**
     * Declared as ImageButton although its id is collapseImageView; the lookup assigns to that
     * type, so the view must be an ImageButton or a subclass of it.
     */
    @NonNull
    public final ImageButton collapseImageView;

    @NonNull
    public final ImageView coverImageView;

    /**
     * The media3 PlayerView; this class only stores it, and setting a player on it is left to the
     * code holding the binding.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ImageButton playlistButton;

    @NonNull
    public final ImageButton settingsButton;

    @NonNull
    public final AppCompatSeekBar ttsSeekbar;

    /**
     * Public and unchecked: it stores each argument as given, so direct callers bypass the checks
     * bind makes.
     */
    public FragmentAudioplayerExpandedPlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton audioBtnForward, @NonNull ImageView audioBtnPause, @NonNull ImageView audioBtnPlay,
            @NonNull ImageButton audioBtnRewind, @NonNull ImageButton audioBtnSkipNext,
            @NonNull ImageButton audioBtnSkipPrevious, @NonNull TextView audioPlayerCurrentTitle,
            @NonNull TextView audioPlayerSubTitle, @NonNull ImageButton closeButton,
            @NonNull ImageButton collapseImageView, @NonNull ImageView coverImageView, @NonNull PlayerView playerView,
            @NonNull ImageButton playlistButton, @NonNull ImageButton settingsButton,
            @NonNull AppCompatSeekBar ttsSeekbar) {
        this.rootView = rootView;
        this.audioBtnForward = audioBtnForward;
        this.audioBtnPause = audioBtnPause;
        this.audioBtnPlay = audioBtnPlay;
        this.audioBtnRewind = audioBtnRewind;
        this.audioBtnSkipNext = audioBtnSkipNext;
        this.audioBtnSkipPrevious = audioBtnSkipPrevious;
        this.audioPlayerCurrentTitle = audioPlayerCurrentTitle;
        this.audioPlayerSubTitle = audioPlayerSubTitle;
        this.closeButton = closeButton;
        this.collapseImageView = collapseImageView;
        this.coverImageView = coverImageView;
        this.playerView = playerView;
        this.playlistButton = playlistButton;
        this.settingsButton = settingsButton;
        this.ttsSeekbar = ttsSeekbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The text-to-speech player's names for its skip buttons and progress bar. */
    @NonNull
    public ImageButton getNextButton() {
        // Same object as audioBtnSkipNext, not a copy, so changes made through either reference
        // affect one view.
        return audioBtnSkipNext;
    }

    @NonNull
    public ImageButton getPreviousButton() {
        return audioBtnSkipPrevious;
    }

    @NonNull
    public AppCompatSeekBar getSeekBar() {
        // Returns ttsSeekbar itself.
        return ttsSeekbar;
    }

    @NonNull
    public static FragmentAudioplayerExpandedPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is inflated detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAudioplayerExpandedPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; attachToParent true with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.fragment_audioplayer_expanded_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAudioplayerExpandedPlayerBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the code after the labeled block can name whichever view
        // was missing.
        int id;
        missingId: {
            id = R.id.audio_btn_forward;
            // Each assignment also casts the found view to the declared type, so a view with the
            // right id but a different class throws ClassCastException instead of breaking out.
            ImageButton audioBtnForward = ViewBindings.findChildViewById(rootView, id);
            if (audioBtnForward == null) break missingId;
            id = R.id.audio_btn_pause;
            ImageView audioBtnPause = ViewBindings.findChildViewById(rootView, id);
            if (audioBtnPause == null) break missingId;
            id = R.id.audio_btn_play;
            ImageView audioBtnPlay = ViewBindings.findChildViewById(rootView, id);
            if (audioBtnPlay == null) break missingId;
            id = R.id.audio_btn_rewind;
            ImageButton audioBtnRewind = ViewBindings.findChildViewById(rootView, id);
            if (audioBtnRewind == null) break missingId;
            id = R.id.audio_btn_skip_next;
            ImageButton audioBtnSkipNext = ViewBindings.findChildViewById(rootView, id);
            if (audioBtnSkipNext == null) break missingId;
            id = R.id.audio_btn_skip_previous;
            ImageButton audioBtnSkipPrevious = ViewBindings.findChildViewById(rootView, id);
            if (audioBtnSkipPrevious == null) break missingId;
            id = R.id.audioPlayerControlsContainer;
            // Checked but never stored: a layout without this container fails to bind although no
            // field refers to it.
            LinearLayout audioPlayerControlsContainer = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerControlsContainer == null) break missingId;
            id = R.id.audioPlayerCurrentTitle;
            TextView audioPlayerCurrentTitle = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerCurrentTitle == null) break missingId;
            id = R.id.audioPlayerSubTitle;
            TextView audioPlayerSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerSubTitle == null) break missingId;
            id = R.id.audioPlayerTitleContainer;
            // Like the controls container, required for binding yet not passed to the constructor.
            LinearLayout audioPlayerTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerTitleContainer == null) break missingId;
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;
            id = R.id.collapseImageView;
            ImageButton collapseImageView = ViewBindings.findChildViewById(rootView, id);
            if (collapseImageView == null) break missingId;
            id = R.id.coverImageView;
            ImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
            if (coverImageView == null) break missingId;
            id = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) break missingId;
            id = R.id.playlistButton;
            ImageButton playlistButton = ViewBindings.findChildViewById(rootView, id);
            if (playlistButton == null) break missingId;
            id = R.id.settingsButton;
            ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) break missingId;
            id = R.id.tts_seekbar;
            AppCompatSeekBar ttsSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (ttsSeekbar == null) break missingId;
            // Fifteen views go to the constructor in parameter order; the two containers found
            // above are dropped here.
            return new FragmentAudioplayerExpandedPlayerBinding((ConstraintLayout) rootView, audioBtnForward,
                    audioBtnPause, audioBtnPlay, audioBtnRewind, audioBtnSkipNext, audioBtnSkipPrevious,
                    audioPlayerCurrentTitle, audioPlayerSubTitle, closeButton, collapseImageView, coverImageView,
                    playerView, playlistButton, settingsButton, ttsSeekbar);
        }
        // Example: if only settingsButton is absent, the fifteen earlier lookups succeed, the
        // sixteenth breaks, and the message ends with id/settingsButton; ttsSeekbar is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any binding object exists, so callers never receive a partly filled one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
