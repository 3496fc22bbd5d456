/*
 * Binds fragment_regions by searching below its root for eight IDs in a fixed order and keeping
 * three of the results plus the root. The view found for the no-connection area is not stored
 * directly. It is passed to StatusViewBinding.bindNoConnection, so callers reach it as a nested
 * binding. inflate builds the view tree and hands it to bind, which either returns a full binding
 * or throws with the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.views.TintedProgressBar;

/**
 * View binding of layout/fragment_regions.xml, the region choice: the no-connection status view,
 * the "next" button and the list of region groups. The guidelines, texts and progress bar are
 * only required to exist.
 */
public final class FragmentRegionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StatusViewBinding noConnectionLayout;

    @NonNull
    public final Button regionNext;

    @NonNull
    public final RecyclerView regionRecyclerview;

    /**
     * Public, so an instance can also be built from views found elsewhere. This path checks
     * nothing, leaving the non-null annotations to the caller.
     */
    public FragmentRegionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull StatusViewBinding noConnectionLayout, @NonNull Button regionNext,
            @NonNull RecyclerView regionRecyclerview) {
        this.rootView = rootView;
        this.noConnectionLayout = noConnectionLayout;
        this.regionNext = regionNext;
        this.regionRecyclerview = regionRecyclerview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Follows the same steps as the other inflate overloads here: parent only supplies layout
     * params during inflation, and it must be non-null when attachToParent is true.
     */
    @NonNull
    public static FragmentRegionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_regions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegionsBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id unchanged, so the exception names the lookup that failed. For example,
        // if region_header is missing, the guidelines, the status view and the progress bar are
        // found first, and id stays at R.id.region_header.
        missingId: {
            id = R.id.guideline20p;
            Guideline guideline20p = ViewBindings.findChildViewById(rootView, id);
            if (guideline20p == null) {
                break missingId;
            }
            id = R.id.guideline80p;
            Guideline guideline80p = ViewBindings.findChildViewById(rootView, id);
            if (guideline80p == null) {
                break missingId;
            }
            id = R.id.no_connection_layout;
            View noConnectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (noConnectionLayout == null) {
                break missingId;
            }
            // Runs as soon as the no-connection view is found, before the remaining five lookups.
            // It therefore runs even when a later ID turns out to be missing and bind then throws.
            StatusViewBinding binding_noConnectionLayout = StatusViewBinding.bindNoConnection(noConnectionLayout);
            id = R.id.progress_loading;
            TintedProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }
            id = R.id.region_header;
            TextView regionHeader = ViewBindings.findChildViewById(rootView, id);
            if (regionHeader == null) {
                break missingId;
            }
            id = R.id.region_next;
            Button regionNext = ViewBindings.findChildViewById(rootView, id);
            if (regionNext == null) {
                break missingId;
            }
            id = R.id.region_recyclerview;
            RecyclerView regionRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (regionRecyclerview == null) {
                break missingId;
            }
            id = R.id.region_text;
            TextView regionText = ViewBindings.findChildViewById(rootView, id);
            if (regionText == null) {
                break missingId;
            }
            return new FragmentRegionsBinding((ConstraintLayout) rootView,
                    binding_noConnectionLayout, regionNext, regionRecyclerview);
        }
        // getResourceName gives the full resource name of the ID that was missing.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
