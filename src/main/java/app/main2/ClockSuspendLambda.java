/*
 * Runs one of two coroutine bodies over the helper's downloads, chosen by classId: id 0 returns
 * the used disk space as a Long, and any other id returns it as text from AppUtils.formatBytes.
 * invoke builds a fresh instance through create, which carries over the helper and the id, and
 * starts it with Unit.
 */
package app.main2;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.util3.AppUtils;

public final class ClockSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int classId;
    public final MainDrawerHelper helper;

    public ClockSuspendLambda(MainDrawerHelper mainDrawerHelper, Continuation continuation, int i) {
        super(2, continuation);
        this.classId = i;
        this.helper = mainDrawerHelper;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every id other than 0 is rebuilt as 1, so any nonzero id takes the formatted-text
        // branch.
        switch (this.classId) {
            case 0:
                return new ClockSuspendLambda(this.helper, continuation, 0);
            default:
                return new ClockSuspendLambda(this.helper, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // A first argument that is not a CoroutineScope makes the cast throw
                // ClassCastException.
                return ((ClockSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ClockSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.classId) {
            case 0:
                // Rethrows a failed incoming result before the disk space is read.
                ResultKt.throwOnFailure(obj);
                long g = this.helper.getDownloads().getUsedDiskSpace();
                return new Long(g);
            default:
                ResultKt.throwOnFailure(obj);
                return AppUtils.formatBytes(this.helper.getDownloads().getUsedDiskSpace());
        }
    }
}
