package app.reader

/**
 * State of a news widget: the channel with its items, or the initial text shown before loading.
 */
interface WidgetState
