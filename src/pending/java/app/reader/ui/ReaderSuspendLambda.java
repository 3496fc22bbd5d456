/*
 * Shows or hides the loading indicator of the BookmarksFragment behind owner from a coroutine.
 * Kinds 0, 2 and any value above 2 call showLoading, and kind 1 calls hideLoading. create copies
 * owner and kind into a fresh lambda, and invoke runs its body and returns the body's value. When
 * the owner has no view, the body returns null instead of Unit.
 */
package app.reader.ui;

import app.base2.BaseView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReaderSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Selects the body; any value above 2 behaves as 3, which shows loading like 0 and 2.
     */
    public final /* synthetic */ int kind;
    public final BookmarksRepository owner;

    public /* synthetic */ ReaderSuspendLambda(BookmarksRepository bookmarksRepository, Continuation continuation, int i) {
        // Always a two-argument lambda, matching invoke's scope and continuation arguments.
        super(2, continuation);
        this.kind = i;
        this.owner = bookmarksRepository;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Every kind casts the first argument to CoroutineScope and returns the body's
                // result, Unit or null.
                return ((ReaderSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ReaderSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ReaderSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ReaderSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new ReaderSuspendLambda(this.owner, continuation, 0);
            case 1:
                return new ReaderSuspendLambda(this.owner, continuation, 1);
            case 2:
                return new ReaderSuspendLambda(this.owner, continuation, 2);
            default:
                return new ReaderSuspendLambda(this.owner, continuation, 3);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // Rethrows a failed result before the view is touched.
                ResultKt.throwOnFailure(obj);
                // The cast to BookmarksFragment throws ClassCastException when the view is of
                // another type, while a null view skips the call.
                BaseView baseView = (BookmarksFragment) this.owner.getView();
                if (baseView == null) {
                    return null;
                }
                baseView.showLoading();
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                BookmarksFragment bookmarksFragment = (BookmarksFragment) this.owner.getView();
                if (bookmarksFragment == null) {
                    return null;
                }
                // Only kind 1 hides the indicator.
                bookmarksFragment.hideLoading();
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                BaseView baseView2 = (BookmarksFragment) this.owner.getView();
                if (baseView2 == null) {
                    return null;
                }
                baseView2.showLoading();
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                BookmarksFragment bookmarksFragment2 = (BookmarksFragment) this.owner.getView();
                if (bookmarksFragment2 == null) {
                    return null;
                }
                bookmarksFragment2.showLoading();
                return Unit.INSTANCE;
        }
    }
}
