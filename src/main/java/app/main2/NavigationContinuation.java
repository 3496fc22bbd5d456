/*
 * Keeps the state of DeepLinkHandler.handleDeepLink across suspension points: the activity, title
 * and SuccessResult live in fields while the call is suspended. When resumed, the result is stored
 * and handleDeepLink is entered again with this object, so it continues from where it stopped.
 */
package app.main2;

import app.bookmark.SuccessResult;

public final class NavigationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public androidx.appcompat.app.AppCompatActivity activity;
    public String title;
    public SuccessResult successResult;
    public Object result;
    public int stateBits;
    public final DeepLinkHandler owner;

    public NavigationContinuation(DeepLinkHandler deepLinkHandler, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = deepLinkHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed
        this.stateBits |= Integer.MIN_VALUE;
        // Both arguments are null because on re-entry the handler reads its state from this
        // continuation.
        return this.owner.handleDeepLink(null, null, this);
    }
}
