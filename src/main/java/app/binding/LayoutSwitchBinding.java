/*
 * One binding type covers two layouts, told apart by layoutKind, which each constructor fixes at 0
 * or 1 rather than taking from the caller. Shared fields are typed loosely as ViewGroup, View or
 * Object so both layouts fit, and callers cast them according to layoutKind; content, for
 * instance, is a TextView for kind 1 but a nested CardGridBinding for kind 0. getRoot casts
 * container back to the type its kind implies.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class LayoutSwitchBinding implements ViewBinding {
   // Selects which of the two layouts this binding holds.
   public final int layoutKind;
   public final ViewGroup container;
   public final View firstView;
   public final TextView label;
   public final ViewGroup secondContainer;
   public final View secondView;
   public final Object content;

   /**
    * layoutKind 1: a constraint root, where firstView holds an image and secondView holds text.
    */
   public LayoutSwitchBinding(ConstraintLayout container, TextView label, ImageView firstView, MaterialCardView secondContainer, TextView secondView, TextView content) {
      this.layoutKind = 1;
      this.container = container;
      this.label = label;
      this.firstView = firstView;
      this.secondContainer = secondContainer;
      this.secondView = secondView;
      this.content = content;
   }

   @Override
   public final View getRoot() {
      // The casts hold because the kind-0 constructor stores a RelativeLayout and the kind-1
      // constructor a ConstraintLayout; any kind other than 0 takes the default branch.
      switch (this.layoutKind) {
         case 0 -> {
            return (RelativeLayout) this.container;
         }
         default -> {
            return (ConstraintLayout) this.container;
         }
      }
   }

   /**
    * layoutKind 0: a relative root, where firstView holds a frame and secondView a recycler view.
    */
   public LayoutSwitchBinding(RelativeLayout container, FrameLayout firstView, TextView label, Toolbar secondContainer, RecyclerView secondView, CardGridBinding content) {
      this.layoutKind = 0;
      this.container = container;
      this.firstView = firstView;
      this.label = label;
      this.secondContainer = secondContainer;
      this.secondView = secondView;
      this.content = content;
   }
}
