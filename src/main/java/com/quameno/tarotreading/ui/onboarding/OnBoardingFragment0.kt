/*
 * First onboarding page. It inflates its layout and, on a Next tap during the first session, logs
 * two SELECT_CONTENT analytics events, "ob_1" and then "ob_2". It then asks the host activity to
 * advance the pager. The host must implement OnBoardingActions, or the cast after logging throws.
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
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import kotlinx.android.synthetic.main.fragment_on_boarding0.view.*

class OnBoardingFragment0 : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_on_boarding0, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        requireView().nextButton.setExtendedClickListener {

            // Both checks use the same condition, so either both events are logged or neither is.
            if (QuamenoData.isFirstSession(requireContext()))
                FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply { putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ob_1") })

            if (QuamenoData.isFirstSession(requireContext()))
                FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply { putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ob_2") })

            (activity as OnBoardingActions).onNextClicked()

        }

    }

}
