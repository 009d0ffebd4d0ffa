/*
 * Shows a two-option question whose answer is kept as the int "profile_nature". onViewCreated
 * reads that value, marks the matching option layout selected and enables or disables the button
 * before attaching listeners, so the first frame reflects the stored answer. The button is given a
 * PremiumClickListener with this fragment and 3. ChoiceClickListener and SwitchClickListener, both
 * built with 1, the binding and this fragment, handle the option layouts, and Plus2Inflater
 * supplies the binding.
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
import app.binding.FragmentOnBoardingPlus2Binding
import app.onboarding.choices.ChoiceClickListener
import app.onboarding.choices.SwitchClickListener
import app.prefs.AppPreferences
import app.ui.actions.PremiumClickListener
import app.util.ViewUtils

class OnBoardingPlus2Fragment: BindingFragment<FragmentOnBoardingPlus2Binding>(){

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnBoardingPlus2Binding {
        return Plus2Inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setClickListener(PremiumClickListener(this, 3), binding.button)

        val preferenceManager = AppPreferences.get(context)
        // 0 is used when no value is stored, which opens the screen with secondLayout selected and
        // the button enabled.
        val nature = preferenceManager.preferences.getInt("profile_nature", 0)

        val firstLayout = binding.firstLayout
        val secondLayout = binding.secondLayout

        // -1 means no answer, so nothing is selected and the button is disabled; 0 selects
        // secondLayout; any other number, e.g. 3, selects firstLayout and also enables the button.
        when (nature) {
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


        ViewUtils.setClickListener(ChoiceClickListener(1, binding, this), secondLayout)
        ViewUtils.setClickListener(SwitchClickListener(1, binding, this), firstLayout)
    }

    object Plus2Inflater: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentOnBoardingPlus2Binding> {

        /**
         * Builds the view with attachToRoot false and adds it to p2 itself when p3 is true,
         * throwing at the !! if p2 is null then. Each of the eight lookups must succeed in turn
         * before the binding is built.
         */
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentOnBoardingPlus2Binding {
            val view = p1.inflate(R.layout.fragment_onboard_plus2, p2, false)
            if (p3)  p2!!.addView(view)

            // id of the first required view that is missing, reported in the exception
            var missingId = R.id.button
            val btn1 = view.findViewById<Button>(R.id.button)
            if (btn1 != null){
                missingId = R.id.textView2
                val tv1 = view.findViewById<TextView>(R.id.textView2)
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
                                            // Besides the root, only button, layout1 and layout2
                                            // are passed on; a root that is not a ConstraintLayout
                                            // makes the cast throw.
                                            return FragmentOnBoardingPlus2Binding(view as ConstraintLayout, btn1, l1, l2)
                                        }}}}}}}}
            // missingId was set just before the failing lookup, e.g. textView2 if only button was
            // found.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
    }

}
