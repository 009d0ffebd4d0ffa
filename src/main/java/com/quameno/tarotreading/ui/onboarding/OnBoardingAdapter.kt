/*
 * Supplies a fixed list of six onboarding fragments to the pager, built once in init.
 */
package com.quameno.tarotreading.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class OnBoardingAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    private val onBoardingFragments: List<Fragment>

    /**
     * Returns the same instance for a position each time, and positions must be in 0 until count.
     */
    override fun getItem(position: Int): Fragment {
        return onBoardingFragments[position]
    }

    override fun getCount(): Int {
        return onBoardingFragments.size
    }

    init {
        // List order is page order.
        onBoardingFragments = listOf(OnBoardingFragment0(), OnBoardingFragment2(), OnBoardingFragment3(), OnBoardingFragment4(), OnBoardingFragment5(), OnBoardingFragment6())
    }
}
