/*
 * Hosts six onboarding-plus pages in a pager that ignores touches and swipes, so pages change only
 * through onNextClicked. The close icon, the back action and any page's finish call all end in
 * onFinishClicked. onFinishClicked marks the flow as done in QuamenoPreferences and closes the
 * activity. The pages reach these callbacks by casting their activity to OnBoardingPlusActions.
 */
package com.quameno.tarotreading.ui.onboardingplus

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.helpers.ui.SwipeLockableViewPager
import com.quameno.tarotreading.helpers.ui.QuamenoActivity

class OnBoardingPlusActivity : QuamenoActivity(), OnBoardingPlusActions {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding_plus)
        initializeView()
    }

    private fun initializeView() {
        val onBoardingPlusFragments = ArrayList<Fragment>()
        onBoardingPlusFragments.add(OnBoardingPlusFragment0())
        onBoardingPlusFragments.add(OnBoardingPlusFragment1())
        onBoardingPlusFragments.add(OnBoardingPlusFragment2())
        onBoardingPlusFragments.add(OnBoardingPlusFragment3())
        onBoardingPlusFragments.add(OnBoardingPlusFragment4())
        onBoardingPlusFragments.add(OnBoardingPlusFragment5())

        // The list order sets the page order, so index 0 is the first page shown.
        val adapter = OnBoardingPlusAdapter(supportFragmentManager, onBoardingPlusFragments)
        findViewById<SwipeLockableViewPager>(R.id.bottomViewPager).adapter = adapter
        // Setting the limit to the page count keeps all six pages alive, so answers shown on
        // earlier pages are not rebuilt when moving on.
        findViewById<SwipeLockableViewPager>(R.id.bottomViewPager).offscreenPageLimit = adapter.count
        findViewById<SwipeLockableViewPager>(R.id.bottomViewPager).visibility = View.VISIBLE
        // Returning true consumes every touch on the pager, and disabling swipe paging also blocks
        // drags, so users can only move forward through page buttons.
        findViewById<SwipeLockableViewPager>(R.id.bottomViewPager).setOnTouchListener { _, _ -> true }
        findViewById<SwipeLockableViewPager>(R.id.bottomViewPager).setSwipePagingEnabled(false)

        findViewById<ImageView>(R.id.onboardingPlusClose).setExtendedClickListener {
            onFinishClicked()
        }
    }

    /**
     * Back closes the whole flow and marks it done instead of returning to the previous page.
     */
    override fun onActivityBackPressed() {
        onFinishClicked()
    }

    override fun onFinishClicked() {
        // The done flag is written before finish, so leaving by any exit route counts as
        // completed.
        QuamenoPreferences.getInstance(this).onBoardingPlusDone = true
        finish()
    }

    /**
     * Moves exactly one page forward; this method does not check whether the current page is
     * already the last one.
     */
    override fun onNextClicked() {
        findViewById<SwipeLockableViewPager>(R.id.bottomViewPager).currentItem = findViewById<SwipeLockableViewPager>(R.id.bottomViewPager).currentItem + 1
    }
}
