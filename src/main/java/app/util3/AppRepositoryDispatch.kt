package app.util3

import app.data.AppRepository
import app.data.SettingsRepository

/**
 * Runs the repository's database [block] on the IO dispatcher and returns its result, as
 * [SettingsRepository.runWithDispatcher] does; the form the feed parsers call on a repository.
 */
suspend fun <T> AppRepository.runWithDispatcher(block: suspend () -> T): T =
    SettingsRepository.runWithDispatcher(block)
