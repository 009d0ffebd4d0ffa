/*
 * Handles option taps for three onboarding screens, choosing the screen by listenerId. Each branch
 * casts the binding to that screen's type, enables the continue button, stores the choice in
 * AppPreferences and selects one option while deselecting the other. Id 0 is the fifth screen, id
 * 1 is the Plus1 screen, and any other id is the Plus3 screen. Passing an id with a mismatched
 * binding throws ClassCastException at the cast.
 */
package app.onboarding

import android.view.View
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingFragment
import app.binding.FragmentOnBoarding5Binding
import app.binding.FragmentOnBoardingPlus1Binding
import app.binding.FragmentOnBoardingPlus3Binding
import app.preferences.AppPreferences

class OptionClickListener(private val viewBinding: ViewBinding, private val fragment: BaseBindingFragment<*>, private val listenerId: Int) :
    (View) -> Unit {

    override fun invoke(view: View) {
        when (listenerId) {
            0 -> {
                // The cast smart-casts viewBinding for the rest of the branch; a binding of
                // another type throws here before anything changes.
                viewBinding as FragmentOnBoarding5Binding
                viewBinding.button.run {
                    // The button is only ever switched on here, so the first tap enables it and
                    // later taps leave it unchanged.
                    if (!this.isEnabled)
                        this.isEnabled = true
                }
                // Option two on this screen is stored as fateType 1.
                AppPreferences.getInstance(fragment.context).fateType = 1
                viewBinding.optionOne.isSelected = false
                viewBinding.optionTwo.isSelected = true
            }
            1 -> {
                viewBinding as FragmentOnBoardingPlus1Binding
                viewBinding.button.run {
                    if (!this.isEnabled)
                        this.isEnabled = true
                }
                // Option one on the Plus1 screen is stored as plusOneType 0.
                AppPreferences.getInstance(fragment.context).plusOneType = 0
                viewBinding.optionOne.isSelected = true
                viewBinding.optionTwo.isSelected = false
            }
            else -> {
                // Reached for every id other than 0 and 1.
                viewBinding as FragmentOnBoardingPlus3Binding
                viewBinding.button.run {
                    if (!this.isEnabled)
                        this.isEnabled = true
                }
                AppPreferences.getInstance(fragment.context).plusThreeType = 1
                viewBinding.optionOne.isSelected = false
                viewBinding.optionTwo.isSelected = true
            }
        }
    }

}
