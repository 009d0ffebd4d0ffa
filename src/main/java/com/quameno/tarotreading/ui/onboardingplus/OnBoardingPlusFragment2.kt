/*
 * Shows a yes/no onboarding question and stores the answer as the nature value in
 * QuamenoPreferences. When the view is created, the stored value decides which response layout is
 * selected and whether the next button is enabled. Both layouts are then wired to save 0 or 1. The
 * next button passes control to the host activity.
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

class OnBoardingPlusFragment2 : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_on_boarding_plus2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException unless the host activity implements
        // OnBoardingPlusActions. Nothing here checks for a saved answer; the button is simply
        // disabled until one exists.
        requireView().findViewById<Button>(R.id.nextButton).setExtendedClickListener {
            (activity as OnBoardingPlusActions).onNextClicked()
        }

        // Three cases: -1 clears both selections and disables next, 0 selects yes, and any other
        // value, such as 1, selects no, so next is enabled whenever an answer is stored.
        var nature = QuamenoPreferences.getInstance(context).getNature()
        if (nature == -1) {
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = false
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = false
            requireView().findViewById<Button>(R.id.nextButton).isEnabled = false
        } else if (nature == 0) {
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = true
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = false
            requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
        } else {
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = false
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = true
            requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
        }

        // Tapping yes enables next if it was off, saves 0 and moves the selection; tapping again
        // just rewrites 0.
        requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).setExtendedClickListener {
            if (requireView().findViewById<Button>(R.id.nextButton).isEnabled.not()) {
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
            }
            QuamenoPreferences.getInstance(context).setNature(0)
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = true
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = false
        }
        // Same as the yes handler but saves 1, which the else branch above maps back to the no
        // layout.
        requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).setExtendedClickListener {
            if (requireView().findViewById<Button>(R.id.nextButton).isEnabled.not()) {
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
            }
            QuamenoPreferences.getInstance(context).setNature(1)
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = false
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = true
        }
    }
}
