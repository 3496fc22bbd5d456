/*
 * Binds the news ticker screen under a FrameLayout root: a ViewPager2, a swipe-to-refresh wrapper,
 * a loading bar and a no-connection status view. inflate builds the views from fragment_newsticker
 * and calls bind. bind looks up four ids in order, wraps the no-connection view through
 * StatusViewBinding.bindNoConnection, and throws a NullPointerException naming the first id not
 * found.
 */
package at.apa.pdfwlclient.straubing_tagblatt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.StatusViewBinding;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.views.ApaSwipeToRefresh;
import at.apa.pdfwlclient.views.TintedProgressBar;

/** View binding of layout/fragment_newsticker.xml, the news ticker pager. */
public final class FragmentNewstickerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager2 newstickerViewpager;

    /**
     * Holds the StatusViewBinding made from the no_connection view, not the view itself.
     */
    @NonNull
    public final StatusViewBinding noConnection;

    @NonNull
    public final TintedProgressBar progressLoading;

    @NonNull
    public final ApaSwipeToRefresh swipetorefresh;

    /**
     * Private; bind is the only way to get an instance.
     */
    private FragmentNewstickerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 newstickerViewpager,
            @NonNull StatusViewBinding noConnection, @NonNull TintedProgressBar progressLoading,
            @NonNull ApaSwipeToRefresh swipetorefresh) {
        this.rootView = rootView;
        this.newstickerViewpager = newstickerViewpager;
        this.noConnection = noConnection;
        this.progressLoading = progressLoading;
        this.swipetorefresh = swipetorefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewstickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewstickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given for layout params only; attaching follows below and needs a non-null
        // parent if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_newsticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewstickerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order pager, no_connection, progress bar, refresh wrapper; the first
        // null breaks out with id set to that entry.
        missingId: {
            id = R.id.newsticker_viewpager;
            ViewPager2 newstickerViewpager = ViewBindings.findChildViewById(rootView, id);
            if (newstickerViewpager == null) {
                break missingId;
            }
            id = R.id.no_connection;
            View noConnection = ViewBindings.findChildViewById(rootView, id);
            if (noConnection == null) {
                break missingId;
            }
            // Uses bindNoConnection rather than a plain bind, and runs before the last two
            // lookups.
            StatusViewBinding binding_noConnection = StatusViewBinding.bindNoConnection(noConnection);
            id = R.id.progress_loading;
            TintedProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }
            id = R.id.swipetorefresh;
            ApaSwipeToRefresh swipetorefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipetorefresh == null) {
                break missingId;
            }
            // The cast fails with ClassCastException unless the layout root is a FrameLayout.
            return new FragmentNewstickerBinding((FrameLayout) rootView, newstickerViewpager, binding_noConnection,
                    progressLoading, swipetorefresh);
        }
        // Example: if both progress_loading and swipetorefresh are absent, the break comes at
        // progress_loading, so only that id appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
