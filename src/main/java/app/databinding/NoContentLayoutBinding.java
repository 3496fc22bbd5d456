/*
 * Binds nocontent_layout: its root and four children, an icon and three texts. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each child in a fixed
 * order and throws on the first one missing, so every field of a built binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/nocontent_layout.xml. */
public final class NoContentLayoutBinding implements ViewBinding {
    /**
     * Private, unlike the child fields; callers reach the root through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivNocontentIcon;

    @NonNull
    public final TextView tvNocontentHeader;

    @NonNull
    public final TextView tvNocontentSubheader;

    @NonNull
    public final TextView tvNocontentText;

    private NoContentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNocontentIcon,
            @NonNull TextView tvNocontentHeader, @NonNull TextView tvNocontentSubheader, @NonNull TextView tvNocontentText) {
        this.rootView = rootView;
        this.ivNocontentIcon = ivNocontentIcon;
        this.tvNocontentHeader = tvNocontentHeader;
        this.tvNocontentSubheader = tvNocontentSubheader;
        this.tvNocontentText = tvNocontentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root for bind; the view
        // is then added to parent by hand, and a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.nocontent_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoContentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the view it was
        // looking for, so the error below names the first missing view. Example: icon and header
        // found, subheader missing, and the message names tv_nocontent_subheader.
        missingId: {
            id = R.id.iv_nocontent_icon;
            ImageView ivNocontentIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivNocontentIcon == null) {
                break missingId;
            }
            id = R.id.tv_nocontent_header;
            TextView tvNocontentHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvNocontentHeader == null) {
                break missingId;
            }
            id = R.id.tv_nocontent_subheader;
            TextView tvNocontentSubheader = ViewBindings.findChildViewById(rootView, id);
            if (tvNocontentSubheader == null) {
                break missingId;
            }
            id = R.id.tv_nocontent_text;
            TextView tvNocontentText = ViewBindings.findChildViewById(rootView, id);
            if (tvNocontentText == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new NoContentLayoutBinding((ConstraintLayout) rootView, ivNocontentIcon, tvNocontentHeader,
                    tvNocontentSubheader, tvNocontentText);
        }
        // getResourceName gives the full package:type/name form of the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
