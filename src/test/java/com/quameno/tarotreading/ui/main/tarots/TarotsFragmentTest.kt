/*
 * Opens the Tarots tab and checks that its list follows the order of QuamenoTarots, with a PREMIUM
 * or FREE badge taken from each entry's isPremium flag. Tapping a tile starts the five-card spread
 * screen with that entry's ordinal as the position. The banner opens a store page through a market
 * URI.
 */
package com.quameno.tarotreading.ui.main.tarots

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quameno.tarotreading.R
import com.quameno.tarotreading.TestApp
import com.quameno.tarotreading.TestApp.launchMain
import com.quameno.tarotreading.TestApp.tap
import com.quameno.tarotreading.data.QuamenoTarots
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.ui.tarot.TarotFiveCardsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TarotsFragmentTest {

    @Before
    fun setUp() = TestApp.reset()

    @Test
    fun tabListsTheSpreadsWithBadgesAndOpensTheTappedSpreadAndTheTarottumBanner() {
        val main = launchMain()
        tap(main.findViewById(R.id.tarotsFragment))

        val list = main.findViewById<RecyclerView>(R.id.tarotsRecyclerView)
        // Children are taken in layout order, which must match the enum order for the badge
        // comparison to pass.
        val tiles = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(QuamenoTarots.values().map { if (it.isPremium) "PREMIUM" else "FREE" },
            tiles.map { it.findViewById<TextView>(R.id.tarotPremium).text.toString() })
        assertEquals("Money Tarot", tiles[2].findViewById<TextView>(R.id.tarotName).text.toString())

        // Tile 2 is DINERO, so its ordinal is the position the spread screen receives.
        tiles[2].findViewById<View>(R.id.tarotLayout).performClick()
        val spread = shadowOf(main).nextStartedActivity
        assertEquals(TarotFiveCardsActivity::class.java.name, spread.component!!.className)
        assertEquals(QuamenoTarots.DINERO.ordinal, spread.getIntExtra(QuamenoNavigation.POSITION, -1))

        main.findViewById<View>(R.id.unlimitedTarotLayout).performClick()
        val store = shadowOf(main).nextStartedActivity
        // The banner starts a view intent on a market URI rather than a screen of this app.
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.tarottum.tarot", store.dataString)
    }
}
