/*
 * Holds typed references to the views of the authentication debug layout, so the screen does not
 * look them up itself. The static inflate methods inflate the layout and hand its root to bind.
 * bind finds each required child by id in a fixed order and builds the binding, or throws a
 * NullPointerException naming the first id it could not find. The included toolbar is wrapped in
 * its own ToolbarBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import toolbar.ToolbarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/activity_authentication_debug.xml, the developer screen for the OAuth tokens. */
public final class ActivityAuthenticationDebugBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind sets it to the view it was given, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView accessToken;

    @NonNull
    public final Button clearAccessTokenButton;

    @NonNull
    public final Button clearRefreshTokenButton;

    @NonNull
    public final Button expireAccessTokenButton;

    @NonNull
    public final Button invalidateAccessTokenButton;

    @NonNull
    public final Button invalidateRefreshTokenButton;

    @NonNull
    public final TextView expiresIn;

    @NonNull
    public final TextView refreshToken;

    /**
     * Child binding built by ToolbarBinding.bind from the view with id toolbar_include.
     */
    @NonNull
    public final ToolbarBinding toolbarInclude;

    /**
     * The root layout is the ninth parameter here, after the two TextViews, so a caller building
     * the binding by hand must pass the views in exactly this order.
     */
    public ActivityAuthenticationDebugBinding(@NonNull TextView accessToken, @NonNull Button clearAccessTokenButton, @NonNull Button clearRefreshTokenButton, @NonNull Button expireAccessTokenButton, @NonNull Button invalidateAccessTokenButton, @NonNull Button invalidateRefreshTokenButton, @NonNull TextView expiresIn, @NonNull TextView refreshToken, @NonNull ConstraintLayout rootLayout, @NonNull ToolbarBinding toolbarInclude) {
        this.rootView = rootLayout;
        this.accessToken = accessToken;
        this.clearAccessTokenButton = clearAccessTokenButton;
        this.clearRefreshTokenButton = clearRefreshTokenButton;
        this.expireAccessTokenButton = expireAccessTokenButton;
        this.invalidateAccessTokenButton = invalidateAccessTokenButton;
        this.invalidateRefreshTokenButton = invalidateRefreshTokenButton;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthenticationDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater cannot apply the root element's layout_ attributes, and
        // the returned view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthenticationDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added by hand, so the returned view
        // is the inflated root that bind needs, not the parent. When attachToParent is true,
        // parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_authentication_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthenticationDebugBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break out of this labeled block leaves id
        // naming the view that was not found; the order of the steps decides which missing id is
        // reported first.
        missingId: {
            id = R.id.accesstoken;
            TextView accessToken = ViewBindings.findChildViewById(rootView, id);
            if (accessToken == null) {
                break missingId;
            }

            id = R.id.btn_clear_accesstoken;
            Button clearAccessTokenButton = ViewBindings.findChildViewById(rootView, id);
            if (clearAccessTokenButton == null) {
                break missingId;
            }

            id = R.id.btn_clear_refreshtoken;
            Button clearRefreshTokenButton = ViewBindings.findChildViewById(rootView, id);
            if (clearRefreshTokenButton == null) {
                break missingId;
            }

            id = R.id.btn_expire_accesstoken;
            Button expireAccessTokenButton = ViewBindings.findChildViewById(rootView, id);
            if (expireAccessTokenButton == null) {
                break missingId;
            }

            id = R.id.btn_invalidate_accesstoken;
            Button invalidateAccessTokenButton = ViewBindings.findChildViewById(rootView, id);
            if (invalidateAccessTokenButton == null) {
                break missingId;
            }

            id = R.id.btn_invalidate_refreshtoken;
            Button invalidateRefreshTokenButton = ViewBindings.findChildViewById(rootView, id);
            if (invalidateRefreshTokenButton == null) {
                break missingId;
            }

            id = R.id.expiresin;
            TextView expiresIn = ViewBindings.findChildViewById(rootView, id);
            if (expiresIn == null) {
                break missingId;
            }

            id = R.id.refreshtoken;
            TextView refreshToken = ViewBindings.findChildViewById(rootView, id);
            if (refreshToken == null) {
                break missingId;
            }

            id = R.id.toolbar_include;
            View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIncludeView == null) {
                break missingId;
            }
            ToolbarBinding toolbarInclude = ToolbarBinding.bind(toolbarIncludeView);

            // The cast throws ClassCastException if the layout's root element is not a
            // ConstraintLayout.
            return new ActivityAuthenticationDebugBinding(accessToken, clearAccessTokenButton, clearRefreshTokenButton, expireAccessTokenButton, invalidateAccessTokenButton, invalidateRefreshTokenButton, expiresIn, refreshToken, (ConstraintLayout) rootView, toolbarInclude);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
