/*
 * Binds the issue bottom sheet layout, either through inflate and bind or through an empty
 * instance that is filled in later through its public fields and setRoot. bind looks up six ids in
 * order and throws a NullPointerException naming the first one that is missing. Otherwise it
 * stores five children along with the ConstraintLayout root. The top barrier is checked but not
 * kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/**
 * View binding of layout/dialog_bottomsheet_issue.xml, the issue download bottom sheet.
 * IssueBottomSheetFragment fills a new instance field by field after looking the views up itself;
 * {@link #bind(View)} does the same lookups. The barrier is only required to exist.
 */
public final class DialogBottomsheetIssueBinding implements ViewBinding {
    /**
     * Neither final nor initialised, so it is null after the empty constructor until setRoot
     * assigns it.
     */
    private ConstraintLayout rootView;

    /**
     * Public and not final, so the bottom sheet can assign it after the empty constructor; it is
     * null until then, like the other child fields.
     */
    public ImageButton closeButton;

    /** issue_bottomsheet_text: the info text. */
    public TextView textView;

    /** issue_bottomsheet_title: the issue name and date. */
    public TextView titleView;

    public Button positiveButton;

    public RecyclerView recyclerview;

    /**
     * Leaves all fields null; the caller must set them and call setRoot before they or getRoot are
     * read.
     */
    public DialogBottomsheetIssueBinding() {
    }

    /**
     * Private, so outside this class a fully populated instance comes only from bind or inflate.
     */
    private DialogBottomsheetIssueBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton closeButton, @NonNull TextView textView,
            @NonNull TextView titleView, @NonNull Button positiveButton,
            @NonNull RecyclerView recyclerview) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.textView = textView;
        this.titleView = titleView;
        this.positiveButton = positiveButton;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public void setRoot(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static DialogBottomsheetIssueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomsheetIssueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so bind gets the root itself. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_bottomsheet_issue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomsheetIssueBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the missing view.
        missingId: {
            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.issue_bottomsheet_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.issue_bottomsheet_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.positive_button;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }
            id = R.id.top_barrier;
            // Looked up only so a layout without the barrier fails here; it is not passed to the
            // constructor.
            Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
            if (topBarrier == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a ConstraintLayout.
            return new DialogBottomsheetIssueBinding((ConstraintLayout) rootView, closeButton,
                    textView, titleView, positiveButton, recyclerview);
        }
        // Reached only through a break; turns the missing id into its resource name for the
        // message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
