package imagesize;

import kotlin.coroutines.Continuation;

public interface SizeResolver {
    /** Creates a {@link RealSizeResolver}, which always returns {@link Size2#ORIGINAL}. */
    static RealSizeResolver createDefault() {
        // Every resolver made here is equal to the others and resolves to ORIGINAL.
        Size2 originalSize = Size2.ORIGINAL;
        return new RealSizeResolver();
    }

    /** Returns the size to use. */
    Object resolve(Continuation completion);

    /**
     * Built once, when the interface is initialised.
     */
    RealSizeResolver DEFAULT = createDefault();
}
