/*
 * Presents a yes/no onboarding question and keeps the answer as the worries value in
 * QuamenoPreferences. The stored value, read when the view is created, picks the selected response
 * layout and enables or disables the next button. Tapping a layout saves 0 or 1 and updates the
 * selection, and next hands off to the host activity.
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

class OnBoardingPlusFragment4 : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_on_boarding_plus4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast to OnBoardingPlusActions fails with ClassCastException if the host activity
        // does not implement it.
        requireView().findViewById<Button>(R.id.nextButton).setExtendedClickListener {
            (activity as OnBoardingPlusActions).onNextClicked()
        }

        // With -1 neither layout is selected and next stays disabled until a tap; 0 selects yes;
        // any other value, such as 1, selects no and enables next.
        var worries = QuamenoPreferences.getInstance(context).getWorries()
        if (worries == -1) {
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = false
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = false
            requireView().findViewById<Button>(R.id.nextButton).isEnabled = false
        } else if (worries == 0) {
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = true
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = false
            requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
        } else {
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = false
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = true
            requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
        }

        // The first tap on either layout is what enables next; this one saves 0 and marks yes as
        // selected.
        requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).setExtendedClickListener {
            if (requireView().findViewById<Button>(R.id.nextButton).isEnabled.not()) {
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
            }
            QuamenoPreferences.getInstance(context).setWorries(0)
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = true
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = false
        }
        // Saves 1 and selects no; the enable check makes repeat taps harmless.
        requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).setExtendedClickListener {
            if (requireView().findViewById<Button>(R.id.nextButton).isEnabled.not()) {
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
            }
            QuamenoPreferences.getInstance(context).setWorries(1)
            requireView().findViewById<RelativeLayout>(R.id.responseYesLayout).isSelected = false
            requireView().findViewById<RelativeLayout>(R.id.responseNoLayout).isSelected = true
        }
    }
}
