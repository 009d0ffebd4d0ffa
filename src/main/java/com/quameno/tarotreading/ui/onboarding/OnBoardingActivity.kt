/*
 * Runs onboarding at most until completion. If PhUtils reports the intro is done, onCreate skips
 * straight to onFinishClicked, which marks the intro complete and opens the main view. Otherwise
 * it shows a pager whose swiping is blocked, so pages change only when child fragments call
 * onNextClicked through OnBoardingActions.
 */
package com.quameno.tarotreading.ui.onboarding

import android.os.Bundle
import android.view.View
import com.quameno.tarotreading.R
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.helpers.ui.QuamenoActivity
import com.quameno.tarotreading.util.PhUtils
import kotlinx.android.synthetic.main.activity_on_boarding.*

class OnBoardingActivity : QuamenoActivity(), OnBoardingActions {
    // Left empty so the back button cannot leave or rewind onboarding.
    override fun onActivityBackPressed() {
        //Nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)

        if (!PhUtils.isIntroComplete())
            initializeView()
        else
            onFinishClicked()

    }

    private fun initializeView() {
        val onBoardingAdapter = OnBoardingAdapter(supportFragmentManager)

        bottomViewPager.adapter = onBoardingAdapter
        // Keeps every page alive at once, so no onboarding fragment is destroyed while paging.
        bottomViewPager.offscreenPageLimit = onBoardingAdapter.count
        bottomViewPager.visibility = View.VISIBLE
        // Consuming every touch, together with disabling swipe paging, leaves the Next callback as
        // the only way to change pages.
        bottomViewPager.setOnTouchListener { _, _ -> true }
        bottomViewPager.setSwipePagingEnabled(false)


    }

    override fun onFinishClicked() {
        PhUtils.setIntroComplete()
        QuamenoNavigation.navigateMainView(this)
    }

    override fun onNextClicked() {
        bottomViewPager.currentItem = bottomViewPager.currentItem + 1
    }

}
