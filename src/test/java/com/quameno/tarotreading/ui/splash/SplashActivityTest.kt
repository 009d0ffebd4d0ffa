/*
 * Runs the splash screen under Robolectric and checks where it goes next and which daily values it
 * stores in preferences. launch returns the class name of the first activity the splash started.
 * dailyValues snapshots the stored draws so that two launches can be compared as plain lists.
 * Between launches the tests change the intro flag or the stored day, and that change alone
 * decides what the next launch does.
 */
package com.quameno.tarotreading.ui.splash

import com.quameno.tarotreading.TestApp
import com.quameno.tarotreading.TestApp.preferences
import com.quameno.tarotreading.ui.main.MainActivity
import com.quameno.tarotreading.ui.onboarding.OnBoardingActivity
import com.telriro.premiumhelper.Premium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun setUp() = TestApp.reset()

    private fun launch(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Throws, failing the test, if the splash started no activity or started one without an
        // explicit component.
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    private fun dailyValues() = with(preferences) {
        listOf(dailyQuote, dailyCardPosition, dailyColorPosition, soulMateSign, matchSignOne, dailyLuckyNumberOne,
            dailyTarotOne, dailyHomeCardOne, dailyHomeCardTwo, dailyHomeCardThree, dailyHomeDestinyOne)
    }

    @Test
    fun firstLaunchStoresTheDayAndOpensOnboardingThenMainOnceTheIntroIsComplete() {
        assertEquals(OnBoardingActivity::class.java.name, launch())

        with(preferences) {
            assertNotEquals(0L, dailyLastDate)
            // In a set, any two equal home cards would leave fewer than six elements.
            assertEquals(6, setOf(dailyHomeCardOne, dailyHomeCardTwo, dailyHomeCardThree, dailyHomeCardFour,
                dailyHomeCardFive, dailyHomeCardSix).size)
            assertEquals(3, setOf(dailyLuckyNumberOne, dailyLuckyNumberTwo, dailyLuckyNumberThree).size)
            assertNotEquals(dailyTarotOne, dailyTarotTwo)
        }

        Premium.setIntroComplete()
        assertEquals(MainActivity::class.java.name, launch())
    }

    @Test
    fun laterLaunchDrawsNothingNewTheSameDayAndDrawsAgainTheNextDay() {
        launch()
        val firstDay = dailyValues()
        launch()
        assertEquals(firstDay, dailyValues())

        // Moving the stored day back 86,400,000 ms, which is one day, makes the next launch draw
        // again.
        preferences.dailyLastDate = preferences.dailyLastDate - 24 * 60 * 60 * 1000L
        val card = preferences.dailyCardPosition
        val soulMate = preferences.soulMateSign
        launch()
        // A new day never repeats yesterday's daily card or soul-mate sign.
        assertNotEquals(card, preferences.dailyCardPosition)
        assertNotEquals(soulMate, preferences.soulMateSign)
    }
}
