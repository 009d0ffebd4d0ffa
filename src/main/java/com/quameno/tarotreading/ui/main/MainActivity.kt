/*
 * Hosts the bottom-navigation shell. It takes the NavController from the NavHostFragment, binds
 * the bottom navigation view to it, and shows an interstitial on each destination change after
 * setup. Back presses are handed to PhUtils, which decides whether the activity finishes.
 */
package com.quameno.tarotreading.ui.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quameno.tarotreading.R
import com.quameno.tarotreading.helpers.ui.QuamenoActivity
import com.quameno.tarotreading.util.PhUtils

class MainActivity : QuamenoActivity() {

    private var navController: NavController? = null
    /**
     * NavController calls a newly added listener at once for the current destination. isFirst is
     * still true then, so that first call shows no interstitial.
     */
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        navController = (supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment?)?.navController

        // The !! throws if the host fragment or its controller was not found.
        NavigationUI.setupWithNavController(findViewById<BottomNavigationView>(R.id.mainBottomNavigationView), navController!!)

        navController?.addOnDestinationChangedListener { _, _, _ ->
            if (!isFirst) PhUtils.showInterstitial(this)
        }

        isFirst = false
    }

    override fun onActivityBackPressed() {
        // The activity finishes only when PhUtils returns true.
        if (PhUtils.onMainActivityBackPressed(this)) finish()
    }
}
