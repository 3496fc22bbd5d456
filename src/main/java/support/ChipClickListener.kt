package support

/** String building helpers shared by the log lines. */
object ChipClickListener {

    /** [prefix] followed by [value] as text. */
    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value
}
