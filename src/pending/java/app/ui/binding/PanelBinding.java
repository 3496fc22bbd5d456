package app.ui.binding;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.tasks.Holder;

/**
 * Keeps only frame and content; each constructor drops its other view argument.
 */
public final class PanelBinding {
   public final FrameLayout frame;
   public final Holder content;

   public PanelBinding(FrameLayout frame, ConstraintLayout holder, Holder content) {
      this.frame = frame;
      this.content = content;
   }

   public PanelBinding(ViewGroup parent, FrameLayout frame, Holder content) {
      this.frame = frame;
      this.content = content;
   }
}
