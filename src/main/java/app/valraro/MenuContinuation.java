/*
 * Saved coroutine state for FenlaTroPresenter.updateMenuItemVisibility, keeping the menu item and
 * checked flag across a suspension along with the resumed value and state bits.
 */
package app.valraro;

import android.view.MenuItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MenuContinuation extends ContinuationImpl {

    public final FenlaTroPresenter owner;
    public Object result;
    public int stateBits;
    public boolean checked;
    public MenuItem menuItem;

    public MenuContinuation(FenlaTroPresenter fenlaTroPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fenlaTroPresenter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // high bit marks a resumed call
        this.stateBits |= 0x80000000;
        // Passes itself back so updateMenuItemVisibility picks up the saved state.
        return this.owner.updateMenuItemVisibility(null, false, this);
    }
}
