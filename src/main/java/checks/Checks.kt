package checks

/** Argument and state checks: each failing check throws the exception its name says. */
object Checks {

    /** An argument check failed. */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    /** A state check failed for [key]: the message is [prefix] followed by the key. */
    @JvmStatic
    fun fail(key: Any?, prefix: String): Nothing = throw IllegalStateException(prefix + key)

    /** A value that must not be null was null. */
    @JvmStatic
    fun failNull(message: String): Nothing = throw NullPointerException(message)

    /** A count or size that must not be negative was negative. */
    @JvmStatic
    fun failNegative(): Nothing = throw IllegalStateException("Value must not be negative")

    /** Checks that [value] is not negative and returns it. */
    @JvmStatic
    fun checkNonNegative(value: Int, name: String): Int {
        if (value < 0) {
            throw IllegalArgumentException("$name cannot be negative but was: $value")
        }
        return value
    }
}
