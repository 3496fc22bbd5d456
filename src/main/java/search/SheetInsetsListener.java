package search;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Applies the search filter sheet's bottom padding once the window insets are known (API 35 and
 * later): passes the bottom and top inset of the system bars, IME and display cutout, then the
 * two heights measured when the sheet showed, and returns the insets unchanged.
 */
public final class SheetInsetsListener implements OnApplyWindowInsetsListener {
    public final SearchFilterSheet fragment;
    public final BottomSheetBehavior behavior;
    public final int containerHeight;
    public final int progressHeight;

    public SheetInsetsListener(SearchFilterSheet fragment, BottomSheetBehavior behavior, int containerHeight, int progressHeight) {
        this.fragment = fragment;
        this.behavior = behavior;
        this.containerHeight = containerHeight;
        this.progressHeight = progressHeight;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets values = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.displayCutout());
        fragment.applyBottomSheetPadding(behavior, values.bottom, values.top, containerHeight, progressHeight);
        return windowInsets;
    }
}
