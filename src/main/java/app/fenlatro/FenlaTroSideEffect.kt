package app.fenlatro

/**
 * Side effect the FenlaTro screen's view model emits for the fragment to carry out once, such as
 * opening the date picker once the earliest issue date is known.
 */
abstract class FenlaTroSideEffect
