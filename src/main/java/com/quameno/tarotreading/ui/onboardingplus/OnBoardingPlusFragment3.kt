/*
 * Asks a yes/no onboarding question whose answer is kept as the animals value in
 * QuamenoPreferences. On view creation the stored value sets which of the two response layouts is
 * selected and whether the next button is enabled. The two layouts then save 0 or 1 when tapped,
 * and the next button hands control to the host activity.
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

class OnBoardingPlusFragment3 : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_on_boarding_plus3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity must implement OnBoardingPlusActions, or this cast throws
        // ClassCastException when the button is tapped.
        requireView().findViewById<Button>(R.id.nextButton).setExtendedClickListener {
            (activity as OnBoardingPlusActions).onNextClicked()
        }

        // -1 leaves both layouts unselected and next disabled, 0 selects yes, and every other
        // value, for example 1, selects no; only -1 keeps the user from moving on.
        var animals = QuamenoPreferences.getInstance(context).getAnimals()
        if (animals == -1) {
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = false
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = false
            requireView().findViewById<Button>(R.id.nextButton).isEnabled = false
        } else if (animals == 0) {
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = true
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = false
            requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
        } else {
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = false
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = true
            requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
        }

        // Yes enables next if needed, stores 0 and switches the selection, so selected state and
        // stored value stay in step.
        requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).setExtendedClickListener {
            if (requireView().findViewById<Button>(R.id.nextButton).isEnabled.not()) {
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
            }
            QuamenoPreferences.getInstance(context).setAnimals(0)
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = true
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = false
        }
        // Stores 1 for no; any nonzero value other than -1 maps to this layout in the branch
        // above.
        requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).setExtendedClickListener {
            if (requireView().findViewById<Button>(R.id.nextButton).isEnabled.not()) {
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
            }
            QuamenoPreferences.getInstance(context).setAnimals(1)
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = false
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = true
        }
    }
}
