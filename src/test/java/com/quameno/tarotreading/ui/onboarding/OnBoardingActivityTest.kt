/*
 * Walks through the first-run introduction as a user would, starting from the splash screen so the
 * test sees where it routes. Each page is left by tapping Next after entering the page's input.
 * The answers go to preferences, the last page summarises them, and its Next starts the main
 * screen. A second launch then goes straight to main, and every tap and idle advances the clock by
 * several seconds.
 */
package com.quameno.tarotreading.ui.onboarding

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quameno.tarotreading.R
import com.quameno.tarotreading.TestApp
import com.quameno.tarotreading.TestApp.page
import com.quameno.tarotreading.TestApp.preferences
import com.quameno.tarotreading.ui.main.MainActivity
import com.quameno.tarotreading.ui.splash.SplashActivity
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
class OnBoardingActivityTest {

    @Before
    fun setUp() = TestApp.reset()

    // Clicks closer than a second apart are dropped, and the summary waits for its animation.
    private val wait = Duration.ofSeconds(3)

    /**
     * Advances the looper by the wait so that delayed work, such as the summary animation, runs.
     */
    private fun idle() = TestApp.idle(wait)

    private fun tap(view: View) = TestApp.tap(view, wait)

    private fun click(page: View, id: Int = R.id.nextButton) = tap(page.findViewById(id))

    /**
     * Starts the splash screen, takes the intent it started and builds that activity from it. A
     * test therefore gets onboarding on first run and main once onboarding is done.
     */
    private fun launch(): Activity =
        shadowOf(Robolectric.buildActivity(SplashActivity::class.java).setup().get()).nextStartedActivity.let {
            Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
        }

    @Test
    fun walkingTheIntroStoresTheAnswersShowsThemInTheSummaryAndOpensMainThenLaterLaunchesSkipIt() {
        val activity = launch()
        assertTrue(activity is OnBoardingActivity)
        click(page(activity))

        val namePage = page(activity)
        // Next stays disabled until a name is typed.
        assertFalse(namePage.findViewById<View>(R.id.nextButton).isEnabled)
        namePage.findViewById<EditText>(R.id.nameEditText).setText("Ada")
        click(namePage)

        val signs = page(activity).findViewById<RecyclerView>(R.id.horoscopesRecyclerView)
        (0..1).forEach { tap(signs.findViewHolderForAdapterPosition(it)!!.itemView) }
        // The last sign tapped is the one kept and highlighted.
        assertEquals(listOf(false, true), (0..1).map { signs.findViewHolderForAdapterPosition(it)!!.itemView.isSelected })
        click(page(activity))

        val colors = page(activity).findViewById<RecyclerView>(R.id.colorsRecyclerView)
        // Colour row 2 is stored as 2 and named Yellow in the summary.
        tap(colors.findViewHolderForAdapterPosition(2)!!.itemView)
        click(page(activity))

        // No is stored as 1 for fate and shown as NO in the summary.
        click(page(activity), R.id.responseNoLayout)
        click(page(activity))

        val summary = page(activity)
        // isShown also requires every parent to be visible, so this checks that the title is on
        // screen.
        assertTrue(summary.findViewById<TextView>(R.id.onBoardingQuestion6Title).isShown)
        assertTrue(summary.findViewById<TextView>(R.id.onBoardingQuestion6Title).text.contains("Ada"))
        val body = summary.findViewById<TextView>(R.id.onBoardingQuestion6Body).text
        listOf("Taurus", "Yellow", "NO").forEach { assertTrue(body.toString(), body.contains(it)) }
        // Sign row 1 was the last one tapped, so it is stored as Taurus.
        with(preferences) { assertEquals(listOf("Ada", "Taurus", 2, 1), listOf(name, sign, color, fate)) }

        summary.findViewById<View>(R.id.nextButton).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The onboarding screen finishes after starting main, and a fresh launch then routes past
        // it.
        assertTrue(activity.isFinishing)
        assertTrue(launch() is MainActivity)
    }

    @Test
    fun backIsIgnoredAndTheDoneKeyAdvancesOnlyWithAName() {
        val activity = launch() as OnBoardingActivity
        val pager = activity.findViewById<ViewPager>(R.id.bottomViewPager)
        // Back is dispatched, but the activity stays open.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        click(page(activity))

        val name = page(activity).findViewById<EditText>(R.id.nameEditText)
        // With an empty name, the Done key leaves the pager on page 1, the name page.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertEquals(1, pager.currentItem)
        name.setText("Bo")
        // Once a name is typed, Done stores it and moves to page 2.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertEquals(2, pager.currentItem)
        assertEquals("Bo", preferences.name)
    }
}
