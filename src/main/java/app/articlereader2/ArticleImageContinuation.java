/*
 * Keeps the suspended state of ArticleReaderPresenter.setBookmarked2 between resumptions.
 * invokeSuspend stores the resumed value, sets the top bit of state and calls setBookmarked2 again
 * with null and this continuation.
 */
package app.articlereader2;

import app.issue2.NewsItem;

public final class ArticleImageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public NewsItem article;
	public Object result;
	public int state;
	public final ArticleReaderPresenter function;

	public ArticleImageContinuation(ArticleReaderPresenter presenter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
		super(continuation);
		this.function = presenter;
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		state |= 0x80000000;
		return function.setBookmarked2(null, this);
	}
}
