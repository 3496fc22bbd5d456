/*
 * Binds the region choice layout: inflate creates the view tree, and bind finds the content
 * container, the root_layout frame and the included toolbar by id. It throws a
 * NullPointerException naming the first id it cannot find. The ConstraintLayout root and the
 * root_layout FrameLayout are different views, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import toolbar.ToolbarBinding;

/**
 * View binding of layout/activity_regions.xml: the region choice screen, a toolbar over the
 * container that holds RegionsFragment.
 */
public final class ActivityRegionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    /**
     * The child with id root_layout, not the view that getRoot returns.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ToolbarBinding toolbarInclude;

    public ActivityRegionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout contentContainer, @NonNull FrameLayout rootLayout,
            @NonNull ToolbarBinding toolbarInclude) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.rootLayout = rootLayout;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so bind gets the root itself. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_regions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegionsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the missing view.
        missingId: {
            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.root_layout;
            FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.toolbar_include;
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            // Wraps the included toolbar view in its own binding.
            ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);
            return new ActivityRegionsBinding((ConstraintLayout) rootView, contentContainer,
                    rootLayout, binding_toolbarInclude);
        }
        // Reached only through a break; turns the missing id into its resource name for the
        // message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
