package dots

/** One dot of the page indicator, drawn at [size]. */
data class DotState(val size: DotSize)
