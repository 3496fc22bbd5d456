/*
 * Binds the main screen's layout to typed fields. inflate builds the view tree from activity_main
 * and passes its root to bind. bind looks up every required child by id, wraps the toolbar include
 * in a ToolbarBinding and builds the holder. A missing view stops binding with a
 * NullPointerException that names its id. The public constructor is for callers that already hold
 * the views, and getRoot and getLogoHolder return the stored root and toolbar binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.views.TintedProgressBar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import toolbar.ToolbarBinding;

/** View binding of layout/activity_main.xml, the main screen with its drawer. */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout minifiedPlayerContainer;

    @NonNull
    public final NavigationView navDrawer;

    @NonNull
    public final FragmentContainerView navHostFragmentActivityMain;

    @NonNull
    public final TintedProgressBar progressLoading;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ToolbarBinding toolbarInclude;

    /** MainActivity binds the views itself and hands them in; the progress bar is looked up in rootLayout. */
    public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull BottomNavigationView bottomNavigation,
            @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout minifiedPlayerContainer,
            @NonNull NavigationView navDrawer, @NonNull FragmentContainerView navHostFragmentActivityMain,
            @NonNull FrameLayout rootLayout, @NonNull ToolbarBinding toolbarInclude) {
        // Delegates to the full constructor, searching for the progress bar only under rootLayout,
        // so it is found only when it sits inside that frame; whatever the cast lookup returns
        // goes straight into progressLoading.
        this(rootView, bottomNavigation, drawerLayout, minifiedPlayerContainer, navDrawer, navHostFragmentActivityMain,
                (TintedProgressBar) ViewBindings.findChildViewById(rootLayout, R.id.progress_loading), rootLayout, toolbarInclude);
    }

    /**
     * Only assigns: every field is final and set once here, so a binding never changes the views
     * it refers to.
     */
    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull BottomNavigationView bottomNavigation,
            @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout minifiedPlayerContainer,
            @NonNull NavigationView navDrawer, @NonNull FragmentContainerView navHostFragmentActivityMain,
            @NonNull TintedProgressBar progressLoading, @NonNull FrameLayout rootLayout,
            @NonNull ToolbarBinding toolbarInclude) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.drawerLayout = drawerLayout;
        this.minifiedPlayerContainer = minifiedPlayerContainer;
        this.navDrawer = navDrawer;
        this.navHostFragmentActivityMain = navHostFragmentActivityMain;
        this.progressLoading = progressLoading;
        this.rootLayout = rootLayout;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent, so the root gets no parent layout params and
     * stays detached.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout params; attaching is
        // done by hand below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a failed lookup that breaks out of the labelled block
        // leaves it holding the missing view's id for the error below; the check order decides
        // which id is reported, e.g. with nav_drawer and root_layout both absent, nav_drawer is
        // named.
        int id;
        missingId: {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }
            // The drawer is the root itself, so drawerLayout and getRoot() return the same object;
            // bind needs a root that is a DrawerLayout or this cast throws.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            id = R.id.minifiedPlayerContainer;
            FrameLayout minifiedPlayerContainer = ViewBindings.findChildViewById(rootView, id);
            if (minifiedPlayerContainer == null) {
                break missingId;
            }
            id = R.id.nav_drawer;
            NavigationView navDrawer = ViewBindings.findChildViewById(rootView, id);
            if (navDrawer == null) {
                break missingId;
            }
            id = R.id.nav_host_fragment_activity_main;
            FragmentContainerView navHostFragmentActivityMain = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragmentActivityMain == null) {
                break missingId;
            }
            id = R.id.progress_loading;
            TintedProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }
            id = R.id.root_layout;
            FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.toolbar_include;
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            // The include is found as a plain View and only then bound by ToolbarBinding, whose
            // own checks run after every other view of this layout was found.
            ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);
            return new ActivityMainBinding((DrawerLayout) rootView, bottomNavigation, drawerLayout, minifiedPlayerContainer,
                    navDrawer, navHostFragmentActivityMain, progressLoading, rootLayout, binding_toolbarInclude);
        }
        // getResourceName gives the full package:id/name form of the first id that was not found,
        // e.g. one ending in id/nav_drawer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The toolbar, which holds the logo as its secondary view. */
    @NonNull
    public ToolbarBinding getLogoHolder() {
        // Returns the same object as the toolbarInclude field, not a new binding.
        return toolbarInclude;
    }
}
