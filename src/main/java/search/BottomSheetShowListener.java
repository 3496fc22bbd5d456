/*
 * When the filter dialog is shown, this gets the bottom sheet behavior of the sheet's parent. It
 * measures the grandparent's height and the progress container's height and passes both to
 * SearchFilterSheet.applyBottomSheetPadding. On API 35 and later, that call waits in a
 * SheetInsetsListener on the sheet container. Earlier versions apply it at once with zero for both
 * inset arguments.
 */
package search;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.ui.binding.PlayerBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final View sheet;
    public final SearchFilterSheet fragment;

    public BottomSheetShowListener(View view, SearchFilterSheet searchFilterSheet) {
        this.sheet = view;
        this.fragment = searchFilterSheet;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = SearchFilterSheet.DEFAULT_INDEX;
        ViewParent parent = sheet.getParent();
        // getClass() only forces a NullPointerException if the sheet has no parent yet.
        parent.getClass();
        View view = (View) parent;
        BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
        ViewParent parent2 = view.getParent();
        parent2.getClass();
        int height = ((View) parent2).getHeight();
        SearchFilterBinding binding = fragment.binding;
        // The fragment's binding must be set when the dialog shows; a null binding throws here.
        binding.getClass();
        int height2 = ((FrameLayout) binding.progressContainer).getHeight();
        // From API 35 the padding is applied once the window insets are known
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            SheetInsetsListener listener = new SheetInsetsListener(fragment, behavior, height, height2);
            ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        } else {
            fragment.applyBottomSheetPadding(behavior, 0, 0, height, height2);
        }
    }
}
