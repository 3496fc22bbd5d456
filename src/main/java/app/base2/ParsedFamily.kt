package app.base2

import app.coroutines.j_2
import app.coroutines.u_2

/**
 * family is always set; weight may be null.
 */
data class ParsedFamily(
	val family: j_2,
	val weight: u_2?
)
