/*
 * Coroutine context element that reports a motion duration scale of 1, so animations reading this
 * scale keep their normal durations. As a single element, it folds, looks itself up, combines with
 * other contexts and removes itself under the standard CoroutineContext.Element rules.
 */
package app.bitset;

/**
 * getScaleFactor always returns 1.0f. fold calls operation with initial and this.
 */
public final class UnitScaleElement implements androidx.compose.ui.MotionDurationScale {
    @Override
    public final float getScaleFactor() {
        return 1.0f;
    }

    @Override
    public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key) {
        // Key lookup and context combining are delegated to CoroutineContext.Element.DefaultImpls.
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        // Elements in context replace this one when they share its key.
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key key) {
        // Yields the empty context when key matches this element's key; otherwise it returns this
        // element unchanged.
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }
}
