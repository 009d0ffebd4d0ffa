/*
 * Reflects the stored int "profile_worries" as a choice between two option layouts. After
 * Plus4Inflater has built and checked the binding, onViewCreated applies the stored choice to the
 * layouts' selected state and the button's enabled state, then registers the click listeners. The
 * button uses a NavigationClickListener with this fragment and 7. secondLayout gets a
 * DetailClickListener built with 1 and firstLayout a ChoiceClickListener built with 2, each also
 * given the binding and this fragment.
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
import app.binding.FragmentOnBoardingPlus4Binding
import app.onboarding.DetailClickListener
import app.onboarding.choices.ChoiceClickListener
import app.prefs.AppPreferences
import app.ui.actions.NavigationClickListener
import app.util.ViewUtils

class OnBoardingPlus4Fragment: BindingFragment<FragmentOnBoardingPlus4Binding>(){

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnBoardingPlus4Binding {
        return Plus4Inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setClickListener(NavigationClickListener(this, 7), binding.button)

        val preferenceManager = AppPreferences.get(context)
        // The 0 fallback means an unset preference behaves like a stored 0: secondLayout selected,
        // button enabled.
        val worries = preferenceManager.preferences.getInt("profile_worries", 0)

        val firstLayout = binding.firstLayout
        val secondLayout = binding.secondLayout

        // -1 leaves both options unselected and the button disabled; 0 selects secondLayout; all
        // other values, e.g. 4, select firstLayout with the button enabled.
        when (worries) {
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


        ViewUtils.setClickListener(DetailClickListener(1, binding, this), secondLayout)
        ViewUtils.setClickListener(ChoiceClickListener(2, binding, this), firstLayout)
    }

    object Plus4Inflater: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentOnBoardingPlus4Binding> {

        /**
         * Inflates without attaching, then attaches to p2 by hand only when p3 is true, so p3 true
         * with a null p2 throws at the !!. All eight views must be present, and the lookups stop
         * at the first one missing.
         */
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentOnBoardingPlus4Binding {
            val view = p1.inflate(R.layout.fragment_onboard_plus4, p2, false)
            if (p3)  p2!!.addView(view)

            // id of the first required view that is missing, reported in the exception
            var missingId = R.id.button
            val btn1 = view.findViewById<Button>(R.id.button)
            if (btn1 != null){
                missingId = R.id.textView4
                val tv1 = view.findViewById<TextView>(R.id.textView4)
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
                                            // Only the root, button, layout1 and layout2 reach the
                                            // binding, and the root must be a ConstraintLayout for
                                            // the cast to succeed.
                                            return FragmentOnBoardingPlus4Binding(view as ConstraintLayout, btn1, l1, l2)
                                        }}}}}}}}
            // missingId identifies that first missing view, e.g. tv3 when layout1 was found but
            // tv3 was not.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
    }

}
