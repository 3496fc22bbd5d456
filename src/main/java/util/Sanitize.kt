package util

/** This text without control characters (such as stray NUL or escape characters from a feed). */
fun String.sanitize(): String = filterNot { it.isISOControl() }
