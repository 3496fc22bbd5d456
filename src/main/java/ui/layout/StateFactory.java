/*
 * Zero-argument factory that builds a fresh ShelfState from the captured prototype width and
 * height, passing the fixed extra arguments 1 and 0 on every call.
 */
package ui.layout;

import kotlin.jvm.functions.Function0;

public final class StateFactory implements Function0 {
    public final float $prototypeWidth;
    public final float $prototypeHeight;

    public StateFactory(float $prototypeWidth, float $prototypeHeight) {
        this.$prototypeWidth = $prototypeWidth;
        this.$prototypeHeight = $prototypeHeight;
    }

    @Override
    public final Object invoke() {
        return ShelfState.create(this.$prototypeWidth, this.$prototypeHeight, 1, 0);
    }
}
