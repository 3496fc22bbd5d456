/*
 * Suspension state for PdfEventHandler.loadOfflineIssue: resuming stores the value in query, sets
 * label's sign bit and calls loadOfflineIssue again with null, false and itself. Apart from query
 * and label, the fields are untouched here and are left for loadOfflineIssue to read and write.
 */
package app.pdf2;

import app.bookmark.Result;

import app.issue2.Issue;

import app.model2.AdCampaign;
import app.model2.AdContentInfo;
import app.model2.AdPage;

import java.util.Iterator;
import java.util.List;

public final class PageLoadContinuation extends jp.c_2 {
	public AdPage currentPage;
	public AdCampaign currentCampaign;
	public boolean loading;
	public int position;
	public int size;
	public int pageCount;
	public int startIndex;
	public int pageIndex;
	public int retryCount;
	public int endIndex;
	public int lastIndex;
	public int offset;
	public int itemIndex;
	public Object query;
	public int label;
	public String text;
	public Issue issue;
	public List pending;
	public Result lastResult;
	public AdContentInfo contentInfo;
	public List source;
	public Iterator iterator;
	public final PdfEventHandler owner;

	public PageLoadContinuation(PdfEventHandler pdfEventHandler, jp.c_2 continuation) {
		super(continuation);
		this.owner = pdfEventHandler;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		// The resumed value is kept in query, not in a field called result.
		this.query = object;
		this.label |= Integer.MIN_VALUE;
		return this.owner.loadOfflineIssue(null, false, this);
	}
}
