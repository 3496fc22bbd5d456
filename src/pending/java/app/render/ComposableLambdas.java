/*
 * Creates six ComposableLambda wrappers when the class initializes, each pairing a fixed key with
 * one lambda instance: three SelectorLambda variants, two SurfaceLambda variants and
 * CardLambda.INSTANCE. CARD_LAMBDA holds SurfaceLambda.VARIANT_0, which draws a text surface,
 * while CARD_CONTENT_LAMBDA holds CardLambda.
 */
package app.render;

import lambdas.ComposableLambda;

/**
 * Shared composable lambda instances, each registered under its own key.
 */
public abstract class ComposableLambdas {

    /**
     * These private copies must stay above the public fields. Java runs static initializers in
     * textual order, so moving them below would leave them null when the constructors read them.
     */
    private static final SelectorLambda selectorVariant1 = SelectorLambda.VARIANT_1;
    private static final SurfaceLambda surfaceVariant0 = SurfaceLambda.VARIANT_0;
    private static final SelectorLambda selectorVariant2 = SelectorLambda.VARIANT_2;
    private static final SelectorLambda selectorVariant0 = SelectorLambda.VARIANT_0;
    private static final CardLambda cardLambda = CardLambda.INSTANCE;
    private static final SurfaceLambda surfaceVariant1 = SurfaceLambda.VARIANT_1;

    public static final ComposableLambda TEXT_ROW_LAMBDA = new ComposableLambda(
            -1516390438,
            selectorVariant1,
            false
    );

    public static final ComposableLambda CARD_LAMBDA = new ComposableLambda(
            -556584516,
            surfaceVariant0,
            false
    );

    public static final ComposableLambda CHIP_LAMBDA = new ComposableLambda(
            -295294694,
            selectorVariant2,
            false
    );

    public static final ComposableLambda LABEL_LAMBDA = new ComposableLambda(
            -1214273397,
            selectorVariant0,
            false
    );

    public static final ComposableLambda CARD_CONTENT_LAMBDA = new ComposableLambda(
            1730597827,
            cardLambda,
            false
    );

    public static final ComposableLambda SURFACE_LAMBDA = new ComposableLambda(
            426096472,
            surfaceVariant1,
            false
    );
}
