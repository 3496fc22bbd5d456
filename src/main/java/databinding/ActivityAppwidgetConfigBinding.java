/*
 * Binds the widget's channel-choice screen. Both inflate overloads build activity_appwidget_config
 * and hand its root to bind. bind finds the title, the fresh-install text, the cancel button, the
 * channel list and the loading indicator, in that order. It builds the binding only when all five
 * are found; otherwise it throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/activity_appwidget_config.xml, the channel choice of the news widget. */
public final class ActivityAppwidgetConfigBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView activityTitle;

    @NonNull
    public final TextView appFreshInstallText;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final RecyclerView channelsRv;

    @NonNull
    public final ProgressBar loadingChannels;

    /**
     * Private, so a binding can only come from bind, which has already checked that every view is
     * present.
     */
    private ActivityAppwidgetConfigBinding(@NonNull ConstraintLayout rootView, @NonNull TextView activityTitle,
            @NonNull TextView appFreshInstallText, @NonNull Button btnCancel, @NonNull RecyclerView channelsRv,
            @NonNull ProgressBar loadingChannels) {
        this.rootView = rootView;
        this.activityTitle = activityTitle;
        this.appFreshInstallText = appFreshInstallText;
        this.btnCancel = btnCancel;
        this.channelsRv = channelsRv;
        this.loadingChannels = loadingChannels;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppwidgetConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppwidgetConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root. The parent, if given,
        // only supplies layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_appwidget_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppwidgetConfigBinding bind(@NonNull View rootView) {
        // The first id is set before the labeled block, so id is already valid if the first lookup
        // breaks out.
        int id = R.id.activity_title;
        missingId: {
            TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
            if (activityTitle == null) {
                break missingId;
            }
            id = R.id.app_fresh_install_text;
            TextView appFreshInstallText = ViewBindings.findChildViewById(rootView, id);
            if (appFreshInstallText == null) {
                break missingId;
            }
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.channels_rv;
            RecyclerView channelsRv = ViewBindings.findChildViewById(rootView, id);
            if (channelsRv == null) {
                break missingId;
            }
            id = R.id.loading_channels;
            ProgressBar loadingChannels = ViewBindings.findChildViewById(rootView, id);
            if (loadingChannels == null) {
                break missingId;
            }
            // Reached only when all five lookups succeed. The cast requires the layout root to be
            // a ConstraintLayout.
            return new ActivityAppwidgetConfigBinding((ConstraintLayout) rootView, activityTitle, appFreshInstallText,
                    btnCancel, channelsRv, loadingChannels);
        }
        // id holds the last id tried, which is the missing one. With loading_channels absent, for
        // example, the message ends in id/loading_channels.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
