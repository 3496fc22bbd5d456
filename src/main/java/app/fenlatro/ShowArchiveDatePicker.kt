package app.fenlatro

/**
 * Side effect: the archive date picker guidance is due, sent once per install when the
 * publication interval allows picking an archive date.
 */
object ShowArchiveDatePicker : FenlaTroSideEffect()
