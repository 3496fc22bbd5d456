/*
 * Disposes the wrapped handle on every invocation, whatever cause is passed.
 */
package app.callbacks

class ReleaseCallback(val scope: kotlinx.coroutines.DisposableHandle, val mode: Int) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        this.scope.dispose()
    }

}
