/*
 * Holds the suspended state of ArticleReaderPresenter.loadIssue2: a text, an Issue, an index and
 * an iterator persist here. invokeSuspend saves the resumed value, sets the top bit of state and
 * calls loadIssue2 again with itself.
 */
package app.articlereader2;

import java.util.Iterator;

import app.issue2.Issue;

public final class ArticleTextContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public Object result;

	public String text;
	public Issue block;

	public int index;

	public Iterator iterator;

	public int state;
	public final ArticleReaderPresenter function;

	public ArticleTextContinuation(ArticleReaderPresenter function, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
		super(completion);
		this.function = function;
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		state |= 0x80000000;
		return function.loadIssue2(null, this);
	}
}
