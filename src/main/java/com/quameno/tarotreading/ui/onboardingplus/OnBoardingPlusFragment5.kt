/*
 * Shows an onboarding step where the user picks one of two answers, stored in the fortune
 * preference as 0 for the yes layout and 1 for the no layout. When the view is created, the stored
 * value sets the selection state of both layouts, and the next button is enabled only if a choice
 * already exists, with -1 meaning none. Each layout's click writes the preference at once and
 * flips the two selection states, so the stored value and the screen stay in step. The next button
 * hands control to the host activity through OnBoardingPlusActions.
 */
package com.quameno.tarotreading.ui.onboardingplus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener

class OnBoardingPlusFragment5: Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_on_boarding_plus5, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val nextButton = requireView().findViewById<Button>(R.id.nextButton)
        // The cast fails at click time if the host activity does not implement
        // OnBoardingPlusActions.
        nextButton.setExtendedClickListener {
            (activity as OnBoardingPlusActions).onFinishClicked()
        }

        // -1 leaves both layouts unselected and the next button disabled; 0 selects the yes
        // layout; any other stored value, such as 1, selects the no layout.
        val selectedFortune = QuamenoPreferences.getInstance(context).fortune
        if(selectedFortune != -1) {
            if(selectedFortune == 0) {
                requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = true
                requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected =
                    false
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
            } else {
                requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = false
                requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected =
                    true
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = false
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected =
                false
            requireView().findViewById<Button>(R.id.nextButton).isEnabled = false
        }

        // The choice is saved on tap rather than on next, so it persists even if the user leaves
        // before finishing. The first tap also unlocks the next button.
        requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).setExtendedClickListener {
            if(!requireView().findViewById<Button>(R.id.nextButton).isEnabled)
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = true

            QuamenoPreferences.getInstance(context).fortune = 0
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = true
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected =
                false
        }

        // Mirrors the yes handler, but stores 1 and selects the no layout instead.
        requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).setExtendedClickListener {
            if(!requireView().findViewById<Button>(R.id.nextButton).isEnabled)
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = true

            QuamenoPreferences.getInstance(context).fortune = 1
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = false
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected =
                true
        }
    }

}
