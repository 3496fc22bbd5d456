package app.data

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The repository helpers the data functions of this package call.

/** Runs [block] on the IO dispatcher, as AppRepository.runOnIo does, and returns its result. */
suspend fun <T> AppRepository.runWithDispatcher(block: suspend () -> T): T =
    withContext(Dispatchers.IO) { block() }

/** The archive row config stored under [key], read off the main thread; null when none is. */
suspend fun AppRepository.getCalvitraDataConfig(key: String?) =
    runWithDispatcher { sessionDao.getCalvitraRowConfigByKey(key) }

/**
 * Runs the DAO calls of [block] against [database]: inside one database transaction when
 * [inTransaction] is set (the writes), else directly (the reads, [isReadOnly]).
 */
suspend fun <R> runInTransaction(
    database: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: suspend () -> R,
): R = if (inTransaction && !isReadOnly) database.withTransaction { block() } else block()
