/*
 * Holds one shared lazy value from MainHandlerProvider.INSTANCE, created without synchronization.
 */
package drawable;

import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

public abstract class LazyHolder {
    public static final Object noneLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, MainHandlerProvider.INSTANCE);
}
