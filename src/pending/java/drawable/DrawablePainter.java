/*
 * Adapts an Android Drawable to a Painter that is also a RememberObserver: being remembered
 * installs a draw callback, makes the drawable visible and starts it if animatable, while being
 * forgotten or abandoned stops it, hides it and detaches the callback. Intrinsic size is held in a
 * state object set from the drawable's intrinsic dimensions, and each draw sizes the drawable to
 * the current draw area before drawing onto the Android canvas behind the scope. Alpha, color
 * filter and layout direction are passed straight to the drawable.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import app.callbacks.TaskLambda;

import cg.ActionBarHelper;

import dp.LazyAdapterHolder;

import i3.LayoutDirection;

import n2.DrawScope;

import app.util2.ByteStreams;

import tp.CollectionsHelper;

import u1.SizeHolder;

import v1.AndroidCanvas;
import v1.CanvasDefaults;
import v1.CanvasScope;
import v1.ColorFilterHolder;

import v8.Assertions;

import x1.DrawContext;

import y0.ComposerUpdater;
import y0.RememberObserver;
import y0.StateHolder;

import z1.Painter;

public final class DrawablePainter extends Painter implements RememberObserver {
    public final StateHolder alpha;

    /**
     * Provides the Drawable.Callback installed in onRemembered and removed in onForgotten.
     */
    public final LazyAdapterHolder drawCallback;
    public final Drawable drawable;
    public final StateHolder size;

    public DrawablePainter(Drawable drawable) {
        drawable.getClass();
        this.drawable = drawable;
        this.alpha = ComposerUpdater.createState(0);
        Object handlerLazy = LazyHolder.noneLazy;
        // the packed fallback size is used when the drawable has no intrinsic dimensions
        this.size = ComposerUpdater.createState(new SizeHolder((drawable.getIntrinsicWidth() < 0 || drawable.getIntrinsicHeight() < 0) ? 9205357640488583168L : ActionBarHelper.sizeOf(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())));
        this.drawCallback = new LazyAdapterHolder(new TaskLambda(25, this));
        // Initial bounds are set only when both intrinsic dimensions are non-negative; a drawable
        // reporting -1 for either gets its bounds first in drawPainter.
        if (drawable.getIntrinsicWidth() < 0 || drawable.getIntrinsicHeight() < 0) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    @Override // y0.RememberObserver
    public final void onAbandoned() {
        // Abandonment is handled exactly like forgetting, so an animatable drawable is stopped in
        // both cases.
        onForgotten();
    }

    @Override // y0.RememberObserver
    public final void onForgotten() {
        Drawable drawable = this.drawable;
        Animatable animatable = drawable instanceof Animatable ? (Animatable) drawable : null;
        if (animatable != null) {
            animatable.stop();
        }
        drawable.setVisible(false, false);
        // Detaching the callback stops the drawable from requesting redraws through this painter
        // once it is no longer remembered.
        drawable.setCallback(null);
    }

    @Override // z1.Painter
    public final boolean applyAlpha(float alpha) {
        Drawable drawable = this.drawable;
        // Scales the 0..1 alpha to the 0..255 range setAlpha takes, e.g. 0.5 gives 127.5 before
        // rounding, then passes it through clamp with bounds 0 and 255.
        int clamp = ByteStreams.clamp(CollectionsHelper.roundToInt(alpha * 255.0f), 0, 255);
        drawable.setAlpha(clamp);
        return true;
    }

    @Override // y0.RememberObserver
    public final void onRemembered() {
        Drawable.Callback callback = (Drawable.Callback) this.drawCallback.getValue();
        Drawable drawable = this.drawable;
        drawable.setCallback(callback);
        // The second argument asks the drawable to restart from its first frame as it becomes
        // visible.
        drawable.setVisible(true, true);
        Animatable animatable = drawable instanceof Animatable ? (Animatable) drawable : null;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override // z1.Painter
    public final boolean applyColorFilter(ColorFilterHolder colorFilter) {
        // A null filter holder clears the drawable's color filter.
        this.drawable.setColorFilter(colorFilter != null ? colorFilter.colorFilter : null);
        return true;
    }

    @Override // z1.Painter
    public final void applyLayoutDirection(LayoutDirection layoutDirection) {
        int ordinal;
        layoutDirection.getClass();
        // Ordinals 0 and 1 are passed to the drawable unchanged as its layout direction; any other
        // ordinal goes to Assertions.fail and the drawable's direction is not set.
        int ordinal2 = layoutDirection.ordinal();
        if (ordinal2 == 0) {
            ordinal = 0;
        } else if (ordinal2 == 1) {
            ordinal = 1;
        } else {
            Assertions.fail();
            return;
        }
        this.drawable.setLayoutDirection(ordinal);
    }

    @Override // z1.Painter
    public final long intrinsicSize() {
        // Returns the packed size stored at construction, either from the intrinsic dimensions or
        // the constructor's fallback value.
        return ((SizeHolder) this.size.getValue()).packedSize;
    }

    @Override // z1.Painter
    public final void drawPainter(DrawScope drawScope) {
        DrawContext drawContext = drawScope.context;
        CanvasScope createScope = drawContext.canvasHolder.createScope();
        ((Number) this.alpha.getValue()).intValue();
        int roundToInt = CollectionsHelper.roundToInt(SizeHolder.width(drawContext.size()));
        int roundToInt2 = CollectionsHelper.roundToInt(SizeHolder.height(drawContext.size()));
        Drawable drawable = this.drawable;
        // Bounds are reset on every draw, so the drawable fills the current draw area whatever
        // bounds the constructor gave it.
        drawable.setBounds(0, 0, roundToInt, roundToInt2);
        try {
            createScope.begin();
            Canvas defaultCanvas = CanvasDefaults.canvas;
            drawable.draw(((AndroidCanvas) createScope).internalCanvas);
        } finally {
            createScope.end();
        }
    }
}
