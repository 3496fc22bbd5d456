/*
 * Checks that a status layout contains its required child views and wraps its root
 * ConstraintLayout. If a view is missing, it reports the first missing view by resource name and
 * returns null. One binder handles the no-connection layout and the other the no-content layout,
 * and both use the same nested lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import errors.ErrorReporter;

import androidx.viewbinding.ViewBindings;

public final class StatusViewBinding {
    public final ConstraintLayout rootView;

    public StatusViewBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    /**
     * Looks up icon, header and text in that order, and i records the id of the first one missing.
     * For example, if the icon is found but the header is absent, i is left as the header id and
     * the text is never looked up.
     */
    public static StatusViewBinding bindNoConnection(View view) {
        int i;
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.iv_noconnection_icon)) != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_noconnection_header)) != null) {
                if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_noconnection_text)) != null) {
                    return new StatusViewBinding(constraintLayout);
                }
                i = R.id.tv_noconnection_text;
            } else {
                i = R.id.tv_noconnection_header;
            }
        } else {
            i = R.id.iv_noconnection_icon;
        }
        // getResourceName turns the id into its full resource name for the report, and the caller
        // receives null, which it must handle.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Same scheme, with a fourth check for the subheader between the header and the text.
     */
    public static StatusViewBinding bindNoContent(View view) {
        int i;
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.iv_nocontent_icon)) != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_nocontent_header)) != null) {
                if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_nocontent_subheader)) != null) {
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_nocontent_text)) != null) {
                        return new StatusViewBinding(constraintLayout);
                    }
                    i = R.id.tv_nocontent_text;
                } else {
                    i = R.id.tv_nocontent_subheader;
                }
            } else {
                i = R.id.tv_nocontent_header;
            }
        } else {
            i = R.id.iv_nocontent_icon;
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
