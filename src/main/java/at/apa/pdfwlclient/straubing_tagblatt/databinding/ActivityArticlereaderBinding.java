/*
 * Binds the article reader layout to typed view references. The inflate methods inflate the layout
 * and pass its root to bind, which looks up each required child by id, wraps the drawer container
 * and toolbar in their own nested bindings, and stores everything in final fields. The instance
 * holds no other state, and the root view itself is exposed both through getRoot and through
 * rootLayout. When any required child is absent, bind throws a NullPointerException that names the
 * resource of the first missing id instead of returning a partly filled binding.
 */
package at.apa.pdfwlclient.straubing_tagblatt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.views.AnimatedProgressBar;
import com.google.android.material.navigation.NavigationView;
import toolbar.ToolbarBinding;

/** View binding of layout/activity_articlereader.xml. */
public final class ActivityArticlereaderBinding implements ViewBinding {
    /**
     * Holds the same DrawerLayout object as rootLayout, because bind passes the cast root view for
     * both.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final FrameLayout articlereaderContent;

    /**
     * Nested binding built by ArticlereaderDrawerContentBinding.bind on the included drawer
     * container view.
     */
    @NonNull
    public final ArticlereaderDrawerContentBinding articlereaderDrawerContainer;

    @NonNull
    public final NavigationView articlereaderNavigationview;

    @NonNull
    public final RecyclerView articlereaderRecyclerview;

    @NonNull
    public final FrameLayout minifiedPlayerContainer;

    @NonNull
    public final AnimatedProgressBar progressBar;

    @NonNull
    public final DrawerLayout rootLayout;

    /**
     * Nested binding built by ToolbarBinding.bind on the included toolbar container view.
     */
    @NonNull
    public final ToolbarBinding toolbarContainer;

    private ActivityArticlereaderBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout articlereaderContent,
            @NonNull ArticlereaderDrawerContentBinding articlereaderDrawerContainer,
            @NonNull NavigationView articlereaderNavigationview, @NonNull RecyclerView articlereaderRecyclerview,
            @NonNull FrameLayout minifiedPlayerContainer, @NonNull AnimatedProgressBar progressBar,
            @NonNull DrawerLayout rootLayout,
            @NonNull ToolbarBinding toolbarContainer) {
        this.rootView = rootView;
        this.articlereaderContent = articlereaderContent;
        this.articlereaderDrawerContainer = articlereaderDrawerContainer;
        this.articlereaderNavigationview = articlereaderNavigationview;
        this.articlereaderRecyclerview = articlereaderRecyclerview;
        this.minifiedPlayerContainer = minifiedPlayerContainer;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attaching, so the inflated root gets no layout parameters from any
     * parent.
     */
    @NonNull
    public static ActivityArticlereaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArticlereaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached and adds the root by hand when asked, so the returned view is
        // the layout's own root rather than the parent; when attachToParent is true, parent must
        // not be null or addView fails.
        View root = inflater.inflate(R.layout.activity_articlereader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArticlereaderBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up at each step, so that after a failed lookup it
        // names the missing view.
        int id;
        // Every break leaves this block, skips construction and reaches the exception below; only
        // a complete lookup returns from inside the block.
        missingId: {
            id = R.id.articlereader_content;
            FrameLayout articlereaderContent = ViewBindings.findChildViewById(rootView, id);
            if (articlereaderContent == null) {
                break missingId;
            }
            id = R.id.articlereader_drawer_container;
            View articlereaderDrawerContainer = ViewBindings.findChildViewById(rootView, id);
            if (articlereaderDrawerContainer == null) {
                break missingId;
            }
            // The nested bind runs as soon as its container is found, so a missing child inside
            // the drawer content throws from there before the later views are checked.
            ArticlereaderDrawerContentBinding binding_articlereaderDrawerContainer =
                    ArticlereaderDrawerContentBinding.bind(articlereaderDrawerContainer);
            id = R.id.articlereader_navigationview;
            NavigationView articlereaderNavigationview = ViewBindings.findChildViewById(rootView, id);
            if (articlereaderNavigationview == null) {
                break missingId;
            }
            id = R.id.articlereader_recyclerview;
            RecyclerView articlereaderRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (articlereaderRecyclerview == null) {
                break missingId;
            }
            id = R.id.minifiedPlayerContainer;
            FrameLayout minifiedPlayerContainer = ViewBindings.findChildViewById(rootView, id);
            if (minifiedPlayerContainer == null) {
                break missingId;
            }
            id = R.id.progressBar;
            AnimatedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The root must be a DrawerLayout; any other root type fails with a
            // ClassCastException, not the missing id message.
            DrawerLayout rootLayout = (DrawerLayout) rootView;
            id = R.id.toolbar_container;
            View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);
            return new ActivityArticlereaderBinding((DrawerLayout) rootView, articlereaderContent,
                    binding_articlereaderDrawerContainer, articlereaderNavigationview, articlereaderRecyclerview,
                    minifiedPlayerContainer, progressBar, rootLayout, binding_toolbarContainer);
        }
        // For example, when the toolbar container is absent, id still holds
        // R.id.toolbar_container, and the message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
