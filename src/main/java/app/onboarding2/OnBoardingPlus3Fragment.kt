/*
 * Presents two option layouts tied to the stored int "profile_animals". Plus3Inflater inflates and
 * validates the layout, and onViewCreated restores the option selection and button state from that
 * value before any click listener is registered. The button is wired to a DelayedAction with this
 * fragment and 7. secondLayout gets a SelectionClickListener and firstLayout an
 * OptionClickListener, both built with 2, the binding and this fragment.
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
import app.binding.FragmentOnBoardingPlus3Binding
import app.onboarding.OptionClickListener
import app.onboarding.choices.SelectionClickListener
import app.prefs.AppPreferences
import app.util.DelayedAction
import app.util.ViewUtils

class OnBoardingPlus3Fragment: BindingFragment<FragmentOnBoardingPlus3Binding>(){

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnBoardingPlus3Binding {
        return Plus3Inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setClickListener(DelayedAction(this, 7), binding.button)

        val preferenceManager = AppPreferences.get(context)
        // A missing value reads as 0, so the first visit shows secondLayout selected with the
        // button already enabled.
        val animals = preferenceManager.preferences.getInt("profile_animals", 0)

        val firstLayout = binding.firstLayout
        val secondLayout = binding.secondLayout

        // -1 clears both selections and disables the button; 0 selects secondLayout; anything
        // else, e.g. 1 or -2, selects firstLayout. In both selected cases the button is enabled.
        when (animals) {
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


        ViewUtils.setClickListener(SelectionClickListener(2, binding, this), secondLayout)
        ViewUtils.setClickListener(OptionClickListener(binding, this, 2), firstLayout)

    }

    object Plus3Inflater: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentOnBoardingPlus3Binding> {

        /**
         * inflate is called with attachToRoot false; when p3 is true the view is added to p2 here,
         * and p2 must not be null then. The binding is built only after all eight lookups, from
         * button to layout2, find their view.
         */
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentOnBoardingPlus3Binding {
            val view = p1.inflate(R.layout.fragment_onboard_plus3, p2, false)
            if (p3)  p2!!.addView(view)

            // id of the first required view that is missing, reported in the exception
            var missingId = R.id.button
            val btn1 = view.findViewById<Button>(R.id.button)
            if (btn1 != null){
                missingId = R.id.textView3
                val tv1 = view.findViewById<TextView>(R.id.textView3)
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
                                            // The root is cast to ConstraintLayout, which throws
                                            // ClassCastException for any other root type.
                                            return FragmentOnBoardingPlus3Binding(view as ConstraintLayout, btn1, l1, l2)
                                        }}}}}}}}
            // Thrown with the resource name of the first view not found, e.g. layout2 when the
            // other seven exist.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
    }

}
