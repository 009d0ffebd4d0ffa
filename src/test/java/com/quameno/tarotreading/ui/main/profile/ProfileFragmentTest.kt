/*
 * Checks the Profile tab of the main screen. Fields, spinners and list rows write to preferences
 * as soon as they change, and switching to Home and back rebuilds the tab from what was stored.
 * The tests also cover the settings list, whose rows depend on the paid state, the yes/no
 * questions that stay hidden until answered, and the birth-date picker. One lazy activity
 * controller is kept for the whole test, so a test can recreate the same activity.
 */
package com.quameno.tarotreading.ui.main.profile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quameno.tarotreading.R
import com.quameno.tarotreading.TestApp
import com.quameno.tarotreading.TestApp.idle
import com.quameno.tarotreading.TestApp.preferences
import com.quameno.tarotreading.ui.main.MainActivity
import com.telriro.premiumhelper.ui.offer.PremiumOfferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// Wide and tall enough that every settings row and profile row is laid out on screen.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2400dp")
class ProfileFragmentTest {

    /**
     * Replaced after recreate(), since the recreated activity is a new instance.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() = TestApp.reset()

    /**
     * Lazy so that setup() and recreate() act on the same controller within one test. JUnit makes
     * a fresh instance of the class for each test, so no controller is shared between tests.
     */
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java) }

    private fun openProfile() {
        activity = controller.setup().get()
        tap(R.id.profileFragment)
    }

    /**
     * The !! makes a lookup that finds nothing fail at once instead of later.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    /** Taps a view, e.g. a bottom-navigation item, as the user does. */
    private fun tap(id: Int) = TestApp.tap(view(id))

    /** The rows of a profile list, in adapter order. */
    private fun rows(id: Int): List<View> = view<RecyclerView>(id).let { list ->
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun settingTitles() = rows(R.id.questionSettingsRecyclerView).map { it.findViewById<TextView>(R.id.title)!!.text.toString() }

    /**
     * Returns the indexes of the rows marked selected. The rows() helper throws if any row of the
     * list has no bound view holder.
     */
    private fun selectedRows(id: Int) = rows(id).withIndex().filter { it.value.isSelected }.map { it.index }

    private fun string(id: Int) = activity.getString(id)

    @Test
    fun nameLanguageSignAndColourAreStoredAndShownAgainAfterComingBack() {
        openProfile()
        view<EditText>(R.id.questionNameEdit).setText("Luna")
        // The spinner delivers its selection through a posted callback, so idle() runs it before
        // the preference is read.
        view<Spinner>(R.id.languagesSpinner).setSelection(2)
        idle()
        // Row 4 of the sign list stores the sign_leo string, and row 3 of the colour list stores
        // the index 3.
        rows(R.id.questionHoroscopeRecyclerView)[4].performClick()
        rows(R.id.questionColorRecyclerView)[3].performClick()
        idle()

        assertEquals("Luna", preferences.name)
        assertEquals(2, preferences.language)
        assertEquals(string(R.string.sign_leo), preferences.sign)
        assertEquals(3, preferences.color)

        // Leaving the tab and coming back rebuilds its views, so the checks below read what the
        // preferences restore.
        tap(R.id.homeFragment)
        tap(R.id.profileFragment)

        assertEquals("Luna", view<EditText>(R.id.questionNameEdit).text.toString())
        // Language 2 appears in the spinner as Français.
        assertEquals("Français", (view<Spinner>(R.id.languagesSpinner).selectedView as TextView).text)
        assertEquals(listOf(4), selectedRows(R.id.questionHoroscopeRecyclerView))
        assertEquals(listOf(3), selectedRows(R.id.questionColorRecyclerView))
    }

    @Test
    fun settingsRowsDifferForPaidAndUnpaidUsersAndShareOpensAChooser() {
        openProfile()
        // Unpaid users see six rows, and the first is the offer row that opens the premium offer
        // screen.
        assertEquals(listOf(R.string.ph_feature_5, R.string.customer_support, R.string.rate_us, R.string.privacy_policy,
            R.string.terms, R.string.share_app).map(::string), settingTitles())
        rows(R.id.questionSettingsRecyclerView)[0].performClick()
        assertEquals(PremiumOfferActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // After setPaid(true) the rebuilt tab shows five rows: the first becomes ph_feature_4 and
        // customer support is gone, so share moves to index 4.
        TestApp.setPaid(true)
        tap(R.id.homeFragment)
        tap(R.id.profileFragment)
        assertEquals(listOf(R.string.ph_feature_4, R.string.rate_us, R.string.privacy_policy, R.string.terms,
            R.string.share_app).map(::string), settingTitles())

        rows(R.id.questionSettingsRecyclerView)[4].performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated on newer API levels, hence the
        // suppression. The chooser must wrap a send intent.
        @Suppress("DEPRECATION")
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    @Test
    fun unansweredQuestionsStayHiddenAndAnsweredOnesShowAndStoreTheAnswer() {
        openProfile()
        // Questions 4 to 10 start hidden while unanswered.
        for (id in listOf(R.id.question4Text, R.id.question5Text, R.id.question6Text, R.id.question7Text,
                R.id.question8Text, R.id.question9Text, R.id.question10Text)) {
            assertEquals(View.GONE, view<View>(id).visibility)
        }
        // Fate has no unanswered state: the default shows Yes.
        assertTrue(view<View>(R.id.response2YesLayout).isSelected)
        // Choosing No stores 1 for fate.
        tap(R.id.response2NoLayout)
        assertEquals(1, preferences.fate)

        // Answers are stored as 0 for yes and 1 for no. After the rebuild, believeTarot 1 selects
        // No on question 6 and fortune 0 selects Yes on question 10, while question 7 stays hidden
        // because it has no stored value.
        preferences.believeTarot = 1
        preferences.fortune = 0
        preferences.number = 7
        tap(R.id.homeFragment)
        tap(R.id.profileFragment)

        assertEquals(View.VISIBLE, view<View>(R.id.question6Text).visibility)
        assertTrue(view<View>(R.id.response6NoLayout).isSelected)
        assertTrue(view<View>(R.id.response10YesLayout).isSelected)
        assertEquals(View.GONE, view<View>(R.id.question7Text).visibility)
        assertTrue(view<View>(R.id.response2NoLayout).isSelected)
        tap(R.id.response6YesLayout)
        assertEquals(0, preferences.believeTarot)
        assertFalse(view<View>(R.id.response6NoLayout).isSelected)

        assertEquals("7", view<EditText>(R.id.question5Edit).text.toString())
        // Each text change is written at once: an empty field stores -1 and 42 stores 42.
        view<EditText>(R.id.question5Edit).setText("")
        assertEquals(-1, preferences.number)
        view<EditText>(R.id.question5Edit).setText("42")
        assertEquals(42, preferences.number)
    }

    @Test
    fun birthDateIsPickedInTheDatePickerAndShown() {
        preferences.dateCompleted = true
        openProfile()
        tap(R.id.question4Edit)
        // The picker is read as the latest dialog Robolectric has shown.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Month 6 is zero-based July. The preference stores 6, while the field shows 7/14/85 in
        // the short date format of the test's default locale.
        dialog.updateDate(1985, 6, 14)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals(listOf(1985, 6, 14), listOf(preferences.birthDateYear, preferences.birthDateMonth, preferences.birthDateDay))
        assertEquals("7/14/85", view<EditText>(R.id.question4Edit).text.toString())

        // A picker recreated with the screen has no listener for the date, so it closes.
        tap(R.id.question4Edit)
        // recreate() on the same controller destroys and rebuilds the activity together with its
        // fragments. idle() then lets the restored picker fragment close.
        activity = controller.recreate().get()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("DATE_PICKER"))
    }
}
