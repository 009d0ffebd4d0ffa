/*
 * Drives each destiny screen through Robolectric from stored preferences. The first test fills the
 * preferences, opens each screen and compares its texts with strings built from the same values
 * and today's date. The second walks from the horoscope list to a prediction and on to another
 * sign. The third checks the onboarding banner and the related-screen tiles. Started Intents are
 * read back with shadowOf(...).nextStartedActivity, never launched, so each test builds any
 * follow-up activity itself.
 */
package com.quameno.tarotreading.ui.destiny

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quameno.tarotreading.R
import com.quameno.tarotreading.TestApp
import com.quameno.tarotreading.TestApp.preferences
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoDataClient
import com.quameno.tarotreading.ui.destiny.dailycard.DailyCardActivity
import com.quameno.tarotreading.ui.destiny.horoscope.list.HoroscopeListActivity
import com.quameno.tarotreading.ui.destiny.horoscope.prediction.HoroscopePredictionActivity
import com.quameno.tarotreading.ui.destiny.lovematch.LoveMatchActivity
import com.quameno.tarotreading.ui.destiny.luckycolor.LuckyColorActivity
import com.quameno.tarotreading.ui.destiny.luckynumber.LuckyNumberActivity
import com.quameno.tarotreading.ui.destiny.quotes.DailyQuoteActivity
import com.quameno.tarotreading.ui.destiny.soulmate.SoulMateActivity
import com.quameno.tarotreading.ui.onboardingplus.OnBoardingPlusActivity
import com.quameno.tarotreading.util.QuamenoConfig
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
import java.util.Date

/** The destiny screens, all built on DestinyActivity, started with the extras QuamenoNavigation gives. */
@RunWith(RobolectricTestRunner::class)
class DestinyActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Recomputed on each read. A run that crosses midnight between launch and assertion would
     * compare against different dates.
     */
    private val today get() = QuamenoDataClient.formatDate(app, Date())

    @Before
    fun setUp() = TestApp.reset()

    /**
     * Only the position extra is set. Screens that ignore it are launched with 0.
     */
    private fun <T : Activity> launch(screen: Class<T>, position: Int = 0) =
        Robolectric.buildActivity(screen, Intent(app, screen).putExtra("position", position)).setup()

    /** Taps the view and returns the Intent of the screen it started. */
    private fun Activity.tap(view: View): Intent = view.performClick().let { shadowOf(this).nextStartedActivity }

    /**
     * Fails with a NullPointerException when the tap started nothing, because nextStartedActivity
     * is then null.
     */
    private val Intent.screen get() = component!!.className

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.text(id: Int) = window.decorView.text(id)

    /**
     * Non-null only for rows already laid out. setup() lays out the first rows, which covers the
     * small positions used here.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun eachScreenShowsTheStoredValuesForTheStoredProfile() {
        // Sign indices are zero-based in zodiac order. The expectations below trace them:
        // matchSignOne 1 gives sign_tauro, 5 gives sign_virgo, 9 gives sign_capricornio, and
        // soulMateSign 7 gives sign_escorpio.
        with(preferences) {
            language = 2; dailyQuote = "A quote"; sign = "Leo"; soulMateSign = 7; number = 7; color = 2; dailyColorPosition = 5
            matchSignOne = 1; matchSignTwo = 5; matchSignThree = 9; dailyLuckyNumberOne = 3; dailyLuckyNumberTwo = 14; dailyLuckyNumberThree = 25
        }
        // With language set to 2, the card screen is expected to show titleFr of the card at the
        // launch position, here 6.
        val card = QuamenoData.getCards(app)[6]
        assertEquals(card.titleFr, launch(DailyCardActivity::class.java, 6).get().text(R.id.innerCardName))
        assertEquals("A quote", launch(DailyQuoteActivity::class.java).get().text(R.id.dailyQuoteCardText))
        with(launch(LoveMatchActivity::class.java).get()) {
            // The user's stored sign "Leo" and today's date fill the result template.
            assertEquals(app.getString(R.string.destiny_love_match_result, "Leo", today), text(R.id.loveMatchCardText))
            assertEquals(listOf(R.string.sign_tauro, R.string.sign_virgo, R.string.sign_capricornio).map(app::getString),
                listOf(R.id.signName1, R.id.signName2, R.id.signName3).map { text(it) })
        }
        with(launch(LuckyNumberActivity::class.java).get()) {
            // number 7 fills the template as "7". The three daily numbers are shown as stored, in
            // order.
            assertEquals(app.getString(R.string.destiny_lucky_numbers_result, "7", today), text(R.id.luckyNumberCardText))
            assertEquals(listOf("3", "14", "25"), listOf(R.id.number1Text, R.id.number2Text, R.id.number3Text).map { text(it) })
        }
        val colours = app.resources.getStringArray(R.array.onboarding_colors)
        with(launch(LuckyColorActivity::class.java).get()) {
            // color 2 picks colours[2] for the sentence, while dailyColorPosition 5 picks
            // colours[5] for the colour card. These are two separate preferences.
            assertEquals(app.getString(R.string.destiny_lucky_color_result, colours[2], today), text(R.id.luckyColorCardText))
            assertEquals(colours[5], text(R.id.colorCardText))
        }

        // The sign block stays blurred behind Unlock until the purchase, then shows on return.
        val soulMate = launch(SoulMateActivity::class.java)
        // Kept as one reference across pause and resume, since the same activity instance is
        // reused.
        val body = soulMate.get().findViewById<FlowTextView>(R.id.signBody)
        assertEquals(app.getString(R.string.destiny_soul_mate_result, "Leo", today), soulMate.get().text(R.id.soulMateCardText))
        assertEquals(app.getString(R.string.sign_escorpio), soulMate.get().text(R.id.signName))
        // Blurred while unpaid. The assertion after the resume shows the same paint losing its
        // filter.
        assertNotNull(body.textPaint.maskFilter)
        val unlock = soulMate.get().findViewById<View>(R.id.unlockButton)
        assertEquals(PremiumOfferActivity::class.java.name, soulMate.get().tap(unlock).screen)
        TestApp.setPaid(true)
        soulMate.pause().resume()
        assertNull(body.textPaint.maskFilter)
        // unlock is the view fetched before the purchase, so this also shows the view is hidden
        // rather than replaced.
        assertEquals(View.GONE, unlock.visibility)
    }

    @Test
    fun horoscopeListOpensTheSignsPredictionBlurredWithUnlockAndThreeOtherSigns() {
        val list = launch(HoroscopeListActivity::class.java).get()
        val signs = list.findViewById<RecyclerView>(R.id.horoscopesRecyclerView)
        // All twelve signs are listed. Row 4 is Leo, in the same zodiac order as above.
        assertEquals(12, signs.adapter!!.itemCount)
        val leo = app.getString(R.string.sign_leo)
        assertEquals(leo, signs.row(4).text(R.id.horoscopeText))

        val prediction = Robolectric.buildActivity(HoroscopePredictionActivity::class.java,
            list.tap(signs.row(4).findViewById(R.id.horoscopeLayout))).setup().get()
        assertEquals(leo, prediction.text(R.id.signName))
        // Compared as plain text, because the screen renders the HTML string with
        // FROM_HTML_MODE_COMPACT.
        assertEquals(Html.fromHtml(app.getString(R.string.sign_leo_2020), Html.FROM_HTML_MODE_COMPACT).toString(), prediction.text(R.id.signInfo))
        assertEquals(PremiumOfferActivity::class.java.name, prediction.tap(prediction.findViewById(R.id.unlockButton)).screen)

        val others = prediction.findViewById<RecyclerView>(R.id.horoscopesRecyclerView)
        val names = (0..2).map { others.row(it).text(R.id.horoscopeText) }
        // Subtracting leo drops any row equal to it. A size of 3 therefore proves three distinct
        // names, none of them Leo.
        assertEquals(3, (names - leo).toSet().size)
        val next = prediction.tap(others.row(0).findViewById(R.id.horoscopeLayout))
        // The default -1 would make the index lookup throw and fail the test, if the Intent lacked
        // a position.
        assertEquals(names[0], app.getString(QuamenoData.getHoroscopes()!![next.getIntExtra("position", -1)].horoscopeName))
        // Opening another sign finishes the current prediction, so screens do not pile up.
        assertTrue(prediction.isFinishing)
    }

    @Test
    fun everyScreenOffersTwoOtherTilesThatOpenTheirScreensAndTheBannerOnlyWhenDue() {
        val colour = launch(LuckyColorActivity::class.java)
        val banner = colour.get().findViewById<View>(R.id.onboardingLayout)
        // The banner is hidden until the navigation count reaches
        // QuamenoConfig.onboardingPlusCount.
        assertEquals(View.GONE, banner.visibility)
        repeat(QuamenoConfig.onboardingPlusCount) { preferences.incrementNavigationCount() }
        // The count is re-read on resume, which is why the same activity now shows the banner.
        colour.pause().resume()
        assertEquals(OnBoardingPlusActivity::class.java.name, colour.get().tap(banner).screen)

        preferences.apply { dateCompleted = true; number = 7 }
        // Each screen with its own tile, which it never offers as a related one.
        val screens = mapOf(DailyCardActivity::class.java to R.id.cardLayout, DailyQuoteActivity::class.java to R.id.dailyQuoteLayout,
            HoroscopeListActivity::class.java to R.id.horoscopeLayout, LoveMatchActivity::class.java to R.id.loveLayout,
            SoulMateActivity::class.java to R.id.soulMateLayout, LuckyNumberActivity::class.java to R.id.luckyNumberLayout,
            LuckyColorActivity::class.java to R.id.luckyColorLayout)
        screens.forEach { (screen, own) ->
            val activity = launch(screen).get()
            // Keeps only the entries whose tile is visible in this screen. Exactly two must
            // remain, and neither may be the screen's own tile.
            val shown = screens.filterValues { activity.findViewById<View>(it).visibility == View.VISIBLE }
            assertEquals(2, shown.size)
            assertFalse(own in shown.values)
            // Each tap is read back right after it, since nextStartedActivity removes one recorded
            // Intent per call.
            shown.forEach { (other, tile) -> assertEquals(other.name, activity.tap(activity.findViewById(tile)).screen) }
        }
    }
}
