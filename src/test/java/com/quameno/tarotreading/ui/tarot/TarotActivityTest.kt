/*
 * Drives each spread screen from the main screen through shuffle and reading to the result screen.
 * The test advances the main looper by hand with idleFor, so the screen's delayed steps run only
 * when the test gives them time. This lets it check the state in the middle of the shuffle before
 * moving on.
 */
package com.quameno.tarotreading.ui.tarot

import android.os.Looper
import android.view.View
import com.quameno.tarotreading.R
import com.quameno.tarotreading.TestApp
import com.quameno.tarotreading.TestApp.launchMain
import com.quameno.tarotreading.data.QuamenoTarots
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.ui.tarot.result.TarotResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TarotActivityTest {

    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() = TestApp.reset()

    @Test
    fun everySpreadSizeDrawsThatManyDistinctCardsAndHandsThemToTheResult() {
        val main = launchMain()
        // One spread per screen: 1, 3, 5, 4, 6, 2 and 12 cards.
        for (tarot in QuamenoTarots.values().distinctBy { it.cards }) {
            QuamenoNavigation.navigateTarotView(main, false, tarot.ordinal)
            val intent = shadowOf(main).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<TarotActivity>
            val spread = Robolectric.buildActivity(type, intent).setup().get()

            spread.findViewById<View>(R.id.shuffleButton).performClick()
            spread.onBackPressedDispatcher.onBackPressed()
            // The shuffle is still running here, since no looper time has passed yet.
            assertFalse("back is ignored while shuffling", spread.isFinishing)
            looper.idleFor(Duration.ofMillis(2500))
            assertEquals(View.GONE, spread.findViewById<View>(R.id.card1Text).visibility)
            looper.idleFor(Duration.ofSeconds(1))
            spread.findViewById<View>(R.id.getReadingButton).performClick()
            looper.idleFor(Duration.ofSeconds(3))

            val result = shadowOf(spread).nextStartedActivity
            assertEquals(TarotResultActivity::class.java.name, result.component!!.className)
            assertEquals(tarot.ordinal, result.getIntExtra(QuamenoNavigation.POSITION, -1))
            val cards = result.getIntegerArrayListExtra(QuamenoNavigation.CARDS)!!
            assertEquals(tarot.name, tarot.cards, cards.size)
            // A set of the same size shows that the drawn card ids hold no duplicate, and the
            // tarot name labels which spread failed.
            assertEquals(tarot.name, tarot.cards, cards.toSet().size)
            assertTrue(spread.isFinishing)
        }
    }
}
