package app.bookmark

/**
 * T is bounded by Any, so the wrapped data is never null.
 */
data class SuccessResult<out T : Any>(val data: T) : Result<T>() {
    override fun toString(): String = "Success(data=$data)"

    /** Callers read the wrapped data as value or result too. */
    val value: T get() = data

    val result: T get() = data
}
