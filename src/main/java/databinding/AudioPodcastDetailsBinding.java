/*
 * Binds the podcast details screen: inflate builds the view tree from activity_audiopodcastdetails
 * and passes its root to bind, which finds the scroll container, the title and info texts and the
 * toolbar include in turn and wraps the include in a ToolbarBinding. If any of them is absent,
 * bind throws a NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import toolbar.ToolbarBinding;

/** View binding of layout/activity_audiopodcastdetails.xml. */
public final class AudioPodcastDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ScrollView audioRoot;

    @NonNull
    public final TextView audioTvInfo;

    @NonNull
    public final TextView audioTvTitle;

    @NonNull
    public final ToolbarBinding toolbarinclude;

    public AudioPodcastDetailsBinding(@NonNull FrameLayout rootView, @NonNull ScrollView audioRoot,
            @NonNull TextView audioTvInfo, @NonNull TextView audioTvTitle, @NonNull ToolbarBinding toolbarinclude) {
        this.rootView = rootView;
        this.audioRoot = audioRoot;
        this.audioTvInfo = audioTvInfo;
        this.audioTvTitle = audioTvTitle;
        this.toolbarinclude = toolbarinclude;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudioPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only supplies layout params; attaching
        // afterwards needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_audiopodcastdetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioPodcastDetailsBinding bind(@NonNull View rootView) {
        // Each lookup sets id before searching and a binding is returned only from the innermost
        // branch, so a failed check falls through to the throw with id still naming the missing
        // view, e.g. audio_tv_title when the title text is absent.
        int id = R.id.audio_root;
        ScrollView audioRoot = ViewBindings.findChildViewById(rootView, id);
        if (audioRoot != null) {
            id = R.id.audio_tv_info;
            TextView audioTvInfo = ViewBindings.findChildViewById(rootView, id);
            if (audioTvInfo != null) {
                id = R.id.audio_tv_title;
                TextView audioTvTitle = ViewBindings.findChildViewById(rootView, id);
                if (audioTvTitle != null) {
                    id = R.id.toolbarinclude;
                    View toolbarinclude = ViewBindings.findChildViewById(rootView, id);
                    if (toolbarinclude != null) {
                        // The root must be a FrameLayout for this cast; the toolbar include is
                        // bound last, after all three content views were found.
                        return new AudioPodcastDetailsBinding((FrameLayout) rootView, audioRoot, audioTvInfo,
                                audioTvTitle, ToolbarBinding.bind(toolbarinclude));
                    }
                }
            }
        }
        // The name comes from the resources, in the package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
