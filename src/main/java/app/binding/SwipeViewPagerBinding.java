/*
 * Holds a RelativeLayout root with a SwipeLockableViewPager and an ImageView; the constructor only
 * stores the three references, and getRoot returns the root so callers can display the layout and
 * reach its pager and image.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.quameno.tarotreading.helpers.ui.SwipeLockableViewPager;

public final class SwipeViewPagerBinding implements ViewBinding {
   public final RelativeLayout root;
   public final SwipeLockableViewPager viewPager;
   public final ImageView icon;

   public SwipeViewPagerBinding(RelativeLayout root, SwipeLockableViewPager viewPager, ImageView icon) {
      this.root = root;
      this.viewPager = viewPager;
      this.icon = icon;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
