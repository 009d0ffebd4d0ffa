package com.quameno.tarotreading.helpers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quameno.tarotreading.R

/**
 * Base of the main screen's tabs: inflates getLayout() as the fragment's view.
 */
abstract class QuamenoFragment : Fragment() {

    @LayoutRes
    abstract fun getLayout(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayout(), container, false)

    /**
     * Switches tab through the main bottom navigation, so the selected item follows the destination.
     */
    fun navigateTo(@IdRes id: Int) {
        activity?.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)?.selectedItemId = id
    }
}
