/*
 * Holds a NestedScrollView root with a RecyclerView and a MaterialCardView inside it; the
 * constructor only stores the three references, and getRoot returns the scroll view so callers can
 * attach or show the whole layout.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class NestedScrollCardBinding implements ViewBinding {
   public final NestedScrollView root;
   public final RecyclerView recyclerView;
   public final MaterialCardView card;

   public NestedScrollCardBinding(NestedScrollView root, RecyclerView recyclerView, MaterialCardView card) {
      this.root = root;
      this.recyclerView = recyclerView;
      this.card = card;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
