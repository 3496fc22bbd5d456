package app.dorlanor;

import rp.Function0;

public final class StateValueProvider implements Function0 {
    public final int kind;
    public final androidx.compose.foundation.lazy.LazyListState state;

    public StateValueProvider(androidx.compose.foundation.lazy.LazyListState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        androidx.compose.foundation.lazy.LazyListState listState = this.state;
        // Kind 1 returns field n. Every other kind returns k. g() is read on each call, so the
        // value is the one current at call time.
        switch (this.kind) {
            case 0:
                return listState.g().k;
            case 1:
                return listState.g().n;
            default:
                return listState.g().k;
        }
    }
}
