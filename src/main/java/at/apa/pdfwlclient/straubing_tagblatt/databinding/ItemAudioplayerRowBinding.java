/*
 * Binds one row of an audio playlist under a ConstraintLayout root: title and lead texts, two
 * duration texts, info, play and pause buttons, and a selection view. inflate builds the row from
 * item_audioplayer_row, optionally adds it to a parent, and calls bind. bind looks up eight ids in
 * a fixed order and either wraps them all or throws a NullPointerException naming the first one
 * missing.
 */
package at.apa.pdfwlclient.straubing_tagblatt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/item_audioplayer_row.xml, one playable row of an audio playlist. */
public final class ItemAudioplayerRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton audioInfo;

    @NonNull
    public final TextView audioLead;

    /**
     * Podcast and TTS durations are separate views; both must exist for the row to bind, whichever
     * one a caller shows.
     */
    @NonNull
    public final TextView audioPodcastDuration;

    /**
     * Typed as plain View, so any view class under audio_selection satisfies the lookup.
     */
    @NonNull
    public final View audioSelection;

    @NonNull
    public final TextView audioTitle;

    @NonNull
    public final TextView audioTtsDuration;

    /**
     * Play and pause are two distinct buttons, and both are required and stored.
     */
    @NonNull
    public final ImageButton pauseImageButton;

    @NonNull
    public final ImageButton playImageButton;

    /**
     * Private, so rows come only from inflate or bind.
     */
    private ItemAudioplayerRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton audioInfo,
            @NonNull TextView audioLead, @NonNull TextView audioPodcastDuration, @NonNull View audioSelection,
            @NonNull TextView audioTitle, @NonNull TextView audioTtsDuration, @NonNull ImageButton pauseImageButton,
            @NonNull ImageButton playImageButton) {
        this.rootView = rootView;
        this.audioInfo = audioInfo;
        this.audioLead = audioLead;
        this.audioPodcastDuration = audioPodcastDuration;
        this.audioSelection = audioSelection;
        this.audioTitle = audioTitle;
        this.audioTtsDuration = audioTtsDuration;
        this.pauseImageButton = pauseImageButton;
        this.playImageButton = playImageButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAudioplayerRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater cannot derive the root's layout params from a container;
        // the three-argument form passes one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAudioplayerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params; attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.item_audioplayer_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAudioplayerRowBinding bind(@NonNull View rootView) {
        int id;
        // Each failing check breaks out here with id left at that lookup's id.
        missingId: {
            id = R.id.audio_info;
            ImageButton audioInfo = ViewBindings.findChildViewById(rootView, id);
            if (audioInfo == null) {
                break missingId;
            }
            id = R.id.audio_lead;
            TextView audioLead = ViewBindings.findChildViewById(rootView, id);
            if (audioLead == null) {
                break missingId;
            }
            id = R.id.audio_podcast_duration;
            TextView audioPodcastDuration = ViewBindings.findChildViewById(rootView, id);
            if (audioPodcastDuration == null) {
                break missingId;
            }
            id = R.id.audio_selection;
            // No cast beyond View here, so this lookup cannot fail on type, only on absence.
            View audioSelection = ViewBindings.findChildViewById(rootView, id);
            if (audioSelection == null) {
                break missingId;
            }
            id = R.id.audio_title;
            TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
            if (audioTitle == null) {
                break missingId;
            }
            id = R.id.audio_tts_duration;
            TextView audioTtsDuration = ViewBindings.findChildViewById(rootView, id);
            if (audioTtsDuration == null) {
                break missingId;
            }
            id = R.id.pause_image_button;
            ImageButton pauseImageButton = ViewBindings.findChildViewById(rootView, id);
            if (pauseImageButton == null) {
                break missingId;
            }
            id = R.id.play_image_button;
            ImageButton playImageButton = ViewBindings.findChildViewById(rootView, id);
            if (playImageButton == null) {
                break missingId;
            }
            // The cast requires the row's root to be a ConstraintLayout.
            return new ItemAudioplayerRowBinding((ConstraintLayout) rootView, audioInfo, audioLead,
                    audioPodcastDuration, audioSelection, audioTitle, audioTtsDuration, pauseImageButton,
                    playImageButton);
        }
        // Example: if only play_image_button is missing, seven lookups pass, the eighth breaks,
        // and the message ends with id/play_image_button.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so callers get either a complete row binding or an
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
