/*
 * Saved coroutine state for DatePickerBottomSheetFragment.Companion.getMinDateWithArchivePeriod:
 * it holds the owner fragment, the value delivered on resume, the state bits and a date kept
 * across a suspension.
 */
package app.valraro;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FragmentContinuation extends ContinuationImpl {

    public final DatePickerBottomSheetFragment owner;
    public Object result;
    public int stateBits;
    public String date;

    public FragmentContinuation(DatePickerBottomSheetFragment datePickerBottomSheetFragment, ContinuationImpl continuation) {
        super(continuation);
        this.owner = datePickerBottomSheetFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks a resumed call
        this.stateBits |= Integer.MIN_VALUE;
        // Re-enters the suspend function with this object so it continues from the saved state.
        return DatePickerBottomSheetFragment.Companion.getMinDateWithArchivePeriod(owner, null, this);
    }
}
