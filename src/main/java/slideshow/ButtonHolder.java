/*
 * Feeds a RecyclerView of zoomable slideshow images read from an issue's folder.
 * onCreateViewHolder inflates an item, finds its TouchImageView, wraps it with the root in a
 * Holder and a SlideshowImageViewHolder, and attaches an ImagePagerTouchListener; onBindViewHolder
 * then resolves the image file for the position, decodes it into that view and records a weak
 * reference to the view in viewHolderRefs. Tapping a shown image calls imageLoader.
 */
package slideshow;


import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;


import com.ortiz.touchview.TouchImageView;

import errors.ErrorReporter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import logging.AppLog;

import app.util3.FileHelper;

import media.SlideshowImage;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import text.Messages;

import androidx.viewbinding.ViewBindings;

public final class ButtonHolder extends androidx.recyclerview.widget.RecyclerView.Adapter {

    public final ArrayList<SlideshowImage> slideshowImages;

    public final FileHelper issue;

    public final String issueDate;

    public final String slideshowFolder;
    public final Function0<Unit> imageLoader;
    /**
     * Bound image views by adapter position; binding a position again replaces its entry, and weak
     * references let the views be collected while their cleared entries remain.
     */
    public final LinkedHashMap<Integer, WeakReference<TouchImageView>> viewHolderRefs;

    public ButtonHolder(ArrayList<SlideshowImage> slideshowImages, FileHelper issue, String issueDate, String slideshowFolder, Function0<Unit> imageLoader) {
        this.slideshowImages = slideshowImages;
        this.issue = issue;
        this.issueDate = issueDate;
        this.slideshowFolder = slideshowFolder;
        this.imageLoader = imageLoader;
        this.viewHolderRefs = new LinkedHashMap<>();
    }

    @Override
    public final int getItemCount() {
        return this.slideshowImages.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        SlideshowImageViewHolder slideshowImageViewHolder = (SlideshowImageViewHolder) viewHolder;
        // The holder's adapter is the one passed in onCreateViewHolder, so this reads the same
        // list and paths as this adapter.
        ButtonHolder buttonHolder = slideshowImageViewHolder.adapter;
        SlideshowImage slideshowImage = (SlideshowImage) buttonHolder.slideshowImages.get(position);
        // Path is issue directory, slideshow folder, then file name: folder slides and file a.jpg
        // give <issue dir>/slides/a.jpg.
        File file = new File(buttonHolder.issue.getIssueDirectory(buttonHolder.issueDate).toString() + File.separator + buttonHolder.slideshowFolder + File.separator + slideshowImage.fileName);
        AppLog.logger.debug(Messages.concat("Slideshow bindViews -> slideshowImageFile: ", file.getAbsolutePath()));
        // A missing file leaves the view untouched and records no reference.
        if (file.exists()) {
            TouchImageView touchImageView = (TouchImageView) slideshowImageViewHolder.binding.secondary;
            buttonHolder.viewHolderRefs.put(Integer.valueOf(position), new WeakReference<>(touchImageView));
            touchImageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            touchImageView.setOnClickListener(view -> buttonHolder.imageLoader.invoke());
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = Messages.inflate(viewGroup, R.layout.item_slideshowimage, viewGroup, false);
        int viewId = R.id.slideshow_image;
        TouchImageView touchImageView = (TouchImageView) ViewBindings.findChildViewById(view, viewId);
        // Without the slideshow_image child the error is reported and null is returned instead of
        // a holder.
        if (touchImageView != null) {
            Holder holder = new Holder((RelativeLayout) view, touchImageView);
            SlideshowImageViewHolder slideshowImageViewHolder = new SlideshowImageViewHolder(this, holder);
            touchImageView.setOnTouchListener(new ImagePagerTouchListener(holder, viewGroup));
            return slideshowImageViewHolder;
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        return null;
    }
}
