/*
 * Wraps a Function0 and runs it in one of several ways chosen by kind. Kinds 0 and 2 run the block
 * only for its side effects and return Unit. Kind 1 expects a List and turns an
 * SSLPeerUnverifiedException into an empty list. Kind 3, and every kind outside 0 to 3, read the
 * result as a Number and clamp it into the range 0 to 1.
 */
package app.dorlanor;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class SafeCallable implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 block;

    public SafeCallable(int kind, kotlin.jvm.functions.Function0 block) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        kotlin.jvm.functions.Function0 block = this.block;
        switch (kind) {
            case 0:
                {
                    block.invoke();
                    break;
                }
            case 1:
                {
                    List list;
                    try {
                        // Only the cast to List is checked here, so a result that is not a List
                        // throws ClassCastException. That exception is not an
                        // SSLPeerUnverifiedException, so it is rethrown.
                        list = (List) block.invoke();
                    } catch (Exception e) {
                        // the block may throw this checked exception without declaring it
                        if (!(e instanceof SSLPeerUnverifiedException)) {
                            throw e;
                        }
                        // An unverified SSL peer yields kotlin.collections.EmptyList.INSTANCE in place of a failure. Every
                        // other exception passes through unchanged.
                        list = kotlin.collections.EmptyList.INSTANCE;
                    }
                    return list;
                }
            case 2:
                {
                    block.invoke();
                    break;
                }
            case 3:
                {
                    float floatValue = ((Number) block.invoke()).floatValue();
                    // Clamping examples: -0.3 becomes 0, 1.7 becomes 1 and 0.4 passes through. A
                    // NaN fails both comparisons and is returned unchanged.
                    if (floatValue < 0.0F) {
                        floatValue = 0.0F;
                    }
                    return floatValue > 1.0F ? 1.0F : floatValue;
                }
            default:
                {
                    float floatValue = ((Number) block.invoke()).floatValue();
                    if (floatValue < 0.0F) {
                        floatValue = 0.0F;
                    }
                    return floatValue > 1.0F ? 1.0F : floatValue;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
