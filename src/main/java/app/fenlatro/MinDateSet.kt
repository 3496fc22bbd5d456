/*
 * Side effect carrying a minimum date and whether the date picker should open.
 */
package app.fenlatro

data class MinDateSet(
    val minDate: String,
    val shouldShowDatePicker: Boolean
): FenlaTroSideEffect()
