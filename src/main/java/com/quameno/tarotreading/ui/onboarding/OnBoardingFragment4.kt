/*
 * Onboarding page where the user picks a color from a single horizontal row. The choice is saved
 * as its index in preferences, and it turns on the next button. Two string arrays from resources
 * supply names and color codes, which the adapter pairs by position. The adapter calls
 * onColorClicked with the tapped index. The next button logs an analytics event tagged "ob_5" only
 * during the first session and then tells the host activity to move on.
 */
package com.quameno.tarotreading.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.ui.destiny.horoscope.list.HoroscopeListDecorator

import kotlinx.android.synthetic.main.fragment_on_boarding4.*

class OnBoardingFragment4: Fragment(), OnBoardingFragment4Adapter.ColorClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_on_boarding4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity must implement OnBoardingActions, or the cast below throws
        // ClassCastException when next is tapped.
        nextButton.setExtendedClickListener {
            if (QuamenoData.isFirstSession(requireContext())) {
                FirebaseAnalytics.getInstance(requireContext()).logEvent(
                    FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply {
                        putString(
                            FirebaseAnalytics.Param.CONTENT_TYPE, "ob_5"
                        )
                    }
                )
            }
            (activity as OnBoardingActions).onNextClicked()
        }

        // The two arrays must have the same order, and the codes array must be at least as long,
        // because the adapter counts by names and reads codes at the same index.
        val colorsList = resources.getStringArray(R.array.onboarding_colors).toList()
        val colorsCodesList = resources.getStringArray(R.array.onboarding_colors_codes).toList()
        colorsRecyclerView.setHasFixedSize(true)
        // One span in horizontal orientation gives a single row that scrolls sideways.
        colorsRecyclerView.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        val adapter = OnBoardingFragment4Adapter(requireContext(), this, colorsList, colorsCodesList)
        colorsRecyclerView.adapter = adapter
        colorsRecyclerView.addItemDecoration(HoroscopeListDecorator(requireContext()))
    }

    // Saves the position itself, so reordering the resource arrays changes which color a stored
    // number refers to; enabling is one-way and never turns the button off.
    override fun onColorClicked(position: Int) {
        if (!nextButton.isEnabled) {
            nextButton.isEnabled = true
        }
        QuamenoPreferences.getInstance(requireContext()).setColor(position)
    }
}
