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

/**
 * One type for two layouts: layoutKind decides the real type held in each shared field.
 */
public final class LayoutSwitchBinding implements ViewBinding {
   // Selects which of the two layouts this binding holds.
   public final int layoutKind;
   public final ViewGroup container;
   public final View divider;
   public final TextView label;
   public final ViewGroup secondContainer;
   public final View secondDivider;
   /**
    * A text view when layoutKind is 1, and a card grid binding when it is 0.
    */
   public final Object content;

   /**
    * layoutKind 1: a constraint root, where divider holds an image and secondDivider holds text.
    */
   public LayoutSwitchBinding(ConstraintLayout container, TextView label, ImageView divider, MaterialCardView secondContainer, TextView secondDivider, TextView content) {
      this.layoutKind = 1;
      this.container = container;
      this.label = label;
      this.divider = divider;
      this.secondContainer = secondContainer;
      this.secondDivider = secondDivider;
      this.content = content;
   }

   @Override
   public final View getRoot() {
      // Each cast has to match the container type stored by the constructor that set the kind.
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
    * layoutKind 0: a relative root, where divider holds a frame and secondDivider a recycler view.
    */
   public LayoutSwitchBinding(RelativeLayout container, FrameLayout divider, TextView label, Toolbar secondContainer, RecyclerView secondDivider, CardGridBinding content) {
      this.layoutKind = 0;
      this.container = container;
      this.divider = divider;
      this.label = label;
      this.secondContainer = secondContainer;
      this.secondDivider = secondDivider;
      this.content = content;
   }
}
