package app.audio.playlist;

import android.content.DialogInterface;

import at.apa.pdfwlclient.ui.audio.AudioTTSPlaylistActivity;

/**
 * Dialog button handler for the TTS playlist screen. Variant 1 keeps the screen open, and every
 * other variant dismisses the dialog and finishes the activity.
 */
public final class TtsDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final AudioTTSPlaylistActivity activity;

    public TtsDialogClickListener(AudioTTSPlaylistActivity audioTTSPlaylistActivity, int i) {
        this.variant = i;
        this.activity = audioTTSPlaylistActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int variant = this.variant;
        AudioTTSPlaylistActivity audioTTSPlaylistActivity = this.activity;
        switch (variant) {
            case 0: {
                int flag = AudioTTSPlaylistActivity.DEFAULT_FLAG;
                dialogInterface.dismiss();
                audioTTSPlaylistActivity.finish();
                return;
            }
            case 1:
                // The TTS player is attached only when a playlist exists. The dialog is dismissed
                // either way.
                if (audioTTSPlaylistActivity.playlist != null) {
                    audioTTSPlaylistActivity.getTtsPlayer().registerPlayerView("AudioTTSPlaylistActivity", audioTTSPlaylistActivity);
                }
                dialogInterface.dismiss();
                return;
            default: {
                int flag = AudioTTSPlaylistActivity.DEFAULT_FLAG;
                dialogInterface.dismiss();
                audioTTSPlaylistActivity.finish();
                return;
            }
        }
    }
}
