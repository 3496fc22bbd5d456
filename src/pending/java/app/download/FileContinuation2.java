/*
 * Continuation for IssueParser.parseSection, shaped like the page variant. Resuming records the
 * value and re-enters parseSection.
 */
package app.download;

import java.io.File;
import java.io.FileNotFoundException;
import coroutines.ContinuationImpl;

public final class FileContinuation2 extends ContinuationImpl {
    public String issueId;
    public File file;
    public int label;
    public final IssueParser repository;
    public Object result;
    public String publicationId;

    public FileContinuation2(IssueParser parser, ContinuationImpl continuation) {
        super(continuation);
        this.repository = parser;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws FileNotFoundException {
        this.result = obj;
        // Marks the resume by setting the sign bit and keeping the other bits of label.
        this.label |= Integer.MIN_VALUE;
        // Re-entered with null for every ordinary parameter, and a FileNotFoundException from
        // parseSection passes through.
        return this.repository.parseSection(null, null, null, this);
    }
}
