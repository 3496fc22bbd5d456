package app.bookmark

/**
 * Prints as "Error(error=...)" rather than the default data-class format with the type name.
 */
data class ErrorResult<out T>(val error: Exception) : Result<T>() {
    override fun toString(): String = "Error(error=$error)"

    /** Callers read the exception as exception, throwable or result too. */
    val exception: Exception get() = error

    val throwable: Exception get() = error

    val result: Exception get() = error

    val errorData: Exception get() = error

    /** The short names some callers still read the exception under. */
    val e: Exception get() = error

    val t: Exception get() = error
}
