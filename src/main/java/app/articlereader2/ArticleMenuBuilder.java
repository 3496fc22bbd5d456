/*
 * Builds rows for the article reader's popup menu and holds the objects that those rows' click
 * handlers reach through this builder. addMenuItem inflates one row layout, fills its label and
 * icon from resource ids, and attaches a click listener carrying this builder and a tool type. It
 * then appends the row to the caller's container, so rows appear in the order of the calls.
 */
package app.articlereader2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import menu.PopupMenuListener;
import app.issues2.AssetsHelper;
import app.util3.AppUiHelper;

public final class ArticleMenuBuilder {

    public final Context context;
    public final AssetsHelper callbacks;

    public PopupWindow popupWindow;
    /**
     * Stays null until setListener is called, so getListener returns null before then.
     */
    public PopupMenuListener menuController;
    public TextView fontSizeView;

    public ArticleMenuBuilder(Context context, AppUiHelper appUiHelper, AssetsHelper callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /** The reader's menu listener; the rows run their tools through it (same as menuController). */
    public final PopupMenuListener getListener() {
        return menuController;
    }

    public final void setListener(PopupMenuListener listener) {
        this.menuController = listener;
    }

    /** The edition's build-time switches, which decide the menu's entries. */
    public final AssetsHelper getClientConfig() {
        return callbacks;
    }

    public final void addMenuItem(LayoutInflater inflater, LinearLayout container, int labelRes, int iconRes, ArticleToolType type) {
        // attachToRoot is false, so the row is not yet a child; addView below attaches it once,
        // and attaching it a second time would throw.
        View itemView = inflater.inflate(R.layout.articlereader_menu_item_single, container, false);

        TextView titleTextView = itemView.findViewById(R.id.articlereader_menu_title);
        titleTextView.setText(context.getString(labelRes));

        ImageView iconView = itemView.findViewById(R.id.articlereader_menu_icon);
        iconView.setImageResource(iconRes);

        LinearLayout root = itemView.findViewById(R.id.articlereader_menu_root);
        root.setOnClickListener(new ArticleToolClickListener(this, type));

        container.addView(itemView);
    }
}
