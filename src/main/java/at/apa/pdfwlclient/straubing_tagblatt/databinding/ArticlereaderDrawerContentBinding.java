/*
 * Binds the article reader drawer's content under a CoordinatorLayout root: an app bar, a chip
 * group, a separate all chip and a recycler list. inflate creates the views from the
 * articlereader_drawer_content layout and passes the root to bind. bind finds the four children in
 * order and builds the object, or throws a NullPointerException naming the first id it could not
 * find.
 */
package at.apa.pdfwlclient.straubing_tagblatt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/** View binding of layout/articlereader_drawer_content.xml. */
public final class ArticlereaderDrawerContentBinding implements ViewBinding {
    /**
     * The root returned by getRoot; it is the same object bind received, only cast.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout articlereaderContentAppbarlayout;

    /**
     * Looked up by its own id, separately from the chip group, so a layout that drops this chip
     * fails to bind even if the group is present.
     */
    @NonNull
    public final Chip articlereaderContentChipall;

    @NonNull
    public final ChipGroup articlereaderContentChipgroup;

    /**
     * Spelled as its id is; bind looks it up by articlereader_content_recylcerview, so the layout
     * must use that exact id.
     */
    @NonNull
    public final RecyclerView articlereaderContentRecylcerview;

    private ArticlereaderDrawerContentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout articlereaderContentAppbarlayout, @NonNull Chip articlereaderContentChipall,
            @NonNull ChipGroup articlereaderContentChipgroup, @NonNull RecyclerView articlereaderContentRecylcerview) {
        this.rootView = rootView;
        this.articlereaderContentAppbarlayout = articlereaderContentAppbarlayout;
        this.articlereaderContentChipall = articlereaderContentChipall;
        this.articlereaderContentChipgroup = articlereaderContentChipgroup;
        this.articlereaderContentRecylcerview = articlereaderContentRecylcerview;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticlereaderDrawerContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching, so the root gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArticlereaderDrawerContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater derive layout params from
        // that parent, while the add below stays under the caller's control.
        View root = inflater.inflate(R.layout.articlereader_drawer_content, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArticlereaderDrawerContentBinding bind(@NonNull View rootView) {
        int id;
        // On each failed lookup the break skips the constructor and leaves id at the missing
        // view's id.
        missingId: {
            id = R.id.articlereader_content_appbarlayout;
            AppBarLayout articlereaderContentAppbarlayout = ViewBindings.findChildViewById(rootView, id);
            if (articlereaderContentAppbarlayout == null) {
                break missingId;
            }
            id = R.id.articlereader_content_chipall;
            Chip articlereaderContentChipall = ViewBindings.findChildViewById(rootView, id);
            if (articlereaderContentChipall == null) {
                break missingId;
            }
            id = R.id.articlereader_content_chipgroup;
            ChipGroup articlereaderContentChipgroup = ViewBindings.findChildViewById(rootView, id);
            if (articlereaderContentChipgroup == null) {
                break missingId;
            }
            id = R.id.articlereader_content_recylcerview;
            RecyclerView articlereaderContentRecylcerview = ViewBindings.findChildViewById(rootView, id);
            if (articlereaderContentRecylcerview == null) {
                break missingId;
            }
            // Reached only when all four views were found; the cast still requires a
            // CoordinatorLayout root.
            return new ArticlereaderDrawerContentBinding((CoordinatorLayout) rootView, articlereaderContentAppbarlayout,
                    articlereaderContentChipall, articlereaderContentChipgroup, articlereaderContentRecylcerview);
        }
        // Example: if only the recycler view is missing, the first three checks pass, id ends as
        // articlereader_content_recylcerview, and the message ends with
        // id/articlereader_content_recylcerview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
