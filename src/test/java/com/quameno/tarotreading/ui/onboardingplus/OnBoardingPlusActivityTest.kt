/*
 * Tests the follow-up questionnaire reached from the Home banner. Each page is a yes/no question
 * whose Next button is enabled only after a choice. Answers are stored as 0 for yes and 1 for no.
 * Finishing, closing or pressing back marks the questionnaire done, so Home hides the banner.
 */
package com.quameno.tarotreading.ui.onboardingplus

import android.view.View
import com.quameno.tarotreading.R
import com.quameno.tarotreading.TestApp
import com.quameno.tarotreading.TestApp.launchMain
import com.quameno.tarotreading.TestApp.page
import com.quameno.tarotreading.TestApp.preferences
import com.quameno.tarotreading.TestApp.tap
import com.quameno.tarotreading.util.QuamenoConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnBoardingPlusActivityTest {

    @Before
    fun setUp() = TestApp.reset()

    private fun click(view: View, id: Int = R.id.nextButton) = tap(view.findViewById(id))

    /**
     * Returns, in this order, whether yes is selected, whether no is selected and whether Next is
     * enabled on a page.
     */
    private fun choices(page: View) = listOf(R.id.responseYesLayout, R.id.responseNoLayout, R.id.nextButton).map {
        page.findViewById<View>(it).run { if (it == R.id.nextButton) isEnabled else isSelected }
    }

    /**
     * Built without an intent, since the close and back test needs no banner.
     */
    private fun open(): OnBoardingPlusActivity = Robolectric.buildActivity(OnBoardingPlusActivity::class.java).setup().get()

    @Test
    fun answeringEveryPageFromTheHomeBannerStoresTheAnswersMarksItDoneAndTheBannerIsGone() {
        // Raising the navigation count to the configured threshold shows the banner on Home.
        repeat(QuamenoConfig.onboardingPlusCount) { preferences.incrementNavigationCount() }
        val main = launchMain()
        assertTrue(main.findViewById<View>(R.id.onboardingLayout).isShown)
        click(main.window.decorView, R.id.onboardingLayout)

        val plus = Robolectric.buildActivity(OnBoardingPlusActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The first Next moves past the opening page to the five question pages.
        click(page(plus))
        for (answer in listOf(R.id.responseYesLayout, R.id.responseNoLayout, R.id.responseYesLayout, R.id.responseNoLayout, R.id.responseYesLayout)) {
            // A first visit shows no choice and keeps Next disabled.
            assertEquals(listOf(false, false, false), choices(page(plus)))
            click(page(plus), answer)
            click(page(plus))
        }

        assertTrue(plus.isFinishing)
        with(preferences) {
            // Yes stores 0 and No stores 1, in page order.
            assertEquals(listOf(0, 1, 0, 1, 0), listOf(believeTarot, nature, animals, worries, fortune))
            assertTrue(onBoardingPlusDone)
        }
        val home = launchMain()
        assertFalse(home.findViewById<View>(R.id.onboardingLayout).isShown)
    }

    @Test
    fun closeAndBackMarkItDoneAndAReturnVisitShowsTheStoredAnswer() {
        val closed = open()
        click(page(closed))
        // Answering No before closing lets the return visit show the stored answer.
        click(page(closed), R.id.responseNoLayout)
        click(closed.window.decorView, R.id.onboardingPlusClose)
        assertTrue(closed.isFinishing)
        assertTrue(preferences.onBoardingPlusDone)

        // Reset so that the back path is checked on its own.
        preferences.onBoardingPlusDone = false
        val backed = open()
        click(page(backed))
        // The stored No comes back selected, and Next is enabled without a new tap.
        assertEquals(listOf(false, true, true), choices(page(backed)))
        backed.onBackPressedDispatcher.onBackPressed()
        assertTrue(backed.isFinishing)
        assertTrue(preferences.onBoardingPlusDone)
    }
}
