package app.dorlanor;

import rp.Function0;

public final class StateValueProvider implements Function0 {
    public final int kind;
    public final l0.u_2 state;

    public StateValueProvider(l0.u_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        l0.u_2 listState = this.state;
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
