package app.data

import app.database.withDbTransaction
import app.issue2.Page

suspend fun AppRepository.mRefreshTilesCoroutine(page: Page){
    // Reading the owning issue's issues and saving the page run inside one transaction, so they
    // commit together.
    withDbTransaction(database) {
        // read the issues of the owning issue and save them with the page
        val newList=
            historyDao.run{
                getIssues(page.owningIssueId)
            }
        dataManagerForeground { savePage(page, newList) }
    }
}
