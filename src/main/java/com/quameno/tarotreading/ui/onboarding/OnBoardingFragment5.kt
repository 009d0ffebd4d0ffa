/*
 * Onboarding yes/no question page. Tapping an answer saves it in preferences as fate 0 for yes or
 * 1 for no, selects that answer, clears the other and turns on the next button. The next button
 * logs an analytics event tagged "ob_6" only during the first session and then asks the host
 * activity, cast to OnBoardingActions, to move on. Both answers start unselected each time the
 * view is created, whatever value was stored before.
 */
package com.quameno.tarotreading.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener

import kotlinx.android.synthetic.main.fragment_on_boarding5.*

class OnBoardingFragment5: Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_on_boarding5, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nextButton.setExtendedClickListener {
            if (QuamenoData.isFirstSession(requireContext())) {
                FirebaseAnalytics.getInstance(requireContext()).logEvent(
                    FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply {
                        putString(
                            FirebaseAnalytics.Param.CONTENT_TYPE, "ob_6"
                        )
                    }
                )
            }
            (activity as OnBoardingActions).onNextClicked()
        }

        // Resets the view on every creation, so a saved answer is not shown when the page is
        // rebuilt.
        responseYesLayout.isSelected = false
        responseNoLayout.isSelected = false

        responseYesLayout.setExtendedClickListener {
            // Enabling is one-way; no path here turns the button back off.
            if (!nextButton.isEnabled) {
                nextButton.isEnabled = true
            }
            // Yes is stored as 0; code that reads fate must use this same mapping.
            QuamenoPreferences.getInstance(context).setFate(0)
            // The two layouts act as a pair, so each handler sets one selected and clears the
            // other by hand.
            responseYesLayout.isSelected = true
            responseNoLayout.isSelected = false
        }

        responseNoLayout.setExtendedClickListener {
            if (!nextButton.isEnabled) {
                nextButton.isEnabled = true
            }
            // No is stored as 1, the other half of the same mapping.
            QuamenoPreferences.getInstance(context).setFate(1)
            responseYesLayout.isSelected = false
            responseNoLayout.isSelected = true
        }

    }
}
