/*
 * Click handler for the date picker sheet whose behaviour is set by an int code fixed at
 * construction. Code 0 only closes the sheet. Any other code first runs the fragment's
 * onDateSelected callback, when one is set, and then closes the sheet.
 */
package app.valraro;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements View.OnClickListener {

    public final int action;

    public final DatePickerBottomSheetFragment fragment;

    public DialogClickListener(DatePickerBottomSheetFragment datePickerBottomSheetFragment, int action) {
        this.action = action;
        this.fragment = datePickerBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DatePickerBottomSheetFragment datePickerBottomSheetFragment = this.fragment;
        // Only 0 is a plain close; every other value, such as 1 or 7, takes the confirm path
        // below.
        switch (action) {
            case 0:
                int period = DatePickerBottomSheetFragment.DEFAULT_PERIOD;
                datePickerBottomSheetFragment.dismiss();
                break;
            default:
                Function0 function0 = datePickerBottomSheetFragment.onDateSelected;
                if (function0 != null) {
                    function0.invoke();
                }
                datePickerBottomSheetFragment.dismiss();
                break;
        }
    }
}
