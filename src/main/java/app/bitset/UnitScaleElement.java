package app.bitset;

/**
 * C always returns 1.0f. E folds by calling operation with initial and this.
 */
public final class UnitScaleElement implements o1.q_2 {
    @Override
    public final float C() {
        return 1.0f;
    }

    @Override
    public final Object E(Object initial, rp.p_2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final hp.e_2 I(hp.f_2 key) {
        // Key lookup and context combining are delegated to as.b_2.
        return as.b_2.o(this, key);
    }

    @Override
    public final hp.g_2 K(hp.g_2 context) {
        return as.b_2.u(this, context);
    }

    @Override
    public final hp.g_2 n(hp.f_2 key) {
        return as.b_2.s(this, key);
    }
}
