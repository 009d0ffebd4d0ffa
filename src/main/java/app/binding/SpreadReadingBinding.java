/*
 * Holds a ScrollView root whose content mixes a Spinner, text inputs, several labelled rows, three
 * RecyclerViews and a run of item layouts, each reachable as a field. The constructor takes
 * fifty-nine arguments and copies each into the field of the same name, in the order the fields
 * are declared. getRoot returns the scroll view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SpreadReadingBinding implements ViewBinding {
   public final ScrollView root;
   public final Spinner spinner;
   public final View topDivider;
   public final ConstraintLayout contentLayout;
   /**
    * Each of the five rows is a LinearLayout followed by its divider View and its TextView label;
    * the second to fifth rows appear later, after the note fields.
    */
   public final LinearLayout firstRow;
   public final View firstRowDivider;
   public final TextView firstRowLabel;
   /**
    * These three dividers stand alone, not grouped with a row or an input.
    */
   public final View secondDivider;
   public final View thirdDivider;
   public final View fourthDivider;
   /**
    * The name and note groups follow the same container, divider, label order as the rows, with an
    * EditText in the first slot.
    */
   public final EditText nameInput;
   public final View nameDivider;
   public final TextView nameLabel;
   public final EditText noteInput;
   public final View noteDivider;
   public final TextView noteLabel;
   public final LinearLayout secondRow;
   public final View secondRowDivider;
   public final TextView secondRowLabel;
   public final LinearLayout thirdRow;
   public final View thirdRowDivider;
   public final TextView thirdRowLabel;
   public final LinearLayout fourthRow;
   public final View fourthRowDivider;
   public final TextView fourthRowLabel;
   public final LinearLayout fifthRow;
   public final View fifthRowDivider;
   public final TextView fifthRowLabel;
   /**
    * Two RecyclerViews side by side; because they share a type, swapping their arguments compiles
    * without error.
    */
   public final RecyclerView cardList;
   public final RecyclerView cardGrid;
   public final View listDivider;
   /**
    * The search input and its divider come before resultList, the third RecyclerView.
    */
   public final EditText searchInput;
   public final View searchDivider;
   public final RecyclerView resultList;
   /**
    * Twelve items follow, each a TextView label declared before its RelativeLayout, the reverse of
    * the rows, so arguments must be passed label first, then layout.
    */
   public final TextView firstItemLabel;
   public final RelativeLayout firstItem;
   public final TextView secondItemLabel;
   public final RelativeLayout secondItem;
   public final TextView thirdItemLabel;
   public final RelativeLayout thirdItem;
   public final TextView fourthItemLabel;
   public final RelativeLayout fourthItem;
   public final TextView fifthItemLabel;
   public final RelativeLayout fifthItem;
   public final TextView sixthItemLabel;
   public final RelativeLayout sixthItem;
   public final TextView seventhItemLabel;
   public final RelativeLayout seventhItem;
   public final TextView eighthItemLabel;
   public final RelativeLayout eighthItem;
   public final TextView ninthItemLabel;
   public final RelativeLayout ninthItem;
   public final TextView tenthItemLabel;
   public final RelativeLayout tenthItem;
   public final TextView eleventhItemLabel;
   public final RelativeLayout eleventhItem;
   public final TextView twelfthItemLabel;
   public final RelativeLayout twelfthItem;
   /**
    * The only field after the item pairs, and the constructor's final argument.
    */
   public final View footerDivider;

   /**
    * Each argument is stored as given; with long runs of View, TextView and RelativeLayout
    * parameters, a shifted argument still compiles, so call sites must keep the declared order.
    */
   public SpreadReadingBinding(
      ScrollView root,
      Spinner spinner,
      View topDivider,
      ConstraintLayout contentLayout,
      LinearLayout firstRow,
      View firstRowDivider,
      TextView firstRowLabel,
      View secondDivider,
      View thirdDivider,
      View fourthDivider,
      EditText nameInput,
      View nameDivider,
      TextView nameLabel,
      EditText noteInput,
      View noteDivider,
      TextView noteLabel,
      LinearLayout secondRow,
      View secondRowDivider,
      TextView secondRowLabel,
      LinearLayout thirdRow,
      View thirdRowDivider,
      TextView thirdRowLabel,
      LinearLayout fourthRow,
      View fourthRowDivider,
      TextView fourthRowLabel,
      LinearLayout fifthRow,
      View fifthRowDivider,
      TextView fifthRowLabel,
      RecyclerView cardList,
      RecyclerView cardGrid,
      View listDivider,
      EditText searchInput,
      View searchDivider,
      RecyclerView resultList,
      TextView firstItemLabel,
      RelativeLayout firstItem,
      TextView secondItemLabel,
      RelativeLayout secondItem,
      TextView thirdItemLabel,
      RelativeLayout thirdItem,
      TextView fourthItemLabel,
      RelativeLayout fourthItem,
      TextView fifthItemLabel,
      RelativeLayout fifthItem,
      TextView sixthItemLabel,
      RelativeLayout sixthItem,
      TextView seventhItemLabel,
      RelativeLayout seventhItem,
      TextView eighthItemLabel,
      RelativeLayout eighthItem,
      TextView ninthItemLabel,
      RelativeLayout ninthItem,
      TextView tenthItemLabel,
      RelativeLayout tenthItem,
      TextView eleventhItemLabel,
      RelativeLayout eleventhItem,
      TextView twelfthItemLabel,
      RelativeLayout twelfthItem,
      View footerDivider
   ) {
      this.root = root;
      this.spinner = spinner;
      this.topDivider = topDivider;
      this.contentLayout = contentLayout;
      this.firstRow = firstRow;
      this.firstRowDivider = firstRowDivider;
      this.firstRowLabel = firstRowLabel;
      this.secondDivider = secondDivider;
      this.thirdDivider = thirdDivider;
      this.fourthDivider = fourthDivider;
      this.nameInput = nameInput;
      this.nameDivider = nameDivider;
      this.nameLabel = nameLabel;
      this.noteInput = noteInput;
      this.noteDivider = noteDivider;
      this.noteLabel = noteLabel;
      this.secondRow = secondRow;
      this.secondRowDivider = secondRowDivider;
      this.secondRowLabel = secondRowLabel;
      this.thirdRow = thirdRow;
      this.thirdRowDivider = thirdRowDivider;
      this.thirdRowLabel = thirdRowLabel;
      this.fourthRow = fourthRow;
      this.fourthRowDivider = fourthRowDivider;
      this.fourthRowLabel = fourthRowLabel;
      this.fifthRow = fifthRow;
      this.fifthRowDivider = fifthRowDivider;
      this.fifthRowLabel = fifthRowLabel;
      this.cardList = cardList;
      this.cardGrid = cardGrid;
      this.listDivider = listDivider;
      this.searchInput = searchInput;
      this.searchDivider = searchDivider;
      this.resultList = resultList;
      this.firstItemLabel = firstItemLabel;
      this.firstItem = firstItem;
      this.secondItemLabel = secondItemLabel;
      this.secondItem = secondItem;
      this.thirdItemLabel = thirdItemLabel;
      this.thirdItem = thirdItem;
      this.fourthItemLabel = fourthItemLabel;
      this.fourthItem = fourthItem;
      this.fifthItemLabel = fifthItemLabel;
      this.fifthItem = fifthItem;
      this.sixthItemLabel = sixthItemLabel;
      this.sixthItem = sixthItem;
      this.seventhItemLabel = seventhItemLabel;
      this.seventhItem = seventhItem;
      this.eighthItemLabel = eighthItemLabel;
      this.eighthItem = eighthItem;
      this.ninthItemLabel = ninthItemLabel;
      this.ninthItem = ninthItem;
      this.tenthItemLabel = tenthItemLabel;
      this.tenthItem = tenthItem;
      this.eleventhItemLabel = eleventhItemLabel;
      this.eleventhItem = eleventhItem;
      this.twelfthItemLabel = twelfthItemLabel;
      this.twelfthItem = twelfthItem;
      this.footerDivider = footerDivider;
   }

   @Override
   public final View getRoot() {
      // Returns the ScrollView stored as root; contentLayout is a separate field and is not what
      // callers get here.
      return this.root;
   }
}
