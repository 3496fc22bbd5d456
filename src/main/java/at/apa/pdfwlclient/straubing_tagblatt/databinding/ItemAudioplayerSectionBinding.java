/*
 * Wraps an inflated section header row whose whole layout is a single TextView, giving typed
 * access to it. Both inflate overloads build the view and hand it to bind, which casts the root
 * and stores it twice, as the root and as the title field.
 */
package at.apa.pdfwlclient.straubing_tagblatt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/item_audioplayer_section.xml, the header row of a playlist section. */
public final class ItemAudioplayerSectionBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /** The section's title; it is the layout's root. */
    @NonNull
    public final TextView secondary;

    private ItemAudioplayerSectionBinding(@NonNull TextView rootView, @NonNull TextView secondary) {
        this.rootView = rootView;
        this.secondary = secondary;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAudioplayerSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAudioplayerSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params; when
        // attachToParent is true it is added below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_audioplayer_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAudioplayerSectionBinding bind(@NonNull View rootView) {
        // The annotation does not stop Java callers passing null, so this check runs at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a TextView fails here with a ClassCastException.
        TextView secondary = (TextView) rootView;
        return new ItemAudioplayerSectionBinding(secondary, secondary);
    }
}
