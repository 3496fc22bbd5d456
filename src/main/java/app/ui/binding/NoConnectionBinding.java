/*
 * Checks that the no-connection layout contains its icon and its header, and wraps the layout's
 * root. Only the root is kept; the two children are looked up only to confirm they exist. On a
 * miss it reports the missing ID and returns null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import errors.ErrorReporter;

public final class NoConnectionBinding {
   public final ConstraintLayout rootLayout;

   // Reports the first missing view and returns null when the layout is incomplete.
   public static NoConnectionBinding bind(View view) {
      // Starts with the icon's ID and switches to the header's only after the icon is found, so
      // the report always names the first missing view.
      int missingId = R.id.iv_noconnection_icon;
      ImageView icon = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_noconnection_icon);
      NoConnectionBinding binding;
      if (icon != null) {
         ConstraintLayout rootLayout = (ConstraintLayout)view;
         TextView header = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_noconnection_header);
         if (header != null) {
            binding = new NoConnectionBinding(rootLayout);
         } else {
            missingId = R.id.tv_noconnection_header;
            binding = null;
         }
      } else {
         binding = null;
      }

      if (binding == null) {
         ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      }

      return binding;
   }

   public NoConnectionBinding(ConstraintLayout rootLayout) {
      this.rootLayout = rootLayout;
   }
}
