/*
 * Saved coroutine state for FenlaTroPresenter.showArchiveDatePickerGuidance, keeping a
 * ScreenState, the resumed value and the state bits across a suspension.
 */
package app.valraro;

import app.state.ScreenState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public final FenlaTroPresenter owner;
    public Object result;
    public int stateBits;
    public ScreenState state;


    public FetchContinuation(FenlaTroPresenter fenlaTroPresenter,ContinuationImpl continuation){
        super(continuation);
        this.owner=fenlaTroPresenter;
    }


    @Override
    public final Object invokeSuspend(Object object){
        this.result=object;
        // high bit marks a resumed call
        this.stateBits|=0x80000000;
        // Re-enters showArchiveDatePickerGuidance with this continuation so it resumes from the
        // saved state.
        return this.owner.showArchiveDatePickerGuidance(null,this);
    }
}
