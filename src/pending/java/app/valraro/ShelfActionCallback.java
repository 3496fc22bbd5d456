/*
 * One-argument callback for FenlaTroFragment whose kind, set at construction, picks the action.
 * Kind 0 takes a date string, logs it, stores it as filterFrom and launches a SuspendTask. Any
 * other kind takes an Integer and launches a LoadMoreCoroutine with it. Both paths return Unit.
 */
package app.valraro;

import androidx.lifecycle.q0_2;

import app.coroutines2.CoroutineLauncher;
import app.lazy.LoadMoreCoroutine;
import app.logging.AppLog;
import app.sync.SuspendTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShelfActionCallback implements Function1 {

    public final int kind;

    public final FenlaTroFragment fragment;

    public ShelfActionCallback(FenlaTroFragment fenlaTroFragment, int kind) {
        this.kind = kind;
        this.fragment = fenlaTroFragment;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        FenlaTroFragment fenlaTroFragment = this.fragment;
        switch(kind) {
            case 0: {
                // The argument must be a String here; another type throws ClassCastException.
                String date = (String)argument;
                int defaultInt = FenlaTroFragment.DEFAULT_INT;
                AppLog.logger.log(("FenlaTroFragment -> onArchiveDateSet date: " + date));
                fenlaTroFragment.filterFrom = date;
                CoroutineLauncher.launch(q0_2.g(fenlaTroFragment), null, null, new SuspendTask(fenlaTroFragment, date, null, 12), 3);
                return unit;
            }
            default: {
                // Unboxing means a null argument throws NullPointerException.
                int value = (Integer)argument;
                int defaultInt = FenlaTroFragment.DEFAULT_INT;
                CoroutineLauncher.launch(q0_2.g(fenlaTroFragment), null, null, new LoadMoreCoroutine(value, fenlaTroFragment, null), 3);
                return unit;
            }
        }
    }
}
