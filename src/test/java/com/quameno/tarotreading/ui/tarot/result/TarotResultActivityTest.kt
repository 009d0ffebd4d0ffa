/*
 * Starts the result screen from an intent shaped like the navigation one and inspects the rows its
 * RecyclerViews have laid out. launch builds and sets up the activity with a spread, its card ids
 * and the home flag. items reads the attached row views, and text reads one TextView from a row.
 * The tests cover the premium blur and unlock path, its rebuild once paid, the yes-or-no answer, a
 * free spread while unpaid, and the related-spreads list with its navigation.
 */
package com.quameno.tarotreading.ui.tarot.result

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quameno.tarotreading.R
import com.quameno.tarotreading.TestApp
import com.quameno.tarotreading.TestApp.preferences
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoTarots
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.util.QuamenoConfig
import com.telriro.premiumhelper.ui.offer.PremiumOfferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import uk.co.deanwild.flowtextview.FlowTextView

@RunWith(RobolectricTestRunner::class)
class TarotResultActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestApp.reset()

    /** The result screen as QuamenoNavigation.navigateTarotResultView starts it. */
    private fun launch(tarot: QuamenoTarots, cards: ArrayList<Int>, home: Boolean = false): ActivityController<TarotResultActivity> {
        val intent = Intent(app, TarotResultActivity::class.java)
            .putExtra(QuamenoNavigation.POSITION, tarot.ordinal)
            .putIntegerArrayListExtra(QuamenoNavigation.CARDS, cards)
            .putExtra(QuamenoNavigation.HOME, home)
        // setup() runs create, start and resume, so the rows are laid out before any assertion;
        // the controller itself is returned so that a test can pause and resume it.
        return Robolectric.buildActivity(TarotResultActivity::class.java, intent).setup()
    }

    /**
     * Only attached children are read, so this counts the rows that were laid out, not the
     * adapter's item count.
     */
    private fun items(activity: Activity, list: Int) =
        activity.findViewById<RecyclerView>(list).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun premiumSpreadShowsTheCardsInTheProfileLanguageBlurredWithUnlockUntilPaid() {
        preferences.setLanguage(4)
        val controller = launch(QuamenoTarots.AMOR, arrayListOf(0, 12, 9))
        val activity = controller.get()

        var rows = items(activity, R.id.tarotResultRecyclerView)
        // Card ids 0, 12 and 9 come back in the order given, and each row is labelled by its
        // position.
        assertEquals(listOf("Card 1: Der Narr", "Card 2: As der Kelche", "Card 3: Der Eremit"), rows.map { it.text(R.id.cardName) })
        assertEquals(listOf("Major Arcana", "Minor Arcana", "Major Arcana"), rows.map { it.text(R.id.cardArcana) })
        val body = rows[0].findViewById<FlowTextView>(R.id.cardBody)
        assertEquals(QuamenoData.getCards(app)[0].messageDe, body.text)
        // A non-null mask filter on the body's paint is how the blur shows here.
        assertNotNull("blurred", body.textPaint.maskFilter)
        rows[0].findViewById<View>(R.id.unlockButton).performClick()
        assertEquals(PremiumOfferActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Back from the offer, paid: the results are rebuilt on resume.
        TestApp.setPaid(true)
        // Pausing and then resuming mimics coming back from the offer screen, and idling the
        // looper runs whatever the resume posted.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        rows = items(activity, R.id.tarotResultRecyclerView)
        assertEquals(3, rows.size)
        // The rebuild keeps the one row spacing.
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.tarotResultRecyclerView).itemDecorationCount)
        rows.forEach {
            assertNull(it.findViewById<FlowTextView>(R.id.cardBody).textPaint.maskFilter)
            assertEquals(View.GONE, it.findViewById<View>(R.id.unlockButton).visibility)
        }
    }

    @Test
    fun yesOrNoSpreadAnswersAndAFreeSpreadIsPlainWhileUnpaid() {
        val yesOrNo = items(launch(QuamenoTarots.SI_O_NO, arrayListOf(3)).get(), R.id.tarotResultRecyclerView).single()
        assertEquals(View.VISIBLE, yesOrNo.findViewById<View>(R.id.statusResult).visibility)
        // The answer only has to be one of the two words, so the check does not depend on which
        // answer card 3 gives.
        assertTrue(yesOrNo.text(R.id.statusResult) in listOf("YES", "NO"))

        // Five cards on a free spread with no purchase: no row shows an answer, an unlock button
        // or a blur.
        val free = items(launch(QuamenoTarots.DINERO, arrayListOf(1, 2, 3, 4, 5)).get(), R.id.tarotResultRecyclerView)
        assertEquals(5, free.size)
        free.forEach {
            assertEquals(View.GONE, it.findViewById<View>(R.id.statusResult).visibility)
            assertEquals(View.GONE, it.findViewById<View>(R.id.unlockButton).visibility)
            assertNull(it.findViewById<FlowTextView>(R.id.cardBody).textPaint.maskFilter)
        }
    }

    @Test
    fun relatedSpreadsOpenTheirOwnSpreadScreenAndAllTarotsGoesBack() {
        val fromTab = launch(QuamenoTarots.MARSELLA, arrayListOf(1, 2, 3)).get()
        fromTab.findViewById<View>(R.id.allTarotsButton).performClick()
        assertTrue(fromTab.isFinishing)

        val fromHome = launch(QuamenoTarots.MARSELLA, arrayListOf(1, 2, 3), home = true).get()
        assertEquals(View.GONE, fromHome.findViewById<View>(R.id.allTarotsButton).visibility)
        val related = items(fromHome, R.id.otherTarotsRecyclerView).map { it.text(R.id.tarotName) }
        // Exactly two distinct names are listed, and the next check keeps the current spread's
        // name out of them.
        assertEquals(2, related.toSet().size)
        assertTrue(fromHome.getString(R.string.tarot_marsella) !in related)

        items(fromHome, R.id.otherTarotsRecyclerView)[1].findViewById<View>(R.id.tarotLayout).performClick()
        val spread = shadowOf(fromHome).nextStartedActivity
        // POSITION indexes QuamenoTarots.values(); a missing extra gives -1, which throws here.
        val tarot = QuamenoTarots.values()[spread.getIntExtra(QuamenoNavigation.POSITION, -1)]
        // The year spread's name takes the year; the other names have no argument to fill.
        assertEquals(related[1], fromHome.getString(tarot.tarotName, QuamenoConfig.currentYear))
        // The home flag is passed on to the spread screen, and the result screen closes behind it.
        assertTrue(spread.getBooleanExtra(QuamenoNavigation.HOME, false))
        assertTrue(fromHome.isFinishing)
    }
}
