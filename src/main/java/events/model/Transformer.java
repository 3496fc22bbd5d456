package events.model;

/**
 * Transforms a value into another.
 */
public interface Transformer {
    /**
     * Both input and output are untyped; callers cast the result themselves.
     */
    Object apply(Object input);
}
