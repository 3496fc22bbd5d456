/*
 * Binds the issue debug screen from activity_debuginfoscreen. Both inflate overloads build the
 * tree and end in bind. bind looks up 21 views under the root in a fixed order, then finds the
 * toolbar include and wraps it with ToolbarBinding.bind. The binding is built only if all of these
 * are found. The first absent id stops the lookups and is named in the thrown exception. getRoot
 * returns the FrameLayout root the binding was made from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import toolbar.ToolbarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/activity_debuginfoscreen.xml, the debug info screen of an issue. */
public final class ActivityDebugInfoScreenBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the given view to FrameLayout, so the layout root must be
     * one.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView banderoleUrl;

    @NonNull
    public final TextView contentType;

    /**
     * A ScrollView found below the root. It is not the root itself, which is the FrameLayout
     * above.
     */
    @NonNull
    public final ScrollView debugInfoRoot;

    /**
     * A Button, while most of the issue fields around it are text views.
     */
    @NonNull
    public final Button issueAdminActive;

    @NonNull
    public final TextView issueDate;

    @NonNull
    public final TextView issueHeader;

    @NonNull
    public final TextView issueId;

    @NonNull
    public final TextView issueSize;

    @NonNull
    public final TextView issueVisibilityDate;

    /**
     * Holds text; the button that belongs with it is the separate openIssueXml field.
     */
    @NonNull
    public final TextView issueXml;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView logoUrl;

    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final TextView mutation;

    @NonNull
    public final TextView mutationShortcut;

    @NonNull
    public final Button openIssue;

    @NonNull
    public final Button openIssueXml;

    /**
     * The field names use a capital B and T, but bind looks these buttons up by the ids
     * openbanderoleUrl and openthumbnailUrl.
     */
    @NonNull
    public final Button openBanderoleUrl;

    @NonNull
    public final Button openThumbnailUrl;

    /**
     * A LinearLayout container, not a text view like most issue fields.
     */
    @NonNull
    public final LinearLayout subIssues;

    @NonNull
    public final TextView thumbnailUrl;

    /**
     * The binding made by ToolbarBinding.bind from the toolbar include, not the included view
     * itself.
     */
    @NonNull
    public final ToolbarBinding toolbarInclude;

    /**
     * Stores every value without checks; only bind ensures that each one was found in the layout.
     */
    public ActivityDebugInfoScreenBinding(@NonNull FrameLayout rootView, @NonNull TextView banderoleUrl, @NonNull TextView contentType, @NonNull ScrollView debugInfoRoot, @NonNull Button issueAdminActive, @NonNull TextView issueDate, @NonNull TextView issueHeader, @NonNull TextView issueId, @NonNull TextView issueSize, @NonNull TextView issueVisibilityDate, @NonNull TextView issueXml, @NonNull ImageView logo, @NonNull TextView logoUrl, @NonNull LinearLayout mainContent, @NonNull TextView mutation, @NonNull TextView mutationShortcut, @NonNull Button openIssue, @NonNull Button openIssueXml, @NonNull Button openBanderoleUrl, @NonNull Button openThumbnailUrl, @NonNull LinearLayout subIssues, @NonNull TextView thumbnailUrl, @NonNull ToolbarBinding toolbarInclude) {
        this.rootView = rootView;
        this.banderoleUrl = banderoleUrl;
        this.contentType = contentType;
        this.debugInfoRoot = debugInfoRoot;
        this.issueAdminActive = issueAdminActive;
        this.issueDate = issueDate;
        this.issueHeader = issueHeader;
        this.issueId = issueId;
        this.issueSize = issueSize;
        this.issueVisibilityDate = issueVisibilityDate;
        this.issueXml = issueXml;
        this.logo = logo;
        this.logoUrl = logoUrl;
        this.mainContent = mainContent;
        this.mutation = mutation;
        this.mutationShortcut = mutationShortcut;
        this.openIssue = openIssue;
        this.openIssueXml = openIssueXml;
        this.openBanderoleUrl = openBanderoleUrl;
        this.openThumbnailUrl = openThumbnailUrl;
        this.subIssues = subIssues;
        this.thumbnailUrl = thumbnailUrl;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDebugInfoScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugInfoScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the FrameLayout root is returned and, if asked, added to
        // parent by hand. parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_debuginfoscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDebugInfoScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so a break leaves it naming the view that was not
            // found. If logo is absent, for example, the lookups stop there and logoUrl and the
            // views after it are never searched.
            id = R.id.banderoleUrl;
            TextView banderoleUrl = ViewBindings.findChildViewById(rootView, id);
            if (banderoleUrl == null) {
                break missingId;
            }

            id = R.id.contentType;
            TextView contentType = ViewBindings.findChildViewById(rootView, id);
            if (contentType == null) {
                break missingId;
            }

            id = R.id.debug_info_root;
            ScrollView debugInfoRoot = ViewBindings.findChildViewById(rootView, id);
            if (debugInfoRoot == null) {
                break missingId;
            }

            id = R.id.issueAdminActive;
            Button issueAdminActive = ViewBindings.findChildViewById(rootView, id);
            if (issueAdminActive == null) {
                break missingId;
            }

            id = R.id.issueDate;
            TextView issueDate = ViewBindings.findChildViewById(rootView, id);
            if (issueDate == null) {
                break missingId;
            }

            id = R.id.issue_header;
            TextView issueHeader = ViewBindings.findChildViewById(rootView, id);
            if (issueHeader == null) {
                break missingId;
            }

            id = R.id.issueId;
            TextView issueId = ViewBindings.findChildViewById(rootView, id);
            if (issueId == null) {
                break missingId;
            }

            id = R.id.issueSize;
            TextView issueSize = ViewBindings.findChildViewById(rootView, id);
            if (issueSize == null) {
                break missingId;
            }

            id = R.id.issueVisibilityDate;
            TextView issueVisibilityDate = ViewBindings.findChildViewById(rootView, id);
            if (issueVisibilityDate == null) {
                break missingId;
            }

            id = R.id.issueXml;
            TextView issueXml = ViewBindings.findChildViewById(rootView, id);
            if (issueXml == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.logoUrl;
            TextView logoUrl = ViewBindings.findChildViewById(rootView, id);
            if (logoUrl == null) {
                break missingId;
            }

            id = R.id.main_content;
            LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.mutation;
            TextView mutation = ViewBindings.findChildViewById(rootView, id);
            if (mutation == null) {
                break missingId;
            }

            id = R.id.mutationShortcut;
            TextView mutationShortcut = ViewBindings.findChildViewById(rootView, id);
            if (mutationShortcut == null) {
                break missingId;
            }

            id = R.id.openIssue;
            Button openIssue = ViewBindings.findChildViewById(rootView, id);
            if (openIssue == null) {
                break missingId;
            }

            id = R.id.openIssueXml;
            Button openIssueXml = ViewBindings.findChildViewById(rootView, id);
            if (openIssueXml == null) {
                break missingId;
            }

            // These ids must keep the layout's lowercase spelling, which differs from the field
            // names.
            id = R.id.openbanderoleUrl;
            Button openBanderoleUrl = ViewBindings.findChildViewById(rootView, id);
            if (openBanderoleUrl == null) {
                break missingId;
            }

            id = R.id.openthumbnailUrl;
            Button openThumbnailUrl = ViewBindings.findChildViewById(rootView, id);
            if (openThumbnailUrl == null) {
                break missingId;
            }

            id = R.id.subIssues;
            LinearLayout subIssues = ViewBindings.findChildViewById(rootView, id);
            if (subIssues == null) {
                break missingId;
            }

            id = R.id.thumbnailUrl;
            TextView thumbnailUrl = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailUrl == null) {
                break missingId;
            }

            id = R.id.toolbar_include;
            // Found as a plain View, because the field holds the ToolbarBinding made from it next,
            // not the view.
            View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIncludeView == null) {
                break missingId;
            }
            ToolbarBinding toolbarInclude = ToolbarBinding.bind(toolbarIncludeView);

            // Passes all 21 views and the toolbar binding in the constructor's parameter order.
            // The cast fails unless the root is a FrameLayout.
            return new ActivityDebugInfoScreenBinding((FrameLayout) rootView, banderoleUrl, contentType, debugInfoRoot, issueAdminActive, issueDate, issueHeader, issueId, issueSize, issueVisibilityDate, issueXml, logo, logoUrl, mainContent, mutation, mutationShortcut, openIssue, openIssueXml, openBanderoleUrl, openThumbnailUrl, subIssues, thumbnailUrl, toolbarInclude);
        }
        // Reached only by a break. getResourceName gives the package:type/entry form, so a missing
        // toolbar include yields a message ending in id/toolbar_include.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
