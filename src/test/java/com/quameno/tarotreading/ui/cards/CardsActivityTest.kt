/*
 * Opens CardsActivity at a chosen position with HOME set to false. It checks that the card body's
 * FlowTextView paint has no mask filter on a free card, and a BlurMaskFilter plus a working Unlock
 * button on a premium one. After the paid flag is switched on, a pause and resume of the same
 * controller is expected to clear the blur and hide Unlock.
 */
package com.quameno.tarotreading.ui.cards

import android.content.Intent
import android.graphics.BlurMaskFilter
import android.view.View
import com.quameno.tarotreading.R
import com.quameno.tarotreading.TestApp
import com.quameno.tarotreading.helpers.QuamenoNavigation.Companion.HOME
import com.quameno.tarotreading.helpers.QuamenoNavigation.Companion.POSITION
import com.telriro.premiumhelper.ui.offer.PremiumOfferActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.deanwild.flowtextview.FlowTextView

@RunWith(RobolectricTestRunner::class)
class CardsActivityTest {

    /**
     * Clears the preferences singleton and the paid flag, so each test starts unpaid.
     */
    @Before
    fun setUp() = TestApp.reset()

    /**
     * setup() runs create, start and resume. The controller is returned so the test can pause and
     * resume the same activity later.
     */
    private fun open(position: Int) = Robolectric.buildActivity(CardsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CardsActivity::class.java).putExtra(POSITION, position).putExtra(HOME, false)
    ).setup()

    /**
     * A null mask filter means the text is drawn readable.
     */
    private fun CardsActivity.blur() = findViewById<FlowTextView>(R.id.cardBody).textPaint.maskFilter

    private fun CardsActivity.unlock() = findViewById<View>(R.id.unlockButton)

    @Test
    fun aFreeCardsTextIsPlainAndAPremiumCardsIsBlurredWithUnlockUntilPaid() {
        // The test relies on card 3 being free and card 4 premium. If the free set in the card
        // data changes, these indices must move.
        val free = open(3).get()
        assertNull(free.blur())
        assertEquals(View.GONE, free.unlock().visibility)

        val premium = open(4)
        assertTrue(premium.get().blur() is BlurMaskFilter)
        premium.get().unlock().performClick()
        // Robolectric records the started Intent instead of launching the offer, so only its
        // target class is checked.
        assertEquals(PremiumOfferActivity::class.java.name, shadowOf(premium.get()).nextStartedActivity.component!!.className)

        // Back from the offer with a purchase, the text is readable.
        TestApp.setPaid(true)
        // setPaid only flips a static field. The screen is expected to re-check it on resume, so
        // the blur would stay without this cycle.
        premium.pause().resume()
        assertNull(premium.get().blur())
        assertEquals(View.GONE, premium.get().unlock().visibility)
    }
}
