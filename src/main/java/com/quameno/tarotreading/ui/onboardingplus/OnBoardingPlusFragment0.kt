/*
 * Shows the first onboarding-plus page, whose only action is asking the host activity to move to
 * the next page.
 */
package com.quameno.tarotreading.ui.onboardingplus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.quameno.tarotreading.R
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener

class OnBoardingPlusFragment0 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_on_boarding_plus0, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast needs a host that implements OnBoardingPlusActions; otherwise the click throws
        // ClassCastException.
        requireView().findViewById<Button>(R.id.nextButton).setExtendedClickListener {
            (activity as OnBoardingPlusActions).onNextClicked()
        }
    }
}
