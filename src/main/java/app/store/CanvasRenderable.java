/*
 * Describes something that can be drawn on an Android Canvas, with a size, a delay in milliseconds
 * and a visibility flag.
 */
package app.store;

import android.graphics.Canvas;

public interface CanvasRenderable {
   int getWidth();

   int getHeight();

   long getDelayMillis();

   boolean isVisible();

   void draw(Canvas canvas);
}
