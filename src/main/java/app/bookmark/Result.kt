package app.bookmark

/**
 * Outcome of a data call: either a [SuccessResult] holding the data or an [ErrorResult] holding
 * the exception that ended the call.
 */
sealed class Result<out R>
