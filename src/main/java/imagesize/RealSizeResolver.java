/*
 * Size resolver that returns the fixed ORIGINAL size at once, without suspending, so all instances
 * behave alike. Equality accepts any RealSizeResolver, and the hash and text both come from
 * ORIGINAL.
 */
package imagesize;

import kotlin.coroutines.Continuation;

/**
 * A {@link SizeResolver} that always returns {@link Size2#ORIGINAL}.
 */
public final class RealSizeResolver implements SizeResolver {

    public RealSizeResolver() {
        Size2 size = Size2.ORIGINAL;
    }

    @Override
    public Object resolve(Continuation completion) {
        // The continuation is never used because the result is ready immediately.
        return Size2.ORIGINAL;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RealSizeResolver)) return false;
        Size2 size = Size2.ORIGINAL;
        return size.equals(size);
    }

    @Override
    public int hashCode() {
        return Size2.ORIGINAL.hashCode();
    }

    @Override
    public String toString() {
        return "RealSizeResolver(size=" + Size2.ORIGINAL + ")";
    }
}
