/*
 * Wraps the inflated app bar layout and its toolbar. inflate builds the view tree and passes it to
 * bind, which looks up the toolbar by id and either builds the binding or throws, naming the
 * missing id.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/app_bar.xml, the app bar with its toolbar. */
public final class AppBarBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    public AppBarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout parameters. Attaching happens in the next step,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.app_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the return and reaches the throw, with id
        // still holding the toolbar id that was not found.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast to AppBarLayout, so a root of another type throws
            // ClassCastException.
            return new AppBarBinding((AppBarLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
