/*
 * Holds a RelativeLayout root with a TextView and a plain View field named divider; the
 * constructor only stores them and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding implements ViewBinding {
   public final RelativeLayout root;
   public final TextView label;
   public final View divider;

   public RelativeTextBinding(RelativeLayout root, TextView label, View divider) {
      this.root = root;
      this.label = label;
      this.divider = divider;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
