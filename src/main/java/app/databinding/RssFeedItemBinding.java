package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/widgetview_rssfeed_item.xml, one article row of the dashboard's RSS widget. */
public final class RssFeedItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /** widget_rssfeed_image: the article's image. */
    @NonNull
    public final ImageView image;

    /** widget_rssfeed_noimage: the box shown in the image's place when there is none. */
    @NonNull
    public final FrameLayout noImage;

    /** widget_rssfeed_text: the article's title. */
    @NonNull
    public final TextView text;

    /**
     * The adapter builds the binding from views it has looked up itself; the last argument is the
     * number of the view kind it asked for, and has no bearing on the binding.
     */
    public RssFeedItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView image, @NonNull FrameLayout noImage,
            @NonNull TextView text, int viewKind) {
        this.root = root;
        this.image = image;
        this.noImage = noImage;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RssFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RssFeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widgetview_rssfeed_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RssFeedItemBinding bind(@NonNull View rootView) {
        int id = R.id.widget_rssfeed_image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.widget_rssfeed_noimage;
            FrameLayout noImage = ViewBindings.findChildViewById(rootView, id);
            if (noImage != null) {
                id = R.id.widget_rssfeed_text;
                TextView text = ViewBindings.findChildViewById(rootView, id);
                if (text != null) {
                    return new RssFeedItemBinding((ConstraintLayout) rootView, image, noImage, text, 0);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
