/*
 * ViewBinding for the activity_talvazo layout, pairing its frame with a nested ToolbarBinding.
 * inflate builds the view tree without attaching it, adds it to the parent only when asked, and
 * passes it to bind. bind looks up the frame and then the toolbar include. Unlike the tile
 * bindings, a missing view here throws a NullPointerException that names it, instead of returning
 * null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import toolbar.ToolbarBinding;

public final class PanelBinding implements ViewBinding {
   @NonNull
   private final ViewGroup rootView;

   public final FrameLayout frame;
   public final ToolbarBinding content;

   public PanelBinding(FrameLayout frame, ConstraintLayout holder, ToolbarBinding content) {
      this.rootView = holder;
      this.frame = frame;
      this.content = content;
   }

   public PanelBinding(ViewGroup parent, FrameLayout frame, ToolbarBinding content) {
      this.rootView = parent;
      this.frame = frame;
      this.content = content;
   }

   /** The layout's top view: the ConstraintLayout or ViewGroup the constructor was given. */
   @Override
   @NonNull
   public ViewGroup getRoot() {
      return rootView;
   }

   /** Inflates layout/activity_talvazo.xml, the TalvaZo screen. */
   @NonNull
   public static PanelBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, LayoutInflater does not apply the layout root's XML layout params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false so the parent only supplies layout params. The view is
      // added explicitly below, and only when attachToParent is set.
      View root = inflater.inflate(R.layout.activity_talvazo, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static PanelBinding bind(@NonNull View rootView) {
      int id;
      // The labelled block lets each failed lookup break out with id already holding the missing
      // view's ID. On success, ToolbarBinding.bind runs on the include first. The root cast then
      // requires a ConstraintLayout root and throws ClassCastException for any other class.
      missingId: {
         id = R.id.root;
         FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
         if (frame == null) {
            break missingId;
         }
         id = R.id.toolbar_include;
         View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
         if (toolbarInclude == null) {
            break missingId;
         }
         ToolbarBinding content = ToolbarBinding.bind(toolbarInclude);
         return new PanelBinding(frame, (ConstraintLayout) rootView, content);
      }
      String missingIdName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
   }
}
