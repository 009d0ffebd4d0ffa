/*
 * Handles a bottom navigation menu selection by navigating the host's controller to the item's id.
 * The type of the target destination picks one of two fixed animation sets. The item's order
 * category decides whether the back stack pops to the graph's start destination with state saved.
 * A failed navigation is logged instead of propagating.
 */
package com.google.android.material.navigation

import android.util.Log
import android.view.MenuItem

import androidx.appcompat.view.menu.f_2
import androidx.navigation.h_2
import androidx.navigation.k_2

import com.google.android.material.bottomnavigation.BottomNavigationView

import divdata.Texts
import navhost.HostNavController
import navui.NavigationMatcher
import ui.BottomNavSelectionListener

class e_2(@JvmField val c: BottomNavigationView) : f_2.a_2 {

    override fun b(menuBuilder: f_2) {
    }

    override fun a(menuBuilder: f_2, item: MenuItem): Boolean {
        // With no selection listener set, nothing navigates and false is returned.
        val selectedListener = c.h
        var handled = false
        if (selectedListener != null) {
            val navController: androidx.navigation.c_2 =
                (selectedListener as BottomNavSelectionListener).navController as HostNavController
            // Both !! assume a current destination that has a parent graph; otherwise they throw
            // NullPointerException.
            val currentDestination = navController.f()!!
            val graph: h_2 = currentDestination.d!!

            val enterAnim: Int
            val exitAnim: Int
            val popEnterAnim: Int
            val popExitAnim: Int
            // Destinations of type a_2.a_3 use their own set of transition resources.
            if (graph.g(item.itemId, graph, false, null) is androidx.navigation.a_2.a_3) {
                enterAnim = 2130772003
                exitAnim = 2130772004
                popEnterAnim = 2130772005
                popExitAnim = 2130772006
            } else {
                enterAnim = 2130837538
                exitAnim = 2130837539
                popEnterAnim = 2130837540
                popExitAnim = 2130837541
            }

            val popUpToId: Int
            val saveState: Boolean
            // Items outside the secondary menu category pop up to the graph's start destination.
            if ((item.order and 0x30000) == 0) {
                // For example, order 0x30001 masks to 0x30000, so popUpToId is -1 and no state is
                // saved; order 5 masks to 0, so the controller pops to the start destination.
                popUpToId = h_2.a_2.a(navController.g()).j
                saveState = true
            } else {
                popUpToId = -1
                saveState = false
            }
            val options = k_2(
                true,
                true,
                popUpToId,
                false,
                saveState,
                enterAnim,
                exitAnim,
                popEnterAnim,
                popExitAnim
            )
            // An IllegalArgumentException from the navigation call is logged with the item id and
            // current destination, then swallowed.
            try {
                navController.j(item.itemId, options)
                val destination = navController.f()
                if (destination != null && NavigationMatcher.matches(item.itemId, destination)) {
                    return handled
                }
            } catch (e: IllegalArgumentException) {
                val itemId = item.itemId
                Log.i(
                    "NavigationUI",
                    Texts.join(
                        "Ignoring onNavDestinationSelected for MenuItem ",
                        androidx.navigation.f_2.a_2.a(navController.a, itemId),
                        " as it cannot be found from the current destination "
                    ).append(navController.f()).toString(),
                    e
                )
            }
            handled = true
        }
        return handled
    }
}
