package app.di;

/**
 * Returns a new rn.g_2 on every call and keeps no state.
 */
public final class SimpleProvider implements vn.c_2 {

    @Override
    public Object get() {
        return new rn.g_2();
    }
}
