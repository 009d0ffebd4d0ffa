/*
 * Pairs a ConstraintLayout root with a RecyclerView and a Button; the constructor only stores them
 * in argument order, and getRoot returns the root, giving callers the list, the button and the
 * view to display.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ReadingDetailBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final RecyclerView recyclerView;
   public final Button button;

   public ReadingDetailBinding(
      ConstraintLayout root,
      RecyclerView recyclerView,
      Button button
   ) {
      this.root = root;
      this.recyclerView = recyclerView;
      this.button = button;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
