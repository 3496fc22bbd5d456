/*
 * Continuation for IssueLoader.onInvalidUrl. It holds a URL, a LoadableItem, a subscription
 * Result, an IssueDetailsResponseWrapper and three int counters between suspensions.
 */
package app.download;

import app.bookmark.Result;
import app.errors.LoadableItem;
import app.model2.IssueDetailsResponseWrapper;
import coroutines.ContinuationImpl;

public final class PublicationContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public int position;
    public int label;
    public final IssueLoader repository;
    public Object result;
    public String url;
    public LoadableItem publication;
    public Result subscription;
    public IssueDetailsResponseWrapper pageIndex;

    public PublicationContinuation(IssueLoader loader, ContinuationImpl continuation) {
        super(continuation);
        this.repository = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit without clearing the rest, so label 4 becomes -2147483644.
        this.label |= Integer.MIN_VALUE;
        // Both ordinary arguments are null on re-entry; only this object's fields are passed back.
        return this.repository.onInvalidUrl(null, null, this);
    }
}
