/*
 * Shows the horoscopes in a single-column list and opens the prediction screen for the one tapped.
 * onCreate creates an empty list and hands that same list to the adapter, so items added here
 * appear once notifyDataSetChanged is called. onResume loads the data only while the list is still
 * empty and otherwise just redraws the rows. A tap comes back through onHoroscopeClicked with the
 * row index.
 */
package com.quameno.tarotreading.ui.destiny.horoscope.list

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.model.Horoscope
import com.quameno.tarotreading.ui.destiny.DestinyActivity
import com.quameno.tarotreading.util.QuamenoConfig

class HoroscopeListActivity : DestinyActivity(), HoroscopeListAdapter.HoroscopeClickListener {

    /**
     * Shared by reference with the adapter. It is created in initializeHoroscopeList during
     * onCreate, before onResume first reads it.
     */
    private lateinit var horoscopeList: ArrayList<Horoscope>
    private lateinit var horoscopeAdapter: HoroscopeListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_horoscope_list)

        val toolbar = findViewById<Toolbar>(R.id.horoscopeToolbar)
        initializeHeader(toolbar)
        initializeHoroscopeHeader()
        initializeHoroscopeList()
        initializeRelated(2)

        updateDestinyPremiumLayouts()
    }

    override fun onResume() {
        super.onResume()
        if (horoscopeList.isEmpty()) {
            // fetchHoroscopes() runs only as long as there's no data to load.
            fetchHoroscopes()
        } else {
            // Otherwise the list is refreshed to update the UI.
            horoscopeAdapter.notifyDataSetChanged()
        }
    }

    private fun initializeHoroscopeHeader() {
        // The title is formatted with the year held in config.
        findViewById<TextView>(R.id.horoscopeTitleTextView).text =
            getString(R.string.destiny_horoscope_2020, QuamenoConfig.currentYear)
    }

    private fun initializeHoroscopeList() {
        horoscopeList = arrayListOf()
        // Tells the RecyclerView that its own size does not depend on the adapter's contents.
        findViewById<RecyclerView>(R.id.horoscopesRecyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.horoscopesRecyclerView)
            .layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        horoscopeAdapter =
            HoroscopeListAdapter(this, horoscopeList)
        findViewById<RecyclerView>(R.id.horoscopesRecyclerView).adapter = horoscopeAdapter
        findViewById<RecyclerView>(R.id.horoscopesRecyclerView)
            .addItemDecoration(HoroscopeListDecorator(this))
    }

    private fun fetchHoroscopes() {
        // A null result leaves the list empty, so the next onResume tries the fetch again.
        QuamenoData.getHoroscopes()?.let {
            horoscopeList.addAll(it)
        }
        horoscopeAdapter.notifyDataSetChanged()
    }

    override fun onHoroscopeClicked(position: Int) {
        // The adapter index is passed on unchanged as the horoscope position.
        QuamenoNavigation.navigateHoroscopePredictionView(this, position)
    }
}
