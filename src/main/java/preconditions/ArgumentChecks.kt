package preconditions

import com.google.common.base.Strings

/** Argument checks whose messages are built from a template with %s placeholders. */
object ArgumentChecks {

    /** Throws [IllegalArgumentException] with [template] filled with [value] unless [condition] holds. */
    @JvmStatic
    fun check(value: Long, template: String, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(format(template, value))
        }
    }

    /** Fills each %s of [template] with the next of [args]; extra arguments are appended in brackets. */
    @JvmStatic
    fun format(template: String, vararg args: Any?): String = Strings.lenientFormat(template, *args)
}
