/*
 * Shows a list of UserGuidancePagerObject pages in a RecyclerView, with one icon, title and text
 * per row. onCreateViewHolder inflates the row layout, checks that its three child views exist,
 * and wraps them in an ItemUserguidanceBinding held by a UserGuidanceViewHolder. onBindViewHolder
 * then reads the page at the row's position and resolves its string and drawable ids onto those
 * views. The list is kept by reference, and its size is the row count.
 */
package app.settings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import java.util.List;

import androidx.viewbinding.ViewBindings;

import errors.ErrorReporter;

import bindings.ItemUserguidanceBinding;

public final class UserGuidanceAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

        @Override
    public final int getItemCount() {
        return items.size();
    }

        @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int i) {
        ItemUserguidanceBinding binding = ((UserGuidanceViewHolder) holder).binding;
        // Each list element must be a UserGuidancePagerObject, or this cast throws a
        // ClassCastException.
        UserGuidancePagerObject item = (UserGuidancePagerObject) items.get(i);
        View root = (ConstraintLayout) binding.root;
        ((TextView) binding.title).setText(root.getContext().getString(item.header));
        ((TextView) binding.text).setText(root.getContext().getString(item.text));
        ((ImageView) binding.icon).setImageResource(item.drawable);
    }

        @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userguidance, parent, false);
        // missingId always names the view about to be looked up, so a failed lookup reports the
        // first absent child; a found icon with no text view, for example, reports
        // userguidance_text.
        int missingId = R.id.userguidance_icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.userguidance_icon);
        if (icon != null) {
            missingId = R.id.userguidance_text;
            TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.userguidance_text);
            if (text != null) {
                missingId = R.id.userguidance_title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.userguidance_title);
                if (title != null) {
                    ItemUserguidanceBinding binding = new ItemUserguidanceBinding((ConstraintLayout) view, icon,
                            text, title, 5);
                    return new UserGuidanceViewHolder(binding);
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    public final List items;
    
    
    public UserGuidanceAdapter(List items) {
        this.items = items;
    }

}
