/*
 * Binds a list of NavigationPage entries into a RecyclerView of page thumbnails for
 * PDFReaderNavigationView. onCreateViewHolder inflates the page item layout and stores its child
 * views in a PageViewHolder, and onBindViewHolder fills them from the page at that position. Two
 * mutable fields are shared by every bind: selectedIndex picks which row gets the selected border
 * and text colour, and pageHeight sets each thumbnail's height, with the width scaled from it for
 * each page. Thumbnails are loaded in the background through Coil's singleton ImageLoader.
 */
package app.navigation2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import at.apa.pdfwlclient.pdfreader.pdfreadernavigation.PDFReaderNavigationView;
import at.apa.pdfwlclient.straubing_tagblatt.R;

import coil3.request.ImageRequest.Builder;
import coil3.request.ImageRequests_androidKt;

import app.navigation3.NavigationPage;


import coil3.ImageLoader;
import coil3.SingletonImageLoader;

import helpers.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PageAdapter extends RecyclerView.Adapter {
    public final List items;
    public final String title;
    public final PDFReaderNavigationView navigationView;
    public final int defaultTextColor;
    public final int selectedTextColor;
    public final Drawable selectedBorder;
    public final Drawable unselectedBorder;
    /**
     * Position drawn with the selected border and colour. Changing this field does not notify the
     * adapter, so rows already on screen keep their old look until they are bound again.
     */
    public int selectedIndex;
    /**
     * Thumbnail height in pixels, shared by every row. It starts at 0, so thumbnails get zero
     * width and height until it is set and the rows are bound again.
     */
    public int pageHeight;

    public PageAdapter(Context context, String title, ArrayList items, PDFReaderNavigationView navigationView) {
        title.getClass();
        items.getClass();

        this.title = title;
        this.items = items;
        this.navigationView = navigationView;
        this.defaultTextColor = context.getColor(R.color.pdf_navigation_issues_text);
        this.selectedTextColor = context.getColor(R.color.pdf_navigation_issues_text_selected);
        this.selectedBorder = context.getDrawable(R.color.pdf_navigation_issues_selected_border);
        this.unselectedBorder = context.getDrawable(R.color.pdf_navigation_issues_unselected_border);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageViewHolder holder2 = (PageViewHolder) holder;
        ConstraintLayout pageImageWrapper = holder2.imageWrapper;
        View thebackground = holder2.divider;
        NavigationPage page = (NavigationPage) this.items.get(position);
        ConstraintLayout pageRoot = holder2.pageRoot;
        pageRoot.setVisibility(View.VISIBLE);
        // Replaces whatever layout params a recycled view carried with wrap-content params on
        // every bind.
        holder2.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A new listener is made on each bind and captures the current position and page, so a
        // recycled view never reports the item it showed before.
        pageRoot.setOnClickListener(new PageItemClickListener(this, position, page));
        TextView numberView = holder2.numberView;
        numberView.setText(page.number);

        // Both branches set the border and the colour because views are recycled; without the else
        // branch, a reused view could keep looking selected.
        if (position == this.selectedIndex) {
            holder2.border.setBackground(this.selectedBorder);
            numberView.setTextColor(this.selectedTextColor);
        } else {
            holder2.border.setBackground(this.unselectedBorder);
            numberView.setTextColor(this.defaultTextColor);
        }

        // The divider closes a subissue, but it is never drawn after the last item in the list,
        // where nothing follows.
        boolean showDivider = page.isLastPageInSubissue && position != this.items.size() - 1;
        if (showDivider) {
            thebackground.setVisibility(View.VISIBLE);
        } else {
            thebackground.setVisibility(View.GONE);
        }

        // Scales the shared height by the page's own factor. For example, pageHeight 300 and
        // thumbnailScaleFactor 0.7 give 210 pixels, and the int cast truncates any fraction.
        int width = (int) (this.pageHeight * page.thumbnailScaleFactor);

        ViewGroup.LayoutParams params = pageImageWrapper.getLayoutParams();
        params.width = width;
        params.height = this.pageHeight;
        pageImageWrapper.setLayoutParams(params);

        ImageView thumbnail = holder2.thumbnail;
        String thumbnailUrl = page.thumbnailUrl;
        // Coil's enqueue returns at once and sets the image on the thumbnail view when it has
        // loaded.
        ImageLoader instance = SingletonImageLoader.get(thumbnail.getContext());
        Builder builder = new Builder(thumbnail.getContext());
        builder.data(thumbnailUrl);
        ImageRequests_androidKt.target(builder, thumbnail);
        instance.enqueue(builder.build());

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each lookup below is null-checked before the cast, so a layout missing any of these ids
        // fails here, when the holder is created, rather than later during binding.
        View view = Messages.inflate(parent, R.layout.ereader_navigation_item_page, parent, false);
        PageViewHolder holder = new PageViewHolder(Objects.requireNonNull(view));

        View rootPage = view.findViewById(R.id.pdf_navigation_page_root);
        rootPage.getClass();
        holder.pageRoot = (ConstraintLayout) rootPage;

        View imageWrapper = view.findViewById(R.id.pdf_navigation_imagewrapper);
        imageWrapper.getClass();
        holder.imageWrapper = (ConstraintLayout) imageWrapper;

        View border = view.findViewById(R.id.pdf_navigation_border);
        border.getClass();
        holder.border = border;

        View number = view.findViewById(R.id.pdf_navigation_number);
        number.getClass();
        holder.numberView = (TextView) number;

        View imageView = view.findViewById(R.id.pdf_navigation_image);
        imageView.getClass();
        holder.thumbnail = (ImageView) imageView;

        View divider = view.findViewById(R.id.pdf_navigation_divider);
        divider.getClass();
        holder.divider = divider;

        return holder;
    }

}
