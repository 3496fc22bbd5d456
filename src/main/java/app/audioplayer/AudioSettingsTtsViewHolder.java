/*
 * Holds the four views of one TTS voice row in the audio settings list. They are looked up by id
 * once, when the holder is created, so binding code can reach them without searching again.
 */
package app.audioplayer;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class AudioSettingsTtsViewHolder extends ViewHolder {
    public final ConstraintLayout rowLayout;
    public final TextView voiceText;
    public final View selectionView;
    public final View dividerView;

    public AudioSettingsTtsViewHolder(View itemView) {
        super(itemView);
        // Each lookup searches only itemView's subtree, and a missing id leaves the field null. A
        // view of another type makes the casts to ConstraintLayout or TextView throw.
        View findViewById = itemView.findViewById(R.id.audio_settingstts_row);
        this.rowLayout = (ConstraintLayout) findViewById;
        View findViewById2 = itemView.findViewById(R.id.audio_settingstts_voice);
        this.voiceText = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.audio_settingstts_selection);
        this.selectionView = findViewById3;
        View findViewById4 = itemView.findViewById(R.id.audio_settingstts_divider);
        this.dividerView = findViewById4;
    }
}
