/*
 * Inflates or wraps the accessible issue list layout and keeps typed references to its root frame,
 * the coordinator and the list. Both inflate overloads end in bind, which looks each child up by
 * id and throws if either is absent, so a binding only exists with all three views present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/fragment_accessibility.xml, the accessible issue list. */
public final class AccessibilityFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /** coordinator: holds the list; hidden while there are no issues. */
    @NonNull
    public final CoordinatorLayout coordinator;

    /** recyclerview: the issues. */
    @NonNull
    public final RecyclerView recyclerview;

    private AccessibilityFragmentBinding(@NonNull FrameLayout root, @NonNull CoordinatorLayout coordinator,
            @NonNull RecyclerView recyclerview) {
        this.root = root;
        this.coordinator = coordinator;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static AccessibilityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccessibilityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand, because inflating attached would
        // return the parent instead of the layout's own root, which bind needs. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_accessibility, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccessibilityFragmentBinding bind(@NonNull View rootView) {
        // id holds the last id looked up, so when a lookup fails the message names that view: if
        // the coordinator is found but the list is missing, the message reports recyclerview.
        int id = R.id.coordinator;
        CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
        if (coordinator != null) {
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview != null) {
                // The cast throws ClassCastException if the layout's root is not a FrameLayout.
                return new AccessibilityFragmentBinding((FrameLayout) rootView, coordinator, recyclerview);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
