package app.sync;

import app.keys.KeyProvider;
import app.tasks2.AppTaskLambda;

import androidx.work.impl.model.WorkSpec;

public abstract class WorkConstraintsKt {

    public static final String TAG = androidx.work.Logger.tagWithPrefix("WorkConstraintsTracker");

    public static final cq.r1_2 startTracking(KeyProvider keyProvider, WorkSpec workSpec, kotlinx.coroutines.CoroutineDispatcher dispatcher, ConstraintListener constraintListener) {
        // Null arguments throw before anything is launched. Tracking then runs in a new scope on
        // the given dispatcher.
        keyProvider.getClass();
        dispatcher.getClass();
        constraintListener.getClass();
        return kotlinx.coroutines.BuildersKt.launch$default(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(dispatcher), null, null, new AppTaskLambda(keyProvider, workSpec, constraintListener, null, 9), 3);
    }
}
