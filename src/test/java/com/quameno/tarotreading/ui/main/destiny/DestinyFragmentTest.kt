/*
 * Opens the Destiny tab of the main screen and checks the free and premium badges, the
 * lucky-colour swatch, the follow-up banner and the screen each tile starts. Tiles that need a
 * birth date or a lucky number first show a bottom sheet. The tests fill the sheet in through the
 * date picker or the text field, check what is stored, and check that Save opens the tile's screen
 * and removes the sheet. The helpers read and consume started intents from the main activity, so
 * each tap's result is checked exactly once.
 */
package com.quameno.tarotreading.ui.main.destiny

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quameno.tarotreading.R
import com.quameno.tarotreading.TestApp
import com.quameno.tarotreading.TestApp.idle
import com.quameno.tarotreading.TestApp.launchMain
import com.quameno.tarotreading.TestApp.preferences
import com.quameno.tarotreading.data.QuamenoDataClient
import com.quameno.tarotreading.ui.datepicker.DatePickerFragment
import com.quameno.tarotreading.ui.destiny.dailycard.DailyCardActivity
import com.quameno.tarotreading.ui.destiny.horoscope.list.HoroscopeListActivity
import com.quameno.tarotreading.ui.destiny.lovematch.LoveMatchActivity
import com.quameno.tarotreading.ui.destiny.luckycolor.LuckyColorActivity
import com.quameno.tarotreading.ui.destiny.luckynumber.LuckyNumberActivity
import com.quameno.tarotreading.ui.destiny.quotes.DailyQuoteActivity
import com.quameno.tarotreading.ui.destiny.soulmate.SoulMateActivity
import com.quameno.tarotreading.ui.main.MainActivity
import com.quameno.tarotreading.ui.onboardingplus.OnBoardingPlusActivity
import com.quameno.tarotreading.util.QuamenoConfig
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class DestinyFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by openTab, so each test must call it before using the view helpers.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() = TestApp.reset()

    /**
     * Switches tabs through the bottom navigation, then idles so the fragment transaction and its
     * layout finish before any view is looked up.
     */
    private fun openTab() {
        main = launchMain()
        main.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView).selectedItemId = R.id.destinyFragment
        idle()
    }

    /** Taps the view and returns the class name of the screen it started, if any. */
    private fun tap(view: View): String? {
        TestApp.tap(view)
        // nextStartedActivity removes the intent it returns, so a later tap is never matched
        // against an earlier start. Null means the tap opened no screen.
        return shadowOf(main).nextStartedActivity?.component?.className
    }

    private fun view(id: Int, root: View = main.window.decorView) = root.findViewById<View>(id)

    private fun text(id: Int, root: View = main.window.decorView) = (view(id, root) as TextView).text.toString()

    /**
     * Returns null when no fragment has that tag, which is how the tests check that a sheet was
     * dismissed. requireView throws if the fragment exists without a view.
     */
    private fun sheet(tag: String) = main.supportFragmentManager.findFragmentByTag(tag)?.requireView()

    @Test
    fun tabShowsLabelsColourAndBannerAndEachTileOpensItsScreen() {
        with(preferences) {
            // dateCompleted and number are set so the soul-mate, love and lucky-number tiles open
            // their screens directly instead of asking. Color 2 selects the swatch checked below.
            color = 2; dailyCardPosition = 5; dateCompleted = true; number = 7
            // Raising the navigation count to the configured threshold makes the banner visible.
            repeat(QuamenoConfig.onboardingPlusCount) { incrementNavigationCount() }
        }
        openTab()
        assertEquals(listOf(R.string.destiny_free, R.string.destiny_free, R.string.destiny_premium).map(app::getString),
            listOf(R.id.cardPremiumText, R.id.dailyQuotePremiumText, R.id.lovePremiumText).map { text(it) })
        // The swatch colour must equal the parsed code at index 2 of the colour array, the same
        // index stored in the preference.
        assertEquals(Color.parseColor(app.resources.getStringArray(R.array.app_colors_codes)[2]),
            (view(R.id.luckyColorImage).background as ColorDrawable).color)
        assertEquals(View.VISIBLE, view(R.id.onboardingLayout).visibility)

        view(R.id.cardLayout).performClick()
        val dailyCard = shadowOf(main).nextStartedActivity
        // This read uses the literal key position with a default of 0, so a missing extra would
        // compare as 0 rather than 5.
        assertEquals(DailyCardActivity::class.java.name to 5, dailyCard.component!!.className to dailyCard.getIntExtra("position", 0))
        // Each tap consumes its own started intent, so every entry is checked against only the
        // screen its own tile started.
        mapOf(R.id.dailyQuoteLayout to DailyQuoteActivity::class.java, R.id.horoscopeLayout to HoroscopeListActivity::class.java,
            R.id.loveLayout to LoveMatchActivity::class.java, R.id.soulMateLayout to SoulMateActivity::class.java,
            R.id.luckyNumberLayout to LuckyNumberActivity::class.java, R.id.luckyColorLayout to LuckyColorActivity::class.java,
            R.id.onboardingLayout to OnBoardingPlusActivity::class.java
        ).forEach { (tile, screen) -> assertEquals(screen.name, tap(view(tile))) }
    }

    @Test
    fun tileWithNoBirthDateAsksForItAndSavingThePickedDateOpensThatTilesScreen() {
        openTab()
        // Soul mate first, then love match: each sheet routes to the tile that opened it.
        listOf(Triple(R.id.soulMateLayout, R.string.profile_birth_date_description_soul_mate, SoulMateActivity::class.java),
            Triple(R.id.loveLayout, R.string.profile_birth_date_description_love_match, LoveMatchActivity::class.java)
        ).forEach { (tile, description, screen) ->
            preferences.dateCompleted = false
            // dateCompleted is reset each round because saving a date sets it to true, which would
            // let the second tile open its screen directly. Null here shows that the tap opened
            // the sheet instead of a screen.
            assertNull(tap(view(tile)))
            val sheet = sheet("BIRTH_DATE_BOTTOM_SHEET")!!
            assertEquals(app.getString(description), text(R.id.birthDateDescriptionText, sheet))
            // Save stays disabled until a date has been picked.
            assertFalse(view(R.id.buttonSave, sheet).isEnabled)

            tap(view(R.id.birthDateEdit, sheet))
            val picker = (main.supportFragmentManager.findFragmentByTag("DATE_PICKER") as DatePickerFragment).dialog as DatePickerDialog
            // DatePicker months are zero-based, so 4 is May. The preference stores that same 4,
            // and GregorianCalendar below reads it the same way.
            picker.updateDate(1990, 4, 15)
            tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
            with(preferences) { assertEquals(listOf(15, 4, 1990, true), listOf(birthDateDay, birthDateMonth, birthDateYear, dateCompleted)) }
            // The field shows the date through the app's own formatter, so the expected text
            // follows the device locale rather than a fixed string.
            assertEquals(QuamenoDataClient.formatDate(app, GregorianCalendar(1990, 4, 15).time), text(R.id.birthDateEdit, sheet))

            // Save opens the screen of the tile that opened the sheet and also dismisses the
            // sheet, as the next line checks.
            assertEquals(screen.name, tap(view(R.id.buttonSave, sheet)))
            assertNull(sheet("BIRTH_DATE_BOTTOM_SHEET"))
        }
    }

    @Test
    fun luckyNumberTileWithNoNumberAsksForItAndSavingStoresItAndOpensLuckyNumber() {
        openTab()
        // With no number stored, the tap opens the sheet and starts nothing.
        assertNull(tap(view(R.id.luckyNumberLayout)))
        val sheet = sheet("FAVOURITE_NUMBER_BOTTOM_SHEET")!!
        val number = view(R.id.luckyNumberEdit, sheet) as EditText
        val save = view(R.id.buttonSave, sheet) as Button
        assertFalse(save.isEnabled)
        // Save follows the text: it is enabled once the field holds digits and disabled again when
        // the field is cleared.
        number.setText("27")
        assertTrue(save.isEnabled)
        number.setText("")
        assertFalse(save.isEnabled)

        number.setText("27")
        // Save opens the lucky-number screen and stores the typed text as the Int 27.
        assertEquals(LuckyNumberActivity::class.java.name, tap(save))
        assertEquals(27, preferences.number)
        assertNull(sheet("FAVOURITE_NUMBER_BOTTOM_SHEET"))
    }
}
