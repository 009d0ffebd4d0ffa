/*
 * Asks a yes/no question and stores the answer in QuamenoPreferences.believeTarot. When the view
 * is created, it reads the stored value to restore which choice is selected and whether next is
 * enabled. Each tap on a choice saves the value at once, so the answer persists even if next is
 * never pressed. Next stays disabled until some answer exists.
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

class OnBoardingPlusFragment1 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_on_boarding_plus1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Next only advances the pager; the answer has already been saved by the choice taps.
        requireView().findViewById<Button>(R.id.nextButton).setExtendedClickListener {
            (activity as OnBoardingPlusActions).onNextClicked()
        }

        // -1: no answer yet, 0: yes, anything else: no
        when (QuamenoPreferences.getInstance(context).believeTarot) {
            -1 -> {
                // With no stored answer, neither choice is selected and next is disabled.
                requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = false
                requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = false
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = false
            }
            0 -> {
                requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = true
                requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = false
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
            }
            else -> {
                requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = false
                requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = true
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
            }
        }

        // Tapping yes enables next if needed, stores 0 and moves the selection to the yes layout.
        requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).setExtendedClickListener {
            if(!requireView().findViewById<Button>(R.id.nextButton).isEnabled) {
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
            }
            // Written before the selection changes, so a page rebuilt later restores yes through
            // the 0 branch.
            QuamenoPreferences.getInstance(context).believeTarot = 0
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = true
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = false
        }

        requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).setExtendedClickListener {
            if(!requireView().findViewById<Button>(R.id.nextButton).isEnabled) {
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
            }
            // Stores 1, which the else branch reads back as no, because only -1 and 0 have their
            // own branches.
            QuamenoPreferences.getInstance(context).believeTarot = 1
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = false
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = true
        }
    }
}
