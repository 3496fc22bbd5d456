/*
 * Maps rows of the Issue table to Issue objects through one prepared statement on a connection the
 * caller supplies. The class is a function from connection to list, so it can be passed straight
 * to performSuspending, as LocalIssuesAll does. Column positions are looked up by name once,
 * before the first row, and each step of the statement then builds one Issue. The statement is
 * closed in the finally block, so it is released even when a lookup or a row mapping throws.
 */
package app.data

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.gi.Converters
import app.issue2.Issue
import java.util.Date

/**
 * Room query: every stored issue that is not marked for deletion. The column value of
 * markedForDeletion is still read into each Issue.
 */
class ActiveIssuesQuery : (SQLiteConnection) -> List<Issue> {

    override fun invoke(connection: SQLiteConnection): List<Issue> {
        // Both NULL and 0 count as not marked: of three rows holding NULL, 0 and 1, the first two
        // are returned.
        val sql = "SELECT * FROM Issue WHERE markedForDeletion IS NULL OR markedForDeletion=0"
        val _stmt = connection.prepare(sql)
        try {
            // getColumnIndexOrThrow throws when the result has no column of that name, so a schema
            // without any of these columns fails here, before any row is read.
            val id = getColumnIndexOrThrow(_stmt, "id")
            val bytesOfAllZips = getColumnIndexOrThrow(_stmt, "bytesOfAllZips")
            val isFullyDownloaded = getColumnIndexOrThrow(_stmt, "isFullyDownloaded")
            val isReadable = getColumnIndexOrThrow(_stmt, "isReadable")
            val saveDate = getColumnIndexOrThrow(_stmt, "saveDate")
            val markedForDeletion = getColumnIndexOrThrow(_stmt, "markedForDeletion")
            val _tmpBezugsArt = getColumnIndexOrThrow(_stmt, "bezugsArt")
            val _tmpBanderoleUrl = getColumnIndexOrThrow(_stmt, "banderoleUrl")
            val _tmpStatsId = getColumnIndexOrThrow(_stmt, "statsId")
            val _tmpWidth = getColumnIndexOrThrow(_stmt, "width")
            val _tmpHeight = getColumnIndexOrThrow(_stmt, "height")
            val _tmpNewsItemCount = getColumnIndexOrThrow(_stmt, "newsItemCount")
            val _tmpPageCount = getColumnIndexOrThrow(_stmt, "pageCount")
            val _tmpHasDorlaNor = getColumnIndexOrThrow(_stmt, "hasDorlaNor")
            val _tmpLogoUrl = getColumnIndexOrThrow(_stmt, "logoUrl")
            val _tmpIssueInfo = getColumnIndexOrThrow(_stmt, "issueInfo")
            val _result = ArrayList<Issue>()
            // step() turns false after the last row, so an empty table gives an empty list.
            while (_stmt.step()) {
                val _tmpId = if (_stmt.isNull(id)) null else _stmt.getText(id)
                val _tmpBytesOfAllZips = if (_stmt.isNull(bytesOfAllZips)) null else _stmt.getLong(bytesOfAllZips)
                // A NULL column reads as 0, so it becomes false here rather than null.
                val _tmpIsFullyDownloaded = _stmt.getLong(isFullyDownloaded).toInt() != 0
                val _tmpIsReadable = _stmt.getLong(isReadable).toInt() != 0
                val _tmp = if (_stmt.isNull(saveDate)) null else _stmt.getLong(saveDate)
                // Date(long) takes the stored number as milliseconds since the epoch; a NULL
                // saveDate stays null.
                val _tmpSaveDate = _tmp?.let { Date(it) }
                // The WHERE clause keeps only NULL or 0 here, so this is false for every returned
                // row.
                val _tmpMarkedForDeletion = _stmt.getLong(markedForDeletion).toInt() != 0
                val _tmpBezugsArt_1 = if (_stmt.isNull(_tmpBezugsArt)) null else _stmt.getText(_tmpBezugsArt)
                val _tmpBanderoleUrl_1 = if (_stmt.isNull(_tmpBanderoleUrl)) null else _stmt.getText(_tmpBanderoleUrl)
                val _tmpStatsId_1 = if (_stmt.isNull(_tmpStatsId)) null else _stmt.getText(_tmpStatsId)
                val _tmpWidth_1 = if (_stmt.isNull(_tmpWidth)) null else _stmt.getDouble(_tmpWidth)
                val _tmpHeight_1 = if (_stmt.isNull(_tmpHeight)) null else _stmt.getDouble(_tmpHeight)
                // Integer columns arrive as Long and toInt keeps only the low 32 bits, so a value
                // above Int.MAX_VALUE wraps.
                val _tmpNewsItemCount_1 = if (_stmt.isNull(_tmpNewsItemCount)) null else _stmt.getLong(_tmpNewsItemCount).toInt()
                val _tmpPageCount_1 = if (_stmt.isNull(_tmpPageCount)) null else _stmt.getLong(_tmpPageCount).toInt()
                val _tmp_1 = if (_stmt.isNull(_tmpHasDorlaNor)) null else _stmt.getLong(_tmpHasDorlaNor).toInt()
                // Unlike the flags above, this one stays nullable: NULL gives null, 0 gives false,
                // and any other number, such as 2, gives true.
                val _tmpHasDorlaNor_1 = _tmp_1?.let { it != 0 }
                val _tmpLogoUrl_1 = if (_stmt.isNull(_tmpLogoUrl)) null else _stmt.getText(_tmpLogoUrl)
                val _tmp_2 = if (_stmt.isNull(_tmpIssueInfo)) null else _stmt.getText(_tmpIssueInfo)
                // The raw text goes to Converters.splitList even when the column is NULL.
                val _tmpIssueInfo_1 = Converters.splitList(_tmp_2)
                val _item = Issue(id = _tmpId, bytesOfAllZips = _tmpBytesOfAllZips, isFullyDownloaded = _tmpIsFullyDownloaded, isReadable = _tmpIsReadable, saveDate = _tmpSaveDate, markedForDeletion = _tmpMarkedForDeletion, bezugsArt = _tmpBezugsArt_1, banderoleUrl = _tmpBanderoleUrl_1, statsId = _tmpStatsId_1, width = _tmpWidth_1, height = _tmpHeight_1, newsItemCount = _tmpNewsItemCount_1, pageCount = _tmpPageCount_1, hasDorlaNor = _tmpHasDorlaNor_1, logoUrl = _tmpLogoUrl_1, issueInfo = _tmpIssueInfo_1)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
