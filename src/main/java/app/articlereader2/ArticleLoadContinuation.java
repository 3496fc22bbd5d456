/*
 * Carries the locals of ArticleReaderPresenter.emulateSections across suspensions: iterators,
 * indices, counters, the current SubIssue and NewsItem, and a map stay in its fields while the
 * call is suspended. invokeSuspend records the resumed value, sets the top bit of state, which
 * leaves its lower bits as they were, and re-enters emulateSections with null and itself.
 */
package app.articlereader2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.issue2.NewsItem;
import app.issue2.SubIssue;

public final class ArticleLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public Object result;

	public List items;

	public int flag;

	public int index;

	public Iterator iterator;

	public Iterator outerIterator;

	public Iterator innerIterator;

	public Object pending;

	public SubIssue source;

	public NewsItem article;

	public int total;

	public int innerIndex;

	public int count;

	public Map map;

	public int state;

	public final ArticleReaderPresenter function;

	public Object value;

	public ArticleLoadContinuation(ArticleReaderPresenter function, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
		super(completion);
		this.function = function;
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		state |= 0x80000000;
		return function.emulateSections(null, this);
	}
}
