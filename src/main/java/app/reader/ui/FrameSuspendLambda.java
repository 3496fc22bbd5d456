/*
 * Runs one of five small coroutine bodies chosen by kind. Kinds 0, 1 and 3 post
 * ReaderEvent.INSTANCE on EventBus, kind 2 returns the Choreographer of the current thread, and
 * any other kind only checks the result. create ignores its first argument and copies kind into a
 * new two-argument lambda, so invoke runs the same body on a fresh instance.
 */
package app.reader.ui;

import android.view.Choreographer;

import app.event.EventBus;
import app.event.ReaderEvent;
import app.model2.BookmarkList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FrameSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction and copied by create; any value above 3 behaves as 4.
     */
    public final /* synthetic */ int kind;

    public /* synthetic */ FrameSuspendLambda(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.kind = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kinds 0, 1 and 3 cast the first argument to BookmarkList, but the body never
                // reads it. The body's result is dropped and Unit is returned.
                FrameSuspendLambda create = (FrameSuspendLambda) create((BookmarkList) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                create.invokeSuspend(unit);
                return unit;
            case 1:
                FrameSuspendLambda create2 = (FrameSuspendLambda) create((BookmarkList) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                create2.invokeSuspend(unit2);
                return unit2;
            case 2:
                // Only kind 2 returns the body's value, the Choreographer, and it expects a
                // CoroutineScope.
                return ((FrameSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                FrameSuspendLambda create3 = (FrameSuspendLambda) create((BookmarkList) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                create3.invokeSuspend(unit3);
                return unit3;
            default:
                // Other kinds accept any first argument without a cast.
                FrameSuspendLambda create4 = (FrameSuspendLambda) create(obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                create4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new FrameSuspendLambda(2, continuation, 0);
            case 1:
                return new FrameSuspendLambda(2, continuation, 1);
            case 2:
                return new FrameSuspendLambda(2, continuation, 2);
            case 3:
                return new FrameSuspendLambda(2, continuation, 3);
            default:
                return new FrameSuspendLambda(2, continuation, 4);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        ReaderEvent readerEvent = ReaderEvent.INSTANCE;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Rethrows a failure carried by the resumed result before any event is posted.
                ResultKt.throwOnFailure(obj);
                EventBus.post(readerEvent);
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                EventBus.post(readerEvent);
                return unit;
            case 2:
                ResultKt.throwOnFailure(obj);
                return Choreographer.getInstance();
            case 3:
                ResultKt.throwOnFailure(obj);
                EventBus.post(readerEvent);
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                return unit;
        }
    }
}
