package app.database

import androidx.room.RoomDatabase
import androidx.room.withTransaction

/**
 * Runs [block] inside one transaction of [database], so its reads and writes commit together (or
 * not at all), and returns its result.
 */
suspend fun <R> withDbTransaction(database: RoomDatabase, block: suspend () -> R): R =
    database.withTransaction { block() }
