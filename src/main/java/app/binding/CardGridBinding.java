/*
 * Wraps a LinearLayout-rooted card grid: bind walks the root's children by resource id and, only
 * when every required one is present, builds the binding through the constructor, which just
 * stores the references. The walk is one nested chain of lookups, each guarded by a null check,
 * with the shared local id always holding the id of the lookup just made. On the first miss,
 * control drops out of the whole chain to the end of bind, which turns that id into a resource
 * name and throws. getRoot hands back the same LinearLayout object that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardGridBinding implements ViewBinding {
   /**
    * The view given to bind, cast to LinearLayout; getRoot returns this reference.
    */
   public final LinearLayout root;
   /**
    * When the binding is built through bind, every field here is non-null, because any miss throws
    * before the constructor runs; the public constructor itself stores whatever it is given.
    */
   public final FrameLayout frame;
   /**
    * Six card slots follow, each a MaterialCardView paired with its TextView label; the third also
    * carries a subtitle, and the icon field sits after the fourth card's label.
    */
   public final MaterialCardView firstCard;
   public final TextView firstCardLabel;
   public final MaterialCardView secondCard;
   public final TextView secondCardLabel;
   public final MaterialCardView thirdCard;
   public final TextView thirdCardLabel;
   public final TextView thirdCardSubtitle;
   public final MaterialCardView fourthCard;
   public final TextView fourthCardLabel;
   public final ImageView icon;
   public final MaterialCardView fifthCard;
   public final TextView fifthCardLabel;
   public final MaterialCardView sixthCard;
   public final TextView sixthCardLabel;
   /**
    * Footer row found by id after all six card groups; footerCard and footerLabel are looked up
    * after it and take the last constructor positions.
    */
   public final LinearLayout footer;
   public final MaterialCardView footerCard;
   public final TextView footerLabel;

   /**
    * Stores each argument as given; argument order matches field order, and because many
    * parameters share the TextView or MaterialCardView type, swapping two of them still compiles
    * but puts the wrong view in a field.
    */
   public CardGridBinding(LinearLayout root, FrameLayout frame, MaterialCardView firstCard, TextView firstCardLabel, MaterialCardView secondCard, TextView secondCardLabel, MaterialCardView thirdCard, TextView thirdCardLabel, TextView thirdCardSubtitle, MaterialCardView fourthCard, TextView fourthCardLabel, ImageView icon, MaterialCardView fifthCard, TextView fifthCardLabel, MaterialCardView sixthCard, TextView sixthCardLabel, LinearLayout footer, MaterialCardView footerCard, TextView footerLabel) {
      this.root = root;
      this.frame = frame;
      this.firstCard = firstCard;
      this.firstCardLabel = firstCardLabel;
      this.secondCard = secondCard;
      this.secondCardLabel = secondCardLabel;
      this.thirdCard = thirdCard;
      this.thirdCardLabel = thirdCardLabel;
      this.thirdCardSubtitle = thirdCardSubtitle;
      this.fourthCard = fourthCard;
      this.fourthCardLabel = fourthCardLabel;
      this.icon = icon;
      this.fifthCard = fifthCard;
      this.fifthCardLabel = fifthCardLabel;
      this.sixthCard = sixthCard;
      this.sixthCardLabel = sixthCardLabel;
      this.footer = footer;
      this.footerCard = footerCard;
      this.footerLabel = footerLabel;
   }

   /**
    * Returns a binding for view, which must be a LinearLayout; no layout is inflated here, only
    * existing children are located.
    */
   public static CardGridBinding bind(View view) {
      // Every required child is looked up in turn; the first missing one is reported by its id.
      int id = 2131362058;
      // The id is assigned before each lookup, not after, so when a check fails the variable still
      // names the view that was not found.
      if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
         id = 2131362059;
         if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
            id = 2131362060;
            // findChildViewById returns null when no matching child is found, so each null test
            // below is the point where bind gives up for that view.
            FrameLayout frame = ViewBindings.findChildViewById(view, id);
            if (frame != null) {
               id = 2131362062;
               MaterialCardView firstCard = ViewBindings.findChildViewById(view, id);
               if (firstCard != null) {
                  id = 2131362065;
                  TextView firstCardLabel = ViewBindings.findChildViewById(view, id);
                  // Example: if the root holds the frame and first card but no first-card label,
                  // this test fails with id still 2131362065, control skips every later lookup,
                  // and the exception names that resource.
                  if (firstCardLabel != null) {
                     id = 2131362134;
                     if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                        id = 2131362135;
                        MaterialCardView secondCard = ViewBindings.findChildViewById(view, id);
                        if (secondCard != null) {
                           id = 2131362136;
                           TextView secondCardLabel = ViewBindings.findChildViewById(view, id);
                           if (secondCardLabel != null) {
                              id = 2131362137;
                              if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                 id = 2131362288;
                                 if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                    id = 2131362289;
                                    MaterialCardView thirdCard = ViewBindings.findChildViewById(view, id);
                                    if (thirdCard != null) {
                                       id = 2131362290;
                                       TextView thirdCardLabel = ViewBindings.findChildViewById(view, id);
                                       if (thirdCardLabel != null) {
                                          id = 2131362291;
                                          TextView thirdCardSubtitle = ViewBindings.findChildViewById(view, id);
                                          if (thirdCardSubtitle != null) {
                                             id = 2131362397;
                                             if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                                id = 2131362398;
                                                MaterialCardView fourthCard = ViewBindings.findChildViewById(view, id);
                                                if (fourthCard != null) {
                                                   id = 2131362405;
                                                   TextView fourthCardLabel = ViewBindings.findChildViewById(view, id);
                                                   if (fourthCardLabel != null) {
                                                      id = 2131362406;
                                                      if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                         id = 2131362412;
                                                         ImageView icon = ViewBindings.findChildViewById(view, id);
                                                         if (icon != null) {
                                                            id = 2131362413;
                                                            MaterialCardView fifthCard = ViewBindings.findChildViewById(view, id);
                                                            if (fifthCard != null) {
                                                               id = 2131362414;
                                                               TextView fifthCardLabel = ViewBindings.findChildViewById(view, id);
                                                               if (fifthCardLabel != null) {
                                                                  id = 2131362415;
                                                                  if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                     id = 2131362425;
                                                                     if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                                                        id = 2131362426;
                                                                        MaterialCardView sixthCard = ViewBindings.findChildViewById(view, id);
                                                                        if (sixthCard != null) {
                                                                           id = 2131362427;
                                                                           TextView sixthCardLabel = ViewBindings.findChildViewById(view, id);
                                                                           if (sixthCardLabel != null) {
                                                                              id = 2131362428;
                                                                              if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                 id = 2131362578;
                                                                                 // Because the footer is checked only after every
                                                                                 // card group, a missing footer is reported only when
                                                                                 // all six cards and their labels are present.
                                                                                 LinearLayout footer = ViewBindings.findChildViewById(view, id);
                                                                                 if (footer != null) {
                                                                                    id = 2131362817;
                                                                                    if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                       id = 2131362818;
                                                                                       MaterialCardView footerCard = ViewBindings.findChildViewById(view, id);
                                                                                       if (footerCard != null) {
                                                                                          id = 2131362819;
                                                                                          TextView footerLabel = ViewBindings.findChildViewById(view, id);
                                                                                          if (footerLabel != null) {
                                                                                             id = 2131362820;
                                                                                             if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                // Reached only when every lookup succeeds; the cast
                                                                                                // of view to LinearLayout happens here, after all
                                                                                                // lookups, so a root of another type throws
                                                                                                // ClassCastException rather than the missing-view
                                                                                                // error.
                                                                                                return new CardGridBinding((LinearLayout) view, frame, firstCard, firstCardLabel, secondCard, secondCardLabel, thirdCard, thirdCardLabel, thirdCardSubtitle, fourthCard, fourthCardLabel, icon, fifthCard, fifthCardLabel, sixthCard, sixthCardLabel, footer, footerCard, footerLabel);
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // getResourceName turns the failing id into its full resource name; an id unknown to these
      // resources makes this call throw Resources.NotFoundException instead.
      String name = view.getResources().getResourceName(id);
      // Callers binding a layout that lacks any required child get this exception from bind rather
      // than a null field later.
      throw new NullPointerException("Missing required view with ID: ".concat(name));
   }

   @Override
   public final View getRoot() {
      // For an instance made by bind, this is the same view object bind received.
      return this.root;
   }
}
