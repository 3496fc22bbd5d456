/*
 * Keeps the state of DeepLinkHandler.updateWidgetStates across suspension points. Its fields hold
 * the response, fetch result, item list, iterator, and the current and previous items of a loop
 * over them. On resume it stores the value, sets the sign bit of index, and re-enters
 * updateWidgetStates with itself.
 */
package app.main2;

import java.util.Iterator;
import java.util.List;

import app.model2.IssueResponse;
import app.bookmark.Result;

public final class FetchContinuation extends jp.c_2 {
    public int size;
    public int count;
    public int total;
    public Object result;
    public int index;
    public IssueResponse issueResponse;
    public Result fetchResult;
    public List items;
    public Iterator iterator;
    public IssueResponse currentItem;
    public IssueResponse previousItem;
    public int position;
    public final DeepLinkHandler owner;

    public FetchContinuation(DeepLinkHandler deepLinkHandler, jp.c_2 continuation) {
        super(continuation);
        this.owner = deepLinkHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed
        this.index |= Integer.MIN_VALUE;
        // The null argument is enough on re-entry, since the loop state is read back from this
        // continuation.
        return this.owner.updateWidgetStates(null, this);
    }
}
