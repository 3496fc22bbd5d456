/*
 * Carries resumption state for DeleteIssuesWorker.doWork: invokeSuspend stores the resumed value
 * and passes this object back to doWork. The iterator, list, id and both counters are not read or
 * written here.
 */
package app.datamanager;

import at.apa.pdfwlclient.data.workmanager.DeleteIssuesWorker;

import java.util.Iterator;
import java.util.List;

public final class DeleteIssuesContinuation extends jp.c_2 {

    public String currentId;
    public Iterator iterator;
    public List items;
    public int index;
    public int count;
    public final DeleteIssuesWorker worker;
    public Object result;
    public int label;

    public DeleteIssuesContinuation(DeleteIssuesWorker deleteIssuesWorker, jp.c_2 continuation) {
        super(continuation);
        this.worker = deleteIssuesWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE never changes the low bits and is idempotent: 0x80000002 stays
        // 0x80000002 on a repeated call.
        this.label = Integer.MIN_VALUE | this.label;
        return this.worker.doWork(this);
    }
}
