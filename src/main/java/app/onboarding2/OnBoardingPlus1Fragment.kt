/*
 * Restores a two-option answer from the stored int "profile_believe_tarot" and attaches click
 * listeners to both option layouts and the button. Plus1Inflater builds the binding after checking
 * eight views. onViewCreated then sets the selection and button state from the stored value before
 * registering any listener. The button gets a DelayedClickAction with this fragment and 4, and
 * each option listener receives the binding and this fragment.
 */
package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BindingFragment
import app.binding.FragmentOnBoardingPlus1Binding
import app.destiny.click.DelayedClickAction
import app.onboarding.OptionClickListener
import app.onboarding.choices.BelieveClickListener
import app.prefs.AppPreferences
import app.util.ViewUtils

class OnBoardingPlus1Fragment: BindingFragment<FragmentOnBoardingPlus1Binding>(){

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnBoardingPlus1Binding {
        return Plus1Inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setClickListener(DelayedClickAction(this, 4), binding.button)

        val preferenceManager = AppPreferences.get(context)
        // With 0 as the fallback, a profile with no stored value opens with secondLayout selected
        // and the button enabled.
        val believeTarot = preferenceManager.preferences.getInt("profile_believe_tarot", 0)

        val firstLayout = binding.firstLayout
        val secondLayout = binding.secondLayout

        // -1 selects neither option and disables the button; 0 selects secondLayout; every other
        // value, e.g. 1 or 2, selects firstLayout. The button is enabled exactly when one option
        // is shown selected.
        when (believeTarot) {
            -1 -> {
                secondLayout.isSelected = false
                firstLayout.isSelected = false
                binding.button.isEnabled = false
            }

            0 -> {
                secondLayout.isSelected = true
                firstLayout.isSelected = false
                binding.button.isEnabled = true
            }

            else -> {
                secondLayout.isSelected = false
                firstLayout.isSelected = true
                binding.button.isEnabled = true
            }
        }


        ViewUtils.setClickListener(OptionClickListener(binding, this, 1), secondLayout)
        ViewUtils.setClickListener(BelieveClickListener(2, binding, this), firstLayout)
    }

    object Plus1Inflater: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentOnBoardingPlus1Binding> {

        /**
         * attachToRoot stays false in inflate and the manual addView takes its place, so p2 must
         * be non-null whenever p3 is true. A binding is returned only if all eight lookups
         * succeed.
         */
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentOnBoardingPlus1Binding {
            val view = p1.inflate(R.layout.fragment_onboard_plus1, p2, false)
            if (p3)  p2!!.addView(view)

            // id of the first required view that is missing, reported in the exception
            var missingId = R.id.button
            val btn1 = view.findViewById<Button>(R.id.button)
            if (btn1 != null){
                missingId = R.id.textView1
                val tv1 = view.findViewById<TextView>(R.id.textView1)
                if (tv1 != null){
                    missingId = R.id.image_container
                    val ln1 = view.findViewById<LinearLayout>(R.id.image_container)
                    if (ln1 != null){
                        missingId = R.id.LinearLayout1
                        val ln2 = view.findViewById<LinearLayout>(R.id.LinearLayout1)
                        if (ln2 != null){
                            missingId = R.id.tv2
                            val tv2 = view.findViewById<TextView>(R.id.tv2)
                            if (tv2 != null){
                                missingId = R.id.layout1
                                val l1 = view.findViewById<RelativeLayout>(R.id.layout1)
                                if (l1 != null){
                                    missingId = R.id.tv3
                                    val tv3 = view.findViewById<TextView>(R.id.tv3)
                                    if (tv3 != null){
                                        missingId = R.id.layout2
                                        val l2 = view.findViewById<RelativeLayout>(R.id.layout2)
                                        if (l2 != null){
                                            // The binding keeps the root, button, layout1 and
                                            // layout2; the cast throws ClassCastException if the
                                            // root is not a ConstraintLayout.
                                            return FragmentOnBoardingPlus1Binding(view as ConstraintLayout, btn1, l1, l2)
                                        }}}}}}}}
            // missingId names the first lookup that returned null, e.g. tv2 when everything
            // through LinearLayout1 was found.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
    }

}
