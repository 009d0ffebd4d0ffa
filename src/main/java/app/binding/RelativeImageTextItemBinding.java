/*
 * Holds a RelativeLayout root with one ImageView and one TextView; the constructor only stores the
 * three references in argument order, and getRoot returns the root for display.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeImageTextItemBinding implements ViewBinding {
   public final RelativeLayout root;
   public final ImageView icon;
   public final TextView label;

   public RelativeImageTextItemBinding(RelativeLayout root, ImageView icon, TextView label) {
      this.root = root;
      this.icon = icon;
      this.label = label;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
