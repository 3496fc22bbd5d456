package drawable;

import dp.LazyThreadSafetyMode;

import dp.ResultKt;

/**
 * This shared lazy value uses LazyThreadSafetyMode.NONE, so it has no synchronization.
 */
public abstract class LazyHolder {
    public static final Object noneLazy = ResultKt.lazy(LazyThreadSafetyMode.NONE, MainHandlerProvider.instance);
}
