/*
 * Pushes a bookmark list into the current BookmarksFragment's adapter, redraws it and updates the
 * empty view, then ends one progress indicator. When flag is true it hides the refresh indicator;
 * otherwise it hides the loading indicator. create copies owner, items and flag, so each invoke
 * works on a fresh lambda.
 */
package app.reader.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateListSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean flag;
    public final BookmarksRepository owner;
    public final List items;

    public UpdateListSuspendLambda(BookmarksRepository bookmarksRepository, List list, boolean z, Continuation continuation) {
        super(2, continuation);
        this.owner = bookmarksRepository;
        this.items = list;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateListSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        BookmarksRepository bookmarksRepository = this.owner;
        List list = this.items;
        boolean z = this.flag;
        return new UpdateListSuspendLambda(bookmarksRepository, list, z, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed result before the view is touched.
        ResultKt.throwOnFailure(obj);
        BookmarksFragment bookmarksFragment = (BookmarksFragment) this.owner.getView();
        if (bookmarksFragment != null) {
            List list = this.items;
            // Copies items into a new ArrayList, so later changes to the caller's list do not
            // reach the adapter.
            bookmarksFragment.getBookmarksAdapter().items = new ArrayList(list);
            bookmarksFragment.getBookmarksAdapter().notifyDataSetChanged();
            bookmarksFragment.updateEmptyView();
        }
        // The view is fetched again for each step. When it is gone, the list update is skipped and
        // the body returns null rather than Unit.
        if (this.flag) {
            BookmarksFragment bookmarksFragment2 = (BookmarksFragment) this.owner.getView();
            if (bookmarksFragment2 == null) {
                return null;
            }
            bookmarksFragment2.hideRefresh();
            return Unit.INSTANCE;
        }
        BookmarksFragment bookmarksFragment3 = (BookmarksFragment) this.owner.getView();
        if (bookmarksFragment3 == null) {
            return null;
        }
        bookmarksFragment3.hideLoading();
        return Unit.INSTANCE;
    }
}
