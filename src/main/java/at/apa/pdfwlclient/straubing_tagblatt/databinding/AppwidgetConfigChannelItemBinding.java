/*
 * Binds one channel row of the widget configuration list. inflate builds the row from the
 * appwidget_config_channel_item layout, and bind checks that both the title text and the selection
 * icon exist before wrapping them. A missing child stops binding with a NullPointerException
 * naming that id.
 */
package at.apa.pdfwlclient.straubing_tagblatt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/appwidget_config_channel_item.xml, one selectable channel row. */
public final class AppwidgetConfigChannelItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView channelTitle;

    @NonNull
    public final ImageView selectedIcon;

    /**
     * Private, so instances come only from bind, which has already checked both views.
     */
    private AppwidgetConfigChannelItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView channelTitle, @NonNull ImageView selectedIcon) {
        this.rootView = rootView;
        this.channelTitle = channelTitle;
        this.selectedIcon = selectedIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppwidgetConfigChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppwidgetConfigChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.appwidget_config_channel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppwidgetConfigChannelItemBinding bind(@NonNull View rootView) {
        int id;
        // The title is looked up before the icon, so if both are absent the error names
        // channel_title.
        missingId: {
            id = R.id.channel_title;
            TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
            if (channelTitle == null) {
                break missingId;
            }
            id = R.id.selected_icon;
            ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }
            // The cast throws ClassCastException unless the row's root is a ConstraintLayout.
            return new AppwidgetConfigChannelItemBinding((ConstraintLayout) rootView, channelTitle, selectedIcon);
        }
        // id still holds the lookup that failed; getResourceName turns it into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
