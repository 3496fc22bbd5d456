/*
 * A settings row that shows a logo through its own layout, optionally tinted. The two shorter
 * constructors lead into the three-argument one, which installs the layout. onBindViewHolder fills
 * the logo each time the row is bound and reads logoTinted at that moment, so changing the flag
 * shows only after the row is bound again.
 */
package at.apa.pdfwlclient.ui.settings.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.Preference;

import androidx.preference.PreferenceViewHolder;

public final class CustomImageViewPreference extends Preference {
    public boolean logoTinted;

    public CustomImageViewPreference(Context context, AttributeSet attrs) {
        this(context, attrs, at.apa.pdfwlclient.straubing_tagblatt.R.attr.preferenceStyle);
    }

    public CustomImageViewPreference(Context context) {
        this(context, (AttributeSet) null);
    }

    public CustomImageViewPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        setLayoutResource(at.apa.pdfwlclient.straubing_tagblatt.R.layout.preferences_logo);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View logo = holder.findViewById(at.apa.pdfwlclient.straubing_tagblatt.R.id.settings_apa_logo);
        ImageView logoView = (ImageView) logo;
        logoView.setImageResource(at.apa.pdfwlclient.straubing_tagblatt.R.drawable.apa_logo);
        // setPadding takes raw pixels, so this spacing does not scale with screen density.
        holder.itemView.setPadding(0, 8, 0, 24);
        // The null branch removes any tint left on the view by an earlier bind that had the flag
        // set.
        if (this.logoTinted) {
            logoView.setImageTintList(ColorStateList.valueOf(getContext().getColor(at.apa.pdfwlclient.straubing_tagblatt.R.color.on_primary)));
        } else {
            logoView.setImageTintList(null);
        }
    }
}
