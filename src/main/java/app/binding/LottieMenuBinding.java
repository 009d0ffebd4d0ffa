/*
 * Holds a RelativeLayout root with five repeating icon, frame and label groups, a button, two
 * LottieAnimationView fields and an inner content layout. The constructor copies its first twenty
 * arguments into the fields in declaration order, and getRoot returns the root.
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

import com.airbnb.lottie.LottieAnimationView;

public final class LottieMenuBinding implements ViewBinding {
   public final RelativeLayout root;
   /**
    * Five groups follow, each an ImageView, a FrameLayout and a TextView in that order; the
    * constructor expects its arguments in this same order.
    */
   public final ImageView icon;
   public final FrameLayout frame;
   public final TextView label;
   public final ImageView secondIcon;
   public final FrameLayout secondFrame;
   public final TextView secondLabel;
   public final ImageView thirdIcon;
   public final FrameLayout thirdFrame;
   public final TextView thirdLabel;
   public final ImageView fourthIcon;
   public final FrameLayout fourthFrame;
   public final TextView fourthLabel;
   public final ImageView fifthIcon;
   public final FrameLayout fifthFrame;
   public final TextView fifthLabel;
   public final Button button;
   public final LottieAnimationView animationView;
   public final LottieAnimationView secondAnimationView;
   /**
    * A second RelativeLayout held apart from root; getRoot returns root, never this one.
    */
   public final RelativeLayout contentLayout;

   // The trailing views are accepted but not kept.
   public LottieMenuBinding(
      RelativeLayout root,
      ImageView icon,
      FrameLayout frame,
      TextView label,
      ImageView secondIcon,
      FrameLayout secondFrame,
      TextView secondLabel,
      ImageView thirdIcon,
      FrameLayout thirdFrame,
      TextView thirdLabel,
      ImageView fourthIcon,
      FrameLayout fourthFrame,
      TextView fourthLabel,
      ImageView fifthIcon,
      FrameLayout fifthFrame,
      TextView fifthLabel,
      Button button,
      LottieAnimationView animationView,
      LottieAnimationView secondAnimationView,
      RelativeLayout contentLayout,
      LottieAnimationView thirdAnimationView,
      LottieAnimationView fourthAnimationView,
      Button secondButton,
      RelativeLayout secondContentLayout,
      TextView sixthLabel,
      TextView seventhLabel,
      Toolbar toolbar
   ) {
      // Arguments are matched to fields by position, and the run of same-typed neighbours
      // (ImageView, FrameLayout and TextView repeated five times) means a misordered call still
      // compiles but fills the wrong fields.
      this.root = root;
      this.icon = icon;
      this.frame = frame;
      this.label = label;
      this.secondIcon = secondIcon;
      this.secondFrame = secondFrame;
      this.secondLabel = secondLabel;
      this.thirdIcon = thirdIcon;
      this.thirdFrame = thirdFrame;
      this.thirdLabel = thirdLabel;
      this.fourthIcon = fourthIcon;
      this.fourthFrame = fourthFrame;
      this.fourthLabel = fourthLabel;
      this.fifthIcon = fifthIcon;
      this.fifthFrame = fifthFrame;
      this.fifthLabel = fifthLabel;
      this.button = button;
      this.animationView = animationView;
      this.secondAnimationView = secondAnimationView;
      this.contentLayout = contentLayout;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
