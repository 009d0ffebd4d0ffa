/*
 * Holds a ConstraintLayout root and the BottomNavigationView inside it so callers reach both
 * through fields, with getRoot returning the root as the ViewBinding contract requires.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final BottomNavigationView bottomNav;

   public BottomNavBinding(ConstraintLayout root, BottomNavigationView bottomNav) {
      this.root = root;
      this.bottomNav = bottomNav;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
