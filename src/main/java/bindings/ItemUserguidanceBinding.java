/*
 * Wraps the inflated user guidance page and its three child views. inflate builds the view tree
 * and hands it to bind, which looks up each child by id and either builds the binding or throws,
 * naming the missing id. A binding made by bind always carries variant 0.
 */
package bindings;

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

/** View binding of layout/item_userguidance.xml, one page of a user guidance pager. */
public final class ItemUserguidanceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /** userguidance_icon */
    @NonNull
    public final ImageView icon;

    /** userguidance_text */
    @NonNull
    public final TextView text;

    /** userguidance_title */
    @NonNull
    public final TextView title;

    /** Which layout variant the views were looked up in, as the creating adapter tells it. */
    public final int variant;

    public ItemUserguidanceBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon, @NonNull TextView text,
                                   @NonNull TextView title, int variant) {
        this.root = root;
        this.icon = icon;
        this.text = text;
        this.title = title;
        this.variant = variant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemUserguidanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserguidanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the root take layout parameters from it,
        // while adding the root is left to the next step.
        View root = inflater.inflate(R.layout.item_userguidance, parent, false);
        // When attachToParent is true, the parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserguidanceBinding bind(@NonNull View rootView) {
        // The lookups run in the order icon, text, title. id always holds the id looked up last,
        // so when one fails the exception names the first missing view.
        int id = R.id.userguidance_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.userguidance_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                id = R.id.userguidance_title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // The root is cast to ConstraintLayout, so a root of another type throws
                    // ClassCastException here.
                    return new ItemUserguidanceBinding((ConstraintLayout) rootView, icon, text, title, 0);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
