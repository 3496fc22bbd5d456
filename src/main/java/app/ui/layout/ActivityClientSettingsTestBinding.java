/*
 * Binds activity_clientsettings_test. bind finds the settings text, the search field and the
 * included toolbar below a given root, and wraps the toolbar view in its own ToolbarBinding. It
 * returns a binding or throws, naming the first missing ID, and inflate creates the view tree
 * before calling bind.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import toolbar.ToolbarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/activity_clientsettings_test.xml, the developer screen listing the client settings. */
public final class ActivityClientSettingsTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView clientSettingsText;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final ToolbarBinding toolbarInclude;

    /**
     * The root arrives as the second argument, named container, after clientSettingsText. It is
     * stored as rootView and returned by getRoot.
     */
    public ActivityClientSettingsTestBinding(@NonNull TextView clientSettingsText, @NonNull ConstraintLayout container, @NonNull EditText searchEditText, @NonNull ToolbarBinding toolbarInclude) {
        this.rootView = container;
        this.clientSettingsText = clientSettingsText;
        this.searchEditText = searchEditText;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClientSettingsTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClientSettingsTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_clientsettings_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClientSettingsTestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clientSettingsText;
            TextView clientSettingsText = ViewBindings.findChildViewById(rootView, id);
            if (clientSettingsText == null) {
                break missingId;
            }

            id = R.id.searchEditText;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.toolbar_include;
            View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIncludeView == null) {
                break missingId;
            }
            // Only the included layout's top view is found by this method. ToolbarBinding.bind
            // then handles the toolbar's own views below it, so a missing toolbar_include fails
            // here, while anything inside the include is left to that call.
            ToolbarBinding toolbarInclude = ToolbarBinding.bind(toolbarIncludeView);

            return new ActivityClientSettingsTestBinding(clientSettingsText, (ConstraintLayout) rootView, searchEditText, toolbarInclude);
        }
        // Names the first ID not found in this method's own lookups. A failure inside
        // ToolbarBinding.bind does not pass through here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
