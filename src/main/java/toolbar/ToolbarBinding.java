/*
 * Wraps the toolbar layout, whose root view is itself the Toolbar, in typed fields. Both inflate
 * overloads inflate it unattached and add it to the parent only when asked. They then pass the
 * root to bind, which casts it and looks up the optional logo child, so getRoot and getPrimary
 * return the same Toolbar.
 */
package toolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/toolbar.xml, the app bar included by the activities. */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final Toolbar toolbar;

    /** Null where a screen declares its own toolbar without the logo. */
    @Nullable
    public final ImageView toolbarLogo;

    private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar, @Nullable ImageView toolbarLogo) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarLogo = toolbarLogo;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    /** The toolbar the activity sets as its action bar. */
    @NonNull
    public Toolbar getPrimary() {
        return toolbar;
    }

    /** The logo shown in the toolbar. */
    @Nullable
    public ImageView getSecondary() {
        return toolbarLogo;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the view afterwards keeps the returned view the Toolbar
        // rather than the parent; with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when the root view is not a Toolbar.
        Toolbar toolbar = (Toolbar) rootView;
        // Null when the layout has no toolbar_logo child, which the nullable field allows.
        ImageView toolbarLogo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar_logo);
        return new ToolbarBinding(toolbar, toolbar, toolbarLogo);
    }
}
