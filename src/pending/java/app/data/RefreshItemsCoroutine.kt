package app.data

import app.database.withDbTransaction
import app.issue2.Section

suspend fun AppRepository.mRefreshItemsCoroutine(section : Section){
    // Reading the owning issue's issues and saving the section run inside one transaction, so they
    // commit together.
    withDbTransaction(database) {
        // read the issues of the owning issue and save them with the section
        val newList=
            historyDao.run{
                getIssues(section.owningIssueId)
            }
        dataManagerForeground { saveSection(section, newList) }
    }
}
