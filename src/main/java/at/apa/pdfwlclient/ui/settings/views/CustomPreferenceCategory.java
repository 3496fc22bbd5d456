/*
 * A preference category header whose title takes a dedicated colour on every bind. The
 * constructors chain toward the preferenceCategoryStyle attribute, and super.onBindViewHolder runs
 * before the recolouring. The cast assumes the layout provides a TextView under
 * android.R.id.title; otherwise it throws.
 */
package at.apa.pdfwlclient.ui.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;

import androidx.preference.PreferenceViewHolder;

public final class CustomPreferenceCategory extends PreferenceCategory {
    public CustomPreferenceCategory(Context context) {
        this(context, null);
    }

    public CustomPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    public CustomPreferenceCategory(Context context, AttributeSet attrs) {
        this(context, attrs, at.apa.pdfwlclient.straubing_tagblatt.R.attr.preferenceCategoryStyle);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View v = holder.findViewById(android.R.id.title);
        ((TextView) v).setTextColor(getContext().getColor(at.apa.pdfwlclient.straubing_tagblatt.R.color.preferences_category_title));
    }
}
