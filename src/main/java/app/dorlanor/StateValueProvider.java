package app.dorlanor;
import kotlin.jvm.functions.Function0;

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
        // Kind 1 returns the total item count. Every other kind returns the visible items. The layout info is read on each call, so the
        // value is the one current at call time.
        switch (this.kind) {
            case 0:
                return listState.getLayoutInfo().getVisibleItemsInfo();
            case 1:
                return listState.getLayoutInfo().getTotalItemsCount();
            default:
                return listState.getLayoutInfo().getVisibleItemsInfo();
        }
    }
}
