/*
 * Stores the arguments of one y3_2.c call and, when invoked with a composer, makes that call again
 * with the same modifier, shape, colors, elevation, onClick, content and flags. The changed value
 * handed to invoke is only unboxed, which throws NullPointerException on null. The changed flags
 * sent on come from ComposerUpdater.updateChangedFlags instead.
 */
package app.render;

import com.google.android.gms.internal.measurement.y3_2;

import composition.ComposerUpdater;
import composition.CompositionLocalScope;

import core.Unit;

import functions.Function0;
import functions.Function2;

import lambdas.ComposableLambda;

import modifiers.Modifier2;

import shapes.CornerShape;

public final class SurfaceContent implements Function2 {

    public final Modifier2 modifier;
    public final CornerShape shape;
    public final long containerColor;
    public final long contentColor;
    public final float elevation;
    public final Function0 onClick;
    public final ComposableLambda content;
    public final int flags;

    public SurfaceContent(
            Modifier2 modifier,
            CornerShape shape,
            long containerColor,
            long contentColor,
            float elevation,
            Function0 onClick,
            ComposableLambda content,
            int ignored,
            int flags
    ) {
        this.modifier = modifier;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.onClick = onClick;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CompositionLocalScope composer = (CompositionLocalScope) p1;
        ((Integer) p2).getClass();

        // 100663297 is the 100663296 that the other y3_2.c call sites pass, plus bit 0. It goes
        // through updateChangedFlags before being handed on.
        int callSiteChanged = ComposerUpdater.updateChangedFlags(100663297);

        y3_2.c(
                modifier,
                shape,
                containerColor,
                contentColor,
                elevation,
                onClick,
                content,
                composer,
                callSiteChanged,
                flags
        );

        return Unit.INSTANCE;
    }
}
