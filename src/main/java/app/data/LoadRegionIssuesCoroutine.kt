package app.data

import app.data.dao.SectionPageQuery
import app.issue2.NewsItem
import app.issue2.Section
import androidx.room.util.performSuspending

object LoadRegionIssuesCoroutine {

    /** Loads the news items of a section once, attaches each item's add-ons and stores them on the section. */
    suspend fun load(arg: AppRepository?, process: Section?): Unit {
        val newsItems = performSuspending(
            arg!!.newsItemDao.db, true, false,
            SectionPageQuery(process!!.id, process!!.owningIssueId, 5)
        ) as List<NewsItem>
        for (item in newsItems) {
            // One add-on lookup per news item, called on the DAO directly, not through runQuery.
            item.addOns = arg!!.addOnDao.getAddOnsForNewsItem(item.id, item.owningIssueId, item.ownerId)
        }

        // Set only after every item has its add-ons attached.
        process!!.sectionPages = newsItems
    }
}
