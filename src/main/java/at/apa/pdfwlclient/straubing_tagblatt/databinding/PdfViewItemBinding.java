/*
 * Binds a PDF reader page item: a ConstraintLayout root with a loading ProgressBar and a
 * PDFDocumentView. inflate builds the views and always passes them to bind, which looks up both
 * children in turn and builds the binding only when both exist; otherwise it throws, naming the
 * first id it could not find. The constructor is public, so a binding can also be made from views
 * obtained elsewhere.
 */
package at.apa.pdfwlclient.straubing_tagblatt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfreader.adapter.item.PDFDocumentView;
import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/pdf_view_item.xml, a page item of the PDF reader. */
public final class PdfViewItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /** pdf_loading: shown until the page is rendered. */
    @NonNull
    public final ProgressBar pdfLoading;

    /** pdf_view: shows the page. */
    @NonNull
    public final PDFDocumentView pdfView;

    public PdfViewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pdfLoading,
            @NonNull PDFDocumentView pdfView) {
        this.rootView = rootView;
        this.pdfLoading = pdfLoading;
        this.pdfView = pdfView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pdf_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdfViewItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it is exactly the id that
        // failed.
        int id;
        // Either lookup failing jumps past the return to the shared error code below. For example,
        // if pdf_loading is found but pdf_view is not, id is R.id.pdf_view at the break, and the
        // message names pdf_view.
        missingId: {
            id = R.id.pdf_loading;
            ProgressBar pdfLoading = ViewBindings.findChildViewById(rootView, id);
            if (pdfLoading == null) {
                break missingId;
            }
            id = R.id.pdf_view;
            PDFDocumentView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }
            // Reached only with both views found; the root is cast unchecked, so a root of another
            // type throws a ClassCastException.
            return new PdfViewItemBinding((ConstraintLayout) rootView, pdfLoading, pdfView);
        }
        // The id is resolved to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
