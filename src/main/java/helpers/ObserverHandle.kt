package helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** An observer added with [observeChanges]; [remove] takes it off its LiveData again. */
class ObserverHandle(private val onRemove: () -> Unit) {

    fun remove() = onRemove()
}

/**
 * Calls [onChange] with every value of [liveData], the current one included, for as long as the
 * returned handle is not removed (the observer is not tied to a lifecycle).
 */
fun <T> observeChanges(liveData: LiveData<T>, onChange: (T) -> Unit): ObserverHandle {
    val observer = Observer<T> { onChange(it) }
    liveData.observeForever(observer)
    return ObserverHandle { liveData.removeObserver(observer) }
}
