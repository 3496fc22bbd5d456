/*
 * Continuation for IssueParser.parseItem, holding a SubIssue, a LoadableItem, an issue id and
 * three int counters between suspensions.
 */
package app.download;

import app.errors.LoadableItem;
import app.issue2.SubIssue;
import java.io.IOException;
import coroutines.ContinuationImpl;
import org.xmlpull.v1.XmlPullParserException;

public final class IssueContinuation extends ContinuationImpl {
    public int count;
    public SubIssue index;
    public String issueId;
    public int label;
    public int offset;
    public int position;
    public LoadableItem publication;
    public final IssueParser repository;
    public Object result;

    public IssueContinuation(IssueParser parser, ContinuationImpl continuation) {
        super(continuation);
        this.repository = parser;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException, XmlPullParserException {
        this.result = obj;
        // Keeps the low bits of label and sets the sign bit, so label 3 becomes Integer.MIN_VALUE
        // + 3.
        this.label |= Integer.MIN_VALUE;
        // Both ordinary arguments are null; only this object's fields are passed back.
        return this.repository.parseItem(null, null, this);
    }
}
