/*
 * Pairs a Compose font family with a weight that may be null.
 */
package app.base2

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

data class ParsedFamily(
	val family: FontFamily,
	val weight: FontWeight?
)
