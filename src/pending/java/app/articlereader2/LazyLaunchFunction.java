package app.articlereader2;

import app.coroutines2.CoroutineLauncher;
import app.dispatch.IoDispatcher;

/**
 * Each invoke launches a fresh LoadArticleCoroutine on the IO dispatcher. Kind 0 passes 0 and any
 * other kind passes 1.
 */
public final class LazyLaunchFunction implements kotlin.jvm.functions.Function0 {
	public final ArticleReaderPresenter block;
	public final String url;
	public final int kind;

	public LazyLaunchFunction(String url, ArticleReaderPresenter block, int kind) {
		this.kind = kind;
		this.url = url;
		this.block = block;
	}

	@Override
	public Object invoke() {
		int kind = this.kind;
		ArticleReaderPresenter block = this.block;
		String url = this.url;

		switch (kind) {
			case 0: {
				return CoroutineLauncher.launch(CoroutineLauncher.scopeOf(IoDispatcher.dispatcher), null, null,
						new LoadArticleCoroutine(url, block, null, 0), 3);
			}
			default: {
				return CoroutineLauncher.launch(CoroutineLauncher.scopeOf(IoDispatcher.dispatcher), null, null,
						new LoadArticleCoroutine(url, block, null, 1), 3);
			}
		}
	}
}
