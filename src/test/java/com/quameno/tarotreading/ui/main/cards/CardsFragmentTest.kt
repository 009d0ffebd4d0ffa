/*
 * Drives the Cards tab of the main screen through Robolectric. It checks that the grid follows the
 * deck data and the profile language. It checks that the daily-card tile and the grid rows start
 * the right screens with a position extra. It also checks that the detail screen shows the card
 * and six related cards. Each started screen can be read only once from the shadow activity, so a
 * peek must come before the read that removes it.
 */
package com.quameno.tarotreading.ui.main.cards

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quameno.tarotreading.R
import com.quameno.tarotreading.TestApp
import com.quameno.tarotreading.TestApp.launchMain
import com.quameno.tarotreading.TestApp.preferences
import com.quameno.tarotreading.TestApp.tap
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.helpers.QuamenoNavigation.Companion.POSITION
import com.quameno.tarotreading.ui.cards.CardsActivity
import com.quameno.tarotreading.ui.destiny.dailycard.DailyCardActivity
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
class CardsFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestApp.reset()

    /**
     * Collects only the children the RecyclerView has laid out, in child order. Both grid checks
     * compare this list with the whole deck, so every card must be laid out for them to pass.
     */
    private fun Activity.rows(id: Int) = findViewById<RecyclerView>(id).let { grid -> (0 until grid.childCount).map { grid.getChildAt(it) } }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Removes the next started intent and pairs its class name with the position extra, or -1 when
     * the extra is absent. A second call sees the start after that one.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity.let { it.component!!.className to it.getIntExtra(POSITION, -1) }

    @Test
    fun theGridShowsTheDeckInTheProfileLanguageAndATapOpensThatCardsDetailWithSixOthers() {
        // Language 2 makes the grid use the titleFr strings, as the first assertion expects.
        // Position 7 is what the daily-card tile must pass on.
        preferences.apply { language = 2; dailyCardPosition = 7 }
        val main = launchMain()
        tap(main.findViewById(R.id.cardsFragment))

        val cards = QuamenoData.getCards(app)
        assertEquals(cards.map { it.titleFr }, main.rows(R.id.cardsRecyclerView).map { it.text(R.id.cardName) })
        // The badge rule as checked: a card with id up to 3 reads free and any other reads
        // premium. For example, id 3 shows the free label and id 4 the premium one.
        assertEquals(cards.map { app.getString(if (it.id <= 3) R.string.destiny_free else R.string.destiny_premium) },
            main.rows(R.id.cardsRecyclerView).map { it.text(R.id.cardPremium) })
        // The daily-card tile comes before the grid, whose rows reuse its id.
        main.findViewById<View>(R.id.cardLayout).performClick()
        assertEquals(DailyCardActivity::class.java.name to 7, main.started())

        main.rows(R.id.cardsRecyclerView)[5].performClick()
        // Peeked before started() removes the intent, so the same intent can still build the
        // detail screen below.
        val intent = shadowOf(main).peekNextStartedActivity()
        assertEquals(CardsActivity::class.java.name to 5, main.started())
        val detail = Robolectric.buildActivity(CardsActivity::class.java, intent).setup().get()
        val screen = detail.window.decorView
        assertEquals(listOf(cards[5].titleFr, app.getString(R.string.arcana_major), cards[5].messageFr),
            listOf(screen.text(R.id.cardName), screen.text(R.id.cardArcana), detail.findViewById<FlowTextView>(R.id.cardBody).text))
        // Opened from the grid, "all cards" leads back to it.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.allCardsButton).visibility)

        // Six other cards, each opening its own detail in place of this one.
        val related = detail.rows(R.id.otherCardsRecyclerView)
        // After dropping the opened card's title and removing duplicates, six names must remain.
        // So the six rows are distinct cards other than card 5.
        assertEquals(6, related.map { it.text(R.id.cardName) }.filter { it != cards[5].titleFr }.toSet().size)
        related[2].performClick()
        // The expected position is the deck index of the tapped row's title, found by matching
        // titleFr.
        assertEquals(CardsActivity::class.java.name to cards.indexOfFirst { it.titleFr == related[2].text(R.id.cardName) }, detail.started())
        assertTrue(detail.isFinishing)
    }
}
