/*
 * Turns the bookmark row layout into typed view references: inflate builds the view tree and
 * passes its root to bind. Bind looks up each of the seven required children by id and hands them
 * to the private constructor, together with the root cast to FrameLayout. The first child not
 * found ends the lookup, and bind throws a NullPointerException naming that id's resource name, so
 * a binding that is returned always holds every child.
 */
package hl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/item_bookmark_new.xml, a row of the bookmark list. */
public final class FragmentZalnoLorBookmarkRowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView flag;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView issue;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private FragmentZalnoLorBookmarkRowBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
            @NonNull TextView date, @NonNull ImageView flag, @NonNull ImageView icon, @NonNull TextView issue,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.card = card;
        this.date = date;
        this.flag = flag;
        this.icon = icon;
        this.issue = issue;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentZalnoLorBookmarkRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the row gets no layout params from one and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZalnoLorBookmarkRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and adding the view afterwards keeps root as the layout's own root
        // view, which bind casts to FrameLayout; with true, inflate would return the parent
        // instead. The parent still supplies the row's layout params.
        View root = inflater.inflate(R.layout.item_bookmark_new, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZalnoLorBookmarkRowBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup breaks out of this block id still holds
        // the id that was not found; if date is missing, for example, the message below names
        // R.id.date.
        missingId: {
            id = R.id.card;
            // findChildViewById searches the views below rootView, so the root itself never
            // matches.
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.flag;
            ImageView flag = ViewBindings.findChildViewById(rootView, id);
            if (flag == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.issue;
            TextView issue = ViewBindings.findChildViewById(rootView, id);
            if (issue == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // A root other than FrameLayout fails this cast with a ClassCastException.
            return new FragmentZalnoLorBookmarkRowBinding((FrameLayout) rootView, card, date, flag, icon, issue,
                    subtitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
