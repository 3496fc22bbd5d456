package ui.layout;

import rp.a_2;

public final class StateFactory implements a_2 {
    public final float $prototypeWidth;
    public final float $prototypeHeight;

    public StateFactory(float $prototypeWidth, float $prototypeHeight) {
        this.$prototypeWidth = $prototypeWidth;
        this.$prototypeHeight = $prototypeHeight;
    }

    @Override
    public final Object invoke() {
        // Every call returns a new ShelfState built from the prototype width and height.
        return new ShelfState(this.$prototypeWidth, this.$prototypeHeight, 1, 0);
    }
}
