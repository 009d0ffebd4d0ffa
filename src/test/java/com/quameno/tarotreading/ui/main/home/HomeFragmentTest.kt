/*
 * Exercises the Home tab, which is built from values stored in preferences: two tarot spreads, six
 * daily cards, the daily-card tile and two destiny shortcuts. The tests set those values, launch
 * the main screen, and check both the labels shown and the class and position extra of each screen
 * a tap starts. They also check that the follow-up banner appears only once enough navigations are
 * counted, and stays hidden once it is done. Finally, they check that the other-apps tiles start
 * an installed app, or else its store page.
 */
package com.quameno.tarotreading.ui.main.home

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.text.format.DateFormat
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
import com.quameno.tarotreading.ui.destiny.quotes.DailyQuoteActivity
import com.quameno.tarotreading.ui.main.MainActivity
import com.quameno.tarotreading.ui.onboardingplus.OnBoardingPlusActivity
import com.quameno.tarotreading.ui.tarot.TarotFiveCardsActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    @Before
    fun setUp() = TestApp.reset()

    /**
     * Stores the activity in the field so the helpers below can reach it.
     */
    private fun launch() { main = launchMain() }

    private fun view(id: Int) = main.findViewById<View>(id)
    private fun text(id: Int, root: View = main.window.decorView) = root.findViewById<TextView>(id).text.toString()
    /**
     * Returns only the rows the RecyclerView has laid out, in child order.
     */
    private fun rows(list: Int) = main.findViewById<RecyclerView>(list).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
    // The grid rows reuse the id cardLayout, so the daily-card tile is found from its badge.
    private fun dailyCardTile() = view(R.id.cardPremiumText).parent.parent as View
    // The class name and position extra of the next started screen.
    private fun started() = shadowOf(main).nextStartedActivity.let { it.component!!.className to it.getIntExtra(POSITION, -1) }

    @Test
    fun homeShowsAndOpensTheDaysStoredValues() {
        with(preferences) {
            // Each value here is later read as a position: the first tarot opens spread 2 and the
            // daily-card tile passes 9. The destiny values 1 and 4 give the quote and soul-mate
            // labels checked below.
            dailyTarotOne = 2; dailyTarotTwo = 7; dailyCardPosition = 9; dailyHomeDestinyOne = 1; dailyHomeDestinyTwo = 4
            // The six card values are deck indexes, shown in this order with their English titles.
            dailyHomeCardOne = 5; dailyHomeCardTwo = 14; dailyHomeCardThree = 9
            dailyHomeCardFour = 12; dailyHomeCardFive = 0; dailyHomeCardSix = 3
        }
        launch()
        // The intro embeds today's date in the device's short date format, so the check holds on
        // any day.
        assertEquals(app.getString(R.string.home_intro, DateFormat.getDateFormat(app).format(Date())), text(R.id.introText))
        assertEquals(listOf(R.string.tarot_dinero, R.string.tarot_trabajo).map(app::getString),
            rows(R.id.tarotsRecyclerView).map { text(R.id.tarotName, it) })
        assertEquals(listOf(5, 14, 9, 12, 0, 3).map { QuamenoData.getCards(app)[it].titleEn },
            rows(R.id.dailyCardsRecyclerView).map { text(R.id.cardName, it) })
        assertEquals(listOf(R.string.destiny_daily_quote, R.string.destiny_soul_mate).map(app::getString),
            listOf(text(R.id.destinyText1), text(R.id.destinyText2)))

        tap(rows(R.id.tarotsRecyclerView)[0])
        assertEquals(TarotFiveCardsActivity::class.java.name to 2, started())
        // The detail is built from a peeked intent before started() removes it, so the same intent
        // serves both checks.
        tap(rows(R.id.dailyCardsRecyclerView)[1])
        // A card opened from Home offers no way on to the whole deck.
        val detail = Robolectric.buildActivity(CardsActivity::class.java, shadowOf(main).peekNextStartedActivity()).setup()
        assertEquals(View.GONE, detail.get().findViewById<View>(R.id.allCardsButton).visibility)
        // Position 14 is the second of the six stored card values.
        assertEquals(CardsActivity::class.java.name to 14, started())
        tap(dailyCardTile())
        assertEquals(DailyCardActivity::class.java.name to 9, started())
        tap(view(R.id.destinyLayout1))
        assertEquals(DailyQuoteActivity::class.java.name, started().first)
    }

    @Test
    fun onboardingPlusBannerShowsAfterTheCountedNavigationsUntilDone() {
        // Four counted navigations are not enough, so the banner stays hidden at launch.
        repeat(4) { preferences.incrementNavigationCount() }
        launch()
        assertEquals(View.GONE, view(R.id.onboardingLayout).visibility)

        tap(dailyCardTile()) // the fifth counted navigation
        // Consumes the daily-card intent so that the banner tap is the next start read.
        started()
        // The banner is set up with the tab's view.
        tap(view(R.id.cardsFragment))
        tap(view(R.id.homeFragment))
        assertEquals(View.VISIBLE, view(R.id.onboardingLayout).visibility)
        tap(view(R.id.onboardingLayout))
        assertEquals(OnBoardingPlusActivity::class.java.name, started().first)

        // Once marked done, the banner stays hidden even though the count still meets the
        // threshold.
        preferences.onBoardingPlusDone = true
        tap(view(R.id.cardsFragment))
        tap(view(R.id.homeFragment))
        assertEquals(View.GONE, view(R.id.onboardingLayout).visibility)
    }

    @Test
    fun otherAppsOpenTheInstalledAppElseItsStorePage() {
        val tarotMe = ComponentName("com.tarotme.dailytarotfree", "com.tarotme.dailytarotfree.Main")
        // Registering a launcher activity for the package makes the package manager report that
        // app as installed, so its tile starts that component.
        shadowOf(app.packageManager).addActivityIfNotPresent(tarotMe)
        shadowOf(app.packageManager).addIntentFilterForActivity(tarotMe,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        launch()
        tap(view(R.id.appsTarotMeLayout))
        assertEquals(tarotMe, shadowOf(main).nextStartedActivity.component)
        tap(view(R.id.appsMrQuotesLayout))
        // The second app has no activity registered, so its tile falls back to a market view
        // intent started with FLAG_ACTIVITY_NEW_TASK.
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dailyquotes.sayings.status"))
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Intent has no value equality, so both intents are compared through their URI form, which
        // carries the action, data and flags.
        assertEquals(store.toUri(0), shadowOf(main).nextStartedActivity.toUri(0))
    }
}
