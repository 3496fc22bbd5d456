package app.articlereader2;

import app.coroutines2.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;

/**
 * Each invoke launches a fresh LoadArticleCoroutine on the main dispatcher, as its collectors change
 * the reader's views. Kind 0 passes 0 and any other kind passes 1.
 */
public final class LazyLaunchFunction implements kotlin.jvm.functions.Function0<kotlinx.coroutines.Job> {
	public final ArticleReaderPresenter block;
	public final String url;
	public final int kind;

	public LazyLaunchFunction(String url, ArticleReaderPresenter block, int kind) {
		this.kind = kind;
		this.url = url;
		this.block = block;
	}

	@Override
	public kotlinx.coroutines.Job invoke() {
		int kind = this.kind;
		ArticleReaderPresenter block = this.block;
		String url = this.url;

		switch (kind) {
			case 0: {
				return CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getMain()), null, null,
						(scope, continuation) -> LoadArticleCoroutineKt.loadArticle(url, block, 0, continuation), 3);
			}
			default: {
				return CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getMain()), null, null,
						(scope, continuation) -> LoadArticleCoroutineKt.loadArticle(url, block, 1, continuation), 3);
			}
		}
	}
}
