/*
 * Displays the answer stored as the int "profile_fortune" on two option layouts and a button.
 * Plus5Inflater creates and validates the binding. onViewCreated then sets which layout is
 * selected and whether the button is enabled, and only afterwards attaches listeners. The button
 * receives a ButtonClickListener with this fragment and 6, secondLayout a ToggleClickListener
 * built with 2 and firstLayout a SelectionClickListener built with 3, each with the binding and
 * this fragment.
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
import app.binding.FragmentOnBoardingPlus5Binding
import app.destiny.click.ButtonClickListener
import app.onboarding.choices.SelectionClickListener
import app.onboarding.choices.ToggleClickListener
import app.prefs.AppPreferences
import app.util.ViewUtils

class OnBoardingPlus5Fragment: BindingFragment<FragmentOnBoardingPlus5Binding>(){

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnBoardingPlus5Binding {
        return Plus5Inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setClickListener(ButtonClickListener(this, 6), binding.button)

        val preferenceManager = AppPreferences.get(context)
        // When nothing is stored the 0 fallback applies, so secondLayout starts selected and the
        // button enabled.
        val fortune = preferenceManager.preferences.getInt("profile_fortune", 0)

        val firstLayout = binding.firstLayout
        val secondLayout = binding.secondLayout

        // -1 means no answer yet: nothing selected, button disabled. 0 selects secondLayout, and
        // every other value, e.g. 2, selects firstLayout; either selection enables the button.
        when (fortune) {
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


        ViewUtils.setClickListener(ToggleClickListener(2, binding, this), secondLayout)
        ViewUtils.setClickListener(SelectionClickListener(3, binding, this), firstLayout)
    }

    object Plus5Inflater: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentOnBoardingPlus5Binding> {

        /**
         * Passes attachToRoot false to inflate and attaches the view to p2 only when p3 is true,
         * which then requires a non-null p2. The eight lookups are chained so a binding exists
         * only when each view is found.
         */
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentOnBoardingPlus5Binding {
            val view = p1.inflate(R.layout.fragment_onboard_plus5, p2, false)
            if (p3)  p2!!.addView(view)

            // id of the first required view that is missing, reported in the exception
            var missingId = R.id.button
            val btn1 = view.findViewById<Button>(R.id.button)
            if (btn1 != null){
                missingId = R.id.textView5
                val tv1 = view.findViewById<TextView>(R.id.textView5)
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
                                            // The cast to ConstraintLayout throws
                                            // ClassCastException if the layout's root is another
                                            // type.
                                            return FragmentOnBoardingPlus5Binding(view as ConstraintLayout, btn1, l1, l2)
                                        }}}}}}}}
            // Reports the first missing view, e.g. textView5 when only button was found.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
    }

}
