/*
 * Binds the PDF reader screen from activity_pdf. bind finds each view under the root in a fixed
 * order. The navigation and toolbar includes are each found as a plain view and then passed to
 * their own binding class's bind. The first missing id ends the lookups and raises an exception
 * that names it. Both inflate overloads build the tree and always finish through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import toolbar.ToolbarBinding;
import at.apa.pdfreader.PDFView;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.views.AnimatedProgressBar;

/**
 * View binding of layout/activity_pdf.xml, the PDF reader screen: the darkening overlay, the page
 * navigation sheet, the download progress bar, the mini player slot, the page content with the PDF
 * view and the toolbar.
 */
public final class ActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The darkening view, typed as a plain View.
     */
    @NonNull
    public final View overlay;

    /**
     * The binding of the navigation include, made by ReaderNavigationBinding.bind from the
     * included view, not the view itself.
     */
    @NonNull
    public final ReaderNavigationBinding navigation;

    @NonNull
    public final AnimatedProgressBar progressBar;

    @NonNull
    public final FrameLayout minifiedPlayerContainer;

    @NonNull
    public final ConstraintLayout pdfContent;

    @NonNull
    public final PDFView pdfView;

    /**
     * Declared as Object, though bind stores a ToolbarBinding in it, so code reading it must cast
     * back to ToolbarBinding to reach the toolbar's views.
     */
    @NonNull
    public final Object toolbarinclude;

    /**
     * Stores the values without checks; only bind ensures that each one came from the layout.
     */
    public ActivityBinding(@NonNull FrameLayout rootView, @NonNull View overlay, @NonNull ReaderNavigationBinding navigation,
            @NonNull AnimatedProgressBar progressBar, @NonNull FrameLayout minifiedPlayerContainer,
            @NonNull ConstraintLayout pdfContent, @NonNull PDFView pdfView, @NonNull Object toolbarinclude) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.navigation = navigation;
        this.progressBar = progressBar;
        this.minifiedPlayerContainer = minifiedPlayerContainer;
        this.pdfContent = pdfContent;
        this.pdfView = pdfView;
        this.toolbarinclude = toolbarinclude;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout's FrameLayout root is returned and then added by
        // hand. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ereader_darkening_view;
            // Uses View.findViewById, which also matches the root itself.
            // ViewBindings.findChildViewById, used by the other bindings here, searches only below
            // the root.
            View overlay = rootView.findViewById(id);
            if (overlay == null) {
                break missingId;
            }
            id = R.id.ereader_navigation_include;
            View navigationView = rootView.findViewById(id);
            if (navigationView == null) {
                break missingId;
            }
            // The navigation binding is built as soon as its view is found, before the progress
            // bar and later views are checked.
            ReaderNavigationBinding navigation = ReaderNavigationBinding.bind(navigationView);
            id = R.id.ereader_pdf_progress_bar;
            AnimatedProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.minifiedPlayerContainer;
            FrameLayout minifiedPlayerContainer = rootView.findViewById(id);
            if (minifiedPlayerContainer == null) {
                break missingId;
            }
            id = R.id.pdf_content;
            ConstraintLayout pdfContent = rootView.findViewById(id);
            if (pdfContent == null) {
                break missingId;
            }
            id = R.id.pdf_view;
            PDFView pdfView = rootView.findViewById(id);
            if (pdfView == null) {
                break missingId;
            }
            id = R.id.toolbarinclude;
            View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            // Wrapped as a ToolbarBinding, which the constructor accepts through its Object
            // parameter.
            ToolbarBinding toolbarinclude = ToolbarBinding.bind(toolbarView);
            return new ActivityBinding((FrameLayout) rootView, overlay, navigation, progressBar, minifiedPlayerContainer,
                    pdfContent, pdfView, toolbarinclude);
        }
        // Reached only by a break, with id naming the first view not found in the order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
