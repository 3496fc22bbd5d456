package app.bookmark

/**
 * Prints as "Error(error=...)" rather than the default data-class format with the type name.
 */
data class ErrorResult<out T>(val error: Exception) : Result<T>() {
    override fun toString(): String = "Error(error=$error)"
}
