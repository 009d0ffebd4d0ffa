/*
 * Pairs a ConstraintLayout root with a Button inside it; the constructor only stores both and
 * getRoot returns the root for code that needs the whole view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintButtonBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final Button button;

   public ConstraintButtonBinding(ConstraintLayout root, Button button) {
      this.root = root;
      this.button = button;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
