/*
 * Binds the in-app web view layout: inflate creates the view tree and bind looks up each required
 * child by id, in order, before building the binding. The no-connection and toolbar includes
 * become child bindings. The loading progress bar must be present but is not stored. The first id
 * not found is reported by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.views.TintedProgressBar;
import toolbar.ToolbarBinding;

/** View binding of layout/activity_inappwebview.xml. */
public final class ActivityInappwebviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout inappRoot;

    @NonNull
    public final WebView webView;

    /**
     * Child binding built from the view with id no_connection_layout.
     */
    @NonNull
    public final NoConnectionBinding noConnection;

    @NonNull
    public final ToolbarBinding toolbar;

    public ActivityInappwebviewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout inappRoot,
            @NonNull WebView webView, @NonNull NoConnectionBinding noConnection, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.inappRoot = inappRoot;
        this.webView = webView;
        this.noConnection = noConnection;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInappwebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInappwebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and added by hand, so bind receives the root itself. When
        // attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_inappwebview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInappwebviewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so that after a break it names the view that was missing.
        missingId: {
            id = R.id.inapp_root;
            FrameLayout inappRoot = ViewBindings.findChildViewById(rootView, id);
            if (inappRoot == null) {
                break missingId;
            }
            id = R.id.inapp_webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = R.id.no_connection_layout;
            View noConnection = ViewBindings.findChildViewById(rootView, id);
            if (noConnection == null) {
                break missingId;
            }
            NoConnectionBinding binding_noConnection = NoConnectionBinding.bind(noConnection);
            id = R.id.progress_loading;
            // Looked up only so a layout without the progress bar fails here; the result is not
            // passed to the constructor.
            TintedProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }
            id = R.id.toolbar_include;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
            // The cast requires the layout's root element to be a RelativeLayout.
            return new ActivityInappwebviewBinding((RelativeLayout) rootView, inappRoot, webView, binding_noConnection,
                    binding_toolbar);
        }
        // Turns the id left by the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
