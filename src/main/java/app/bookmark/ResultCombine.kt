package app.bookmark

/**
 * Combines two results: when both succeeded, a [SuccessResult] of [transform] applied to both
 * values; otherwise an [ErrorResult] with the first error (the first result's before the
 * second's).
 */
fun <A : Any, B : Any, C : Any> combineResults(
    first: Result<A>,
    second: Result<B>,
    transform: (A, B) -> C
): Result<C> = when (first) {
    is ErrorResult -> ErrorResult(first.error)
    is SuccessResult -> when (second) {
        is ErrorResult -> ErrorResult(second.error)
        is SuccessResult -> SuccessResult(transform(first.data, second.data))
    }
}
