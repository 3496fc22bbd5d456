package search;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import logging.AppLog;
import logging.Logger2;


public final class SlideCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final SearchFilterSheet fragment;
    public final int minTop;
    public final int maxTop;
    public final int offsetTop;
    public final int offsetBottom;

    public SlideCallback(SearchFilterSheet searchFilterSheet, int i, int i2, int i3, int i4) {
        this.fragment = searchFilterSheet;
        this.minTop = i;
        this.maxTop = i2;
        this.offsetTop = i3;
        this.offsetBottom = i4;
    }

    // Moves the progress container along with the sheet's top edge
    @Override // sheets.SheetCallback
    public final void onSlide(View view, float f) {
        int top2 = view.getTop();
        SearchFilterBinding binding = fragment.binding;
        binding.getClass();
        FrameLayout frameLayout = (FrameLayout) binding.progressContainer;
        int i = this.offsetBottom;
        int i2 = this.offsetTop;
        int i3 = this.minTop;
        int i4 = this.maxTop;
        // Above minTop, y = maxTop - top - offsetTop - offsetBottom; higher up, top is held at
        // minTop. Example: maxTop 2000, offsets 100 and 50, minTop 300. Top 800 gives 1050; top
        // 200 gives 1550.
        frameLayout.setY(top2 >= i3 ? (float) ((i4 - top2) - i2) - (float) i : (float) (i4 - i2) - (float) i - (float) i3);
        Logger2 logger = AppLog.logger;
        SearchFilterBinding binding2 = this.fragment.binding;
        binding2.getClass();
        logger.log("Search -> y: " + ((FrameLayout) binding2.progressContainer).getY() + ", top: " + top2 + ", bottomMargin: " + i + ", topMargin: " + i3);
    }

    /**
     * Places the progress container for the sheet's current position, as a slide to it would;
     * posted once the sheet is laid out. The sheet is the parent of the dialog's root view.
     */
    public final void reapplyBottomPadding() {
        SearchFilterBinding binding = fragment.binding;
        if (binding == null || !(binding.root.getParent() instanceof View)) {
            return;
        }
        onSlide((View) binding.root.getParent(), 0f);
    }

    /**
     * Only sliding moves the container; state changes are ignored.
     */
    @Override // sheets.SheetCallback
    public final void onStateChanged(View view, int i) {
    }
}
