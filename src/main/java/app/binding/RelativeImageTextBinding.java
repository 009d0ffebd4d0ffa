/*
 * Holds a RelativeLayout root with one ImageView and one TextView; the constructor stores the
 * three references unchanged, and getRoot returns the root as the ViewBinding contract requires.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeImageTextBinding implements ViewBinding {
   public final RelativeLayout root;
   public final ImageView icon;
   public final TextView label;

   public RelativeImageTextBinding(RelativeLayout root, ImageView icon, TextView label) {
      this.root = root;
      this.icon = icon;
      this.label = label;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
