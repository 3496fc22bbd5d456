/*
 * Binds the bookmark list screen under a FrameLayout root: a recycler view, a swipe-to-refresh
 * wrapper, a loading bar and an included empty-state layout. inflate builds the views from
 * fragment_bookmarks and calls bind. bind finds the children in order, wraps the included layout
 * in its own binding, and throws a NullPointerException naming the first missing id.
 */
package at.apa.pdfwlclient.straubing_tagblatt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.NoContentLayoutBinding;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.views.ApaSwipeToRefresh;
import at.apa.pdfwlclient.views.TintedProgressBar;

/** View binding of layout/fragment_bookmarks.xml, the bookmark list. */
public final class FragmentBookmarksBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A nested binding rather than a view; bind creates it from the view found under
     * no_content_layout.
     */
    @NonNull
    public final NoContentLayoutBinding noContentLayout;

    @NonNull
    public final TintedProgressBar progressLoading;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final ApaSwipeToRefresh swipetorefresh;

    /**
     * Private, so only bind creates instances, and only after all lookups succeeded.
     */
    private FragmentBookmarksBinding(@NonNull FrameLayout rootView, @NonNull NoContentLayoutBinding noContentLayout,
            @NonNull TintedProgressBar progressLoading, @NonNull RecyclerView recyclerview,
            @NonNull ApaSwipeToRefresh swipetorefresh) {
        this.rootView = rootView;
        this.noContentLayout = noContentLayout;
        this.progressLoading = progressLoading;
        this.recyclerview = recyclerview;
        this.swipetorefresh = swipetorefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params; the root is added separately below, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_bookmarks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookmarksBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id still holds the missing view's id, which the lines after the block turn
        // into a name.
        missingId: {
            id = R.id.no_content_layout;
            View noContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (noContentLayout == null) {
                break missingId;
            }
            // The included view is bound right after it is found, ahead of the remaining lookups;
            // the nested binding, not the raw view, is what gets stored.
            NoContentLayoutBinding binding_noContentLayout = NoContentLayoutBinding.bind(noContentLayout);
            id = R.id.progress_loading;
            TintedProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }
            id = R.id.swipetorefresh;
            ApaSwipeToRefresh swipetorefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipetorefresh == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout.
            return new FragmentBookmarksBinding((FrameLayout) rootView, binding_noContentLayout, progressLoading,
                    recyclerview, swipetorefresh);
        }
        // Example: with progress_loading missing, the first lookup and its nested bind succeed,
        // the second lookup breaks, and the message names id/progress_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
