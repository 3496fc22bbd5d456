/*
 * Wraps one FrameLayout handed in by the caller; no lookup happens here.
 */
package app.ui.binding;

import android.widget.FrameLayout;

public final class SingleFrameBinding {
   public final FrameLayout frame;

   public SingleFrameBinding(FrameLayout frame) {
      this.frame = frame;
   }
}
