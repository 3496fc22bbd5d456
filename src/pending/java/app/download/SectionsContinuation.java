/*
 * Continuation for IssueLoader.resetDataFromDb that holds lists of sections, issues and pages and
 * an iterator across suspensions.
 */
package app.download;

import java.util.Iterator;
import java.util.List;
import coroutines.ContinuationImpl;

public final class SectionsContinuation extends ContinuationImpl {
    /**
     * Keeps its position in a list between suspensions, so a resumed loop continues where it
     * stopped.
     */
    public Iterator iterator;
    public int label;
    public final IssueLoader repository;
    public List sections;
    public List issues;
    public Object result;
    public List pages;

    public SectionsContinuation(IssueLoader loader, ContinuationImpl continuation) {
        super(continuation);
        this.repository = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // resetDataFromDb is static, so the loader is passed to it explicitly along with this
        // continuation.
        return IssueLoader.resetDataFromDb(this.repository, this);
    }
}
