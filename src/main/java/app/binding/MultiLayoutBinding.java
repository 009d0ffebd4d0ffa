/*
 * One binding type covers three layouts, with each constructor fixing layoutKind at 2, 1 or 0.
 * Fields shared across layouts are typed as ViewGroup, View or Object, so what they hold depends
 * on the kind: content is a TextView for kind 2, a MaterialCardView for kind 1 and a nested
 * CardGridBinding for kind 0. getRoot casts container back to the root type of each kind.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import uk.co.deanwild.flowtextview.FlowTextView;

public final class MultiLayoutBinding implements ViewBinding {
   // Selects which of the three layouts this binding holds.
   public final int layoutKind;
   public final ViewGroup container;
   public final Button button;
   public final View firstView;
   public final View secondView;
   public final View thirdView;
   public final TextView label;
   public final ViewGroup secondContainer;
   public final Object content;

   /**
    * Kind 2: a card root whose secondContainer is a FlowTextView, with thirdView an ImageView and
    * firstView and secondView both text views.
    */
   public MultiLayoutBinding(MaterialCardView container, TextView label, FlowTextView secondContainer, ImageView thirdView, TextView firstView, TextView secondView, TextView content, Button button) {
      this.layoutKind = 2;
      this.container = container;
      this.label = label;
      this.secondContainer = secondContainer;
      this.thirdView = thirdView;
      this.firstView = firstView;
      this.secondView = secondView;
      this.content = content;
      this.button = button;
   }

   @Override
   public final View getRoot() {
      // Kinds 0 and 1 both use a RelativeLayout root and so share the same cast; every other
      // value, here kind 2, falls to the MaterialCardView cast.
      switch (this.layoutKind) {
         case 0 -> {
            return (RelativeLayout) this.container;
         }
         case 1 -> {
            return (RelativeLayout) this.container;
         }
         default -> {
            return (MaterialCardView) this.container;
         }
      }
   }

   /**
    * Kind 1: a relative root where secondView and thirdView are RecyclerViews and firstView may be
    * any View.
    */
   public MultiLayoutBinding(RelativeLayout container, Button button, View firstView, RecyclerView secondView, RecyclerView thirdView, TextView label, Toolbar secondContainer, MaterialCardView content) {
      this.layoutKind = 1;
      this.container = container;
      this.button = button;
      this.firstView = firstView;
      this.secondView = secondView;
      this.thirdView = thirdView;
      this.label = label;
      this.secondContainer = secondContainer;
      this.content = content;
   }

   /**
    * Kind 0: a relative root where thirdView is a FrameLayout and the nested card grid binding is
    * reached through content; this overload differs from the kind-1 one only in later parameter
    * types.
    */
   public MultiLayoutBinding(RelativeLayout container, TextView label, Toolbar secondContainer, FrameLayout thirdView, CardGridBinding content, Button button, TextView firstView, TextView secondView) {
      this.layoutKind = 0;
      this.container = container;
      this.label = label;
      this.secondContainer = secondContainer;
      this.thirdView = thirdView;
      this.content = content;
      this.button = button;
      this.firstView = firstView;
      this.secondView = secondView;
   }
}
