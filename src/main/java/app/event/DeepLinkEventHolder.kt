package app.event

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import widget.model.WidgetParcelable

/**
 * Holds the deep link waiting to be handled; the screen that handles it sets the value back to
 * null.
 */
object DeepLinkEventHolder {
    @JvmField
    val mutableEvent = MutableStateFlow<WidgetParcelable?>(null)
    val event = mutableEvent.asStateFlow()
}
