/*
 * Launches MainActivity and switches tabs through the bottom navigation and then through the home
 * tab's "view all" links. After each tap it reads the primary fragment of the nav host's child
 * manager. The tab order starts away from home and ends on it, so every tap changes the shown tab
 * and the links on the home tab exist for the second loop. Finally a back press through the
 * dispatcher must finish the activity.
 */
package com.quameno.tarotreading.ui.main

import com.quameno.tarotreading.R
import com.quameno.tarotreading.TestApp
import com.quameno.tarotreading.TestApp.launchMain
import com.quameno.tarotreading.ui.main.cards.CardsFragment
import com.quameno.tarotreading.ui.main.destiny.DestinyFragment
import com.quameno.tarotreading.ui.main.home.HomeFragment
import com.quameno.tarotreading.ui.main.profile.ProfileFragment
import com.quameno.tarotreading.ui.main.tarots.TarotsFragment
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() = TestApp.reset()

    @Test
    fun tabsSwitchByTheBottomNavigationAndTheViewAllLinksAndBackFinishes() {
        val main = launchMain()
        // TestApp.tap idles one second after each click, so the click guard does not drop the next
        // tap.
        fun tap(id: Int) = TestApp.tap(main.findViewById(id))
        // The nav host's primary navigation fragment is the tab being shown. It stays null until a
        // destination has been shown.
        fun shownTab() = main.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment)!!
            .childFragmentManager.primaryNavigationFragment!!.javaClass

        for ((item, tab) in listOf(R.id.tarotsFragment to TarotsFragment::class.java, R.id.destinyFragment to DestinyFragment::class.java,
                R.id.cardsFragment to CardsFragment::class.java, R.id.profileFragment to ProfileFragment::class.java,
                R.id.homeFragment to HomeFragment::class.java)) {
            tap(item)
            assertEquals(tab, shownTab())
        }
        for ((link, tab) in listOf(R.id.dailyTarotViewAllText to TarotsFragment::class.java,
                R.id.dailyCardsViewAllText to CardsFragment::class.java, R.id.dailyDestinyViewAllText to DestinyFragment::class.java)) {
            tap(link)
            assertEquals(tab, shownTab())
            // The links live on the home tab, so the test returns there before looking up the next
            // link.
            tap(R.id.homeFragment)
        }

        // The back press goes through the dispatcher, as a real one would, so any registered
        // callback runs instead of the system default.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
