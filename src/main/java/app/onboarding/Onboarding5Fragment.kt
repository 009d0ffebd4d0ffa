/*
 * Shows an onboarding screen with two options and a continue button. A custom inflater object
 * builds the binding from the layout and fails fast with a NullPointerException naming the
 * resource when any expected view is missing. The fragment hands that object to its base class
 * through getBindingInflater. Once the view exists, both options start deselected, the button gets
 * a navigation listener, and each option gets its own tap listener. Tapping option two goes
 * through OptionClickListener, which enables the button, stores the choice and marks option two
 * selected.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quameno.tarotreading.R
import app.base.BaseBindingFragment
import app.binding.FragmentOnBoarding5Binding
import app.ui.actions.NavigationClickListener
import app.utils.ViewUtils
import app.widgets.WidgetClickListener

class Onboarding5Fragment :
    BaseBindingFragment<FragmentOnBoarding5Binding>() {

    object Onboarding5Inflater : (LayoutInflater, ViewGroup, Boolean) -> FragmentOnBoarding5Binding {

        /**
         * Stateless, so one shared instance can build bindings for every fragment instance; it
         * throws instead of returning a partial binding.
         */
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): FragmentOnBoarding5Binding {
            // Inflating with attachToParent false and adding the view manually keeps the returned
            // view as the layout root, which is cast below; inflating with true would return the
            // parent instead.
            val view = inflater.inflate(R.layout.fragment_on_boarding5, parent, false)
            if (attachToParent)
                parent.addView(view)
            // Every lookup must succeed, including views not handed to the binding; a missing ID
            // throws with the resource name in package:id/entry form, for example ending in
            // :id/button.
            val button = view.findViewById<Button?>(R.id.button)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.button
                        )
                    )
                )
            val optionOneDesc = view.findViewById<TextView?>(R.id.option_one_desc)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.option_one_desc
                        )
                    )
                )
            val optionTwoDesc = view.findViewById<TextView?>(R.id.option_two_desc) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.option_two_desc
                    )
                )
            )
            val layout = view.findViewById<LinearLayout?>(R.id.layout)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.layout
                        )
                    )
                )
            val optionTwoImage = view.findViewById<LinearLayout?>(R.id.option_two_image)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.option_two_image
                        )
                    )
                )
            val optionOneTitle = view.findViewById<TextView?>(R.id.option_one_title) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.option_one_title
                    )
                )
            )
            val optionOneWrapper = view.findViewById<RelativeLayout?>(R.id.option_one_wrapper)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.option_one_wrapper
                        )
                    )
                )
            val optionTwoTitle = view.findViewById<TextView?>(R.id.option_two_title) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.option_two_title
                    )
                )
            )
            val optionTwoWrapper = view.findViewById<RelativeLayout?>(R.id.option_two_wrapper)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.option_two_wrapper
                        )
                    )
                )
            // The cast throws ClassCastException unless the layout root is a ConstraintLayout; the
            // views are passed by position, so their order must match the binding constructor.
            return FragmentOnBoarding5Binding(view as ConstraintLayout, button, optionOneWrapper, optionTwoWrapper)
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> FragmentOnBoarding5Binding {
        return Onboarding5Inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button can be enabled later by OptionClickListener when option two is tapped; taps
        // on the button itself go to NavigationClickListener.
        ViewUtils.setClickListener(NavigationClickListener(this@Onboarding5Fragment, 5), binding.button)

        // Selection is cleared on every view creation, so a recreated view shows no earlier choice
        // even though OptionClickListener has already written it to preferences.
        binding.optionOne.run {
            isSelected = false
            ViewUtils.setClickListener(
                WidgetClickListener(1, binding, this@Onboarding5Fragment), this
            )
        }

        // Listener id 0 routes to the branch of OptionClickListener that casts to
        // FragmentOnBoarding5Binding, so this id must stay paired with this binding type.
        binding.optionTwo.run {
            isSelected = false
            ViewUtils.setClickListener(
                OptionClickListener(binding, this@Onboarding5Fragment, 0), this
            )
        }

    }


}
