/*
 * Exposes five of the six lambdas in ComposableLambdas as public constants under the same names.
 * Each field is assigned the same reference as its counterpart, so identity comparisons across the
 * two classes hold.
 */
package app.render;

import lambdas.ComposableLambda;

/**
 * Aliases for the shared composable lambdas in {@link ComposableLambdas}.
 */
public abstract class ComposableLambdaRefs {

    public static final ComposableLambda TEXT_ROW_LAMBDA = ComposableLambdas.TEXT_ROW_LAMBDA;

    public static final ComposableLambda CARD_LAMBDA = ComposableLambdas.CARD_LAMBDA;

    public static final ComposableLambda CHIP_LAMBDA = ComposableLambdas.CHIP_LAMBDA;

    public static final ComposableLambda LABEL_LAMBDA = ComposableLambdas.LABEL_LAMBDA;

    public static final ComposableLambda CARD_CONTENT_LAMBDA = ComposableLambdas.CARD_CONTENT_LAMBDA;

    static {
        ComposableLambda surfaceLambda = ComposableLambdas.SURFACE_LAMBDA;
    }
}
