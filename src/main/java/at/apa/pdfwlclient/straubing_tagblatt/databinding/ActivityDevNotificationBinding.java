/*
 * Wraps the dev notification screen's views in typed references. inflate builds the views from the
 * activity_dev_notification layout and passes the root to bind. bind looks up ten buttons and the
 * included toolbar in a fixed order inside one labeled block, then hands them to the constructor.
 * The first view it cannot find ends the block, and that view's id is turned into a resource name
 * for a NullPointerException message. After binding, the object only holds references, so callers
 * read the public fields directly.
 */
package at.apa.pdfwlclient.straubing_tagblatt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import toolbar.ToolbarBinding;

/** View binding of layout/activity_dev_notification.xml, the push test screen. */
public final class ActivityDevNotificationBinding implements ViewBinding {
    /**
     * Root of the bound tree, exposed through getRoot; bind casts the view it receives to
     * ConstraintLayout, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each button field is set once and is not null when it comes from bind, because bind throws
     * before construction if any lookup fails.
     */
    @NonNull
    public final Button btnIssuebgnotification;

    @NonNull
    public final Button btnIssuebgnotification2;

    @NonNull
    public final Button btnIssuebgnotification3;

    @NonNull
    public final Button btnIssuenotification;

    @NonNull
    public final Button btnIssuenotification2;

    @NonNull
    public final Button btnLivecontentnotification;

    @NonNull
    public final Button btnNewsNotification;

    @NonNull
    public final Button btnTextnotification;

    @NonNull
    public final Button btnTextnotification2;

    @NonNull
    public final Button btnWeblink;

    /**
     * Not a View but the nested binding of the included toolbar, built from the view found under
     * toolbar_include.
     */
    @NonNull
    public final ToolbarBinding toolbarInclude;

    /**
     * Stores its arguments without checking them, so a caller constructing one directly skips the
     * lookups and checks that bind makes.
     */
    public ActivityDevNotificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnIssuebgnotification, @NonNull Button btnIssuebgnotification2,
            @NonNull Button btnIssuebgnotification3, @NonNull Button btnIssuenotification,
            @NonNull Button btnIssuenotification2, @NonNull Button btnLivecontentnotification,
            @NonNull Button btnNewsNotification, @NonNull Button btnTextnotification,
            @NonNull Button btnTextnotification2, @NonNull Button btnWeblink,
            @NonNull ToolbarBinding toolbarInclude) {
        this.rootView = rootView;
        this.btnIssuebgnotification = btnIssuebgnotification;
        this.btnIssuebgnotification2 = btnIssuebgnotification2;
        this.btnIssuebgnotification3 = btnIssuebgnotification3;
        this.btnIssuenotification = btnIssuenotification;
        this.btnIssuenotification2 = btnIssuenotification2;
        this.btnLivecontentnotification = btnLivecontentnotification;
        this.btnNewsNotification = btnNewsNotification;
        this.btnTextnotification = btnTextnotification;
        this.btnTextnotification2 = btnTextnotification2;
        this.btnWeblink = btnWeblink;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that bind received, which is the top of the inflated layout.
        return rootView;
    }

    @NonNull
    public static ActivityDevNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDevNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets LayoutInflater build layout params
        // suited to that parent, while the adding is left to the next step.
        View root = inflater.inflate(R.layout.activity_dev_notification, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws; the root
            // is added as the parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id below is required; the lookups run in declaration order, and only the first absent
     * one is reported.
     */
    @NonNull
    public static ActivityDevNotificationBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so on a break it still holds the id that failed,
        // and the code after the block reads it.
        missingId: {
            id = R.id.btn_issuebgnotification;
            Button btnIssuebgnotification = ViewBindings.findChildViewById(rootView, id);
            if (btnIssuebgnotification == null) break missingId;
            id = R.id.btn_issuebgnotification2;
            Button btnIssuebgnotification2 = ViewBindings.findChildViewById(rootView, id);
            if (btnIssuebgnotification2 == null) break missingId;
            id = R.id.btn_issuebgnotification3;
            Button btnIssuebgnotification3 = ViewBindings.findChildViewById(rootView, id);
            if (btnIssuebgnotification3 == null) break missingId;
            id = R.id.btn_issuenotification;
            Button btnIssuenotification = ViewBindings.findChildViewById(rootView, id);
            if (btnIssuenotification == null) break missingId;
            id = R.id.btn_issuenotification2;
            Button btnIssuenotification2 = ViewBindings.findChildViewById(rootView, id);
            if (btnIssuenotification2 == null) break missingId;
            id = R.id.btn_livecontentnotification;
            Button btnLivecontentnotification = ViewBindings.findChildViewById(rootView, id);
            if (btnLivecontentnotification == null) break missingId;
            id = R.id.btn_news_notification;
            Button btnNewsNotification = ViewBindings.findChildViewById(rootView, id);
            if (btnNewsNotification == null) break missingId;
            id = R.id.btn_textnotification;
            Button btnTextnotification = ViewBindings.findChildViewById(rootView, id);
            if (btnTextnotification == null) break missingId;
            id = R.id.btn_textnotification2;
            Button btnTextnotification2 = ViewBindings.findChildViewById(rootView, id);
            if (btnTextnotification2 == null) break missingId;
            id = R.id.btn_weblink;
            Button btnWeblink = ViewBindings.findChildViewById(rootView, id);
            if (btnWeblink == null) break missingId;
            id = R.id.toolbar_include;
            // The toolbar is fetched as a plain View because its binding, not the view, is what
            // gets stored.
            View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIncludeView == null) break missingId;
            ToolbarBinding toolbarInclude = ToolbarBinding.bind(toolbarIncludeView);
            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all children were found.
            return new ActivityDevNotificationBinding((ConstraintLayout) rootView,
                    btnIssuebgnotification, btnIssuebgnotification2, btnIssuebgnotification3,
                    btnIssuenotification, btnIssuenotification2, btnLivecontentnotification,
                    btnNewsNotification, btnTextnotification, btnTextnotification2, btnWeblink,
                    toolbarInclude);
        }
        // Reached only through a break; getResourceName gives the full package:type/entry name of
        // the failing id, for example ending in id/btn_weblink when only that button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required id therefore fails here at bind time, not later when a
        // field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
