/*
 * Binds the PDF reader's navigation panel: inflate builds pdfreader_navigation and bind finds its
 * page_recycler_view and ressort_recycler_view lists by id, then builds a holder whose root is the
 * inflated navigation view itself. A missing list stops binding with a NullPointerException that
 * names its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.pdfreader.pdfreadernavigation.PDFReaderNavigationView;
import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/pdfreader_navigation.xml. */
public final class ReaderNavigationBinding implements ViewBinding {
    @NonNull
    private final PDFReaderNavigationView rootView;

    @NonNull
    public final PDFReaderNavigationView navigationView;

    @NonNull
    public final RecyclerView pageRecyclerView;

    @NonNull
    public final RecyclerView ressortRecyclerView;

    /**
     * Private, so instances come only from bind, which passes the same view as rootView and
     * navigationView.
     */
    private ReaderNavigationBinding(@NonNull PDFReaderNavigationView rootView, @NonNull PDFReaderNavigationView navigationView,
            @NonNull RecyclerView pageRecyclerView, @NonNull RecyclerView ressortRecyclerView) {
        this.rootView = rootView;
        this.navigationView = navigationView;
        this.pageRecyclerView = pageRecyclerView;
        this.ressortRecyclerView = ressortRecyclerView;
    }

    @Override
    @NonNull
    public PDFReaderNavigationView getRoot() {
        return rootView;
    }

    @NonNull
    public static ReaderNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReaderNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so layout params come from the parent; adding it by hand then
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.pdfreader_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReaderNavigationBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the break leaves it naming the first missing list;
        // page_recycler_view is checked first and is the one reported when both are absent.
        int id;
        missingId: {
            id = R.id.page_recycler_view;
            RecyclerView pageRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (pageRecyclerView == null) {
                break missingId;
            }
            id = R.id.ressort_recycler_view;
            RecyclerView ressortRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (ressortRecyclerView == null) {
                break missingId;
            }
            // The root doubles as navigationView and is cast only after both lists were found; a
            // root of another type makes the cast throw.
            PDFReaderNavigationView navigationView = (PDFReaderNavigationView) rootView;
            return new ReaderNavigationBinding(navigationView, navigationView, pageRecyclerView, ressortRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
