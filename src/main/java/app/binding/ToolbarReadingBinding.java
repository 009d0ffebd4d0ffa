/*
 * Holds a RelativeLayout root with a toolbar, a frame, title and subtitle labels, a FlowTextView,
 * an image, a button and two more labels, plus a nested CardGridBinding for the card grid inside.
 * The constructor only stores the references, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import uk.co.deanwild.flowtextview.FlowTextView;

public final class ToolbarReadingBinding implements ViewBinding {
   public final RelativeLayout root;
   public final Toolbar toolbar;
   public final FrameLayout frame;
   public final TextView titleLabel;
   public final FlowTextView flowText;
   public final ImageView icon;
   public final TextView subtitleLabel;
   /**
    * The nested binding is kept whole, so its cards and labels are reached through it, and its own
    * getRoot gives that grid's LinearLayout, not this root.
    */
   public final CardGridBinding cardGridBinding;
   public final Button actionButton;
   public final TextView firstLabel;
   public final TextView secondLabel;

   public ToolbarReadingBinding(RelativeLayout root, Toolbar toolbar, FrameLayout frame, TextView titleLabel, FlowTextView flowText, ImageView icon, TextView subtitleLabel, CardGridBinding cardGridBinding, Button actionButton, TextView firstLabel, TextView secondLabel) {
      this.root = root;
      this.toolbar = toolbar;
      this.frame = frame;
      this.titleLabel = titleLabel;
      this.flowText = flowText;
      this.icon = icon;
      this.subtitleLabel = subtitleLabel;
      this.cardGridBinding = cardGridBinding;
      this.actionButton = actionButton;
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
