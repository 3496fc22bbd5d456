/*
 * Suspends while collecting either the non-null progress states (kind 0) or the event bus (other
 * kinds) into an IssueEventHandler.
 */
package app.articlereader2

import app.event.EventBus
import app.event.ProgressStateHolder
import kotlinx.coroutines.flow.filterNotNull

suspend fun loadArticle(sectionId: String, readerRef: ArticleReaderPresenter, kind: Int) {
    if (kind == 0) {
        ProgressStateHolder.state.filterNotNull().collect(IssueEventHandler(sectionId, readerRef, kind))
    } else {
        EventBus.events.collect(IssueEventHandler(sectionId, readerRef, kind))
    }
}
