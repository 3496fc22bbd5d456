/*
 * Binds the TTS playlist layout, either through inflate and bind or through an empty instance
 * whose public fields and root are assigned afterwards. bind checks eleven ids in order and throws
 * a NullPointerException naming the first one it cannot find. Otherwise it hands the FrameLayout
 * root, six child views and the toolbar's child binding to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.views.TintedProgressBar;
import toolbar.ToolbarBinding;

/**
 * View binding of layout/activity_audiottsplaylist.xml, the TTS playlist screen. The activity fills
 * a new instance field by field after looking the views up itself; {@link #bind(View)} does the same
 * lookups. The app bar, collapsing toolbar, coordinator layout and progress bar are only required to
 * exist and are not kept.
 */
public final class AudioTTSPlaylistBinding implements ViewBinding {
    /**
     * Not final, so it stays null after the empty constructor until setRoot is called; getRoot
     * returns whatever was set last.
     */
    @NonNull
    private FrameLayout rootView;

    /**
     * The public fields are not final, so they can be assigned after the empty constructor; until
     * then each one is null.
     */
    public FrameLayout accessibilityPlayerContainer;

    public RecyclerView audioRecyclerview;

    public LinearLayout audioRoot;

    public TextView tvCurrentDate;

    public TextView tvCurrentMutation;

    public FrameLayout minifiedPlayerContainer;

    public ToolbarBinding toolbarinclude;

    /**
     * Leaves every field null; the caller must assign the fields and call setRoot before any of
     * them, or getRoot, is read.
     */
    public AudioTTSPlaylistBinding() {
    }

    /**
     * Private, so outside this class a fully populated instance comes only from bind or inflate.
     */
    private AudioTTSPlaylistBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout accessibilityPlayerContainer, @NonNull RecyclerView audioRecyclerview,
            @NonNull LinearLayout audioRoot, @NonNull TextView tvCurrentDate,
            @NonNull TextView tvCurrentMutation, @NonNull FrameLayout minifiedPlayerContainer,
            @NonNull ToolbarBinding toolbarinclude) {
        this.rootView = rootView;
        this.accessibilityPlayerContainer = accessibilityPlayerContainer;
        this.audioRecyclerview = audioRecyclerview;
        this.audioRoot = audioRoot;
        this.tvCurrentDate = tvCurrentDate;
        this.tvCurrentMutation = tvCurrentMutation;
        this.minifiedPlayerContainer = minifiedPlayerContainer;
        this.toolbarinclude = toolbarinclude;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Replaces the view that getRoot returns; this is how an instance made by the empty
     * constructor gets its root.
     */
    public void setRoot(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static AudioTTSPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudioTTSPlaylistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so bind receives the root itself. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_audiottsplaylist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioTTSPlaylistBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the view that was missing.
        missingId: {
            id = R.id.accessibilityPlayerContainer;
            FrameLayout accessibilityPlayerContainer = ViewBindings.findChildViewById(rootView, id);
            if (accessibilityPlayerContainer == null) {
                break missingId;
            }
            id = R.id.audio_appbar;
            // The app bar, collapsing layout and coordinator layout are looked up only so a layout
            // without them fails here; none of them is stored.
            AppBarLayout audioAppbar = ViewBindings.findChildViewById(rootView, id);
            if (audioAppbar == null) {
                break missingId;
            }
            id = R.id.audio_collapsing;
            CollapsingToolbarLayout audioCollapsing = ViewBindings.findChildViewById(rootView, id);
            if (audioCollapsing == null) {
                break missingId;
            }
            id = R.id.audio_coordinatorlayout;
            CoordinatorLayout audioCoordinatorlayout = ViewBindings.findChildViewById(rootView, id);
            if (audioCoordinatorlayout == null) {
                break missingId;
            }
            id = R.id.audio_recyclerview;
            RecyclerView audioRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (audioRecyclerview == null) {
                break missingId;
            }
            id = R.id.audio_root;
            LinearLayout audioRoot = ViewBindings.findChildViewById(rootView, id);
            if (audioRoot == null) {
                break missingId;
            }
            id = R.id.audio_tv_current_date;
            TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentDate == null) {
                break missingId;
            }
            id = R.id.audio_tv_current_mutation;
            TextView tvCurrentMutation = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentMutation == null) {
                break missingId;
            }
            id = R.id.minifiedPlayerContainer;
            FrameLayout minifiedPlayerContainer = ViewBindings.findChildViewById(rootView, id);
            if (minifiedPlayerContainer == null) {
                break missingId;
            }
            id = R.id.progress_loading;
            // Required in the same way, but not passed to the constructor.
            TintedProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }
            id = R.id.toolbarinclude;
            View toolbarinclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarinclude == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbarinclude = ToolbarBinding.bind(toolbarinclude);
            // The cast requires the layout's root element to be a FrameLayout.
            return new AudioTTSPlaylistBinding((FrameLayout) rootView, accessibilityPlayerContainer,
                    audioRecyclerview, audioRoot, tvCurrentDate, tvCurrentMutation, minifiedPlayerContainer,
                    binding_toolbarinclude);
        }
        // Reached only through a break; gives the missing id's resource name for the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
