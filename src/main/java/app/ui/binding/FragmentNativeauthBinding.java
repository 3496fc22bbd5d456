/*
 * Binds the eleven views of fragment_nativeauth to final fields, so a created instance holds every
 * one of them. bind searches below a given root for each ID in a fixed order. It either returns a
 * complete binding or throws, naming the first ID it could not find. The inflate overloads create
 * that root from the layout and pass it to bind. Each view found goes into the private
 * constructor; none is looked up twice and none is dropped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/**
 * View binding of layout/fragment_nativeauth.xml, the native login screen that
 * app.login2.NativeAuthFragment shows.
 */
public final class FragmentNativeauthBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind takes it from its argument, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bodyStyle;

    @NonNull
    public final TextView buttonStyle;

    /**
     * chipStyle, hintStyle, tabStyle and toastStyle are declared with other types than the
     * TextViews around them: FrameLayout, ConstraintLayout, Button and ProgressBar. Changing a
     * view's type in the layout requires changing the field and its matching lookup together.
     */
    @NonNull
    public final FrameLayout chipStyle;

    @NonNull
    public final TextView helperStyle;

    @NonNull
    public final ConstraintLayout hintStyle;

    @NonNull
    public final TextView labelStyle;

    @NonNull
    public final TextView overlineStyle;

    @NonNull
    public final LinearLayout productList;

    @NonNull
    public final TextView subtitleStyle;

    @NonNull
    public final Button tabStyle;

    @NonNull
    public final ProgressBar toastStyle;

    /**
     * Private, with arguments in field order, so only bind builds instances, and bind passes only
     * views its checks found non-null.
     */
    private FragmentNativeauthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bodyStyle,
            @NonNull TextView buttonStyle, @NonNull FrameLayout chipStyle, @NonNull TextView helperStyle,
            @NonNull ConstraintLayout hintStyle, @NonNull TextView labelStyle,
            @NonNull TextView overlineStyle, @NonNull LinearLayout productList,
            @NonNull TextView subtitleStyle, @NonNull Button tabStyle,
            @NonNull ProgressBar toastStyle) {
        this.rootView = rootView;
        this.bodyStyle = bodyStyle;
        this.buttonStyle = buttonStyle;
        this.chipStyle = chipStyle;
        this.helperStyle = helperStyle;
        this.hintStyle = hintStyle;
        this.labelStyle = labelStyle;
        this.overlineStyle = overlineStyle;
        this.productList = productList;
        this.subtitleStyle = subtitleStyle;
        this.tabStyle = tabStyle;
        this.toastStyle = toastStyle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNativeauthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation. The root joins parent through addView,
     * and only when attachToParent is true, in which case parent must not be null.
     */
    @NonNull
    public static FragmentNativeauthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_nativeauth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns only after all eleven lookups succeed. rootView itself is not matched by ID, only
     * views below it, and it must be a ConstraintLayout for the final cast.
     */
    @NonNull
    public static FragmentNativeauthBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Trace for a layout without product_list: the first seven IDs resolve and id becomes
        // R.id.product_list. That lookup returns null, the break skips subtitle_style, tab_style
        // and toast_style, and the exception message carries the resource name of product_list.
        missingId: {
            id = R.id.body_style;
            TextView bodyStyle = ViewBindings.findChildViewById(rootView, id);
            if (bodyStyle == null) {
                break missingId;
            }

            id = R.id.button_style;
            TextView buttonStyle = ViewBindings.findChildViewById(rootView, id);
            if (buttonStyle == null) {
                break missingId;
            }

            id = R.id.chip_style;
            FrameLayout chipStyle = ViewBindings.findChildViewById(rootView, id);
            if (chipStyle == null) {
                break missingId;
            }

            id = R.id.helper_style;
            TextView helperStyle = ViewBindings.findChildViewById(rootView, id);
            if (helperStyle == null) {
                break missingId;
            }

            id = R.id.hint_style;
            ConstraintLayout hintStyle = ViewBindings.findChildViewById(rootView, id);
            if (hintStyle == null) {
                break missingId;
            }

            id = R.id.label_style;
            TextView labelStyle = ViewBindings.findChildViewById(rootView, id);
            if (labelStyle == null) {
                break missingId;
            }

            id = R.id.overline_style;
            TextView overlineStyle = ViewBindings.findChildViewById(rootView, id);
            if (overlineStyle == null) {
                break missingId;
            }

            id = R.id.product_list;
            LinearLayout productList = ViewBindings.findChildViewById(rootView, id);
            if (productList == null) {
                break missingId;
            }

            id = R.id.subtitle_style;
            TextView subtitleStyle = ViewBindings.findChildViewById(rootView, id);
            if (subtitleStyle == null) {
                break missingId;
            }

            id = R.id.tab_style;
            Button tabStyle = ViewBindings.findChildViewById(rootView, id);
            if (tabStyle == null) {
                break missingId;
            }

            id = R.id.toast_style;
            // If the view under this ID is not a ProgressBar, this assignment throws
            // ClassCastException before the null check.
            ProgressBar toastStyle = ViewBindings.findChildViewById(rootView, id);
            if (toastStyle == null) {
                break missingId;
            }

            return new FragmentNativeauthBinding((ConstraintLayout) rootView, bodyStyle, buttonStyle,
                    chipStyle, helperStyle, hintStyle, labelStyle, overlineStyle, productList, subtitleStyle, tabStyle,
                    toastStyle);
        }
        // id still holds the ID whose lookup returned null, since every break happens straight
        // after that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
