/*
 * Inflates fragment_onboard_plus0 and wires its only control, binding.button, to a DelayedAction
 * built with this fragment and 6. getBindingInflater hands the BindingFragment base the
 * Plus0Inflater object. That object inflates the layout, checks that its required views exist and
 * builds the binding that onViewCreated reads.
 */
package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BindingFragment
import app.binding.FragmentOnBoardingPlus0Binding
import app.util.DelayedAction
import app.util.ViewUtils

class OnBoardingPlus0Fragment: BindingFragment<FragmentOnBoardingPlus0Binding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnBoardingPlus0Binding {
        return Plus0Inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setClickListener(DelayedAction(this, 6), binding.button)
    }

    object Plus0Inflater: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentOnBoardingPlus0Binding> {

        /**
         * Inflates with attachToRoot false and adds the view to p2 only when p3 is true; p2 must
         * then be non-null or the !! throws. The four lookups run in order and stop at the first
         * absent view. For example, a layout with button but no text1 throws naming text1.
         */
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentOnBoardingPlus0Binding {
            val view = p1.inflate(R.layout.fragment_onboard_plus0, p2, false)
            if (p3)  p2!!.addView(view)

            // id of the first required view that is missing, reported in the exception
            var missingId = R.id.button
            val btn1 = view.findViewById<Button>(R.id.button)
            if (btn1 != null){
                missingId = R.id.text1
                val tv1 = view.findViewById<TextView>(R.id.text1)
                if (tv1 != null){
                    missingId = R.id.text2
                    val tv2 = view.findViewById<TextView>(R.id.text2)
                    if (tv2 != null){
                        missingId = R.id.image_container
                        val ln1 = view.findViewById<LinearLayout>(R.id.image_container)
                        if (ln1 != null){
                            return FragmentOnBoardingPlus0Binding(view as ConstraintLayout,  btn1)
                        }}}}
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
    }
}
