/*
 * A plain preference row whose title is recoloured on every bind. The constructors chain into the
 * three-argument form, using the preferenceStyle theme attribute when no style is given.
 * onBindViewHolder lets the superclass bind first, so the colour set here overrides whatever the
 * layout or style applied.
 */
package at.apa.pdfwlclient.ui.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;

import androidx.preference.PreferenceViewHolder;

public final class CustomPreference extends Preference {
    public CustomPreference(Context context) {
        this(context, null);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    public CustomPreference(Context context, AttributeSet attrs) {
        this(context, attrs, at.apa.pdfwlclient.straubing_tagblatt.R.attr.preferenceStyle);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View v = holder.findViewById(android.R.id.title);
        ((TextView) v).setTextColor(getContext().getColor(at.apa.pdfwlclient.straubing_tagblatt.R.color.preferences_textColorPrimary));
    }
}
