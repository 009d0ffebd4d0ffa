/*
 * Holds a RelativeLayout root, a TextView and a plain View field named divider; the constructor
 * stores the references unchanged and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeTextItemBinding implements ViewBinding {
   public final RelativeLayout root;
   public final TextView label;
   public final View divider;

   public RelativeTextItemBinding(RelativeLayout root, TextView label, View divider) {
      this.root = root;
      this.label = label;
      this.divider = divider;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
