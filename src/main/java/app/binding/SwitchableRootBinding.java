/*
 * Wraps one root that may be either a RelativeLayout or a ConstraintLayout, alongside a plain View
 * named divider; here the caller supplies layoutKind instead of a constructor fixing it.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchableRootBinding implements ViewBinding {
   // Selects which of the two layouts this binding holds.
   public final int layoutKind;
   public final ViewGroup container;
   public final View divider;

   public SwitchableRootBinding(int layoutKind, View divider, ViewGroup container) {
      this.layoutKind = layoutKind;
      this.container = container;
      this.divider = divider;
   }

   @Override
   public final View getRoot() {
      // The kind must match the container's type: 0 needs a RelativeLayout and any other value a
      // ConstraintLayout, otherwise getRoot throws ClassCastException; for example, kind 1 with a
      // RelativeLayout container fails here.
      switch (this.layoutKind) {
         case 0 -> {
            return (RelativeLayout) this.container;
         }
         default -> {
            return (ConstraintLayout) this.container;
         }
      }
   }
}
