/*
 * Binds the search screen's layout. Both inflate overloads build the view tree from
 * activity_search and hand its root to bind, so all three entry points end in the same checks.
 * bind looks up every required view by id under the root, in a fixed order. If all are found, it
 * builds the binding from them; otherwise it throws, naming the first id it could not find. The
 * constructor sets each field once, and getRoot returns the root view the binding was made from.
 */
package core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.views.TintedProgressBar;

/**
 * View binding of layout/activity_search.xml. The app bar, the two snack bars and the progress bar
 * are required but kept by BaseActivity itself, so they have no field here.
 */
public final class ActivitySearchBinding implements ViewBinding {
    /**
     * Root of the layout and the value of getRoot. bind casts the view it was given to
     * ConstraintLayout, so the layout root must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Container of the no_content group. Its header and both paragraph texts are bound as separate
     * fields below.
     */
    @NonNull
    public final LinearLayout noContent;

    @NonNull
    public final TextView noContentFirstparagraph;

    @NonNull
    public final TextView noContentHeader;

    @NonNull
    public final TextView noContentSecondparagraph;

    /**
     * Container of the no_result group. Unlike no_content, it has no header field, only two
     * paragraph texts.
     */
    @NonNull
    public final LinearLayout noResult;

    @NonNull
    public final TextView noResultFirstparagraph;

    @NonNull
    public final TextView noResultSecondparagraph;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView resultHeader;

    /**
     * Horizontal scroll view that holds the region chip group; both views are required and bound
     * separately.
     */
    @NonNull
    public final HorizontalScrollView resultRegionchipScrollview;

    @NonNull
    public final ChipGroup resultRegionchipgroup;

    @NonNull
    public final SearchView searchView;

    /**
     * The semantic search button is a LinearLayout, not a Button, so its icon and text are
     * separate fields.
     */
    @NonNull
    public final LinearLayout semanticSearchButton;

    @NonNull
    public final ImageView semanticSearchButtonIcon;

    @NonNull
    public final TextView semanticSearchButtonText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the views exactly as given, with no presence checks; only bind proves that each one
     * came from the layout. The appbar, the two snack bars and the progress bar that bind also
     * requires have no parameter here.
     */
    public ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout noContent, @NonNull TextView noContentFirstparagraph, @NonNull TextView noContentHeader, @NonNull TextView noContentSecondparagraph, @NonNull LinearLayout noResult, @NonNull TextView noResultFirstparagraph, @NonNull TextView noResultSecondparagraph, @NonNull RecyclerView recyclerview, @NonNull TextView resultHeader, @NonNull HorizontalScrollView resultRegionchipScrollview, @NonNull ChipGroup resultRegionchipgroup, @NonNull SearchView searchView, @NonNull LinearLayout semanticSearchButton, @NonNull ImageView semanticSearchButtonIcon, @NonNull TextView semanticSearchButtonText, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.noContent = noContent;
        this.noContentFirstparagraph = noContentFirstparagraph;
        this.noContentHeader = noContentHeader;
        this.noContentSecondparagraph = noContentSecondparagraph;
        this.noResult = noResult;
        this.noResultFirstparagraph = noResultFirstparagraph;
        this.noResultSecondparagraph = noResultSecondparagraph;
        this.recyclerview = recyclerview;
        this.resultHeader = resultHeader;
        this.resultRegionchipScrollview = resultRegionchipScrollview;
        this.resultRegionchipgroup = resultRegionchipgroup;
        this.searchView = searchView;
        this.semanticSearchButton = semanticSearchButton;
        this.semanticSearchButtonIcon = semanticSearchButtonIcon;
        this.semanticSearchButtonText = semanticSearchButtonText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no ViewGroup to build layout params from, so the root's
     * layout_ attributes are not applied until the caller adds the root somewhere.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent; the parent only supplies layout params. When attachToParent is true, parent must
        // be non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the fresh tree, so a layout that lacks any required id fails right after
        // inflation.
        return bind(root);
    }

    /**
     * Each step stores its id before searching. A missing view breaks out of the labeled block
     * with id still naming that view, so the error below reports the first missing one in this
     * order. For example, if both appbar and toolbar are absent, the message names appbar, because
     * appbar is checked first.
     */
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appbar;
            // findChildViewById is generic, so a found view whose type differs from the local
            // variable fails with a ClassCastException at this assignment, not with the missing-id
            // error.
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            // The maintenance snack, like the no-internet snack and the progress bar, must exist
            // for bind to succeed, although no field keeps it.
            id = R.id.maintenance_snack;
            TextView maintenanceSnack = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceSnack == null) {
                break missingId;
            }

            id = R.id.no_content;
            LinearLayout noContent = ViewBindings.findChildViewById(rootView, id);
            if (noContent == null) {
                break missingId;
            }

            id = R.id.no_content_firstparagraph;
            TextView noContentFirstparagraph = ViewBindings.findChildViewById(rootView, id);
            if (noContentFirstparagraph == null) {
                break missingId;
            }

            id = R.id.no_content_header;
            TextView noContentHeader = ViewBindings.findChildViewById(rootView, id);
            if (noContentHeader == null) {
                break missingId;
            }

            id = R.id.no_content_secondparagraph;
            TextView noContentSecondparagraph = ViewBindings.findChildViewById(rootView, id);
            if (noContentSecondparagraph == null) {
                break missingId;
            }

            id = R.id.no_internet_snack;
            TextView noInternetSnack = ViewBindings.findChildViewById(rootView, id);
            if (noInternetSnack == null) {
                break missingId;
            }

            id = R.id.no_result;
            LinearLayout noResult = ViewBindings.findChildViewById(rootView, id);
            if (noResult == null) {
                break missingId;
            }

            id = R.id.no_result_firstparagraph;
            TextView noResultFirstparagraph = ViewBindings.findChildViewById(rootView, id);
            if (noResultFirstparagraph == null) {
                break missingId;
            }

            id = R.id.no_result_secondparagraph;
            TextView noResultSecondparagraph = ViewBindings.findChildViewById(rootView, id);
            if (noResultSecondparagraph == null) {
                break missingId;
            }

            // Looked up as the app's TintedProgressBar type and, like the snack bars, required but
            // not stored.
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

            id = R.id.result_header;
            TextView resultHeader = ViewBindings.findChildViewById(rootView, id);
            if (resultHeader == null) {
                break missingId;
            }

            id = R.id.result_regionchip_scrollview;
            HorizontalScrollView resultRegionchipScrollview = ViewBindings.findChildViewById(rootView, id);
            if (resultRegionchipScrollview == null) {
                break missingId;
            }

            id = R.id.result_regionchipgroup;
            ChipGroup resultRegionchipgroup = ViewBindings.findChildViewById(rootView, id);
            if (resultRegionchipgroup == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.semantic_search_button;
            LinearLayout semanticSearchButton = ViewBindings.findChildViewById(rootView, id);
            if (semanticSearchButton == null) {
                break missingId;
            }

            id = R.id.semantic_search_button_icon;
            ImageView semanticSearchButtonIcon = ViewBindings.findChildViewById(rootView, id);
            if (semanticSearchButtonIcon == null) {
                break missingId;
            }

            id = R.id.semantic_search_button_text;
            TextView semanticSearchButtonText = ViewBindings.findChildViewById(rootView, id);
            if (semanticSearchButtonText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after every lookup found a view. The cast fails if the root is not a
            // ConstraintLayout.
            return new ActivitySearchBinding((ConstraintLayout) rootView, noContent, noContentFirstparagraph, noContentHeader, noContentSecondparagraph, noResult, noResultFirstparagraph, noResultSecondparagraph, recyclerview, resultHeader, resultRegionchipScrollview, resultRegionchipgroup, searchView, semanticSearchButton, semanticSearchButtonIcon, semanticSearchButtonText, toolbar);
        }
        // Reached only by a break. getResourceName returns the package:type/entry form, so a
        // missing toolbar yields a message ending in id/toolbar. A NullPointerException is thrown
        // because a view the fields declare non-null was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
