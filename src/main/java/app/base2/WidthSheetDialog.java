/*
 * Bottom sheet dialog that, once created, resizes its window to a width taken from the
 * bottom_sheet_width dimension and to full height.
 */
package app.base2;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class WidthSheetDialog extends BottomSheetDialog {

    public WidthSheetDialog(Context _Context, int theme) {
        super(_Context, theme);
    }

    @Override
    public void onCreate(Bundle _SavedInstance) {
        super.onCreate(_SavedInstance);
        timber.log.Timber.Forest.i("## onCreate " + WidthSheetDialog.class.getSimpleName());
        int _Width = getContext().getResources().getDimensionPixelSize(R.dimen.bottom_sheet_width);
        Window window = getWindow();
        // Before a window exists, nothing is resized.
        if (window != null) {
            // A width of 0 or less falls back to MATCH_PARENT, giving a full-width sheet. A width
            // of 600 px gives a 600 px wide sheet.
            window.setLayout(_Width <= 0 ? WindowManager.LayoutParams.MATCH_PARENT : _Width, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

}
