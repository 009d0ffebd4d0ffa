/*
 * Pairs a ConstraintLayout root with a RecyclerView and a Button; the constructor stores the three
 * references unchanged, and getRoot returns the root, so callers reach the list and button through
 * fields and show the root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ReadingListBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final RecyclerView recyclerView;
   public final Button button;

   public ReadingListBinding(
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
