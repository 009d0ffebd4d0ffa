/*
 * Gives the pager a fixed list of fragments built by the caller; the position is an index into the
 * list, and the count is the list size.
 */
package com.quameno.tarotreading.ui.onboardingplus

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class OnBoardingPlusAdapter(fragmentManager: FragmentManager, private val onBoardingPlusFragments: List<Fragment>) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Returns the same instance stored in the list on every call rather than building a new
     * fragment.
     */
    override fun getItem(position: Int): Fragment {
        return onBoardingPlusFragments[position]
    }

    override fun getCount(): Int {
        return onBoardingPlusFragments.size
    }
}
